package com.zaldetix.business.postal;

import com.zaldetix.util.NumberUtility;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * A <code>USPostalCode</code> instance represents those like a zip code 23442 
 * and any additional numbers for a more specific ZIP+2 designation like 
 * 23442-6656-37.
 * 
 * @see java.io.Serializable
 */
public class USPostalCode extends PostalCode {
	
	/**
	 * Format a 5 digit zip code if necessary with leading zeroes up to 
	 * 5 digits.
	 */
	private static DecimalFormat fiveDigitFormatter = new DecimalFormat("00000");
	
	/**
	 * Format a 4 digit plus four zip code if necessary with leading zeroes up 
	 * to 4 digits.
	 */
	private static DecimalFormat fourDigitFormatter = new DecimalFormat("0000");
	
	/**
	 * Format a 2 digit plus two zip code if necessary with leading zeroes up 
	 * to 2 digits.
	 */
	private static DecimalFormat twoDigitFormatter = new DecimalFormat("00");
	
	/**
	 * The basic five digit zip code plus an optional four digit for additional 
	 * specificity and finally an optional two digit plus two.
	 */
	private int zip;
	
	/**
	 * The plus four digits, which is optional and will be zip+four will have 
	 * the value zero if it is not used.
	 */
	private int plusFour;
	
	/**
	 * The plus two digits, which is optional.  It will be zip+two will have 
	 * the value zero if it is not used.
	 */
	private int plusTwo;
	
	/**
	 * Creates a <code>USPostalCode</code> instance with all postal code 
	 * parts (zip, plusFour and plusTwo) initially zero.
	 */
	public USPostalCode() {
		super();
	}
	
	/**
	 * Constructs a <code>USPostalCode</code> instance with the postal code 
	 * parts (zip, plusFour and plusTwo) initially determined by the 
	 * <code>String</code> argument provided.
	 * @param postalCode the <code>String</code> representation of the zip code 
	 * e.g. 23342 or 23342-1234-32
	 * @throws PostalCodeFormatException if the sent in postal code format is 
	 * invalid
	 */
	public USPostalCode(String postalCode) throws PostalCodeFormatException {
		super(postalCode);
	}
	
	/**
	 * Constructs a <code>USPostalCode</code> instance with the zip set to the 
	 * <code>int</code> argument provided; plusFour and plusTwo are zero.
	 * @param postalCode the five digit zip code, e.g. 23342
	 * @throws PostalCodeFormatException if the argument is not between 0 
	 * and 99999
	 */
	public USPostalCode(int postalCode) throws PostalCodeFormatException {
		// The base postalCode field stays null, but getPostalCode reads toString, so the zip is
		// still visible through it.
		this.setZip(postalCode);
	}
	
	/**
	 * Sets the zip, plus four and plus two properties from the string argument.
	 * @param postalCode the string version of the code, e.g. 23342, 23342-1234 
	 * or 23342-1234-34
	 * @throws PostalCodeFormatException if the string doesn't conform to 
	 * postal codes for the U.S.
	 */
	@Override
	public void setPostalCode(String postalCode)
			throws PostalCodeFormatException {
		
		// An empty string would give no tokens and silently leave zip unchanged, so it is rejected
		// here.
		if (postalCode == null || postalCode.isEmpty()) {
			throw new PostalCodeFormatException(postalCode);
		}
		else if (!Character.isDigit(postalCode.charAt(0))) {
			throw new PostalCodeFormatException(postalCode);
		}
		// Consecutive dashes produce no empty token, so "23342--1234" parses the same as
		// "23342-1234".
		StringTokenizer st = new StringTokenizer(postalCode, "-");
		int tokenNumber = 0;
		// Reset so that a reused instance drops its old plus parts when the new string omits them.
		// The first token always replaces zip.
		this.plusFour = 0;
		this.plusTwo = 0;
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			if (!NumberUtility.isInteger(token)) {
				throw new PostalCodeFormatException(postalCode);
			}
			int number = Integer.parseInt(token.trim());
			// Token 0 is the zip, 1 the plus four and 2 the plus two; a fourth token is rejected.
			// The setters check value ranges, not digit counts, so "123" is accepted and printed
			// as "00123".
			switch (tokenNumber) {
			case 0:
				this.setZip(number);
				break;
			case 1:
				this.setPlusFour(number);
				break;
			case 2:
				this.setPlusTwo(number);
				break;
			default:
				throw new PostalCodeFormatException(postalCode);
			}
			tokenNumber++;
		}
	}

	/**
	 * @return the plusFour
	 */
	public int getPlusFour() {
		return plusFour;
	}
	
	/**
	 * @return the plusTwo
	 */
	public int getPlusTwo() {
		return plusTwo;
	}
	
	/**
	 * @return the zip
	 */
	public int getZip() {
		return zip;
	}
	
	/**
	 * Sets the plusFour property of this instance.
	 * @param plusFour the four digit plus four to set
	 * @throws PostalCodeFormatException if the argument is not between 0 
	 * and 9999
	 */
	public void setPlusFour(int plusFour) throws PostalCodeFormatException {
		if (plusFour >= 0 && plusFour <= 9999) {
			this.plusFour = plusFour;
		}
		else {
			throw new PostalCodeFormatException("" + plusFour);
		}
	}
	
	/**
	 * Sets the plusTwo property of this instance.
	 * @param plusTwo the two digit plus two to set
	 * @throws PostalCodeFormatException if the argument is not between 0 
	 * and 99
	 */
	public void setPlusTwo(int plusTwo) throws PostalCodeFormatException {
		if (plusTwo >= 0 && plusTwo <= 99) {
			this.plusTwo = plusTwo;
		}
		else {
			throw new PostalCodeFormatException("" + plusTwo);
		}
	}
	
	/**
	 * Sets the zip property of this instance.
	 * @param zip the five digit zip to set
	 * @throws PostalCodeFormatException if the argument is not between 0 
	 * and 99999
	 */
	public void setZip(int zip) throws PostalCodeFormatException {
		if (zip >= 0 && zip <= 99999) {
			this.zip = zip;
		}
		else {
			throw new PostalCodeFormatException("" + zip);
		}
	}

	/**
	 * Returns the string value of the zip code for this instance; for example 
	 * 23342-9988 or 23342-9988-27 or just 23342.
	 * @return the String value of this USPostalCode instance
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// A zero part is omitted. So "23342-0000" prints as "23342" and, through toString, equals
		// it; a zip of 0 alone prints "".
		if (this.zip > 0) {
			// DecimalFormat is not thread-safe, and these formatters are shared statics, so each
			// use locks its formatter.
			synchronized (fiveDigitFormatter) {
				sb.append(fiveDigitFormatter.format(this.zip));
			}
		}
		if (this.plusFour > 0) {
			sb.append('-');
			synchronized (fourDigitFormatter) {
				sb.append(fourDigitFormatter.format(this.plusFour));
			}
		}
		if (this.plusTwo > 0) {
			sb.append('-');
			synchronized (twoDigitFormatter) {
				sb.append(twoDigitFormatter.format(this.plusTwo));
			}
		}
		return sb.toString();
	}
}
