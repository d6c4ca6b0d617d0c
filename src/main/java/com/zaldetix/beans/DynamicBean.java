package com.zaldetix.beans;

import java.util.HashMap;

/**
 * A bean whose properties are not declared but held by name in a map.
 */
public class DynamicBean extends JMBean {

    private static final long serialVersionUID = 1L;

    private HashMap<String, Object> properties = new HashMap<String, Object>();

    /**
     * Returns the value of the named property, or null if it was never set.
     */
    public Object getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    /**
     * Sets the named property and notifies the listeners of the change.
     */
    public void setProperty(String propertyName, Object value) {
        Object oldValue = properties.put(propertyName, value);
        getPropertyChangeSupport().firePropertyChange(propertyName, oldValue, value);
    }
}
