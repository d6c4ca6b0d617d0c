package com.zaldetix.business.address;

import com.zaldetix.beans.JMBean;
import com.zaldetix.business.PostalCodeFactory;
import com.zaldetix.business.postal.PostalCode;

import java.io.Serializable;
import java.util.Locale;

/**
 * An Address is a simple business address POJO for keeping track of addresses.
 * Addresses are {@link java.lang.Comparable} in their natural ordering.
 */
public class Address implements Comparable<Address>, Serializable
{
	private String addressLine1;
	private String addressLine2;
	private String city;
	private String state;
	private PostalCode postalCode;
	private String country;
	/**
	 * Never set by a constructor, so every new Address starts as TYPE_HOME (0). Only setType
	 * changes it.
	 */
	private int type;
	
	// constants
	public static final int TYPE_HOME = 0;
	public static final int TYPE_OFFICE = 1;
	public static final int TYPE_POST_OFFICE = 2;
	/**
	 * setType and getTypeName both switch over these four values. A new constant must be added to
	 * both switches, or setType will ignore it.
	 */
	public static final int TYPE_OTHER = 100;
	
	/**
	 * Create a "blank" Address
	 */
	public Address()
	{
		// Country defaults to the default locale's country display name, e.g. "United States" for
		// Locale.US in English. addressLine2 is "" rather than null.
		this("", "", "", "", PostalCodeFactory.getPostalCodeInstance(), Locale.getDefault().getDisplayCountry());
	}
	
	/**
	 * Create a new Address
	 * @param addressLine1
	 * 		String representing the main address line, i.e. street (could include apartment or unit number) or PO Box
	 * @param city
	 * 		String representing the city
	 * @param state
	 * 		String representing the state or region
	 * @param postalCode
	 * 		{@link PostalCode} in an implementing type for the given jurisdiction
	 */
	public Address(String addressLine1, String city, String state, PostalCode postalCode)
	{
		this(addressLine1, "", city, state, postalCode, Locale.getDefault().getDisplayCountry());
	}
	
	/**
	 * Create a new Address
	 * @param addressLine1
	 * 		String representing the main address line, i.e. street (could include apartment or unit number) or PO Box
	 * @param addressLine2
	 * 		String representing a secondary address line, could be country if intended for international mail
	 * @param city
	 * 		String representing the city
	 * @param state
	 * 		String representing the state or region
	 * @param postalCode
	 * 		{@link PostalCode} in an implementing type for the given jurisdiction
	 */
	public Address(String addressLine1, String addressLine2, String city, String state, PostalCode postalCode)
	{
		this(addressLine1, addressLine2, city, state, postalCode, Locale.getDefault().getDisplayCountry());
	}
	
	/**
	 * Create a new Address
	 * @param addressLine1
	 * 		String representing the main address line, i.e. street (could include apartment or unit number) or PO Box
	 * @param addressLine2
	 * 		String representing a secondary address line, could be country if intended for international mail
	 * @param city
	 * 		String representing the city
	 * @param state
	 * 		String representing the state or region
	 * @param postalCode
	 * 		{@link PostalCode} in an implementing type for the given jurisdiction
	 * @param country
	 * 		String representing the country
	 */
	public Address(String addressLine1, String addressLine2, String city, String state, PostalCode postalCode, String country)
	{
		// The setters store values as given. compareTo and equals call methods on every field, so
		// passing null here makes them throw NullPointerException.
		this.setAddressLine1(addressLine1);
		this.setAddressLine2(addressLine2);
		this.setCity(city);
		this.setState(state);
		this.setPostalCode(postalCode);
		this.setCountry(country);
	}
	
	//getters
	public String getAddressLine1() { return addressLine1; 	}
	public String getAddressLine2() { return addressLine2; 	}
	public String getCity() { 		  return city; 			}
	public PostalCode getPostalCode() {   return postalCode;	}
	public String getState() { 		  return state; 		}
	public String getCountry() { 	  return country; 		}
	
	//setters
	public void setAddressLine1(String addressLine1) 
	{
		this.addressLine1 = addressLine1;
	}

	public void setAddressLine2(String addressLine2)
	{
		this.addressLine2 = addressLine2;
	}

	public void setCity(String city)
	{
		this.city = city;
	}
	
