package com.zaldetix.util.comparator;

/**
 * Simply extends AbstractComparator for Strings and adds an interface
 * method compare().  This is a convenience method for passing in any
 * Comparator of type String to a method that requires it.
 */
public abstract class AbstractStringComparator extends AbstractComparator<String> {

    /**
     * Redeclared abstract so each subclass must supply the whole String ordering.
     */
    public abstract int compare( String s1, String s2 );
}
