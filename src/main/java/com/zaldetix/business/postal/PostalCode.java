package com.zaldetix.business.postal;

import java.io.Serializable;

/**
 * This is a base class for specific postal (ZIP) code implementations for each 
 * country.
 */
public abstract class PostalCode implements Comparable<PostalCode>, Serializable {
	
	/**
	 * Identifies this <code>PostalCode</code> instance.  This may be "31015-0000" 
	 * for Louisiana, U.S.
	 */
	private String postalCode;
	
	/**
	 * Constructs a new <code>PostalCode</code> instance.  The postalCode 
	 * property is initially <code>null</code>.
	 */
	public PostalCode() {
		// postalCode stays null until set, so toString returns null here.
		super();
	}
	
	/**
	 * Constructs a new <code>PostalCode</code> instance with the 
	 * <code>String</code> argument as the value of this instance's 
	 * <code>postalCode</code>.
	 * 
	 * @param postalCode the value used to determine this instance's 
	 * <code>postalCode</code> property
	 * @throws PostalCodeFormatException if the signature of the argument 
	 * doesn't match that of a valid postal code for a particular country
	 */
	public PostalCode(String postalCode) throws PostalCodeFormatException {
		// setPostalCode is overridden by USPostalCode and runs during construction. That
		// subclass's int fields have no initializers, so the parsed values survive.
		this.setPostalCode(postalCode);
	}
	
	/**
	 * @return the postalCode
	 */
	public String getPostalCode() {
		// Goes through toString so that subclasses' normalized values are what equals, compareTo
		// and hashCode use.
		return this.toString();
	}
	
	/**
	 * @param postalCode the postalCode to set
	 * @throws PostalCodeFormatException if the <code>String</code> is poorly 
	 * formatted
	 */
	public void setPostalCode(String postalCode) 
		throws PostalCodeFormatException {
		
		if (postalCode == null) {
			// The exception constructor wraps this text, giving "The postal code, The postal code
			// cannot be null. is invalid."
			throw new PostalCodeFormatException("The postal code cannot be null.");
		}
		else {
			this.postalCode = postalCode;
		}
	}

	/**
	 * Returns a value &lt; {@code 0} for the natural order of the value of this 
	 * instance's <code>postalCode</code> property, an integer &gt; 0 if it 
	 * follows the <code>that</code> object's value, and 0 if they are equal.
	 * @param that the other instance that is used to calculate the natural 
	 * ordering relative to <i>this</i> instance's <code>postalCode</code>
	 * @return {@code 0} if <b>this</b> {@code == that} object or their 
	 * postalCode properties are equal, an integer result &lt; {@code 0} if this 
	 * instance's value of <code>postalCode</code> precedes that object's value, 
	 * or an integer result &gt; {@code 0} if it follows that object's value
	 */
	public int compareTo(PostalCode that) {
		if (that == null) {
			// Returns -1, so this instance sorts before null. Phone.compareTo returns 1 in the
			// same case.
			return -1;
		}
		else if (this.equals(that)) {
			return 0;
		}
		// The comparison is lexical on the strings, so "23342" sorts before "23342-1234".
		return this.getPostalCode().compareTo(that.getPostalCode());
	}
	
	/**
	 * Returns {@code true} if the object is an instance of a 
	 * <code>PostalCode</code> object and has the same value for its 
	 * <code>postalCode</code> property.
	 * @param o the object like an instance of <code>USPostalCode</code> with 
	 * the same value for its <code>postalCode</code>
	 * @return {@code true} if they are equal otherwise {@code false} is returned
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		else if (o == null) {
			return false;
		}
		else if (o instanceof PostalCode) {
			PostalCode that = (PostalCode)o;
			// Subclass type is not compared; only the string values must match.
			if (this.getPostalCode().equals(that.getPostalCode())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a hash code consistent with {@link #equals(Object)}, based on the 
	 * value of this instance's <code>postalCode</code> property.
	 * @return the hash code of the postal code value, or {@code 0} if it is 
	 * {@code null}
	 */
	public int hashCode() {
		String code = this.getPostalCode();
		// Guards the default-constructed case, where getPostalCode returns null.
		return code == null ? 0 : code.hashCode();
	}
	
	/**
	 * Returns the <code>String</code> value of its <code>postalCode</code> 
	 * property.
	 */
	public String toString() {
		return this.postalCode;
	}
}
