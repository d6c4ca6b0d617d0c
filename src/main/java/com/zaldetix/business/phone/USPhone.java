package com.zaldetix.business.phone;

import com.zaldetix.util.Comparison;

/**
 * A <code>USPhone</code> instance is one which has a string phone number 
 * like "1-555-201-0142" which maps to the following properties:
 * <ul>
 * <li><code>String one</code> = 1 (optional)</li>
 * <li><code>String areaCode</code> = 555 (optional)</li>
 * <li><code>String prefix</code> = 201</li>
 * <li><code>String exchange</code> = 0142</li>
 * </ul>
 */
public class USPhone extends Phone {

	/**
	 * Searched in this order, and only the first match is used, so longer delimiters must come
	 * first. If " ext" came first, "876 extension 12" would take "ension 12" as the extension. The
	 * leading space means a delimiter must follow a space.
	 */
	private static final String[] extDelimiters = {" extension", " ext.", " ext", " ex.", " ex", " x.", " x"};
	/**
	 * Letters are allowed so that keypad words like "GOFORIT" can be used. Any other character,
	 * such as '+' or '#', rejects the number.
	 */
	private static final char[] validChars = " .-()0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	
	/**
	 * The three digit area code, which is an optional property and may be null, 
	 * i.e. 555 in 555-201-0142.
	 */
	private String areaCode;
	
	/**
	 * The last four digits of the phone number, i.e. 0142 in 555-201-0142.
	 */
	private String exchange;
	
	/**
	 * The three digits before the exchange, i.e. 201 in 555-201-0142.
	 */
	private String prefix;
	
	/**
	 * An optional extension for a phone number in the form of digits preceded 
	 * by a delimiter such as 'ext.' or 'ext' or 'x'.
	 */
	private String extension; 

	/**
	 * A phone number could have a preceding '1' for long distance, as in 
	 * 1-(555)-201-0142. This is that number if there is one, or null.
	 */
	private String one;
	
	/**
	 * Constructs a <code>USPhone</code> object with a default home phone type 
	 * and a <code>null String</code> value for its phone number.
	 */
	public USPhone() {
		super();
	}
	
	/**
	 * @param phone
	 * @throws PhoneNumberFormatException
	 */
	public USPhone(String phone) throws PhoneNumberFormatException {
		super(phone);
	}
	
	/**
	 * @param phone
	 * @param type
	 * @throws PhoneNumberFormatException
	 */
	public USPhone(String phone, PhoneType type) throws PhoneNumberFormatException {
		super(phone, type);
	}

