package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Contains data for one row of the city/state/postal code view. It groups the postal code, city and state
 * values into a single object instead of passing them around as loose parameters.
 *
 */
public class CityStateZipView extends JMBean implements Comparable<CityStateZipView>, PropertyChangeListener, Cloneable{
	private static final long serialVersionUID = 1358028874L;
	
	private long postalCodeID;
	private String postalCode;
	private long cityID;
	private String city;
	private long stateID;
	private String state;
	private String abbreviation;
	
	/**
	 * Initializes a new CityStateZipView object using default values.
	 */
	public CityStateZipView() {}

	/**
	 * Initializes a new CityStateZipView object from another CityStateZipView object.
	 * @param copy - The CityStateZipView object to use to initialize this one.
	 */
	private CityStateZipView(CityStateZipView copy) {
	
		// The IDs go through their setters and fire change events, while the strings are assigned
		// directly. A copy of a default-constructed view therefore keeps its null strings instead
		// of throwing.
		setPostalCodeID(copy.getPostalCodeID());
		this.postalCode = copy.getPostalCode();
		setCityID(copy.getCityID());
		this.city = copy.getCity();
		setStateID(copy.getStateID());
		this.state = copy.getState();
		this.abbreviation = copy.getAbbreviation();
	}

	/**
	 * Initializes a new CityStateZipView object using the supplied parameters. The String parameters cannot be null; the setters
	 * throw an IllegalArgumentException when passed a null value.
	 * @param postalCodeID - The postal code ID.
	 * @param postalCode - The postal code.
	 * @param cityID - The city ID.
	 * @param city - The city.
	 * @param stateID - The state ID.
	 * @param state - The state.
	 * @param abbreviation - The abbreviation.
	 */
	public CityStateZipView(long postalCodeID, String postalCode, long cityID, String city, long stateID, String state, 
																  String abbreviation) {
		this();

		// Each String setter rejects null. A null argument throws IllegalArgumentException after
		// the fields before it have already been set.
		setPostalCodeID(postalCodeID);
		setPostalCode(postalCode);
		setCityID(cityID);
		setCity(city);
		setStateID(stateID);
		setState(state);
		setAbbreviation(abbreviation);
	}
	
	/**
	 * Initializes a new CityStateZipView object using this one.
	 * @return The new CityStateZipView object that was created.
	 */
	@Override
	public CityStateZipView clone() {
	
		return new CityStateZipView(this);
	}

