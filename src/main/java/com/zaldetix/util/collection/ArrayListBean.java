package com.zaldetix.util.collection;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>This is the same thing as a regular ArrayList, with the addition of the
 * following features:
 * <ul>
 * <li>Since it is a JavaBean, it implements PropertyChangeNotifier.</li>
 * <li>Any methods that change the contents of the ArrayList fire a suitable
 * property change event:
 * <ul>
 * <li><code>addAll(Collection)</code> and <code>clear()</code> fire a PropertyChangeEvent.</li>
 * <li><code>addAll(int, Collection)</code>, <code>removeRange(...)</code> and
 * <code>set(...)</code> fire an IndexedPropertyChangeEvent.</li>
 * <li><code>add(...)</code> and <code>remove(...)</code> fire either a 
 * PropertyChangeEvent or an IndexedPropertyChangeEvent, depending on which
 * version of the method is called.</li>
 * </ul>
 * </ul>
 * </p>
 * 
 */
public class ArrayListBean<E> extends ArrayList<E> implements PropertyChangeNotifier {

  /**
   * Created by standardConstructor() in every constructor; the overrides below use it without a
   * null check.
   */
  private PropertyChangeSupport propertyChangeSupport;



  /**
   * <p>
   * Creates an empty <code>ArrayListBean</code> with the given
   * initialCapacity.
   * </p>
   * @param initialCapacity -- The initial capacity of the <code>ArrayListBean</code>.
   * @see ArrayList#ArrayList(int)
   */
  public ArrayListBean(int initialCapacity) {
    super(initialCapacity);
    standardConstructor();
  }



  /**
   * <p>
   * Constructs an empty <code>ArrayListBean</code>.
   * </p>
   * @see ArrayList#ArrayList()
   */
  public ArrayListBean() {
    standardConstructor();
  }



  /**
   * <p>
   * Constructs a new <code>ArrayListBean</code> containing the elements of the given
   * collection.
   * </p>
   * @param collection -- The <code>Collection</code> whose elements to add to the
   * <code>ArrayListBean</code> instance upon its creation.
   * @see ArrayList#ArrayList(Collection)
   */
  public ArrayListBean(Collection<E> collection) {
    // Elements copied in here fire no events, since no listener can be registered before the
    // constructor returns.
    super(collection);
    standardConstructor();
  }



  /**
   * <p>
   * Inserts the specified element to the specified position in this list.
   * An <code>IndexedPropertyChangeEvent</code> is fired if the operation
   * succeeds.
   * </p>
   * @param index -- The index at which to insert the element.
   * @param element -- The element to insert.
   * @see java.util.ArrayList#add(int, Object)
   */
  public void add(int index, E element) {
    super.add(index, element);
    // Fired only after super.add succeeds; an out-of-range index throws first and no event is
    // sent. The old value is null because nothing was replaced.
    propertyChangeSupport.fireIndexedPropertyChange("element", index, null, element);
  }



  /**
   * <p>
   * Appends the specified element to the end of this list.  A
   * <code>PropertyChangeEvent</code> is fired after the add.
   * </p>
   * @param element -- The element to append to the end of the list.
   * @return <code>true</code> if the add is successful, <code>false</code>
   * otherwise.
   * @see java.util.ArrayList#add(Object)
   */
  public boolean add(E element) {
    // The event is fired without checking result; the old value is null and the new value is the
    // appended element.
    boolean result = super.add(element);
    propertyChangeSupport.firePropertyChange("element", null, element);
    return result;
  }



  /**
   * Appends all of the elements in the specified Collection to the end
   * of this list, in the order that they are returned by the specified
   * Collection's Iterator.  A <code>PropertyChangeEvent</code> is fired
   * if the add succeeds.
   * 
   * @param collection -- The Collection to add to the end of this list.
   * @see java.util.ArrayList#addAll(Collection)
   */
  public boolean addAll(Collection<? extends E> collection) {
    // The snapshot must be taken before the change so listeners get the prior contents. The new
    // value is this list itself, not a copy. An empty argument makes result false, and no event is
    // fired.
    ArrayList<E> oldList = new ArrayList<E>(this);
    boolean result = super.addAll(collection);
    if (result) {
      propertyChangeSupport.firePropertyChange("elements", oldList, this);
    }
    return result;
  }



