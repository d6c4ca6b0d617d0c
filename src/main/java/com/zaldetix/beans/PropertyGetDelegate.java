package com.zaldetix.beans;

/**
 * Resolves a property of a requesting object on its behalf, for example by
 * looking up a foreign key's row when the property is first read.
 *
 * @param <OT> the type of the requesting object
 * @param <RT> the type of the property's value
 */
public interface PropertyGetDelegate<OT, RT> {

    /**
     * Returns true if this delegate resolves the named property.
     */
    boolean isDelegateFor(String propertyName);

    /**
     * Returns the value of the named property for <var>requester</var>.
     */
    RT getProperty(OT requester, String propertyName);
}
