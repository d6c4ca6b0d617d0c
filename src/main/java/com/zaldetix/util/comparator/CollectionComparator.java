/*
 * Orders collections first by containment and then by the elements they do not share. Nulls sort
 * first only in NULLS_ARE_FIRST mode and last otherwise, so the default mode does not throw here
 * as the base class does. Mutual containment at equal size counts as equal, and a smaller
 * collection contained in a larger one sorts before it. Otherwise, each side's elements missing
 * from the other side are sorted with AnyObjectComparator and compared pair by pair.
 */
package com.zaldetix.util.comparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CollectionComparator<T> extends AbstractComparator<Collection<T>> {

    public CollectionComparator() {

    }
    public CollectionComparator( int nullHandling ) {
        super( nullHandling );
    }

    public int compare( Collection<T> o1, Collection<T> o2 ) {

        if( o1 == null && o2 == null ) {
            return 0;
        }
        if( o1 == null && o2 != null ) {
            // Any mode other than NULLS_ARE_FIRST, including the default NULLS_ARE_NULL, places a
            // null collection after a non-null one.
            return nullHandling == NULLS_ARE_FIRST ? -1 : 1;
        }
        if( o1 != null && o2 == null ) {
            return nullHandling == NULLS_ARE_FIRST ? 1 : -1;
        }

        if( o1.isEmpty() && o2.isEmpty() ) {
            return 0;
        }
        // Equal size plus containment returns 0, so [a, b] and [b, a] compare equal.
        if( o1.size() == o2.size() && o1.containsAll( o2 ) ) {
            return 0;
        }
        if( o1.size() < o2.size() && o2.containsAll( o1 ) ) {
            return -1;
        }
        if( o1.size() > o2.size() && o1.containsAll( o2 ) ) {
            return 1;
        }

        // Reached when neither collection contains the other: [a, b] against [b, c] gives
        // uniqueIn1 [a] and uniqueIn2 [c], and the result is AnyObjectComparator's order of a and
        // c.
        ArrayList<T> uniqueIn1 = new ArrayList<T>();
        for( T t : o1 ) {
            if( o2.contains( t ) ) {
                continue;

            }
            uniqueIn1.add( t );
        }

        ArrayList<T> uniqueIn2 = new ArrayList<T>();
        for( T t : o2 ) {
            if( o1.contains( t ) ) {
                continue;

            }
            uniqueIn2.add( t );
        }

        // Sorting both lists the same way makes the pairwise walk meet the smallest differing
        // elements first.
        AnyObjectComparator comparator = new AnyObjectComparator( NULLS_ARE_FIRST );
        Collections.sort( uniqueIn1, comparator );
        Collections.sort( uniqueIn2, comparator );

        int i;
        for( i = 0; i < uniqueIn1.size() && i < uniqueIn2.size(); i++ ) {
            T t1 = uniqueIn1.get( i );
            T t2 = uniqueIn2.get( i );
            int cmp = comparator.compare( t1, t2 );
            if( cmp != 0 ) {
                return cmp;
            }
        }
        // The loop stopped because a list ran out; uniqueIn1 is tested first, so it also returns
        // -1 when both lists end together.
        if( i == uniqueIn1.size() ) {
            return -1;
        }
        if( i == uniqueIn2.size() ) {
            return 1;
        }
        return 0;
    }
}