	/**
	 * @return the areaCode
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * @return the exchange
	 */
	public String getExchange() {
		return exchange;
	}

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @return {@code true} if the '1' area code is used such as when making 
	 * long distance calls.
	 */
	public boolean hasOne() {
		if (one != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return the phone prefix, e.g. '201' in the phone number 555-201-0142
	 */
	public String getPrefix() {
		return prefix;
	}
	
	/**
	 * @param phoneNumber
	 * @throws PhoneNumberFormatException thrown if there are invalid 
	 * characters, if the length is invalid (i.e. not 7, 10 or 11), or the 'one' 
	 * digit is something other than a '1'.
	 */
	@Override
	public void setPhone(String phoneNumber) throws PhoneNumberFormatException {
		// Cleared first so that a reused instance keeps no parts from its previous number.
		this.extension = null;
		this.exchange = null;
		this.prefix = null;
		this.areaCode = null;
		this.one = null;
		// Stores the raw string and rejects null before toCharArray runs on it below.
		super.setPhone(phoneNumber);
		if (containsInvalidCharacters(phoneNumber)) {
			throwPhoneNumberFormatException(phoneNumber);
		}
		// The extension is removed before cleaning so its digits do not count toward the length
		// check. This call also sets this.extension.
		String newPhoneNumber = extractExtension(phoneNumber);
		newPhoneNumber = clean(newPhoneNumber);
		int newNumberLength = newPhoneNumber.length();
		// Only 7, 10 or 11 digits are accepted. 7 is prefix plus exchange, 10 adds an area code,
		// and 11 adds the leading 1. For example, "1-800-GOFORIT" cleans to "18004636748", which
		// has 11 digits.
		if (newNumberLength < 7 || newNumberLength > 11 || newNumberLength == 8 || newNumberLength == 9) {
			throwPhoneNumberFormatException(phoneNumber);
		}
		try {
			// The exchange is the last 4 digits and the prefix the 3 before them. With at least 7
			// digits, neither call can fail.
			this.exchange = newPhoneNumber.substring(newNumberLength - 4);
			newNumberLength -= 4;
			this.prefix = newPhoneNumber.substring(newNumberLength - 3, newNumberLength);
			newNumberLength -= 3;
		}
		catch (Exception e) {
			throwPhoneNumberFormatException(phoneNumber);
		}
		try {
			// With 7 digits the remaining length is 0, so substring(-3, 0) throws and areaCode
			// stays null. With 10 digits the area code is set, and the lookup for the 1 throws,
			// leaving one null.
			this.areaCode = newPhoneNumber.substring(newNumberLength - 3, newNumberLength);
			newNumberLength -= 3;
			this.one = newPhoneNumber.substring(newNumberLength - 1, newNumberLength);
			// An 11-digit number must begin with 1. This exception is not an
			// IndexOutOfBoundsException, so the catch below does not swallow it.
			if (this.one.charAt(0) != '1') {
				throwPhoneNumberFormatException(phoneNumber);
			}
		}
		catch (IndexOutOfBoundsException e) {
			// no action.  not enough digits.  we'll assume the area code and
			// 1 are not present
		}
	}

	/**
	 * @param phoneNumber
	 * @return the lower-cased phone number without its extension
	 */
	private String extractExtension(String phoneNumber) {
		// Lower-casing lets "EXtenSION" match " extension". The remainder is lower-case, which
		// does not matter because clean upper-cases it.
		String extensionless = phoneNumber.toLowerCase();
		for (int i = 0; i < extDelimiters.length; i++) {
			int extIndex = extensionless.indexOf(extDelimiters[i]);
			if (extIndex >= 0) {
				// The extension text is also cleaned, so " 1234" becomes "1234" and letters become
				// keypad digits.
				this.extension = clean(extensionless.substring(extIndex + extDelimiters[i].length()));
				extensionless = extensionless.substring(0, extIndex);
				break;
			}
		}
		return extensionless;
	}
	
	/**
	 * @param phoneNumber
	 * @return {@code true} if the phone number contains invalid characters
	 */
	private static boolean containsInvalidCharacters(String phoneNumber) {
		// phoneNumber must be non-null. setPhone guarantees this by calling super.setPhone first.
		char[] numberChars = phoneNumber.toCharArray();
		for (int i = 0; i < numberChars.length; i++) {
			if (!Comparison.isIn(numberChars[i], validChars)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces the letters in the string with digits and eliminates anything 
	 * else that is not a digit.  Letters are replaced by their corresponding 
	 * digits on the keypad.
	 * @param string
	 * @return a string with only numerical digits
	 */
	private static String clean(String string) {
		// digitCount lets newChars be sized exactly to the characters that are kept.
		int digitCount = 0;
		// Upper-casing means the switch only needs capital letters. The mapping follows the phone
		// keypad, with Q on 7 and Z on 9.
		char[] charSet = string.toUpperCase().toCharArray();
		for (int i = 0; i < charSet.length; i++) {
			if (Character.isDigit(charSet[i])) {
				++digitCount;
			}
			else {
				switch (charSet[i]) {
				case 'A':
				case 'B':
				case 'C':
					charSet[i] = '2';
					++digitCount;
					break;
				case 'D':
				case 'E':
				case 'F':
					charSet[i] = '3';
					++digitCount;
					break;
				case 'G':
				case 'H':
				case 'I':
					charSet[i] = '4';
					++digitCount;
					break;
				case 'J':
				case 'K':
				case 'L':
					charSet[i] = '5';
					++digitCount;
					break;
				case 'M':
				case 'N':
				case 'O':
					charSet[i] = '6';
					++digitCount;
					break;
				case 'P':
				case 'Q':
				case 'R':
				case 'S':
					charSet[i] = '7';
					++digitCount;
					break;
				case 'T':
				case 'U':
				case 'V':
					charSet[i] = '8';
					++digitCount;
					break;
				case 'W':
				case 'X':
				case 'Y':
				case 'Z':
					charSet[i] = '9';
					++digitCount;
					break;
				default:
					// A space marks a character for removal. This works because ' ' is never a
					// kept character.
					charSet[i] = ' ';
				}
			}
		}
		char[] newChars = new char[digitCount];
		int j = 0;
		for (int i = 0; i < charSet.length; i++) {
			if(charSet[i] != ' ') {
				newChars[j] = charSet[i];
				++j;
			}
		}
		return new String(newChars);
	}
	
	/**
	 * @return the formatted phone number, e.g. "1 (555) 201-0142 Ext. 45"
	 */
	@Override
	public String toString() {
		// Because Phone.getPhone returns this string, equality and ordering work on this
		// normalized form. For example, "1-555-201-0142 x45" prints "1 (555) 201-0142 Ext. 45".
		StringBuilder sb = new StringBuilder();
		if (one != null) {
			sb.append("1 ");
		}
		if (areaCode != null) {
			sb.append('(');
			sb.append(areaCode);
			sb.append(") ");
		}
		sb.append(prefix);
		sb.append('-');
		sb.append(exchange);
		if (extension != null) {
			sb.append(" Ext. ");
			sb.append(extension);
		}
		return sb.toString();
	}
	
	/**
	 * Prints each sample in normalized form. For example, "abcdefg" prints "222-3334".
	 */
	public static void main(String[] args) {
		USPhone phone = new USPhone();
		phone.setPhone("(555) 201-0142");
		System.out.println(phone);
		phone.setPhone("555 201-0142");
		System.out.println(phone);
		phone.setPhone("555-201-0142");
		System.out.println(phone);
		phone.setPhone("555.201.0142");
		System.out.println(phone);
		phone.setPhone("555 201 0142");
		System.out.println(phone);
		phone.setPhone("201 0142");
		System.out.println(phone);
		phone.setPhone("2010142");
		System.out.println(phone);
		phone.setPhone("abcdefg");
		System.out.println(phone);
		phone.setPhone("1 555 201-0142 ext.1234");
		System.out.println(phone);
		phone.setPhone("1 555 201-0142 ext 1234");
		System.out.println(phone);
		phone.setPhone("1-555-201-0142 x45");
		System.out.println(phone);
		phone.setPhone("201-0142 EXtenSION 876");
		System.out.println(phone);
		phone.setPhone("(800) 555-0199");
		System.out.println(phone);
		phone.setPhone("1-800-GOFORIT");
		System.out.println(phone);
		phone.setPhone("5552010142");
		System.out.println(phone);
	}
}
