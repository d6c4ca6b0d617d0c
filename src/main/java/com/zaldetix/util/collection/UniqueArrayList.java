package com.zaldetix.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * A list with two properties:
 * <ol type="i">
 * <li>All of its elements are unique</li>
 * <li>It has a configurable policy for handling null values</li>
 * </ol>
 * </p>
 * <p>
 * The first attribute (guarantee of uniqueness) is enforced by default and
 * can be disabled using {@link #setUniqueAssurancePolicy(boolean)}.
 * </p>
 * <p>
 * The second attribute (null handling) is handled as follows:
 * <ul>
 * <li>
 * Null values are allowed by default.
 * </li>
 * <li>
 * If property {@code allowNulls} evaluates to {@code false} (see
 * {@link #setAllowNulls(boolean)}), than existing null values are removed and
 * the following behavior is observed:
 *     <ul>
 *     <li>
 *     The {@link #add(Object)} operation will return {@code false}, and
 *     no-op.
 *     </li>
 *     <li>
 *     The {@link #add(int,Object)} operation will silently perform no
 *     operation (not be inserted into the list) if the element is null.
 *     </li>
 *     </ul>
 * </li>
 * </ul>
 * </p>
 * <p>
 * See {@link ArrayList}
 * </p>
 */
public class UniqueArrayList<E> extends ArrayList<E> {

    /**
     * Named values for setUniqueAssurancePolicy; DISABLED is simply false.
     */
    public static final boolean UNIQUE_ASSURANCE_ENABLED = true;
    public static final boolean UNIQUE_ASSURANCE_DISABLED = !UNIQUE_ASSURANCE_ENABLED;

    // turns on or off the uniqueness guarantee - it is on by default and the guarantee
    // can be disabled using the setUniqueAssurancePolicy() method
    private boolean uniqueAssurance = UNIQUE_ASSURANCE_ENABLED;

    // keeps track of how many elements were added in the last call to the addAll() method
    private long lastCollectionAddCount = 0;

    /**
     * When false, add(E) returns false for null and add(int, E) skips it. Switching to false also
     * removes the nulls already stored.
     */
    private boolean allowNulls = true;

    public UniqueArrayList() {
        super();
    }

    /**
     * Field initializers have run before this body, so addAll sees uniqueness switched on.
     * Duplicates in c are dropped and the first copy kept: [a, b, a] becomes [a, b], and
     * getLastCollectionAddCount() returns 2.
     */
    public UniqueArrayList( Collection<? extends E> c ) {
        super();
        addAll( c );
    }

    public UniqueArrayList( int initialCapacity ) {
        super( initialCapacity );
    }

    /**
     * Returns whether uniqueness of elements in this list is required (true)
     * or not (false).  If this method returns "true", no element in the list
     * may be added if it duplicates a preexisting element.
     */
    public boolean getUniqueAssurance() {
        return uniqueAssurance;
    }

    /**
     * This method sets the policy for uniqueness of elements in this list to
     * be either required (true) or policy-free (false).  If true, then any
     * operation that could possibly add a duplicate to the list will be checked
     * and prevented.
     *
     * @throws ListNotUniqueException  If {@code policy} is {@code true} (set the
     * unique assurance policy to require uniqueness) and the list contains
     * duplicate elements.
     *
     * @see #ensureUniqueness()
     */
    public void setUniqueAssurancePolicy( boolean policy )
            throws ListNotUniqueException {
        // Only the switch from off to on is checked. If it throws, the list is unchanged and the
        // policy stays off. Switching off never checks anything.
        if( uniqueAssurance == false && policy == true 
                && isUnique() == false ) {
            throw new ListNotUniqueException( "List is not unique", this );
        }
        uniqueAssurance = policy;
    }

    public boolean areNullsAllowed() {
        return allowNulls;
    }

    /**
     * Nulls are removed only on the true-to-false change. Setting true again does not bring them
     * back.
     */
    public void setAllowNulls( boolean allowNulls ) {
        if( this.allowNulls && !allowNulls ) {
            removeNullValues();
        }
        this.allowNulls = allowNulls;
    }

    /**
     * Removing through the iterator keeps the traversal valid while the list shrinks.
     */
    public synchronized void removeNullValues() {
        Iterator<E> i = iterator();
        while( i.hasNext() ) {
            E e = i.next();
            if( e == null ) {
                i.remove();
            }
        }
    }

    /**
     * Converts all elements of this list into unique elements.  That is, for
     * all identical elements in this list, only one of the identical elements
     * will be preserved and the rest will be {@code remove}'d.
     * 
     * @see ListElementRemovalListener
     */
    public void ensureUniqueness() {
        ensureUniqueness( null );
    }
    /**
     * Duplicates are gathered from a snapshot first and removed afterwards, so indexOf is not run
     * against a list that is changing. The listener is called once for each removed copy.
     */
    public void ensureUniqueness( ListElementRemovalListener listener ) {
        Object[] arr = toArray();
        Object[] toBeRemoved = new Object[arr.length];
        int j=0;
        for( int i=0; i<arr.length; i++ ) {
            // an element whose first occurrence lies before i is a duplicate
            if( indexOf( arr[i] ) != i ) {
                toBeRemoved[j++] = arr[i];
            }
        }
        // remove(Object) drops the earliest equal element, so [a, b, a] ends as [b, a]: the copy
        // that is kept is the last one.
        for( int i=0; i<j; i++ ) {
            remove( toBeRemoved[i] );
            if( listener != null ) {
                listener.elementRemoved( toBeRemoved[i] );
            }
        }
    }

    /**
     * Pairwise check, quadratic in size. Two nulls count as a duplicate. An empty or one-element
     * list is unique because the outer loop never runs.
     */
    public boolean isUnique() {

        Object[] arr = toArray();
        int top = arr.length - 1;

        for( int i=0; i<top; i++ ) {
            for( int j = i + 1; j<arr.length; j++ ) {

                if( arr[i] == null && arr[j] == null ) {
                    return false;
                }
                if( arr[i] == null && arr[j] != null ) {
                    continue;
                }
                if( arr[i] != null && arr[j] == null ) {
                    continue;
                }

                if( arr[i].equals( arr[j] ) ) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Appends the specified element to the end of this list (optional operation).
     * <p/>
     * If this list already contains the specified object (to be determined by
     * invoking the o1.equals( o2 ) method on the objects in this list),
     * then this method does not add the object and returns false.  If the specified
     * object is not already in the list, then it is appended to the end of the list
     * and true is returned.
     * <p/>
     * If null elements are disallowed in this list (controlled using the
     * {@link #setAllowNulls(boolean)} method), then a null element is not added
     * and this method returns false.
     * <p/>
     * See {@link java.util.List#add(Object)} and {@link Object#equals(Object)}
     *
     * @param o the element to be added
     * @return true if the object was appended to the list, false if it was already
     * in the list (according to the objects' equals() method)
     */
    @Override
    public boolean add( E o ) {
        // A duplicate returns false before the null policy is checked. With uniqueness on, a
        // second null is rejected as a duplicate through contains(null).
        if( uniqueAssurance && contains( o ) ) {
            return false;
        }
        if( o == null && !allowNulls ) {
            return false;
        }
        return super.add( o );
    }


    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation). Shifts the element currently at that position
     * (if any) and any subsequent elements to the right (adds one to their
     * indices).
     * <p/>
     * If this list already contains the specified object or a "duplicate"
     * of the object as defined by the object's equals() method, then an
     * IllegalArgumentException is thrown.
     * <p/>
     * If null elements are disallowed in this list (controlled using the
     * {@link #setAllowNulls(boolean)} method), then a null element is silently
     * not inserted.
     * <p/>
     * See {@link java.util.List#add(int,Object)} and {@link Object#equals(Object)}
     *
     * @param element element to be inserted
     * @throws IllegalArgumentException if the object already exists in this
     * list or a "duplicate" exists as determined by the object's equals()
     * method.
     */
    @Override
    public void add( int index, E element ) {
        // Unlike add(E), a duplicate throws here instead of returning false. A disallowed null is
        // still skipped silently.
        if( uniqueAssurance && contains( element ) ) {
            throw new IllegalArgumentException( element + " duplicates an element "
                                                + "already contained in this list." );
        }
        if( element == null && !allowNulls ) {
            return;
        }
        super.add( index, element );
    }

    @Override
    public boolean addAll( Collection<? extends E> c ) {
        int addCount = 0;
        // Adding the list to itself changes nothing and leaves lastCollectionAddCount as it was.
        if( c == this ) {
            return false;
        }
        // Each element goes through add(E), so duplicates inside c are filtered too. Only elements
        // that were actually appended are counted.
        for( E e : c ) {
            if( add( e ) ) {
                addCount++;
            }
        }
        lastCollectionAddCount = addCount;
        if( addCount > 0 ) {
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll( int index, Collection<? extends E> c ) {
        // Duplicates are skipped here because add(int, E) would throw on them. index advances
        // after each insertion so c keeps its order: [x, y] at 1 into [a, b] gives [a, x, y, b].
        long addCount = 0;
        for( E e : c ) {
            if( uniqueAssurance && contains( e ) ) {
                continue;
            }
            // add(int, E) returns nothing and skips a disallowed null silently, so the size change
            // shows whether an insert happened.
            int sizeBefore = size();
            add( index, e );
            if( size() > sizeBefore ) {
                index++;
                addCount++;
            }
        }
        lastCollectionAddCount = addCount;
        if( addCount > 0 ) {
            return true;
        }
        return false;
    }

    /**
     * This method will always return 0 unless you call UniqueArrayList.addAll(),
     * in which case the result is the number of elements added to the list as a
     * result of the call to UniqueArrayList.addAll().
     *
     * @return long the result of adding elements through the
     * UniqueArrayList.addAll() method.
     */
    public long getLastCollectionAddCount() {
        return lastCollectionAddCount;
    }

    /**
     * Replaces the element at the specified position in this list with the
     * specified element.
     * <p/>
     * If the element currently at the specified index is not null and is not
     * equal to the specified element (by its equals() method), and uniqueness
     * is required, then the list must not already contain the specified
     * element; otherwise an IllegalArgumentException is thrown.
     * <p/>
     * If the element currently at the specified index is null or equal to the
     * specified element, then it is replaced without any uniqueness check.
     * <p/>
     * See {@link java.util.List#set(int,Object)} and {@link Object#equals(Object)}
     *
     * @param index index of element to replace
     * @param element element to be stored at the specified position
     * @return the element previously at the specified position
     * @throws IllegalArgumentException if uniqueness is required and the
     * specified element is already contained in the list while differing from
     * the element at the specified {@code index}.
     */
    @Override
    public E set( int index, E element ) {
        // An invalid index throws here before any check runs.
        E currentItem = get( index );

        // A null slot, or an equal replacement, is written without a uniqueness check.
        if( currentItem == null || currentItem.equals( element ) ) {
            return super.set( index, element );
        }

        // The current slot is known to differ from element here, so a match means element is in
        // another slot.
        if( uniqueAssurance && contains( element ) ) {
            throw new IllegalArgumentException( "Changing the element at " + index
                                                + " to " + element
                                                + " would prevent the list from being unique." );
        }

        return super.set( index, element );
    }
}
