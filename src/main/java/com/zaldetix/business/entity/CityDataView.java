/*
 * Holds one city row joined with its state, country and postal code, as four numeric IDs plus six
 * display strings, and lets bound observers follow each change. Every setter stores the new value
 * and then reports the old and new values through the change-support object inherited from JMBean,
 * and the string setters refuse null before touching the field. As a PropertyChangeListener it can
 * be attached to another bean and copies each recognised property into itself through those same
 * setters, so a relayed change is announced again to its own listeners. Identity in equals and
 * hashCode rests on the four IDs only, while compareTo sorts by names and codes.
 */
package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Entity object class for a city together with its state, country and postal code.
 */
@SuppressWarnings("unused")
public class CityDataView extends JMBean
                          implements Comparable<CityDataView>,
                                     PropertyChangeListener,
                                     Cloneable {

  private static final long serialVersionUID = -1286442844L;

  @Bindable
  private long cityID;

  @Bindable
  private String cityName;

  @Bindable
  private long stateID;

  @Bindable
  private String stateAbbreviation;

  @Bindable
  private String stateName;

  @Bindable
  private long countryID;

  @Bindable
  private String countryCode;

  @Bindable
  private String countryName;

  @Bindable
  private long postalCodeID;

  @Bindable
  private String postalCode;

  /** Default constructor. */
  public CityDataView() {
  }

  /** Copy constructor */
  private CityDataView(CityDataView that) {
    this();

    // The IDs are copied through their setters, so each copy passes through the change-support
    // object, while the six strings are assigned straight to the fields, skipping both their null
    // checks and their events; a source whose strings are still null, as after the default
    // constructor, is copied with those nulls.
    setCityID(that.getCityID());
    this.cityName = that.getCityName();
    setStateID(that.getStateID());
    this.stateAbbreviation = that.getStateAbbreviation();
    this.stateName = that.getStateName();
    setCountryID(that.getCountryID());
    this.countryCode = that.getCountryCode();
    this.countryName = that.getCountryName();
    setPostalCodeID(that.getPostalCodeID());
    this.postalCode = that.getPostalCode();
  }

  /**
   * Fills every field through its setter, so any null string argument throws
   * IllegalArgumentException partway through and no instance is returned.
   */
  public CityDataView(long cityID,
                      String cityName,
                      long stateID,
                      String stateAbbreviation,
                      String stateName,
                      long countryID,
                      String countryCode,
                      String countryName,
                      long postalCodeID,
                      String postalCode) {
    this();

    setCityID(cityID);
    setCityName(cityName);
    setStateID(stateID);
    setStateAbbreviation(stateAbbreviation);
    setStateName(stateName);
    setCountryID(countryID);
    setCountryCode(countryCode);
    setCountryName(countryName);
    setPostalCodeID(postalCodeID);
    setPostalCode(postalCode);
  }

  /**
   * Builds the copy with the private copy constructor instead of super.clone(), which narrows the
   * return type to CityDataView and needs no CloneNotSupportedException handling.
   */
  @Override
  public CityDataView clone() {
    return new CityDataView(this);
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

  public String getStateAbbreviation() {
    return stateAbbreviation;
  }

  public String getStateName() {
    return stateName;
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

  public long getPostalCodeID() {
    return postalCodeID;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setCityID(long cityID) {
    // The previous value is captured before the assignment so that the event can carry both the
    // old and the new ID.
    long oldValue = this.cityID;
    this.cityID = cityID;
    getPropertyChangeSupport().firePropertyChange("cityID", oldValue, this.cityID);
  }

  public void setCityName(String cityName) {
    // Null is refused before any state changes, so a failed call leaves the field as it was and
    // fires nothing; an empty string is accepted.
    if (cityName == null) throw new IllegalArgumentException("cityName is not allowed to be null in " + getClass().getName() + ".setCityName.");

    String oldValue = this.cityName;
    this.cityName = cityName;
    getPropertyChangeSupport().firePropertyChange("cityName", oldValue, this.cityName);
  }

  public void setStateID(long stateID) {
    long oldValue = this.stateID;
    this.stateID = stateID;
    getPropertyChangeSupport().firePropertyChange("stateID", oldValue, this.stateID);
  }

  public void setStateAbbreviation(String stateAbbreviation) {
    if (stateAbbreviation == null) throw new IllegalArgumentException("stateAbbreviation is not allowed to be null in " + getClass().getName() + ".setStateAbbreviation.");

    String oldValue = this.stateAbbreviation;
    this.stateAbbreviation = stateAbbreviation;
    getPropertyChangeSupport().firePropertyChange("stateAbbreviation", oldValue, this.stateAbbreviation);
  }

  public void setStateName(String stateName) {
    if (stateName == null) throw new IllegalArgumentException("stateName is not allowed to be null in " + getClass().getName() + ".setStateName.");

    String oldValue = this.stateName;
    this.stateName = stateName;
    getPropertyChangeSupport().firePropertyChange("stateName", oldValue, this.stateName);
  }

  public void setCountryID(long countryID) {
    long oldValue = this.countryID;
    this.countryID = countryID;
    getPropertyChangeSupport().firePropertyChange("countryID", oldValue, this.countryID);
  }

  public void setCountryCode(String countryCode) {
    if (countryCode == null) throw new IllegalArgumentException("countryCode is not allowed to be null in " + getClass().getName() + ".setCountryCode.");

    String oldValue = this.countryCode;
    this.countryCode = countryCode;
    getPropertyChangeSupport().firePropertyChange("countryCode", oldValue, this.countryCode);
  }

  public void setCountryName(String countryName) {
    if (countryName == null) throw new IllegalArgumentException("countryName is not allowed to be null in " + getClass().getName() + ".setCountryName.");

    String oldValue = this.countryName;
    this.countryName = countryName;
    getPropertyChangeSupport().firePropertyChange("countryName", oldValue, this.countryName);
  }

  public void setPostalCodeID(long postalCodeID) {
    long oldValue = this.postalCodeID;
    this.postalCodeID = postalCodeID;
    getPropertyChangeSupport().firePropertyChange("postalCodeID", oldValue, this.postalCodeID);
  }

  public void setPostalCode(String postalCode) {
    // The postal code text is stored independently of postalCodeID; nothing here keeps the two
    // consistent.
    if (postalCode == null) throw new IllegalArgumentException("postalCode is not allowed to be null in " + getClass().getName() + ".setPostalCode.");

    String oldValue = this.postalCode;
    this.postalCode = postalCode;
    getPropertyChangeSupport().firePropertyChange("postalCode", oldValue, this.postalCode);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // The property name must be non-null because equals is called on it; a name matching none of
    // the ten fields falls through every branch and is ignored.
    String propertyName = evt.getPropertyName();
    Object newValue = evt.getNewValue();

    if (propertyName.equals("cityID")) {
      // ID values must arrive as Long: the cast is followed by unboxing, so a null new value
      // raises NullPointerException and an Integer raises ClassCastException.
      setCityID((Long) newValue);
      return;
    }

    if (propertyName.equals("cityName")) {
      // Going through the setter means a null name is rejected with IllegalArgumentException and
      // an accepted value is re-fired to this bean's own listeners.
      setCityName((String) newValue);
      return;
    }

    if (propertyName.equals("stateID")) {
      setStateID((Long) newValue);
      return;
    }

    if (propertyName.equals("stateAbbreviation")) {
      setStateAbbreviation((String) newValue);
      return;
    }

    if (propertyName.equals("stateName")) {
      setStateName((String) newValue);
      return;
    }

    if (propertyName.equals("countryID")) {
      setCountryID((Long) newValue);
      return;
    }

    if (propertyName.equals("countryCode")) {
      setCountryCode((String) newValue);
      return;
    }

    if (propertyName.equals("countryName")) {
      setCountryName((String) newValue);
      return;
    }

    if (propertyName.equals("postalCodeID")) {
      setPostalCodeID((Long) newValue);
      return;
    }

    if (propertyName.equals("postalCode")) {
      setPostalCode((String) newValue);
      return;
    }

  }

  @Override
  public int compareTo(CityDataView that) {
    // A null argument yields -1, placing this object before it, and objects with the same four IDs
    // yield 0 at once without looking at any string.
    if (that == null) return -1;
    if (this.equals(that)) return 0;

    // Otherwise order is decided by city name, then state name, then postal code, then country
    // code, each through JMBean's compare; the IDs, state abbreviation and country name take no
    // part in it.
    int cityNameCmp = compare(this.cityName, that.cityName);
    if (cityNameCmp != 0) {
      return cityNameCmp;
    }

    int stateNameCmp = compare(this.stateName, that.stateName);
    if (stateNameCmp != 0) {
      return stateNameCmp;
    }

    int postalCodeCmp = compare(this.postalCode, that.postalCode);
    if (postalCodeCmp != 0) {
      return postalCodeCmp;
    }

    int countryCodeCmp = compare(this.countryCode, that.countryCode);
    return countryCodeCmp;
  }

  @Override
  public int hashCode() {
    // Only the four IDs are mixed, matching equals so that equal objects hash alike, and each is
    // narrowed to its low 32 bits by the cast. With cityID 1 and the other IDs 0 the running
    // result goes 32, 992, 30752, 953312.
    final int prime = 31;
    int result = 1;
    result = prime * result + (int) (this.cityID);
    result = prime * result + (int) (this.stateID);
    result = prime * result + (int) (this.countryID);
    result = prime * result + (int) (this.postalCodeID);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;

    // Because of instanceof, a subclass instance with the same four IDs is equal to this one;
    // names, codes and abbreviations play no part.
    if (obj instanceof CityDataView) {
      CityDataView that = (CityDataView) obj;
      if (this.cityID == that.cityID &&
          this.stateID == that.stateID &&
          this.countryID == that.countryID &&
          this.postalCodeID == that.postalCodeID) {
        return true;
      }
    }

    return false;
  }

  @Override
  public String toString() {
    // One "name: value" pair per line in field order; strings still unset print as null.
    return "cityID: " + cityID +
          "\ncityName: " + cityName +
          "\nstateID: " + stateID +
          "\nstateAbbreviation: " + stateAbbreviation +
          "\nstateName: " + stateName +
          "\ncountryID: " + countryID +
          "\ncountryCode: " + countryCode +
          "\ncountryName: " + countryName +
          "\npostalCodeID: " + postalCodeID +
          "\npostalCode: " + postalCode;
  }

}
