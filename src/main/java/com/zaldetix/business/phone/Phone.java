package com.zaldetix.business.phone;

import java.io.Serializable;

/**
 * This abstract class is the building block for all phone number based 
 * classes.  It defines two properties, <code>phone</code> and 
 * <code>type</code>, which are required to fulfill its role as a phone 
 * number class.</p>
 * <p>
 * The only way to set the value of either property is with the <code>setPhone 
 * </code> and <code>setType</code> methods.</p>
 * 
 * @see java.io.Serializable
 */
public abstract class Phone implements Comparable<Phone>, Serializable {
	
	/**
	 * The <code>String</code> representation of this <code>Phone</code> object. 
	 */
	private String phone;
	
	/**
	 * The <code>PhoneType</code> which determines which kind of phone this 
	 * object represents.  The phone types available are:
	 * <ul>
	 * <li>TYPE_HOME</li>
	 * <li>TYPE_OFFICE</li>
	 * <li>TYPE_CELLULAR</li>
	 * <li>TYPE_BEEPER</li>
	 * <li>TYPE_FAX</li>
	 * <li>TYPE_OTHER</li>
	 * </ul>
	 */
	private PhoneType type;
	
	/**
	 * Creates a default object corresponding to a home phone with no number 
	 * value initially.
	 */
	public Phone() {
		super();
		// The number stays null until setPhone is called, so getPhone and toString return null for
		// an instance built here.
		this.type = PhoneType.TYPE_HOME;
	}
	
	/**
	 * Constructs a <code>Phone</code> object for a home phone type with the 
	 * <code>String</code> value passed into the constructor as the phone 
	 * number.
	 * @param phone the <code>String</code> phone number to use for the 
	 * <code>String</code> property of this class's instances
	 * @throws PhoneNumberFormatException if the <code>String</code> phone 
	 * number argument is <code>null</code>
	 */
	public Phone(String phone) throws PhoneNumberFormatException {
		// Delegates so that the null check and any subclass parsing in setPhone run for this
		// constructor too.
		this(phone, PhoneType.TYPE_HOME);
	}
	
	/**
	 * Creates a <code>Phone</code> instance with a phone type corresponding to 
	 * the <code>PhoneType</code> argument and with the <code>String</code> 
	 * representation of the phone number to the <code>String</code> argument 
	 * passed into the constructor.
	 * @param phone the <code>String</code> value of this object's 
	 * <code>String</code> property
	 * @param type the <code>PhoneType</code> argument which defines which 
	 * type of phone this object represents:
	 * <ul>
	 * <li>TYPE_HOME</li>
	 * <li>TYPE_OFFICE</li>
	 * <li>TYPE_CELLULAR</li>
	 * <li>TYPE_BEEPER</li>
	 * <li>TYPE_FAX</li>
	 * <li>TYPE_OTHER</li>
	 * </ul>
	 * @throws PhoneNumberFormatException if the String phone number argument 
	 * is <code>null</code>
	 */
	public Phone(String phone, PhoneType type) throws PhoneNumberFormatException {
		// setPhone may be overridden and runs during construction, so a subclass override runs
		// before that subclass's own field initializers. USPhone declares none, which is why its
		// parsed parts survive. The number is set before the type, so a null number throws before
		// the type is assigned.
		this.setPhone(phone);
		this.setType(type);
	}
	
	/**
	 * Returns the <code>String</code> representation of this <code>Phone
	 * </code> object, i.e. a phone number without the type.
	 * @return the <code>String</code> value of this <code>Phone</code> object
	 */
	public String getPhone() {
		// Goes through toString so that equals, compareTo and hashCode use a subclass's formatted
		// form. For USPhone, "1-555-201-0142" and "1 (555) 201-0142" give the same value.
		return this.toString();
	}
	
	/**
	 * @param phoneNumber the phoneNumber to set
	 * @throws PhoneNumberFormatException if the argument is <code>null</code>
	 */
	public void setPhone(String phoneNumber) throws PhoneNumberFormatException {
		if (phoneNumber == null) {
			// The message shows the null as 'null'.
			throwPhoneNumberFormatException(phoneNumber);
		}
		else {
			this.phone = phoneNumber;
		}
	}

	/**
	 * @return the type
	 */
	public PhoneType getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(PhoneType type) {
		// Every current constant is listed, so any PhoneType is stored. Switching on a null type
		// throws NullPointerException and leaves the old type in place.
		switch (type) {
		case TYPE_HOME:
		case TYPE_OFFICE:
		case TYPE_CELLULAR:
		case TYPE_BEEPER:
		case TYPE_FAX:
		case TYPE_OTHER:
			this.type = type;
			break;
		default:
			// no action
			break;
		}
	}
	
	/**
	 * Throws a <code>PhoneNumberFormatException</code> with the String 
	 * phoneNumber argument as the exception message.
	 * @param phoneNumber the <code>String</code> presented to a 
	 * <code>Phone</code> object's <code>setPhone</code> method as an argument.
	 * @throws PhoneNumberFormatException
	 */
	protected static void throwPhoneNumberFormatException(String phoneNumber) 
		throws PhoneNumberFormatException {
		
		// Always throws, so no caller statement after this call runs.
		throw new PhoneNumberFormatException(phoneNumber);
	}

	/**
	 * Returns the numeric value of the comparison of the value of the 
	 * <code>that</code> phone number, which is a <code>String</code> object, to 
	 * the phone number of this instance which is a <code>String</code>.
	 * @param that another <code>Phone</code> instance whose phone number is 
	 * used to compare to this instance's phone number
	 * @return a value less than 0 if the phone number of this instance is less 
	 * than the <code>that</code> instance's value, a 0 if they are equal, or a 
	 * value greater than 0 if this instance's phone number is greater than the 
	 * that instance's phone number.  If the <code>that</code> object is 
	 * <code>null</code>, it is greater than this value, i.e. 1 is returned.
	 */
	@Override
	public int compareTo(Phone that) {
		// Any instance sorts after null. The identity check skips the string comparison.
		if (that == null) {
			return 1;
		}
		else if(this == that) {
			return 0;
		}
		// Both phones need a number set, because getPhone returns null for a default-constructed
		// instance.
		return this.getPhone().compareTo(that.getPhone());
	}
	
	/**
	 * Returns <code>true</code> if the argument is a <code>Phone</code> 
	 * instance whose phone number value is the same as this instance's, or 
	 * <code>false</code> otherwise.
	 * @param o the object to use to compare to the value of this instance
	 * @return <code>true</code> if the argument is a <code>Phone</code> 
	 * object whose value is the same
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		else if (o == null) {
			return false;
		}
		else if (o instanceof Phone) {
			Phone that = (Phone)o;
			// The type takes no part here, so a home phone and an office phone with the same
			// number are equal. Instances of different subclasses are also equal when their
			// strings match.
			return this.getPhone().equals(that.getPhone());
		}
		return false;
	}
	
	/**
	 * Returns a hash code based on the phone number value of this instance, 
	 * consistent with <code>equals</code>.
	 * @return the hash code of this <code>Phone</code> object's phone number
	 */
	@Override
	public int hashCode() {
		String value = this.getPhone();
		// Guards the default-constructed case, where getPhone returns null.
		return value == null ? 0 : value.hashCode();
	}
	
	/**
	 * Returns the <code>String</code> representation of this class; 
	 * <code>phone</code>.
	 * @return the <code>String</code> value of this <code>Phone</code> object
	 */
	@Override
	public String toString() {
		// Holds the raw string passed to setPhone. Subclasses replace this with their own
		// formatting.
		return this.phone;
	}
}
