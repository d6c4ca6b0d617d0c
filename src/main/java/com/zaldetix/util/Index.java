package com.zaldetix.util;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.comparator.AnyObjectComparator;
import com.zaldetix.util.comparator.CollectionComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A multi key collection.
 *
 * <p>An <code>Index</code> is a collection of keys and their values, similar to a hash
 * map, but each key maps to a list of values, and not just one.  This collection is
 * particularly useful for representing a one-to-many or many-to-many relationship between
 * keys.  For example, the relationship of all zip codes to their street locations.  Note
 * that <code>Index</code> focuses on the aggregation of values
 * associated with a single key, and offers methods for individually manipulating these
 * collections of values.
 *
 * @param <K> the data type of the keys for this <code>Index</code>
 * @param <V> the data type of the values for this <code>Index</code>
 */
public class Index<K,V> extends JMBean implements Comparable<Index<K,V>>
{
    /**
     * Changing this value makes instances serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 6926848633871381119L;

    // This implementation uses a book-keeping hash map, mapping each key to
    // a list of values.
    private HashMap<K,ArrayList<V>> map = new HashMap<K,ArrayList<V>>();

    // Created lazily for compareTo()
    private transient AnyObjectComparator keySorter;
    /**
     * Both comparators are transient and lazily built, so after deserialization they are null
     * until compareTo runs again.
     */
    private transient CollectionComparator<V> collectionComparator;

    /**
     * Returns the internal map holding the collections for this index.  Modifying
     * this HashMap will modify the index.
     *
     * @return
     *      the internal map holding this index's collections
     */
    public HashMap<K,ArrayList<V>> getMap() { return this.map; }

    /**
     * Sets the internal map holding the collections for this index.  Modifying
     * this HashMap will modify the index.
     *
     * @param map
     *      the new map to be used by this index.
     */
    public void setMap(HashMap<K,ArrayList<V>> map) {this.map = map;}


    /**
     * Returns a collection view of the keys contained in this <code>Index</code>.
     *
     * @return
     *      a collection view of the keys contained in this <code>Index</code>.
     */
    public Collection<K> getKeys(){ return new ArrayList<K>(this.map.keySet()); }

    /**
     * Puts the specified <code>value</code> into the collection for the <code>key</code>
     * argument, and returns the <code>value</code> argument.
     *
     * @param key
     *     the key that the new value is being added to
     * @param value
     *     the new value being added to <code>key</code>
     * @return
     *     the value passed in to the method.
     */
    public V put(K key, V value)
    {
        // Lists are created only on the first put for a key, and remove(K, int) drops a key once
        // its list empties, so keys added through these methods always have a non-empty list.
        ArrayList<V> list = this.map.get(key);
        if (list == null)
        {
            list = new ArrayList<V>();
            this.map.put(key, list);
        }

        // Duplicates are kept: putting the same value twice under one key stores it twice.
        list.add(value);

        return value;
    }

    /**
     * Returns the collection of values for the specified key.
     *
     * @param key
     *      the <code>key</code> whose associated collection is to be returned
     * @return
     *      the collection of values for the specified <code>key</code>
     */
    public Collection<V> get(K key) throws NullPointerException
    {
        // The empty check comes before the null check, so on an empty index even a null key gives
        // IllegalStateException.
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.get(K key, int) is not allowed to be null."); }

        // This is the stored list itself, so changes to it change the index. An absent key gives
        // null, not an empty collection.
        ArrayList<V> list = this.map.get(key);

        return list;
    }

