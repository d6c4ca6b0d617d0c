/*
 * Models one postal-code row as a bindable bean holding a long ID, the postal code string and a
 * long city key, with the matching City loaded lazily through a delegate looked up by property
 * name. Each setter stores its value and then reports the old and new values through the inherited
 * property change support. propertyChange routes incoming events back into those same setters, so
 * a registered instance copies matching values from another bean. Equality and hashing depend only
 * on ID, while ordering puts the postal code first and ID second.
 */
package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PostalCode extends JMBean 
		implements Comparable<PostalCode>, PropertyChangeListener, Cloneable {

private static final long serialVersionUID = -485148542;

@Bindable
private long ID;
// the first ID ever assigned, kept so the original key can still be found after the ID changes
private long originalID;
/**
 * Becomes true on the first setID call; until then originalID stays 0, as it does after the
 * no-argument constructor.
 */
private boolean originalIDSet;
	public long getID() {
		return ID;
	}
	public long getOriginalID() {
		return originalID;
	}
	public void setID(long ID) {
		// Only the first call records originalID, so setID(5) followed by setID(9) leaves
		// getOriginalID() at 5 while getID() returns 9.
		if (!originalIDSet) {originalID = ID;originalIDSet = true;}
		long oldValue = this.ID;
		this.ID = ID;
		getPropertyChangeSupport().firePropertyChange("ID", oldValue, this.ID);

}

@Bindable
private String postalCode;
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
if (postalCode == null) {
  throw new IllegalArgumentException("postalCode is not allowed to be null in " + 
      getClass().getName() + ".setPostalCode.");
}
		String oldValue = this.postalCode;

		this.postalCode = postalCode;
		getPropertyChangeSupport().firePropertyChange("postalCode", oldValue, this.postalCode);

}

@Bindable
private long cityID;
	public long getCityID() {
		return cityID;
	}
@ReferenceInfo(schema = "common", dataSource = "city", sourcePropertyName = "cityID", targetPropertyName = "id")
private City cityIDCity;
public City getCityIDCity() {
  // The City found here is cached in the field, so the delegate runs again only while the field is
  // null; setCityID leaves a cached City as it is.
  if (this.cityIDCity == null) {
    @SuppressWarnings("unchecked")
    ForeignKeyObjectPropertyGetDelegate<PostalCode, City> getDelegate =
        (ForeignKeyObjectPropertyGetDelegate<PostalCode, City>)getDelegateFor("cityIDCity");
    this.cityIDCity = getDelegate.getProperty(this, "cityIDCity");
  }
  return this.cityIDCity;
}
public void setCityIDCity(City cityIDCity) {
  this.cityIDCity = cityIDCity;
}
	public void setCityID(long cityID) {
		long oldValue = this.cityID;
		this.cityID = cityID;
		getPropertyChangeSupport().firePropertyChange("cityID", oldValue, this.cityID);

}


	public PostalCode() {}
	
	/**
	 * Used only by clone. Because it calls setID, the copy's originalID is the source's current
	 * ID, and postalCode is copied directly without the null check or a change event.
	 */
	private PostalCode(PostalCode instance) {
		this.setID(instance.getID());
		this.postalCode = instance.getPostalCode();
		this.setCityID(instance.getCityID());
	}
	public PostalCode(
		long ID,
		String postalCode,
		long cityID) {
			this();
			this.setID(ID);
					this.setPostalCode(postalCode);
					this.setCityID(cityID);
	}
	public PostalCode clone() {
		PostalCode inst = new PostalCode(this);
		return inst;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if(propertyName.equals("ID") || propertyName.equals("id")) {
			// Either spelling of the ID name is accepted. The value is cast to Long and unboxed,
			// so an event carrying null throws NullPointerException, and property names not listed
			// here are ignored.
			this.setID((Long)newValue);
			return;
		}
		if(propertyName.equals("postalCode")) {
			this.setPostalCode((String)newValue);
			return;
		}
		if(propertyName.equals("cityID")) {
			this.setCityID((Long)newValue);
			return;
		}
	};

	public int compareTo(PostalCode that) {
		// A null argument gives -1, placing non-null entries ahead of it; equal IDs give 0 before
		// any field is compared.
		if (that == null) {return -1;}
			
		if (this.equals(that)) {return 0;}

		int cmp = 0;
		cmp = this.compare(this.postalCode, that.postalCode);
				if (cmp != 0) {return cmp;}
         
		cmp = (int)(this.ID - that.ID);
		if (cmp == 0) {return 0;}
		else return cmp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the low 32 bits of ID count, so ID 5 gives 31 + 5 = 36.
		result = prime * result + (int) ID;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {return false;}
		
		if (this == obj) {return true;}
		
		if (obj instanceof PostalCode) {
			PostalCode that = (PostalCode)obj;
			if (this.ID == that.ID) {return true;}
			else return false;
		}
		else return false;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ID: ").append(ID);
sb.append("\n").append("postalCode: ").append(postalCode);
sb.append("\n").append("cityID: ").append(cityID);
		return sb.toString();
	}

	
}
