package com.zaldetix.business.address;

import com.zaldetix.business.postal.PostalCode;

/**
 * USAddress is an {@link Address} for addresses in the US.
 * USAddresses are {@link java.lang.Comparable} in their natural ordering.
 */
public class USAddress extends Address 
{
	/**
	 * Adds no state or behaviour. The country still defaults to the default locale's display
	 * country, not to the US.
	 */
	public USAddress()
	{
		super();
	}
	public USAddress(String addressLine1, String city, String state, PostalCode postalCode)
	{
		super(addressLine1, city, state, postalCode);
	}
	
	public USAddress(String addressLine1, String addressLine2, String city, String state, PostalCode postalCode)
	{
		super(addressLine1, addressLine2, city, state, postalCode);
	}
}