	//*************** Getter Methods ****************//
	public long getPostalCodeID() {
		return postalCodeID;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public long getCityID() {
		return cityID;
	}

	public String getCity() {
		return city;
	}

	public long getStateID() {
		return stateID;
	}

	public String getState() {
		return state;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	//*************** Setter Methods ****************//
	public void setPostalCodeID(long postalCodeID) {
	
		long oldValue = this.postalCodeID;
		this.postalCodeID = postalCodeID;
	
		getPropertyChangeSupport().firePropertyChange("postalCodeID", oldValue, this.postalCodeID);
	}

	public void setPostalCode(String postalCode) {
	
		if(postalCode == null) {
			throw new IllegalArgumentException("postalCode is not allowed to be null in " + getClass().getName() + ".setPostalCode.");
		}
		
		String oldValue = this.postalCode;
		this.postalCode = postalCode;
	
		getPropertyChangeSupport().firePropertyChange("postalCode", oldValue, this.postalCode);
	}

	public void setCityID(long cityID) {
	
		long oldValue = this.cityID;
		this.cityID = cityID;
	
		getPropertyChangeSupport().firePropertyChange("cityID", oldValue, this.cityID);
	}

	public void setCity(String city) {
	
		if(city == null) {
			throw new IllegalArgumentException("city is not allowed to be null in " + getClass().getName() + ".setCity.");
		}
		
		String oldValue = this.city;
		this.city = city;
	
		getPropertyChangeSupport().firePropertyChange("city", oldValue, this.city);
	}

	public void setStateID(long stateID) {
	
		long oldValue = this.stateID;
		this.stateID = stateID;
	
		getPropertyChangeSupport().firePropertyChange("stateID", oldValue, this.stateID);
	}

	public void setState(String state) {
	
		if(state == null) {
			throw new IllegalArgumentException("state is not allowed to be null in " + getClass().getName() + ".setState.");
		}
		
		String oldValue = this.state;
		this.state = state;
	
		getPropertyChangeSupport().firePropertyChange("state", oldValue, this.state);
	}

	public void setAbbreviation(String abbreviation) {
	
		if(abbreviation == null) {
			throw new IllegalArgumentException("abbreviation is not allowed to be null in " + getClass().getName() + ".setAbbreviation.");
		}
		
		String oldValue = this.abbreviation;
		this.abbreviation = abbreviation;
	
		getPropertyChangeSupport().firePropertyChange("abbreviation", oldValue, this.abbreviation);
	}

	/**
	 * Allows getting updates from some other bean. This bean (CityStateZipView) will be notified whenever any bound properties of that bean change. If
	 * one of the bound properties of the other bean has the same name as one of this bean's properties then this bean captures the update
	 * and uses the new value to update its own property.
	 * @param evt - A PropertyChangeEvent object describing the event source and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// Property names not listed here are ignored. For an ID property, a null new value throws
		// NullPointerException on unboxing and a non-Long value throws ClassCastException. A null
		// string value is rejected by its setter.
		if(propertyName.equals("postalCodeID")) {
			setPostalCodeID((Long)newValue);
			
		} else if(propertyName.equals("postalCode")) {
			setPostalCode((String)newValue);
			
		} else if(propertyName.equals("cityID")) {
			setCityID((Long)newValue);
			
		} else if(propertyName.equals("city")) {
			setCity((String)newValue);
			
		} else if(propertyName.equals("stateID")) {
			setStateID((Long)newValue);
			
		} else if(propertyName.equals("state")) {
			setState((String)newValue);
			
		} else if(propertyName.equals("abbreviation")) {
			setAbbreviation((String)newValue);
		}
	}

	/**
     * Compares this object with another CityStateZipView object. Equal objects compare as 0; otherwise they are
     * ordered by abbreviation, city, postal code and then by the postal code, city and state IDs.
     */
    @Override
    public int compareTo(CityStateZipView that) {
    
    	if(that == null) {
    		// Returning -1 for null places null after every non-null view.
    		return -1;
    	}
    	
		// Equality is checked first so that compareTo agrees with equals. Views with the same
		// three IDs compare as 0 even when their texts differ.
		if(this.equals(that)) {
			return 0;
		}
		
		int abbreviationCmp = compare(this.abbreviation, that.abbreviation);
		if(abbreviationCmp != 0) {
			return abbreviationCmp;
		}

		int cityCmp = compare(this.city, that.city);
		if(cityCmp != 0) {
			return cityCmp;
		}

		int postalCodeCmp = compare(this.postalCode, that.postalCode);
		if(postalCodeCmp != 0) {
			return postalCodeCmp;
		}

		// Reached only when the abbreviation, city and postal code texts compare equal.
		int postalCodeIDCmp = (int)(this.postalCodeID - that.postalCodeID);
		if(postalCodeIDCmp != 0) {
			return postalCodeIDCmp;
		}

		int cityIDCmp = (int)(this.cityID - that.cityID);
		if(cityIDCmp != 0) {
			return cityIDCmp;
		}

		int stateIDCmp = (int)(this.stateID - that.stateID);
		return stateIDCmp;
    }
    
    /**
     * Returns a hash code value for the object. Objects who are equal according to the equals()
     * method must have the same hash code. This works by using the same IDs that equals() compares.
     */
    @Override
    public int hashCode() {
    
    	final int prime = 31;
        int result = 1;
        
        // Each long ID is narrowed to its low 32 bits. For example, IDs 1, 2 and 3 give ((31 + 1)
        // * 31 + 2) * 31 + 3 = 30817.
        result = prime * result + (int)this.postalCodeID;
        result = prime * result + (int)this.cityID;
        result = prime * result + (int)this.stateID;
        
        return result;
    }
    
    /**
     * Compares this object with another object. Two objects are equal when their postal code, city and
     * state IDs match.
     */
    @Override
    public boolean equals(Object o) {
    
    	if(o == null) {
    		return false;
    	}
    	
    	if(this == o) {
    		return true;
    	}
    	
        if(!(o instanceof CityStateZipView)) {
            return false;
            
        } else {
        
            CityStateZipView that = (CityStateZipView)o;
            
            // The postal code, city, state and abbreviation texts take no part in equality.
            if(this.postalCodeID == that.postalCodeID && this.cityID == that.cityID && this.stateID == that.stateID) {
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
      
      // Fields that were never set print as 0 or "null".
      builder.append("postalCodeID: ").append(postalCodeID);
      builder.append("\npostalCode: ").append(postalCode);
      builder.append("\ncityID: ").append(cityID);
      builder.append("\ncity: ").append(city);
      builder.append("\nstateID: ").append(stateID);
      builder.append("\nstate: ").append(state);
      builder.append("\nabbreviation: ").append(abbreviation);
      
      return builder.toString();
   }
}
