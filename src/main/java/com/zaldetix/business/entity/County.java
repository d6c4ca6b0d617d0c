package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Contains data for one county record.
 *
 */
public class County extends JMBean implements Comparable<County>, PropertyChangeListener, Cloneable {
	private static final long serialVersionUID = -1017746060L;

	@Bindable
	private long ID;
	/**
	 * originalID holds the first value ever passed to setID and never changes afterwards. It stays
	 * 0 until setID is first called.
	 */
	private long originalID;
	private boolean originalIDSet;
	@Bindable
	private String name;
	@Bindable
	private long stateID;
	/**
	 * The constructors and clone never fill this field. It is set only by getStateIDState or
	 * setStateIDState.
	 */
	@ReferenceInfo(schema="common", dataSource="state", sourcePropertyName="stateID", targetPropertyName="id")
	private State stateIDState;

	/**
	 * Initializes a new County object using default values.
	 */
	public County() {}

	/**
	 * Initializes a new County object from another County object.
	 * @param copy - The County object to use to initialize this one.
	 */
	private County(County copy) {

		// The loaded State is not copied, so a clone asks its delegate again on its first
		// getStateIDState call. The name is assigned directly without its null check.
		setID(copy.getID());
		this.name = copy.getName();
		setStateID(copy.getStateID());
	}

	/**
	 * Initializes a new County object using the supplied parameters. The String parameters cannot be null; the setters
	 * throw an IllegalArgumentException when passed a null value.
	 * @param ID - The ID.
	 * @param name - The name.
	 * @param stateID - The stateID.
	 */
	public County(long ID, String name, long stateID) {
		this();

		setID(ID);
		setName(name);
		setStateID(stateID);
	}

	/**
	 * Initializes a new County object using this one.
	 * @return The new County object that was created.
	 */
	@Override
	public County clone() {

		return new County(this);
	}

	//*************** Getter Methods ****************//
	public long getID() {
		return ID;
	}

	public long getOriginalID() {
		return originalID;
	}

	public String getName() {
		return name;
	}

	public long getStateID() {
		return stateID;
	}

	public State getStateIDState() {
		// Lazily loads the referenced state through the registered delegate
		if(stateIDState == null) {
			@SuppressWarnings("unchecked")
			ForeignKeyObjectPropertyGetDelegate<County,State> getDelegate = (ForeignKeyObjectPropertyGetDelegate<County, State>)this.getDelegateFor("stateIDState");
			stateIDState = getDelegate.getProperty(this, "stateIDState");
		}
		return stateIDState;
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

	public void setName(String name) {

		if(name == null) {
			throw new IllegalArgumentException("name is not allowed to be null in " + getClass().getName() + ".setName.");
		}

		String oldValue = this.name;
		this.name = name;

		getPropertyChangeSupport().firePropertyChange("name", oldValue, this.name);
	}

	public void setStateID(long stateID) {

		long oldValue = this.stateID;
		this.stateID = stateID;

		getPropertyChangeSupport().firePropertyChange("stateID", oldValue, this.stateID);
	}

	public void setStateIDState(State stateIDState) {

		// This fires no property change event and leaves stateID unchanged.
		this.stateIDState = stateIDState;
	}

	/**
	 * Allows getting updates from some other bean. This bean (County) will be notified whenever any bound properties of that bean change. If
	 * one of the bound properties of the other bean has the same name as one of this bean's properties then this bean captures the update
	 * and uses the new value to update its own property.
	 * @param evt - A PropertyChangeEvent object describing the event source and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Both "ID" and "id" update the ID, and unlisted names, including stateIDState, are
		// ignored. A null ID or stateID value throws on unboxing.
		if(propertyName.equals("ID") || propertyName.equals("id")) {
			setID((Long)newValue);

		} else if(propertyName.equals("name")) {
			setName((String)newValue);

		} else if(propertyName.equals("stateID")) {
			setStateID((Long)newValue);

		}
	}

	/**
     * Compares this object with another County object. Equal objects compare as 0; otherwise they are
     * ordered by name and then by ID.
     */
    @Override
    public int compareTo(County that) {

    	if(that == null) {
    		// Returning -1 for null places null after every non-null county.
    		return -1;
    	}

		// Because equals requires the names to match as well, two counties with the same ID but
		// different names fall through to the name comparison.
		if(this.equals(that)) {
			return 0;
		}

		int nameCmp = compare(this.name, that.name);
		if(nameCmp != 0) {
			return nameCmp;
		}

		// Reached only when the names compare equal and equals still failed.
		int IDCmp = (int)(this.ID - that.ID);
		return IDCmp;
    }

    /**
     * Returns a hash code value for the object. Objects who are equal according to the equals()
     * method must have the same hash code. This works by using a subset of the values that equals() compares.
     */
    @Override
    public int hashCode() {

    	final int prime = 31;
        int result = 1;

        // For example, ID 7 gives 31 * 1 + 7 = 38.
        result = prime * result + (int)this.ID;

        return result;
    }

    /**
     * Compares this object with another object. Two objects are equal when their IDs and names match.
     */
    @Override
    public boolean equals(Object o) {

    	if(o == null) {
    		return false;
    	}

    	if(this == o) {
    		return true;
    	}

        if(!(o instanceof County)) {
            return false;

        } else {

            County that = (County)o;

            if(this.ID == that.ID && areEqual(this.name, that.name)) {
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
      builder.append("\nname: ").append(name);
      builder.append("\nstateID: ").append(stateID);

      return builder.toString();
   }
}
