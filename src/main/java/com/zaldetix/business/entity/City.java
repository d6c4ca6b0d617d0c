package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Bean for a row of the city table.
 */
public class City extends JMBean implements Comparable<City>, PropertyChangeListener, Cloneable
{
	/**
	 * Changing this value makes previously serialized City objects unreadable.
	 */
	private static final long serialVersionUID = -2115028971L;

	@Bindable	
	private long ID;
	
	/**
	 * Holds the first ID ever passed to setID. The flag is needed because 0 is both a usable ID
	 * and the default of an unset long.
	 */
	private long originalID;
	private boolean originalIDSet;

	@Bindable	
	private String name;

	@Bindable	
	private long stateID;
	
	@ReferenceInfo(schema = "common", 
	dataSource = "state", 
	sourcePropertyName = "stateID", 
	targetPropertyName = "id")
	private State stateIDState;

	@Bindable	
	private String pending;

	@Bindable	
	private long countyID;
	
	@ReferenceInfo(schema = "common", 
	dataSource = "county", 
	sourcePropertyName = "countyID", 
	targetPropertyName = "id")
	private County countyIDCounty;
	
	/**
	 * No args constructor to avoid being forced to assign two
	 * sets of initial constructor values.
	 */
	public City()
	{
		super();
		// all fields default to 0 or null.
	}
	
	/**
	 * Copy constructor for implementing the clone method.
	 */
	private City(City that)
	{
		// name and pending are copied directly, skipping the setters' null checks, so a City built
		// with the no-args constructor can still be cloned. The clone's originalID becomes this
		// City's current ID, and the cached State and County objects are not copied.
		this();
		this.setID(that.getID());
		this.name = that.getName();
		this.setStateID(that.getStateID());
		this.pending = that.getPending();
		this.setCountyID(that.getCountyID());
	}
	
	public City(
		long ID, 
		String name, 
		long stateID, 
		String pending, 
		long countyID)
	{
		this();
		this.setID(ID);
		this.setName(name);
		this.setStateID(stateID);
		this.setPending(pending);
		this.setCountyID(countyID);
	}
	
	@Override
	public City clone()
	{
		return new City(this);
	}
	
	// getters
	public long getID(){return this.ID;}
	public long getOriginalID(){return this.originalID;}
	public String getName(){return this.name;}
	public long getStateID(){return this.stateID;}
	public State getStateIDState()
	{
		// Loaded once through the delegate for this property and then cached. A null result is
		// fetched again on the next call.
		if (this.stateIDState == null)
		{
			@SuppressWarnings("unchecked")
			ForeignKeyObjectPropertyGetDelegate<City, State> getDelegate =
				(ForeignKeyObjectPropertyGetDelegate<City, State>) this.getDelegateFor("stateIDState");
			this.stateIDState = getDelegate.getProperty(this, "stateIDState");
		}
		return this.stateIDState;
	}
	
	public String getPending(){return this.pending;}
	public long getCountyID(){return this.countyID;}
	public County getCountyIDCounty()
	{
		if (this.countyIDCounty == null)
		{
			@SuppressWarnings("unchecked")
			ForeignKeyObjectPropertyGetDelegate<City, County> getDelegate =
				(ForeignKeyObjectPropertyGetDelegate<City, County>) this.getDelegateFor("countyIDCounty");
			this.countyIDCounty = getDelegate.getProperty(this, "countyIDCounty");
		}
		return this.countyIDCounty;
	}
	
	// setters
	public void setID(long ID)
	{
		// Only the first call records originalID; later calls change ID but leave it alone.
		if (!this.originalIDSet)
		{
			this.originalID = ID;
			this.originalIDSet = true;
		}
		long oldValue = this.ID;
		this.ID = ID;
		// No event is fired when the old and new values are equal.
		this.getPropertyChangeSupport().firePropertyChange("ID", oldValue, this.ID);
	}
	
	public void setName(String name)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("name is not allowed to be null in " + this.getClass().getName() + ".setName.");
		}
		String oldValue = this.name;
		this.name = name;
		this.getPropertyChangeSupport().firePropertyChange("name", oldValue, this.name);
	}
	
	public void setStateID(long stateID)
	{
		long oldValue = this.stateID;
		this.stateID = stateID;
		this.getPropertyChangeSupport().firePropertyChange("stateID", oldValue, this.stateID);
	}
	
	public void setStateIDState(State stateIDState)
	{
		this.stateIDState = stateIDState;
	}
	
	public void setPending(String pending)
	{
		if (pending == null)
		{
			throw new IllegalArgumentException("pending is not allowed to be null in " + this.getClass().getName() + ".setPending.");
		}
		String oldValue = this.pending;
		this.pending = pending;
		this.getPropertyChangeSupport().firePropertyChange("pending", oldValue, this.pending);
	}
	
	public void setCountyID(long countyID)
	{
		long oldValue = this.countyID;
		this.countyID = countyID;
		this.getPropertyChangeSupport().firePropertyChange("countyID", oldValue, this.countyID);
	}
	
	public void setCountyIDCounty(County countyIDCounty)
	{
		this.countyIDCounty = countyIDCounty;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
				
		// Accepts both "ID" and "id" as the key. Numeric values must arrive as Long, and a null
		// value for them fails on unboxing. Unknown property names are ignored.
		if (propertyName.equals("ID") || propertyName.equals("id"))
		{
			this.setID((Long)newValue);
			return;
		}
		
		if (propertyName.equals("name"))
		{
			this.setName((String)newValue);
			return;
		}
		
		if (propertyName.equals("stateID"))
		{
			this.setStateID((Long)newValue);
			return;
		}
		
		if (propertyName.equals("pending"))
		{
			this.setPending((String)newValue);
			return;
		}
		
		if (propertyName.equals("countyID"))
		{
			this.setCountyID((Long)newValue);
			return;
		}
		
	}
	
	@Override
	public int compareTo(City that)
	{
		// a non-null City orders before null
		if (that == null)
		{
			return -1;
		}
		// Equality is by ID only, so two Cities with the same ID compare as 0 even if their names
		// differ. Otherwise the order is by name, then ID.
		if (this.equals(that))
		{
			return 0;
		}	
		int nameCmp = compare(this.name, that.name);
		if (nameCmp != 0)
		{
			return nameCmp;
		}
		/*
		 * If this point is reached, the name compare and the equals check above have dealt with
		 * all potential null references, so the arithmetic difference of the IDs is returned.
		 */
		int IDCmp = (int)(this.ID - that.ID);
		return IDCmp;
	}

	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// Only the low 32 bits of ID count, e.g. IDs 1 and 4294967297 both hash to 32. This stays
		// consistent with equals, which also uses ID alone.
		result = prime * result + (int) ID;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		/* 
		 * A null cannot equal any non-null reference as per the java.lang.Object#equals, Java documentation.
		 */
		if (obj == null)
		{
			return false;
		}
		// equal references are of course equal
		if (this == obj)
		{
			return true;
		}
		if (obj instanceof City)
		{
			City that = (City) obj;
			/* Since ID's are the primary key they must be equal,
			 * close quick or return result of getting that comparison. 
			 */
			if (this.ID != that.ID)
			{
				return false;
			}
			return true; // done: all potential null references dealt with!
		}
		return false; // not of the correct, non-null type
	}
	
	@Override
	public String toString()
	{
		return "ID: " + this.ID + "\n" +
			   "name: " + name + "\n" +
			   "stateID: " + stateID + "\n" +
			   "pending: " + pending + "\n" +
			   "countyID: " + countyID;
	}
}
