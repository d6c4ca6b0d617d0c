/*
 * Provides a base Comparator whose only built-in ordering decision is where null arguments go,
 * chosen by one of three modes stored in nullHandling. The mode is set through the constructor or
 * setNullHandling, and compare then throws, puts nulls first, or puts nulls last. For two non-null
 * arguments compare returns 0, so ordering among real values comes from subclasses overriding it,
 * as CollectionComparator does.
 */
package com.zaldetix.util.comparator;

import java.util.Comparator;

public abstract class AbstractComparator<T> implements Comparator<T> {

    public static final int NULLS_ARE_NULL = 0;
    public static final int NULLS_ARE_FIRST = 1;
    public static final int NULLS_ARE_LAST = 2;

    /**
     * Default mode: compare throws NullPointerException when either argument is null.
     */
    protected int nullHandling = NULLS_ARE_NULL;

    public AbstractComparator() {

    }

    public AbstractComparator( int nullHandling ) {
        this();
        setNullHandling( nullHandling );
    }

    /**
     * Accepts only the three NULLS_ARE constants; any other value, such as 3, throws
     * IllegalArgumentException and leaves the current mode unchanged.
     */
    public void setNullHandling( int nullHandling) {
        switch( nullHandling ) {
        case NULLS_ARE_NULL:
        case NULLS_ARE_FIRST:
        case NULLS_ARE_LAST:
            this.nullHandling = nullHandling;
            break;
        default:
            throw new IllegalArgumentException( "The value [" + nullHandling + "] has no meaning to " +
                                                getClass().getName() + ".setNullHandling(int)");
        }
    }

    /**
     * The comparator follows the behavior outlined by {@link java.util.Comparator}.<br/><br/>
     *
     * For more information, see {@link #setNullHandling(int)}
     *
     * @return int  0, 1, or -1 - according to the nulls arrangement
     */
    public int compare( T o1, T o2 ) {

        // Entered only when at least one argument is null; two nulls pass both inner checks in the
        // FIRST and LAST modes and reach the final return 0.
        if( o1 == null || o2 == null ) {
            switch( nullHandling ) {
            case NULLS_ARE_NULL:
                throw new NullPointerException( "The arguments for the comparator cannot be null." );
            case NULLS_ARE_FIRST:
                // With nulls first, compare(null, x) is -1 and compare(x, null) is 1; the
                // NULLS_ARE_LAST branch flips both signs.
                if( o1 == null && o2 != null ) {
                    return -1;
                }
                if( o1 != null && o2 == null ) {
                    return 1;
                }
                break;
            case NULLS_ARE_LAST:
                if( o1 == null && o2 != null ) {
                    return 1;
                }
                if( o1 != null && o2 == null ) {
                    return -1;
                }
                break;
            }
        }

        return 0;

    }
}
