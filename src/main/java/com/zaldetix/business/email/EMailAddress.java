package com.zaldetix.business.email;

import com.zaldetix.beans.JMBean;
import com.zaldetix.lang.ExceptionUtility;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EMailAddress extends JMBean implements Comparable<Object>
{
	private static Pattern emailPattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.+[A-Za-z]{2,4}$");
	private String emailAddress;
	
	/**
	 * Instantiates an empty EMail address, must set address before using class!
	 */
	public EMailAddress()
	{
		// Leaves emailAddress null, so hashCode returns 0 and toString returns null until
		// setEmailAddress is called.
		super();
	}
	
	/**
	 * Instantiates an EMailAddress with the given string address argument.
	 * @param address
	 * 		String representing the email address
	 * @throws EMailAddressFormatException
	 * 		thrown if the email address String is not a valid email address as per {@link EMailAddress#emailPattern} pattern match
	 */
	public EMailAddress(String address) throws EMailAddressFormatException
	{
		super();
		this.setEmailAddress(address.trim());
	}
	
	/**
	 * Returns the full email string
	 * @return
	 * 		the full email string
	 */
	public String getEmailAddress() { return this.emailAddress; }
	
	/**
	 * Sets the email address for this EMailAddress instance
	 * @param address
	 * 		String representing the email address
	 * @throws EMailAddressFormatException
	 * 		thrown if the email address String is not a valid email address as per {@link EMailAddress#emailPattern} pattern match
	 */
	public void setEmailAddress(String address) throws EMailAddressFormatException
	{
		// On failure the field keeps its previous value.
		Matcher matcher = emailPattern.matcher(address);
		if (matcher.matches())
		{
			this.emailAddress = address;
			return;
		}
		throw new EMailAddressFormatException(address);
	}
	
	/**
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (this.equals(obj)) return 0;
		if (obj instanceof EMailAddress)
		{
			EMailAddress that = (EMailAddress) obj;
			return compare(this.emailAddress, that.emailAddress);
		}
		else if (obj instanceof String)
		{
			EMailAddress that = new EMailAddress((String) obj);
			return this.compareTo(that);
		}
		ExceptionUtility.throwStandardComparableException(this, obj);
		return 0;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (this == obj)
		{
			return true;
		}
		if (obj instanceof EMailAddress)
		{
			EMailAddress that = (EMailAddress) obj;
			return areEqual(this.getEmailAddress(), that.getEmailAddress());
		}
		else if (obj instanceof String)
		{
			// A String is parsed first, so comparing to a malformed String throws
			// EMailAddressFormatException instead of returning false.
			EMailAddress that = new EMailAddress((String) obj);
			return this.equals(that);
		}
		return false;
	}
	
	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Locale.ROOT keeps lower-casing independent of the default locale, so case variants of
		// one address hash alike everywhere.
		return this.emailAddress == null ? 0 : this.emailAddress.toLowerCase(Locale.ROOT).hashCode();
	}
	
	/**
	 * Returns the EMailAddress under this instance when toString is called.
	 * @return
	 * 		the email address String field of this instance
	 */
	@Override
	public String toString() { return this.emailAddress; }
}