    /**
     * Returns the value located at the specified <code>index</code> within the collection
     * associated with the argument <code>key</code>.
     *
     * @param key
     *     the key used to locate the collection containing the
     *     desired value
     * @param index
     *     the location within the collection of the desired value.
     * @return
     *     the value located at the specified <code>index</code> within the collection
     *     associated with the <code>key</code> argument.
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IndexOutOfBoundsException
     *     if there's no collection for <code>key</code> in the index, or if the
     *     collection for <code>key</code> doesn't have an item at index
     *     <code>index</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public V get(K key, int index)
        throws NullPointerException, IndexOutOfBoundsException, IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.get(K key, int) is not allowed to be null."); }

        ArrayList<V> list = this.map.get(key);
        // Negative positions are rejected here along with missing keys, so callers see one
        // exception type for both.
        if ((list == null || index >= list.size() || index < 0))
            { throw new IndexOutOfBoundsException("The index " + index + " for Index.get(K key, int) is out of bounds."); }

        return list.get(index);
    }

    /**
     * Removes from the collection for the specified <code>key</code>
     * the value located at the specified <code>index</code> within that collection.
     *
     * @param key
     *     the key used to locate the collection containing the
     *     value to be removed
     * @param index
     *     the location within the collection of the value
     *     to be removed
     * @return
     *     the value located at the specified <code>index</code> within the collection
     *     before it was removed
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IndexOutOfBoundsException
     *     if there's no collection for <code>key</code> in the index, or if the
     *     collection for <code>key</code> doesn't have an item at index
     *     <code>index</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public V remove(K key, int index)
        throws NullPointerException, IndexOutOfBoundsException, IllegalStateException
    {
        // get() runs every check first, so the list fetched next is known to exist and to hold the
        // position.
        V value = this.get(key, index);
        ArrayList<V> list = this.map.get(key);
        // index is an int, so this is ArrayList.remove(int) by position, not remove(Object).
        list.remove(index);

        // Removing the emptied list keeps size() equal to the number of keys that still hold
        // values, and lets isEmpty() turn true.
        if (list.size() == 0) { this.map.remove(key); }

        return value;
    }

    /**
     * Removes the value from the collection for the specified <code>key</code> if the value
     * belongs to the collection for <code>key</code>.  Returns this removed value.
     *
     * @param key
     *      the <code>key</code> whose associated collection may contain the <code>value</code>
     *      to be removed
     * @param value
     *      the <code>value</code> to be removed from <code>key</code>
     * @return
     *      the <code>value</code> argument if it was removed from the collection for
     *      <code>key</code>, or <code>null</code> if <code>value</code> was not a member
     *      of <code>key</code>'s collection
     */
    public V remove(K key, V value) throws NullPointerException, IllegalStateException
    {
        // indexOf does the empty-index and null-key checks. Only the first equal element is
        // removed, and the stored element is returned, which equals value but may be another
        // instance.
        int valueIndex =  this.indexOf(key, value);
        if (valueIndex > -1)
            { return this.remove(key, valueIndex); }
        else
            { return null; }
    }

    /**
     * Completely removes the key and all its values from the index.
     *
     * @param key
     *     the key to be removed from the index
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public void removeAll(K key) throws NullPointerException, IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.removeAll(K key) is not allowed to be null."); }

        ArrayList<V> values = this.map.get(key);
        // The list is cleared before being unmapped, so a list handed out earlier by get() is
        // emptied as well.
        if (values != null) values.clear();
        this.map.remove(key);
    }

    /**
     * Returns the number of keys in the index.
     *
     * @return
     *    the number of keys in the index
     */
    public int size() { return this.map.size(); }

    /**
     * Returns the size of the collection for <code>key</code>.
     *
     * @param key
     *      the <code>key</code> whose associated collection's size
     *      is returned
     * @return
     *      the size of <code>key</code>'s associated collection, or -1 if
     *      <code>key</code> is not in the index.
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public int sizeOf(K key) throws NullPointerException, IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.sizeOf(K key) is not allowed to be null."); }

        // An absent key gives -1, which differs from any list size.
        if (!this.map.containsKey(key)) return -1;

        ArrayList<V> values = this.map.get(key);
        return (values == null ? 1 : values.size());
    }

    /**
     * Returns the aggregate size of all collections in the index.
     *
     * @return
     *    the aggregate size of all collections in the index
     * @throws IllegalStateException
     *     if the index is empty
     */
    public int totalSize() throws IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        int totalSize = 0;
        // Every mapped list is dereferenced, so a null list put in through getMap() or setMap()
        // throws NullPointerException here.
        for (K key : this.map.keySet())
            { totalSize += this.map.get(key).size(); }

