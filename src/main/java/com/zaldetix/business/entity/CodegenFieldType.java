package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Contains data for one codegen field type record.
 *
 */
public class CodegenFieldType extends JMBean implements Comparable<CodegenFieldType>, PropertyChangeListener, Cloneable {
	private static final long serialVersionUID = 969180155L;

	@Bindable
	private long ID;
	/**
	 * originalID holds the first value ever passed to setID and does not change afterwards. It
	 * stays 0 until setID is first called.
	 */
	private long originalID;
	private boolean originalIDSet;
	@Bindable
	private String type;

	/**
	 * Initializes a new CodegenFieldType object using default values.
	 */
	public CodegenFieldType() {}

	/**
	 * Initializes a new CodegenFieldType object from another CodegenFieldType object.
	 * @param copy - The CodegenFieldType object to use to initialize this one.
	 */
	private CodegenFieldType(CodegenFieldType copy) {

		// setID gives the copy an originalID equal to this object's current ID, not its original
		// ID, and fires an ID change event. The type is assigned directly and may remain null.
		setID(copy.getID());
		this.type = copy.getType();
	}

	/**
	 * Initializes a new CodegenFieldType object using the supplied parameters. The String parameters cannot be null; the setters
	 * throw an IllegalArgumentException when passed a null value.
	 * @param ID - The ID.
	 * @param type - The type.
	 */
	public CodegenFieldType(long ID, String type) {
		this();

		setID(ID);
		setType(type);
	}

	/**
	 * Initializes a new CodegenFieldType object using this one.
	 * @return The new CodegenFieldType object that was created.
	 */
	@Override
	public CodegenFieldType clone() {

		return new CodegenFieldType(this);
	}

	//*************** Getter Methods ****************//
	public long getID() {
		return ID;
	}

	public long getOriginalID() {
		return originalID;
	}

	public String getType() {
		return type;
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

	public void setType(String type) {

		if(type == null) {
			throw new IllegalArgumentException("type is not allowed to be null in " + getClass().getName() + ".setType.");
		}

		String oldValue = this.type;
		this.type = type;

		getPropertyChangeSupport().firePropertyChange("type", oldValue, this.type);
	}

	/**
	 * Allows getting updates from some other bean. This bean (CodegenFieldType) will be notified whenever any bound properties of that bean change. If
	 * one of the bound properties of the other bean has the same name as one of this bean's properties then this bean captures the update
	 * and uses the new value to update its own property.
	 * @param evt - A PropertyChangeEvent object describing the event source and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Both "ID" and "id" update the ID, and any other name is ignored. A null new value throws
		// NullPointerException when it is unboxed.
		if(propertyName.equals("ID") || propertyName.equals("id")) {
			setID((Long)newValue);

		} else if(propertyName.equals("type")) {
			setType((String)newValue);
		}
	}

	/**
     * Compares this object with another CodegenFieldType object. Equal objects compare as 0; otherwise they are
     * ordered by type and then by ID.
     */
    @Override
    public int compareTo(CodegenFieldType that) {

    	if(that == null) {
    		// Returning -1 for null places null after every non-null object.
    		return -1;
    	}

		// Objects with the same ID compare as 0 whatever their types are, which keeps this
		// consistent with equals.
		if(this.equals(that)) {
			return 0;
		}

		int typeCmp = compare(this.type, that.type);
		if(typeCmp != 0) {
			return typeCmp;
		}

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

        if(!(o instanceof CodegenFieldType)) {
            return false;

        } else {

            CodegenFieldType that = (CodegenFieldType)o;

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
      builder.append("\ntype: ").append(type);

      return builder.toString();
   }
}
