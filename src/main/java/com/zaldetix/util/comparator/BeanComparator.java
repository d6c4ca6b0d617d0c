/*
 * Orders beans by a list of property names, tried in list order: the first property whose two
 * values differ decides, and later ones are consulted only on a tie. Null arguments go first to
 * the inherited null policy. Each value is read through BeanService and cast to Comparable, so
 * every named property must yield Comparable values.
 */
package com.zaldetix.util.comparator;

import com.zaldetix.beans.util.BeanService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class BeanComparator<T> extends AbstractComparator<T> {

    /**
     * Consulted in list order; a leading '-' on a name reverses that property's order, e.g. "-age"
     * sorts larger ages first.
     */
    private ArrayList<String> compareProperties = new ArrayList<>();

    public BeanComparator() {

    }
    public BeanComparator( Collection<String> properties ) {
        this();
        compareProperties.addAll( properties );
    }
    public BeanComparator( String[] properties ) {
        this( Arrays.asList( properties ) );
    }

    public void addCompareProperties( String... properties ) {
        for( String property : properties ) {
            addCompareProperty( property );
        }
    }
    public void addCompareProperty( String property ) {
        if( property == null ) {
            throw new NullPointerException( "The property cannot be null in " +
                                            "BeanComparator.addCompareProperty()" );
        }
        compareProperties.add( property );
    }

    public void clearCompareProperties() {
        compareProperties.clear();
    }

    /**
     * Returns the live list, so names added or removed through it change later comparisons.
     */
    public ArrayList<String> getCompareProperties() {
        return compareProperties;
    }

    public void setCompareProperties( Collection<String> compareProperties ) {
        if( compareProperties == null ) {
            throw new IllegalArgumentException( "The compare properties list cannot " +
                                                "be null" );
        }
        // Takes a copy, so later changes to the caller's collection do not affect this comparator.
        this.compareProperties = new ArrayList<String>( compareProperties );
    }

    public void setCompareProperties( String[] compareProperties ) {
        setCompareProperties( Arrays.asList( compareProperties ) );
    }

    /**
     * Compares two objects on the basis of what was previously set in the
     * compareProperties.  A property name starting with '-' is compared in
     * descending order.
     *
     * @param o1  T object to compare
     * @param o2  T object to compare
     * @return int  The result of the comparison; 0 if all compared properties
     * are equal
     * @see #addCompareProperty(String)
     */
    public int compare( T o1, T o2 ) {
        int c = super.compare( o1, o2 );
        if( c != 0 ) {
            return c;
        }

        for( String property : compareProperties ) {
            boolean ascending = true;
            // The '-' prefix is stripped before the lookup, e.g. "-name" reads property "name" and
            // negates its comparison.
            if( property.charAt( 0 ) == '-' ) {
                ascending = false;
                property = property.substring( 1 );
            }

            Comparable value1 = (Comparable) BeanService.getPropertyValue( o1,
                                                                           property );
            Comparable value2 = (Comparable) BeanService.getPropertyValue( o2,
                                                                           property );
            // Null values sort before non-null ones whatever the direction, since the '-' flag is
            // applied only to the compareTo result below.
            if( value1 == null && value2 == null ) {
                continue;
            }
            if( value1 != null && value2 == null ) {
                return 1;
            }
            if( value1 == null && value2 != null ) {
                return -1;
            }

            // Values equal by equals pass to the next property; e.g. with ["last", "-first"] and
            // equal last names, first names decide in descending order.
            if( !value1.equals( value2 ) ) {
                int cmp = value1.compareTo( value2 );
                if( !ascending ) {
                    cmp *= -1;
                }

                return cmp;
            }
        }

        return 0;
    }
}
