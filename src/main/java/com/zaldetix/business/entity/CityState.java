/*
 * Holds a city with its state and country as three numeric IDs and five strings, as a plain value
 * object with no change events and no listener support. The constructor and setters only assign,
 * each string setter refusing null first, so an instance never holds a null string. Equality and
 * hashing cover all eight fields, while compareTo orders by country code, state abbreviation and
 * city name before falling back to the remaining fields.
 */
package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

/**
 * Entity object class to represent a city with its state and country.
 */
@SuppressWarnings("unused")
public class CityState extends JMBean
                       implements Comparable<CityState> {

  private long cityID;
  private String cityName;
  private long stateID;
  private String stateName;
  private String stateAbbreviation;
  private long countryID;
  private String countryCode;
  private String countryName;

  public CityState(long cityID,
                   String cityName,
                   long stateID,
                   String stateName,
                   String stateAbbreviation,
                   long countryID,
                   String countryCode,
                   String countryName) {

    // Every argument goes through its setter, so a null string throws IllegalArgumentException and
    // no instance is produced.
    setCityID(cityID);
    setCityName(cityName);
    setStateID(stateID);
    setStateName(stateName);
    setStateAbbreviation(stateAbbreviation);
    setCountryID(countryID);
    setCountryCode(countryCode);
    setCountryName(countryName);
  }

  public long getCityID() {
    return cityID;
  }

  public String getCityName() {
    return cityName;
  }

  public long getStateID() {
    return stateID;
  }

  public String getStateName() {
    return stateName;
  }

  public String getStateAbbreviation() {
    return stateAbbreviation;
  }

  public long getCountryID() {
    return countryID;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getCountryName() {
    return countryName;
  }

  public void setCityID(long cityID) {
    this.cityID = cityID;
  }

  public void setCityName(String cityName) {
    // Unlike the view classes, assignment here notifies nobody; the null check is the only guard
    // on the value.
    if (cityName == null) throw new IllegalArgumentException("cityName is not allowed to be null in " + getClass().getName() + ".setCityName.");

    this.cityName = cityName;
  }

  public void setStateID(long stateID) {
    this.stateID = stateID;
  }

  public void setStateName(String stateName) {
    if (stateName == null) throw new IllegalArgumentException("stateName is not allowed to be null in " + getClass().getName() + ".setStateName.");

    this.stateName = stateName;
  }

  public void setStateAbbreviation(String stateAbbreviation) {
    if (stateAbbreviation == null) throw new IllegalArgumentException("stateAbbreviation is not allowed to be null in " + getClass().getName() + ".setStateAbbreviation.");

    this.stateAbbreviation = stateAbbreviation;
  }

  public void setCountryID(long countryID) {
    this.countryID = countryID;
  }

  public void setCountryCode(String countryCode) {
    if (countryCode == null) throw new IllegalArgumentException("countryCode is not allowed to be null in " + getClass().getName() + ".setCountryCode.");

    this.countryCode = countryCode;
  }

  public void setCountryName(String countryName) {
    if (countryName == null) throw new IllegalArgumentException("countryName is not allowed to be null in " + getClass().getName() + ".setCountryName.");

    this.countryName = countryName;
  }

  @Override
  public int compareTo(CityState that) {
    // A null argument gives -1 and an object equal in all eight fields gives 0 before any field is
    // compared.
    if (that == null) return -1;
    if (this.equals(that)) return 0;

    int countryCodeCmp = compare(this.countryCode, that.countryCode);
    if (countryCodeCmp != 0) {
      return countryCodeCmp;
    }

    int stateAbbreviationCmp = compare(this.stateAbbreviation, that.stateAbbreviation);
    if (stateAbbreviationCmp != 0) {
      return stateAbbreviationCmp;
    }

    int cityNameCmp = compare(this.cityName, that.cityName);
    if (cityNameCmp != 0) {
      return cityNameCmp;
    }

    // IDs are ordered by their difference narrowed to int, so cityID 5 against 3 gives 2 and 3
    // against 5 gives -2; only the sign carries meaning.
    int cityIDCmp = (int) (this.cityID - that.cityID);
    if (cityIDCmp != 0) {
      return cityIDCmp;
    }

    int stateIDCmp = (int) (this.stateID - that.stateID);
    if (stateIDCmp != 0) {
      return stateIDCmp;
    }

    // State name, country ID and country name come last, so they decide only when the codes, the
    // city name and the two earlier IDs all tie.
    int stateNameCmp = compare(this.stateName, that.stateName);
    if (stateNameCmp != 0) {
      return stateNameCmp;
    }

    int countryIDCmp = (int) (this.countryID - that.countryID);
    if (countryIDCmp != 0) {
      return countryIDCmp;
    }

    int countryNameCmp = compare(this.countryName, that.countryName);
    return countryNameCmp;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;

    if (obj instanceof CityState) {
      CityState that = (CityState) obj;

      // All eight fields take part, so two objects with the same IDs but a differently spelled
      // name are not equal.
      if (this.cityID == that.cityID &&
          areEqual(this.cityName, that.cityName) &&
          this.stateID == that.stateID &&
          areEqual(this.stateName, that.stateName) &&
          areEqual(this.stateAbbreviation, that.stateAbbreviation) &&
          this.countryID == that.countryID &&
          areEqual(this.countryCode, that.countryCode) &&
          areEqual(this.countryName, that.countryName)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Each long is folded by XORing its high half into its low half, the mixing Long.hashCode
    // uses, and null strings count as 0; for cityID 1 the seed is 1 ^ 0 = 1. The fields are
    // exactly those in equals, so equal objects hash alike.
    int result = (int) (cityID ^ (cityID >>> 32));
    result = 31 * result + (cityName == null ? 0 : cityName.hashCode());
    result = 31 * result + (int) (stateID ^ (stateID >>> 32));
    result = 31 * result + (stateName == null ? 0 : stateName.hashCode());
    result = 31 * result + (stateAbbreviation == null ? 0 : stateAbbreviation.hashCode());
    result = 31 * result + (int) (countryID ^ (countryID >>> 32));
    result = 31 * result + (countryCode == null ? 0 : countryCode.hashCode());
    result = 31 * result + (countryName == null ? 0 : countryName.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Single-line form with the pairs separated by spaces, unlike the multi-line output of the
    // view classes.
    return "cityID: " + cityID + " cityName: " + cityName + " stateID: " + stateID + " stateName: " + stateName +  
           " stateAbbreviation: " + stateAbbreviation + " countryID: " + countryID + " countryCode: " + countryCode +  
           " countryName: " + countryName;
  }

}
