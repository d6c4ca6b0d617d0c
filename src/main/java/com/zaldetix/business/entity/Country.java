package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Contains data for one country record.
 *
 */
public class Country extends JMBean implements Comparable<Country>, PropertyChangeListener, Cloneable {
	private static final long serialVersionUID = -1485356884L;

	@Bindable
	private long ID;
	/**
	 * originalID holds the first value ever passed to setID and never changes afterwards. It stays
	 * 0 until setID is first called.
	 */
	private long originalID;
	private boolean originalIDSet;
	@Bindable
	private String countryCode;
	@Bindable
	private String countryName;

	/**
	 * Initializes a new Country object using default values.
	 */
	public Country() {}

	/**
	 * Initializes a new Country object from another Country object.
	 * @param copy - The Country object to use to initialize this one.
	 */
	private Country(Country copy) {

		// The copy's originalID becomes this country's current ID, not its original ID. The code
		// and name are assigned directly without their null checks.
		setID(copy.getID());
		this.countryCode = copy.getCountryCode();
		this.countryName = copy.getCountryName();
	}

	/**
	 * Initializes a new Country object using the supplied parameters. The String parameters cannot be null; the setters
	 * throw an IllegalArgumentException when passed a null value.
	 * @param ID - The ID.
	 * @param countryCode - The countryCode.
	 * @param countryName - The countryName.
	 */
	public Country(long ID, String countryCode, String countryName) {
		this();

		// setID runs first, so originalID is the ID given here.
		setID(ID);
		setCountryCode(countryCode);
		setCountryName(countryName);
	}

	/**
	 * Initializes a new Country object using this one.
	 * @return The new Country object that was created.
	 */
	@Override
	public Country clone() {

		return new Country(this);
	}

	//*************** Getter Methods ****************//
	public long getID() {
		return ID;
	}

	public long getOriginalID() {
		return originalID;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	//*************** Setter Methods ****************//
	public void setID(long ID) {

		// The first ID ever set is remembered as the original ID
		if(!originalIDSet) {
			originalID = ID;
			originalIDSet = true;
		}
		long oldValue = this.ID;
		this.ID = ID;

		getPropertyChangeSupport().firePropertyChange("ID", oldValue, this.ID);
	}

	public void setCountryCode(String countryCode) {

		if(countryCode == null) {
			throw new IllegalArgumentException("countryCode is not allowed to be null in " + getClass().getName() + ".setCountryCode.");
		}

		String oldValue = this.countryCode;
		this.countryCode = countryCode;

		getPropertyChangeSupport().firePropertyChange("countryCode", oldValue, this.countryCode);
	}

	public void setCountryName(String countryName) {

		if(countryName == null) {
			throw new IllegalArgumentException("countryName is not allowed to be null in " + getClass().getName() + ".setCountryName.");
		}

		String oldValue = this.countryName;
		this.countryName = countryName;

		getPropertyChangeSupport().firePropertyChange("countryName", oldValue, this.countryName);
	}

	/**
	 * Allows getting updates from some other bean. This bean (Country) will be notified whenever any bound properties of that bean change. If
	 * one of the bound properties of the other bean has the same name as one of this bean's properties then this bean captures the update
	 * and uses the new value to update its own property.
	 * @param evt - A PropertyChangeEvent object describing the event source and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// With equalsIgnoreCase, any casing such as "Id" or "id" updates the ID. The other
		// property names must match exactly.
		if(propertyName.equalsIgnoreCase("ID")) {
			setID((Long)newValue);

		} else if(propertyName.equals("countryCode")) {
			setCountryCode((String)newValue);

		} else if(propertyName.equals("countryName")) {
			setCountryName((String)newValue);
		}
	}

	/**
     * Compares this object with another Country object. Equal objects compare as 0; otherwise they are
     * ordered by country code and then by ID.
     */
    @Override
    public int compareTo(Country that) {

    	if(that == null) {
    		// Returning -1 for null places null after every non-null country.
    		return -1;
    	}

		// Countries with the same ID compare as 0 even when their codes differ.
		if(this.equals(that)) {
			return 0;
		}

		int countryCodeCmp = compare(this.countryCode, that.countryCode);
		if(countryCodeCmp != 0) {
			return countryCodeCmp;
		}

		// Reached only when the country codes compare equal and the IDs differ.
		int IDCmp = (int)(this.ID - that.ID);
		return IDCmp;
    }

    /**
     * Returns a hash code value for the object. Objects who are equal according to the equals()
     * method must have the same hash code. This works by using the ID that equals() compares.
     */
    @Override
    public int hashCode() {

    	final int prime = 31;
        int result = 1;

        // For example, ID 5 gives 31 * 1 + 5 = 36.
        result = prime * result + (int)this.ID;

        return result;
    }

    /**
     * Compares this object with another object. Two objects are equal when their IDs match.
     */
    @Override
    public boolean equals(Object o) {

    	if(o == null) {
    		return false;
    	}

    	if(this == o) {
    		return true;
    	}

        if(!(o instanceof Country)) {
            return false;

        } else {

            Country that = (Country)o;

            // The country code and name do not affect equality.
            if(this.ID == that.ID) {
            	return true;
            } else {
            	return false;
            }
        }
    }

    /**
     * Returns a string that consists of all property values. Each property value is
     * displayed like this: <i>property_name</i>: <i>property_value</i>. They are
     * delimited by a newline character.
     */
    @Override
    public String toString() {

      StringBuilder builder = new StringBuilder();

      builder.append("ID: ").append(ID);
      builder.append("\ncountryCode: ").append(countryCode);
      builder.append("\ncountryName: ").append(countryName);

      return builder.toString();
   }
}
