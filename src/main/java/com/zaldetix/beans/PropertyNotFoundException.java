package com.zaldetix.beans;

/**
 * Thrown when a named property is not a property of a JavaBean.
 */
public class PropertyNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PropertyNotFoundException(String propertyName) {
        super(propertyName);
    }
}