        return totalSize;
    }

    /**
     * Returns <code>true</code> if and only if the index has a key
     * with the value of the argument key, if not, returns <code>false</code>.
     *
     * @param key
     *     the key being looked for in the index
     *
     * @return
     *     <code>true</code> if the index has this <code>key</code>,
     *     <code>false</code> if it does not
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     */
    public boolean containsKey(K key)
        throws NullPointerException
    {
        // Unlike most lookups here, there is no empty check, so an empty index just returns false.
        if (key == null)
            { throw new NullPointerException("The key for Index.get(K key, int) is not allowed to be null."); }
        return this.map.containsKey(key);
    }

    /**
     * Returns <code>true</code> if the index has no keys and collections,
     * <code>false</code> otherwise.
     *
     * @return
     *    <code>true</code> if the index has no keys and collections,
     *    <code>false</code> otherwise
     */
    public boolean isEmpty() { return this.map.isEmpty(); }

    /**
     * Returns <code>true</code> if the specified <code>value</code> is contained
     * in one of this index's collections, independent of which collection.
     *
     * @param value
     *      the <code>value</code> being looked for
     * @return
     *      <code>true</code> if the specified <code>value</code> is contained
     *      in one of this index's collections, independent of which collection
     */
    public boolean containsValue(V value)
    {
        // On an empty index the loop never runs, so the IllegalStateException from
        // containsValue(K, V) is never reached and the result is false.
        for (K key : this.map.keySet())
            { if (containsValue(key, value)) return true; }

        return false;
    }

    /**
     * Returns <code>true</code> if the specified <code>value</code> is contained
     * within this index's collection associated with <code>key</code>.  Returns
     * <code>false</code> if the <code>key</code> doesn't exist in the index, or if
     * it exists, but the <code>value</code> isn't part of its collection.
     *
     * @param key
     *      the key whose collection may or may not contain an occurence of <code>value</code>
     * @param value
     *      the value that may or may not reside in the collection of <code>key</code>
     * @return
     *      <code>true</code> if the specified <code>value</code> is contained
     *      within this index's collection associated with <code>key</code>.  Returns
     *      <code>false</code> if the <code>key</code> doesn't exist in the index, or if
     *      it does exist, but the <code>value</code> isn't part of it.
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public boolean containsValue(K key, V value)
        throws NullPointerException, IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.containsValue(K key, V value) is not allowed to be null."); }

        ArrayList<V> values = this.map.get(key);

        // ArrayList.contains compares with equals, so a null value matches a stored null.
        return (values != null && values.contains(value));
    }

    /**
     * Returns the numberic location in <code>key</code>'s collection of the
     * first occurence of <code>value</code>, or -1 if <code>value</code> doesn't
     * belong to key's collection.
     *
     * @param key
     *      the key whose collection may or may not contain an occurence of <code>value</code>
     * @param value
     *      the value that may or may not reside in the collection of <code>key</code>
     * @return
     *      the numberic location in <code>key</code>'s collection of <code>value</code>,
     *      or -1 if <code>value</code> doesn't belong to key's collection
     * @throws NullPointerException
     *     if <code>key</code> is <code>null</code>
     * @throws IllegalStateException
     *     if the index is empty
     */
    public int indexOf(K key, V value)
        throws NullPointerException, IllegalStateException
    {
        if (this.map.size() == 0) { throw new IllegalStateException("The index is empty."); }

        if (key == null)
            { throw new NullPointerException("The key for Index.indexOf(K key, V value) is not allowed to be null."); }

        ArrayList<V> values = this.map.get(key);

        // -1 covers both an absent key and a value missing from the key's list.
        return (values == null ? -1 : values.indexOf(value));
    }

    /**
     * Removes all keys and values, leaving this <code>Index</code> empty.
     */
    public void clear()
    {
        // getKeys() is a copy, and the loop never runs on an empty index, so get() cannot throw
        // here. The cast holds because the map stores ArrayLists.
        for (K key : this.getKeys())
        {
            ArrayList<V> list = (ArrayList<V>)this.get(key);
            // Lists handed out earlier by get() are emptied before the map drops them.
            if (list != null) { list.clear(); }
        }

        this.map.clear();
    }

    public int compareTo(Index<K,V> that)
    {
        // A null argument sorts before any index.
        if (that == null) return 1;
        if (this.equals(that)) return 0;

        if (this.keySorter == null) { this.keySorter = new AnyObjectComparator(); }
        if (this.collectionComparator == null) { this.collectionComparator = new CollectionComparator<V>(); }

        Collection<K> keys = this.getKeys();
        // Sorting fixes the key order so the result does not depend on HashMap iteration order.
        // The cast holds because getKeys() builds a new ArrayList, and sorting it leaves the map
        // alone.
        Collections.sort((ArrayList<K>)keys, this.keySorter);

        for (K key : keys)
        {
            Collection<V> thisValues = this.get(key);
            // Keys come only from this index, so thatValues is null where that index lacks the
            // key.
            Collection<V> thatValues = that.map.get(key);
            int cmp = this.collectionComparator.compare(thisValues, thatValues);

            if (cmp != 0) return cmp;
        }

        // Reached when every key of this index compares equal. With 2 keys here and 3 in that, the
        // result is 1.
        return that.map.size() - this.map.size();
    }

    /**
     * Returns <code>true</code> if the specified <code>Object</code> is an <code>Index</code>
     * and has the same keys and values within each key's collection as this <code>Index
     * </code>, <code>false</code> otherwise.
     *
     * @param o
     *      the <code>Object</code> being compared to this <code>Index</code>
     * @return
     *      <code>true</code> if the specified <code>Object</code> is an <code>Index</code>
     *      and has the same keys and values within each key's collection as this <code>Index
     *      </code>, <code>false</code> otherwise
     */
    public boolean equals(Object o)
    {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof Index<?,?>)
        {
            Index<K,V> that = (Index<K,V>)o;
            // HashMap.equals compares each key's list element by element and in order, so the same
            // values in a different order are not equal.
            return this.map.equals(that.map);
        }
        else return false;
    }

    /**
     * Uses the same map as equals(), so equal indexes have equal hash codes.
     */
    public int hashCode() { return this.map.hashCode(); }

    public String toString()
    {
        StringBuilder str = new StringBuilder();
        for (K key : this.getKeys())
        {
            // Each key adds two newlines, a header and a tab-indented list. An empty index prints
            // as "". Key order follows the map.
            str.append("\n\nValues For " + key + ":\n");
            str.append("\t" + this.get(key));
        }

        return str.toString();
    }


}
