package com.zaldetix.swing.applet;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.comparator.AnyObjectComparator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the base class for DOM objects.
 * DOM objects are Java classes that reflect the properties of related
 * JavaScript object, for example, location, navigator, history, document, etc.
 */
public abstract class DOMObject extends JMBean implements Comparable<DOMObject> {

	private static final long serialVersionUID = -5167793563565476679L;
	private String objectName;
	private HashMap<String, String> propertyMap;

	protected DOMObject(String objectName) {
		// propertyMap must exist before addProperties runs, since subclasses fill it there. That
		// call runs before subclass field initializers and constructor bodies, so addProperties
		// should only call addProperty.
		setObjectName(objectName);
		propertyMap = new HashMap<String, String>();
		addProperties();
	}

	/**
	 * Adds the properties supported by this object.
	 */
	protected abstract void addProperties();

	/**
	 * Maps a DOM property name to the bean property read by equals, compareTo, hashCode and
	 * toString; a repeated DOM name replaces the earlier mapping.
	 */
	protected void addProperty(String domObjectProperty, String javaObjectProperty) {
		propertyMap.put(domObjectProperty, javaObjectProperty);
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * source must not be null; setters pass encodeString output, which never is. E.g. "abcdef"
	 * with length 4 gives "abcd".
	 */
	protected String conformToFixedLength(String source, int length) {
		if (source.length() > length) {
			return source.substring(0, length);
		} else {
			return source;
		}
	}

	public Map<String, String> getProperties() {
		// Returns the live map, not a copy.
		return propertyMap;
	}

	public String encodeString(String str) {
		if (str == null) {
			str = "";
		}
		// The ampersand is escaped before URL encoding, so "a&b" becomes "a&amp;b" and then
		// "a%26amp%3Bb".
		if (str.contains("&")) {
			str = str.replaceAll("&", "&amp;");
		}
		try {
			// UTF-8 is supported on every Java platform; if the catch ever ran, the text would be
			// returned without URL encoding.
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns 0 if the objects are equal.
	 * The comparison is based on object name first.  If the object names are different then the object names are
	 * the comparison value.  If the object names are the same then the comparison is then based on the number
	 * of properties contained by each map.  If they are different then the number of properties is the comparison
	 * value.  If the number of properties is the same for the two objects the values of the properties are then
	 * compared.
	 * @param that DOMObject to compare.
	 * @return Returns zero if the two objects are equal, otherwise the first non-zero comparison value.
	 */
	public int compareTo(DOMObject that) {
		int cmp;
		/* Handle null case */
		if (that == null) {
			return 1;
		} else if (this.equals(that)) {
			return 0;
		}
		/* Compare on object name */
		cmp = compare(objectName, that.objectName);
		if (cmp != 0) {
			return cmp;
		}
		/* Compare on property count */
		cmp = propertyMap.size() - that.propertyMap.size();
		if (cmp != 0) {
			return cmp;
		}
		/* Compare on property values */
		final AnyObjectComparator comparator = new AnyObjectComparator(AnyObjectComparator.NULLS_ARE_FIRST);
		Object thisValue;
		Object thatValue;
		for (String key : propertyMap.keySet()) {
			String thisProperty = propertyMap.get(key);
			String thatProperty = that.propertyMap.get(key);
			thisValue = BeanService.getPropertyValue(this, thisProperty);
			thatValue = BeanService.getPropertyValue(that, thatProperty);
			cmp = comparator.compare(thisValue, thatValue);
			if (cmp != 0) {
				return cmp;
			}
		}
		return 0;
	}

	/**
	 * Returns true if the two DOMObjects have the same number and values of
	 * properties and the values lexically equal each other.
	 * @param o DOMObject to compare to this object.
	 * @return True if the objects are equivalent.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		} else if (o instanceof DOMObject) {
			DOMObject that = (DOMObject) o;
			/* Compare object name */
			if (!areEqual(this.objectName, that.objectName)) {
				return false;
			}
			/* Compare number of properties */
			if (this.propertyMap.size() != that.propertyMap.size()) {
				return false;
			}
			/* Compare property names and values */
			Object thisValue;
			Object thatValue;
			// Values are read by bean property name through BeanService, not from the fields
			// directly.
			for (String key : propertyMap.keySet()) {
				String thisProperty = this.propertyMap.get(key);
				String thatProperty = that.propertyMap.get(key);
				thisValue = BeanService.getPropertyValue(this, thisProperty);
				thatValue = BeanService.getPropertyValue(that, thatProperty);
				if (!areEqual(thisValue, thatValue)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a hash code value for the object, built from the object name and
	 * the values of all properties.
	 *
	 * @return An integer hash code for this object.
	 */
	public int hashCode() {
		int hashCode = 1;
		// Uses the same name and property values that equals compares; null adds 0. E.g. h = 31 +
		// name hash, then h = 31 * h + value hash for each property.
		hashCode = hashCode * 31 + (this.objectName == null ? 0 : objectName.hashCode());
		for (String key : propertyMap.keySet()) {
			String thisProperty = this.propertyMap.get(key);
			Object thisValue = BeanService.getPropertyValue(this, thisProperty);
			hashCode = hashCode * 31 + (thisValue == null ? 0 : thisValue.hashCode());
		}
		return hashCode;
	}

	/**
	 * Returns a String representation of this object based on each key/value pair maintained by
	 * the object map.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output is one line for the name, then one key=value line per DOM property name.
		sb.append("DOMObject.Name = ").
			append(objectName).
			append("\n");
		for (String key : propertyMap.keySet()) {
			String thisProperty = this.propertyMap.get(key);
			Object thisValue = BeanService.getPropertyValue(this, thisProperty);
			sb.append(key).
				append("=").
				append(thisValue).
				append("\n");
		}
		return sb.toString();
	}
}
