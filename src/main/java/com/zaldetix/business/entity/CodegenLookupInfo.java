package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.beans.JMBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Contains data for one codegen lookup info record.
 *
 */
public class CodegenLookupInfo extends JMBean implements Comparable<CodegenLookupInfo>, PropertyChangeListener, Cloneable {
	private static final long serialVersionUID = 712760705L;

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
	private String sql;
	@Bindable
	private String idColumn;
	@Bindable
	private String displayColumn;

	/**
	 * Initializes a new CodegenLookupInfo object using default values.
	 */
	public CodegenLookupInfo() {}

	/**
	 * Initializes a new CodegenLookupInfo object from another CodegenLookupInfo object.
	 * @param copy - The CodegenLookupInfo object to use to initialize this one.
	 */
	private CodegenLookupInfo(CodegenLookupInfo copy) {

		// The copy's originalID becomes this object's current ID. The four strings are assigned
		// directly, so their null check and change events are skipped.
		setID(copy.getID());
		this.name = copy.getName();
		this.sql = copy.getSql();
		this.idColumn = copy.getIdColumn();
		this.displayColumn = copy.getDisplayColumn();
	}

	/**
	 * Initializes a new CodegenLookupInfo object using the supplied parameters. The String parameters cannot be null; the setters
	 * throw an IllegalArgumentException when passed a null value.
	 * @param ID - The ID.
	 * @param name - The name.
	 * @param sql - The sql.
	 * @param idColumn - The idColumn.
	 * @param displayColumn - The displayColumn.
	 */
	public CodegenLookupInfo(long ID, String name, String sql, String idColumn, String displayColumn) {
		this();

		// setID runs first, so originalID is the ID given here. A null string argument then throws
		// from its setter.
		setID(ID);
		setName(name);
		setSql(sql);
		setIdColumn(idColumn);
		setDisplayColumn(displayColumn);
	}

	/**
	 * Initializes a new CodegenLookupInfo object using this one.
	 * @return The new CodegenLookupInfo object that was created.
	 */
	@Override
	public CodegenLookupInfo clone() {

		return new CodegenLookupInfo(this);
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

	public String getSql() {
		return sql;
	}

	public String getIdColumn() {
		return idColumn;
	}

	public String getDisplayColumn() {
		return displayColumn;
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

	public void setSql(String sql) {

		if(sql == null) {
			throw new IllegalArgumentException("sql is not allowed to be null in " + getClass().getName() + ".setSql.");
		}

		String oldValue = this.sql;
		this.sql = sql;

		getPropertyChangeSupport().firePropertyChange("sql", oldValue, this.sql);
	}

	public void setIdColumn(String idColumn) {

		if(idColumn == null) {
			throw new IllegalArgumentException("idColumn is not allowed to be null in " + getClass().getName() + ".setIdColumn.");
		}

		String oldValue = this.idColumn;
		this.idColumn = idColumn;

		getPropertyChangeSupport().firePropertyChange("idColumn", oldValue, this.idColumn);
	}

	public void setDisplayColumn(String displayColumn) {

		if(displayColumn == null) {
			throw new IllegalArgumentException("displayColumn is not allowed to be null in " + getClass().getName() + ".setDisplayColumn.");
		}

		String oldValue = this.displayColumn;
		this.displayColumn = displayColumn;

		getPropertyChangeSupport().firePropertyChange("displayColumn", oldValue, this.displayColumn);
	}

	/**
	 * Allows getting updates from some other bean. This bean (CodegenLookupInfo) will be notified whenever any bound properties of that bean change. If
	 * one of the bound properties of the other bean has the same name as one of this bean's properties then this bean captures the update
	 * and uses the new value to update its own property.
	 * @param evt - A PropertyChangeEvent object describing the event source and the property that has changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Both "ID" and "id" update the ID, and unlisted names are ignored. A null or non-Long ID
		// value throws on the cast or unboxing.
		if(propertyName.equals("ID") || propertyName.equals("id")) {
			setID((Long)newValue);

		} else if(propertyName.equals("name")) {
			setName((String)newValue);

		} else if(propertyName.equals("sql")) {
			setSql((String)newValue);

		} else if(propertyName.equals("idColumn")) {
			setIdColumn((String)newValue);

		} else if(propertyName.equals("displayColumn")) {
			setDisplayColumn((String)newValue);
		}
	}

	/**
     * Compares this object with another CodegenLookupInfo object. Equal objects compare as 0; otherwise they are
     * ordered by name and then by ID.
     */
    @Override
    public int compareTo(CodegenLookupInfo that) {

    	if(that == null) {
    		// Returning -1 for null places null after every non-null object.
    		return -1;
    	}

		// Objects with the same ID compare as 0 even when their names, sql or columns differ.
		if(this.equals(that)) {
			return 0;
		}

		int nameCmp = compare(this.name, that.name);
		if(nameCmp != 0) {
			return nameCmp;
		}

		// Reached only when the names compare equal and the IDs differ.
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

        if(!(o instanceof CodegenLookupInfo)) {
            return false;

        } else {

            CodegenLookupInfo that = (CodegenLookupInfo)o;

            // The name, sql, idColumn and displayColumn values do not affect equality.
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
      builder.append("\nname: ").append(name);
      builder.append("\nsql: ").append(sql);
      builder.append("\nidColumn: ").append(idColumn);
      builder.append("\ndisplayColumn: ").append(displayColumn);

      return builder.toString();
   }
}