  /**
   * <p>
   * Inserts all of the elements in the specified Collection into this list,
   * starting at the specified position.  An <code>IndexedPropertyChangeEvent</code>
   * is fired if the add succeeds.
   * </p> 
   * @param index -- The index at which to insert the collection.
   * @param collection -- The collection to insert.
   * @see java.util.ArrayList#addAll(int, Collection)
   */
  public boolean addAll(int index, Collection<? extends E> collection) {
    // The event index is the insertion point of the whole collection, not the position of each new
    // element.
    ArrayList<E> oldList = new ArrayList<E>(this);
    boolean result = super.addAll(index, collection);
    if (result) {
      propertyChangeSupport.fireIndexedPropertyChange("elements", index, oldList, this);
    }
    return result;
  }



  /**
   * <p>
   * removes all of the elements from this list.  A <code>PropertyChangeEvent</code>
   * is fired after the clear.
   * </p>
   * @see java.util.ArrayList#clear()
   */
  public void clear() {
    // Snapshot before clearing; firePropertyChange is called even when the list was already empty.
    ArrayList<E> oldList = new ArrayList<E>(this);
    super.clear();
    propertyChangeSupport.firePropertyChange("elements", oldList, this);
  }



  /**
   * <p>
   * Removes the element at the specified position in this list.  Returns the element
   * that was removed from the list.  An <code>IndexedPropertyChangeEvent</code> is fired.
   * </p>
   * @param index -- The index of the element to remove.
   * @see java.util.ArrayList#remove(int)
   */
  public E remove(int index) {
    E oldValue = super.remove(index); 
    // The index is the position the element held before removal; the new value is null.
    propertyChangeSupport.fireIndexedPropertyChange("element", index, oldValue, null);
    return oldValue;
  }



  /**
   * <p>
   * Removes the first occurrence in this list of the specified element.  A 
   * PropertyChangeEvent is fired if the remove succeeds.
   * </p>
   * @param object -- The element to be removed.
   * @see java.util.ArrayList#remove(Object)
   */
  public boolean remove(Object object) {
    boolean result = super.remove(object);
    if (result) {
      // No index is known here, so a plain event carries the removed object as the old value.
      propertyChangeSupport.firePropertyChange("element", object, null);
    }
    return result;
  }



  /**
   * <p>
   * Removes from this list all of the elements whose index is between fromIndex,
   * inclusive, and toIndex, exclusive.  An <code>IndexedPropertyChangeEvent</code>
   * is fired after the removal.
   * </p>
   * @param fromIndex -- index of first element to be removed.
   * @param toIndex -- index after last element to be removed.
   * @see java.util.ArrayList#removeRange(int, int)
   */
  protected void removeRange(int fromIndex, int toIndex) {
    // Only fromIndex is reported; listeners compare oldList with this list to see how many
    // elements went.
    ArrayList<E> oldList = new ArrayList<E>(this);
    super.removeRange(fromIndex, toIndex);
    propertyChangeSupport.fireIndexedPropertyChange("elements", fromIndex, oldList, this);
  }



  /**
   * <p>
   * Replaces the element at the specified position in this list with the
   * specified element.  Returns the element that was formerly at the 
   * specified position.  An <code>IndexedPropertyChangeEvent</code> is
   * fired if the operation succeeds.
   * </p>
   * @param index -- The index of the element to replace.
   * @param newValue -- The element to be stored at the specified position.
   * @see java.util.ArrayList#set(int, Object)
   */
  public E set(int index, E newValue) {
    E oldValue = super.set(index, newValue);
    // Fired on every successful set, including when newValue equals oldValue.
    propertyChangeSupport.fireIndexedPropertyChange("element", index, oldValue, newValue);
    return oldValue;
  }



  /**
   * <p>
   * Performs the standard constructor tasks -- this was put here to
   * ensure that they are executed for all constructors.
   * </p>
   */
  private void standardConstructor() {
    // This list is the source bean for every event fired through the support object.
    propertyChangeSupport = new PropertyChangeSupport(this);
  }



  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }



  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

}
