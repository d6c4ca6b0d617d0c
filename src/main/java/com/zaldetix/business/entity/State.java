/*
 * Models one state row as a bindable bean holding an ID, a long country key named countryCode, an
 * abbreviation and a name, with the matching Country loaded lazily through a delegate looked up by
 * property name. Setters store each value and then report the old and new values through the
 * inherited property change support. propertyChange feeds incoming events back into those same
 * setters. Equality and hashing use only ID, and ordering sorts by abbreviation and then by ID.
 */
package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class State extends JMBean 
		implements Comparable<State>, PropertyChangeListener, Cloneable {

private static final long serialVersionUID = -1126302937;

@Bindable
private long ID;
// the first ID ever assigned, kept so the original key can still be found after the ID changes
private long originalID;
/**
 * Flips on the first setID call, which alone fixes originalID; a State built with the no-argument
 * constructor keeps originalID at 0 until then.
 */
private boolean originalIDSet;
	public long getID() {
		return ID;
	}
	public long getOriginalID() {
		return originalID;
	}
	public void setID(long ID) {
		if (!originalIDSet) {originalID = ID;originalIDSet = true;}
		long oldValue = this.ID;
		this.ID = ID;
		getPropertyChangeSupport().firePropertyChange("ID", oldValue, this.ID);

}

@Bindable
private long countryCode;
	public long getCountryCode() {
		return countryCode;
	}
@ReferenceInfo(schema = "common", dataSource = "country", sourcePropertyName = "countryCode", targetPropertyName = "id")
private Country countryCodeCountry;
public Country getCountryCodeCountry() {
  // A Country that is found is cached, so the delegate runs only while the field is null;
  // setCountryCode leaves a cached Country as it is.
  if (this.countryCodeCountry == null) {
    @SuppressWarnings("unchecked")
    ForeignKeyObjectPropertyGetDelegate<State, Country> getDelegate =
        (ForeignKeyObjectPropertyGetDelegate<State, Country>)getDelegateFor("countryCodeCountry");
    this.countryCodeCountry = getDelegate.getProperty(this, "countryCodeCountry");
  }
  return this.countryCodeCountry;
}
/**
 * Replaces the cached Country without changing countryCode and without firing a change event.
 */
public void setCountryCodeCountry(Country countryCodeCountry) {
  this.countryCodeCountry = countryCodeCountry;
}
	public void setCountryCode(long countryCode) {
		long oldValue = this.countryCode;
		this.countryCode = countryCode;
		getPropertyChangeSupport().firePropertyChange("countryCode", oldValue, this.countryCode);

}

@Bindable
private String abbreviation;
	public String getAbbreviation() {
		return abbreviation;
	}
	public void setAbbreviation(String abbreviation) {
if (abbreviation == null) {
  throw new IllegalArgumentException("abbreviation is not allowed to be null in " + 
      getClass().getName() + ".setAbbreviation.");
}
		String oldValue = this.abbreviation;

		this.abbreviation = abbreviation;
		getPropertyChangeSupport().firePropertyChange("abbreviation", oldValue, this.abbreviation);

}

@Bindable
private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
if (name == null) {
  throw new IllegalArgumentException("name is not allowed to be null in " + 
      getClass().getName() + ".setName.");
}
		String oldValue = this.name;

		this.name = name;
		getPropertyChangeSupport().firePropertyChange("name", oldValue, this.name);

}


	public State() {}
	
	/**
	 * Used only by clone. setID makes the copy's originalID equal to the source's current ID, and
	 * abbreviation and name are copied directly, skipping their null checks and change events.
	 */
	private State(State instance) {
		this.setID(instance.getID());
		this.setCountryCode(instance.getCountryCode());
		this.abbreviation = instance.getAbbreviation();
		this.name = instance.getName();
	}
	public State(
		long ID,
		long countryCode,
		String abbreviation,
		String name) {
			this();
			this.setID(ID);
					this.setCountryCode(countryCode);
					this.setAbbreviation(abbreviation);
					this.setName(name);
	}
	public State clone() {
		State inst = new State(this);
		return inst;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Both ID spellings map to setID. The Long cast and unboxing throw if the event carries
		// null, and property names not listed here are ignored.
		if(propertyName.equals("ID") || propertyName.equals("id")) {
			this.setID((Long)newValue);
			return;
		}
		if(propertyName.equals("countryCode")) {
			this.setCountryCode((Long)newValue);
			return;
		}
		if(propertyName.equals("abbreviation")) {
			this.setAbbreviation((String)newValue);
			return;
		}
		if(propertyName.equals("name")) {
			this.setName((String)newValue);
			return;
		}
	};

	public int compareTo(State that) {
		if (that == null) {return -1;}
			
		if (this.equals(that)) {return 0;}

		int cmp = 0;
		cmp = this.compare(this.abbreviation, that.abbreviation);
				if (cmp != 0) {return cmp;}
         
		// Reached only when abbreviations tie and IDs differ; for example, IDs 7 and 3 give 4,
		// which places the first State after the second.
		cmp = (int)(this.ID - that.ID);
		if (cmp == 0) {return 0;}
		else return cmp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Takes the low 32 bits of ID, matching equals, which compares ID alone.
		result = prime * result + (int) ID;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {return false;}
		
		if (this == obj) {return true;}
		
		if (obj instanceof State) {
			State that = (State)obj;
			if (this.ID == that.ID) {return true;}
			else return false;
		}
		else return false;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ID: ").append(ID);
sb.append("\n").append("countryCode: ").append(countryCode);
sb.append("\n").append("abbreviation: ").append(abbreviation);
sb.append("\n").append("name: ").append(name);
		return sb.toString();
	}

	
}
