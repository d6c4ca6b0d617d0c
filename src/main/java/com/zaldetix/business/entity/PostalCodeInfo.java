/*
 * Holds one flattened row that joins a postal code with its city, state and country, each given as
 * an ID plus its names or codes. The constructor passes every value through the setters, so any of
 * the six string fields given as null throws IllegalArgumentException before the object can be
 * used. Unlike the entity beans, these setters store values without firing change events, and the
 * class does not listen for events. Equality covers all ten fields, hashing covers only the four
 * IDs, and ordering walks the readable codes and names before the IDs.
 */
package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

public class PostalCodeInfo extends JMBean 
		implements Comparable<PostalCodeInfo> {

private long cityID;
private String cityName;
private long stateID;
private String stateName;
private String stateAbbreviation;
private long countryID;
private String countryCode;
private String countryName;
private long postalCodeID;
private String postalCode;

	public PostalCodeInfo(
		long cityID, 
		String cityName, 
		long stateID, 
		String stateName, 
		String stateAbbreviation, 
		long countryID, 
		String countryCode, 
		String countryName, 
		long postalCodeID, 
		String postalCode
	) {
		// The setters run in field order, so a null string stops construction at the first setter
		// that fails, with a message naming that field and setter.
		this.setCityID(cityID);
		this.setCityName(cityName);
		this.setStateID(stateID);
		this.setStateName(stateName);
		this.setStateAbbreviation(stateAbbreviation);
		this.setCountryID(countryID);
		this.setCountryCode(countryCode);
		this.setCountryName(countryName);
		this.setPostalCodeID(postalCodeID);
		this.setPostalCode(postalCode);
	}

	public long getCityID() {return this.cityID;}
	public String getCityName() {return this.cityName;}
	public long getStateID() {return this.stateID;}
	public String getStateName() {return this.stateName;}
	public String getStateAbbreviation() {return this.stateAbbreviation;}
	public long getCountryID() {return this.countryID;}
	public String getCountryCode() {return this.countryCode;}
	public String getCountryName() {return this.countryName;}
	public long getPostalCodeID() {return this.postalCodeID;}
	public String getPostalCode() {return this.postalCode;}

	/**
	 * The numeric ID setters accept any long, including 0 and negative values; only the string
	 * setters check their input.
	 */
	public void setCityID(long cityID) {
		this.cityID = cityID;
	}
	public void setCityName(String cityName) {
		if (cityName == null) {
		  throw new IllegalArgumentException("cityName is not allowed to be null in " + 
      	getClass().getName() + ".setCityName.");
		}
		this.cityName = cityName;
	}
	public void setStateID(long stateID) {
		this.stateID = stateID;
	}
	public void setStateName(String stateName) {
		if (stateName == null) {
		  throw new IllegalArgumentException("stateName is not allowed to be null in " + 
      	getClass().getName() + ".setStateName.");
		}
		this.stateName = stateName;
	}
	public void setStateAbbreviation(String stateAbbreviation) {
		if (stateAbbreviation == null) {
		  throw new IllegalArgumentException("stateAbbreviation is not allowed to be null in " + 
      	getClass().getName() + ".setStateAbbreviation.");
		}
		this.stateAbbreviation = stateAbbreviation;
	}
	public void setCountryID(long countryID) {
		this.countryID = countryID;
	}
	public void setCountryCode(String countryCode) {
		if (countryCode == null) {
		  throw new IllegalArgumentException("countryCode is not allowed to be null in " + 
      	getClass().getName() + ".setCountryCode.");
		}
		this.countryCode = countryCode;
	}
	public void setCountryName(String countryName) {
		if (countryName == null) {
		  throw new IllegalArgumentException("countryName is not allowed to be null in " + 
      	getClass().getName() + ".setCountryName.");
		}
		this.countryName = countryName;
	}
	public void setPostalCodeID(long postalCodeID) {
		this.postalCodeID = postalCodeID;
	}
	public void setPostalCode(String postalCode) {
		if (postalCode == null) {
		  throw new IllegalArgumentException("postalCode is not allowed to be null in " + 
      	getClass().getName() + ".setPostalCode.");
		}
		this.postalCode = postalCode;
	}

	// orders by country, state, city and postal code first, then by the remaining fields
	public int compareTo(PostalCodeInfo that) {
		if (that == null) {return -1;}
			
		// Objects that are equal in all ten fields return 0 immediately, so the chain below runs
		// only for rows that differ somewhere.
		if (this.equals(that)) {return 0;}

		int cmp = 0;
		cmp = this.compare(this.countryCode, that.countryCode);
				if (cmp != 0) {return cmp;}
         
		cmp = this.compare(this.stateAbbreviation, that.stateAbbreviation);
				if (cmp != 0) {return cmp;}
         
		cmp = this.compare(this.cityName, that.cityName);
				if (cmp != 0) {return cmp;}
         
		cmp = this.compare(this.postalCode, that.postalCode);
				if (cmp != 0) {return cmp;}
         
		// Each ID step subtracts and then narrows the long difference to int; for example, cityID
		// 12 against 9 gives 3, which sorts the first row after the second.
		cmp = (int)(this.cityID - that.cityID);
				if (cmp != 0) {return cmp;}
         
		cmp = (int)(this.stateID - that.stateID);
				if (cmp != 0) {return cmp;}
         
		cmp = this.compare(this.stateName, that.stateName);
				if (cmp != 0) {return cmp;}
         
		cmp = (int)(this.countryID - that.countryID);
				if (cmp != 0) {return cmp;}
         
		cmp = this.compare(this.countryName, that.countryName);
				if (cmp != 0) {return cmp;}
         
		// postalCodeID is the final tie-breaker, and reaching it means every earlier field
		// compared as equal.
		cmp = (int)(this.postalCodeID - that.postalCodeID);
		if (cmp == 0) {return 0;}
		else return cmp;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {return false;}
		
		if (this == obj) {return true;}
		
		if (obj instanceof PostalCodeInfo) {
			PostalCodeInfo that = (PostalCodeInfo)obj;
			// Strings are compared with the inherited areEqual and IDs with ==, and any single
			// differing field makes the rows unequal.
			if (
        (this.cityID == that.cityID) &&
        this.areEqual(this.cityName, that.cityName) &&
        (this.stateID == that.stateID) &&
        this.areEqual(this.stateName, that.stateName) &&
        this.areEqual(this.stateAbbreviation, that.stateAbbreviation) &&
        (this.countryID == that.countryID) &&
        this.areEqual(this.countryCode, that.countryCode) &&
        this.areEqual(this.countryName, that.countryName) &&
        (this.postalCodeID == that.postalCodeID) &&
        this.areEqual(this.postalCode, that.postalCode)
      ) {return true;}
			else return false;
		}
		else return false;
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Each long ID is folded by XOR-ing its high and low halves before mixing, so bits above
		// the low 32 still count; for example, 1L << 32 folds to 1.
		result = 31 * result + (int)(cityID ^ (cityID >>> 32));
		result = 31 * result + (int)(stateID ^ (stateID >>> 32));
		result = 31 * result + (int)(countryID ^ (countryID >>> 32));
		result = 31 * result + (int)(postalCodeID ^ (postalCodeID >>> 32));
		// Names and codes are left out, which stays consistent with equals because equal rows
		// always share the same four IDs; with all four IDs at 0, the result is 15699857.
		return result;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Writes every field as name: value on a single line, separated by spaces.
		sb.append("cityID: ").append(cityID);
sb.append(" ").append("cityName: ").append(cityName);
sb.append(" ").append("stateID: ").append(stateID);
sb.append(" ").append("stateName: ").append(stateName);
sb.append(" ").append("stateAbbreviation: ").append(stateAbbreviation);
sb.append(" ").append("countryID: ").append(countryID);
sb.append(" ").append("countryCode: ").append(countryCode);
sb.append(" ").append("countryName: ").append(countryName);
sb.append(" ").append("postalCodeID: ").append(postalCodeID);
sb.append(" ").append("postalCode: ").append(postalCode);
		return sb.toString();
	}

	
}