	public void setPostalCode(PostalCode postalCode)
	{
		this.postalCode = postalCode;
	}

	public void setState(String state)
	{
		this.state = state;
	}
	
	public void setCountry(String country) { this.country = country; }
	
	/**
	 * Get the human readable name for this address type.
	 * The name will correspond to one of the provided static type identifiers.
	 * @return
	 * 		the name for this Address type
	 */
	public String getTypeName()
	{
		switch (type)
		{
		case TYPE_HOME:
			return "Home";
		case TYPE_OFFICE:
			return "Office";
		case TYPE_POST_OFFICE:
			return "Post Office Box";
		case TYPE_OTHER:
			return "Other";
		// Reached only if type holds a value that setType would refuse, since the field starts at
		// TYPE_HOME.
		default:	
			return "No Type Specified";
		}
	}
	
	/**
	 * Get the type identifier for this Address
	 * @return
	 * 		the type, one of the static identifiers
	 */
	public int getType() { return type; }
	
	/**
	 * Set the type for this Address, must be one of the static type identifiers.
	 * Any other value is ignored.
	 * @param type
	 * 		one of the static type identifiers
	 */
	public void setType(int type)
	{
		// Values outside the four constants are dropped silently and the previous type is kept.
		switch (type)
		{
		case TYPE_HOME:
		case TYPE_OFFICE:
		case TYPE_POST_OFFICE:
		case TYPE_OTHER:
			this.type = type;
			break;
		default:
			break;
		}
	}

	/**
	 * Orders by country, state, city, postal code, then both address lines. Every field except the
	 * postal code is compared ignoring case, and these are the same fields equals checks. Type
	 * takes no part in ordering or equality.
	 */
	@Override
	public int compareTo(Address addr)
	{
		// country comparison
		int result = this.country.compareToIgnoreCase(addr.country);
		if (result != 0) return result;
		
		// state comparison
		result = this.state.compareToIgnoreCase(addr.state);
		if (result != 0) return result;
		
		// city comparison
		result = this.city.compareToIgnoreCase(addr.city);
		if (result != 0) return result;
		
		//postal code comparison
		result = this.postalCode.compareTo(addr.postalCode);
		if (result != 0) return result;
		
		// addressLine1 comparison
		result = this.addressLine1.compareToIgnoreCase(addr.addressLine1);
		if (result != 0) return result;
		
		// addressLine2 comparison catch all return statement
		return this.addressLine2.compareToIgnoreCase(addr.addressLine2);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// identical references are equal
		if (this == obj)
		{
			return true;
		}
		// obj should not be null
		if (obj == null)
		{
			return false;
		}
		// must be type safe for comparison
		if (obj instanceof Address)
		{
			Address that = (Address) obj;
			if (this.addressLine1.equalsIgnoreCase(that.addressLine1) 
					&& this.addressLine2.equalsIgnoreCase(that.addressLine2)
					&& this.postalCode.equals(that.postalCode)
					&& this.city.equalsIgnoreCase(that.city)
					&& this.state.equalsIgnoreCase(that.state)
					&& this.country.equalsIgnoreCase(that.country))
			{
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Uses the same fields as equals, with case-insensitive string hashes, so addresses that
	 * differ only in letter case hash alike. postalCode is the only field checked for null here.
	 */
	@Override
	public int hashCode()
	{
		int result = JMBean.hashCodeIgnoreCase(addressLine1);
		result = 31 * result + JMBean.hashCodeIgnoreCase(addressLine2);
		result = 31 * result + (postalCode == null ? 0 : postalCode.hashCode());
		result = 31 * result + JMBean.hashCodeIgnoreCase(city);
		result = 31 * result + JMBean.hashCodeIgnoreCase(state);
		result = 31 * result + JMBean.hashCodeIgnoreCase(country);
		return result;
	}
	
	@Override
	public String toString()
	{
		// addressLine2 is skipped only when null, so the "" set by the shorter constructors still
		// prints an empty line. The type name comes first, e.g. "Home:".
		return this.getTypeName() + ":\n" +
			   this.addressLine1 +            	   (this.addressLine2 == null ? "\n" : "\n" + this.addressLine2 + "\n") +
			   this.city + ", " + state + " " + postalCode;
	}
}
