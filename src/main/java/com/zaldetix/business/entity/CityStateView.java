/*
 * Holds a city, state and country as three display strings for binding, reporting each change
 * through the change-support object inherited from JMBean. As a PropertyChangeListener it mirrors
 * matching properties from another bean into itself through the null-checking setters. Equality,
 * hashing and ordering all rest on the same three strings, with ordering by country first, then
 * state, then city name.
 */
package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Entity object class for a city, state and country view.
 */
@SuppressWarnings("unused")
public class CityStateView extends JMBean
                           implements Comparable<CityStateView>,
                                      PropertyChangeListener,
                                      Cloneable {

  private static final long serialVersionUID = 1356132929L;

  @Bindable
  private String cityName;

  @Bindable
  private String state;

  @Bindable
  private String country;

  /**
   * Default constructor.
   */
  public CityStateView() {
  }

  /**
   * Copy constructor
   */
  private CityStateView(CityStateView that) {
    this();

    // The fields are assigned directly, so the copy fires no change events and takes null values
    // from a default-constructed source as they are, bypassing the setters' checks.
    this.cityName = that.getCityName();
    this.state = that.getState();
    this.country = that.getCountry();
  }

  /**
   * Built through the setters, so all three arguments must be non-null.
   */
  public CityStateView(String cityName,
                       String state,
                       String country) {
    this();

    setCityName(cityName);
    setState(state);
    setCountry(country);
  }

  /**
   * Returns a fresh instance from the copy constructor instead of super.clone(), narrowing the
   * return type and avoiding the checked exception.
   */
  @Override
  public CityStateView clone() {
    return new CityStateView(this);
  }

  public String getCityName() {
    return cityName;
  }

  public String getState() {
    return state;
  }

  public String getCountry() {
    return country;
  }

  public void setCityName(String cityName) {
    if (cityName == null) throw new IllegalArgumentException("cityName is not allowed to be null in " + getClass().getName() + ".setCityName.");

    String oldValue = this.cityName;
    this.cityName = cityName;
    getPropertyChangeSupport().firePropertyChange("cityName", oldValue, this.cityName);
  }

  public void setState(String state) {
    if (state == null) throw new IllegalArgumentException("state is not allowed to be null in " + getClass().getName() + ".setState.");

    String oldValue = this.state;
    this.state = state;
    getPropertyChangeSupport().firePropertyChange("state", oldValue, this.state);
  }

  public void setCountry(String country) {
    if (country == null) throw new IllegalArgumentException("country is not allowed to be null in " + getClass().getName() + ".setCountry.");

    String oldValue = this.country;
    this.country = country;
    getPropertyChangeSupport().firePropertyChange("country", oldValue, this.country);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Only cityName, state and country are acted on and other names are ignored; a null property
    // name throws NullPointerException at equals, a non-String value throws ClassCastException,
    // and a null value is refused by the setter.
    String propertyName = evt.getPropertyName();
    Object newValue = evt.getNewValue();

    if (propertyName.equals("cityName")) {
      setCityName((String) newValue);
      return;
    }

    if (propertyName.equals("state")) {
      setState((String) newValue);
      return;
    }

    if (propertyName.equals("country")) {
      setCountry((String) newValue);
      return;
    }

  }

  @Override
  public int compareTo(CityStateView that) {
    // A null argument gives -1 and equal strings give 0 before the field-by-field comparison,
    // which runs country, state, city name so that cities group by country and then by state.
    if (that == null) return -1;
    if (this.equals(that)) return 0;

    int countryCmp = compare(this.country, that.country);
    if (countryCmp != 0) {
      return countryCmp;
    }

    int stateCmp = compare(this.state, that.state);
    if (stateCmp != 0) {
      return stateCmp;
    }

    int cityNameCmp = compare(this.cityName, that.cityName);
    return cityNameCmp;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields, possible after the default constructor, count as 0; with all three null the
    // result goes 31, 961, 29791.
    result = prime * result + ((cityName == null) ? 0 : cityName.hashCode());
    result = prime * result + ((state == null) ? 0 : state.hashCode());
    result = prime * result + ((country == null) ? 0 : country.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) return false;
    if (this == obj) return true;

    if (obj instanceof CityStateView) {
      CityStateView that = (CityStateView) obj;
      // The same three fields as hashCode, so equal views hash alike.
      if (areEqual(this.cityName, that.cityName) &&
          areEqual(this.state, that.state) &&
          areEqual(this.country, that.country)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public String toString() {
    return "cityName: " + cityName +
          "\nstate: " + state +
          "\ncountry: " + country;
  }

}
