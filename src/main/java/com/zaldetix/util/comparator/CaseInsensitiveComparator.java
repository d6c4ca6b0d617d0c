package com.zaldetix.util.comparator;

/**
 * Compares two Strings by ignore case.  This is simply a call to
 * string.compareToIgnoreCase().
 */
public class CaseInsensitiveComparator extends AbstractStringComparator {

    /**
     * The null handling setting is not consulted. A null s1 throws NullPointerException.
     */
    public int compare( String s1, String s2 ) {
        return s1.compareToIgnoreCase( s2 );
    }
}
