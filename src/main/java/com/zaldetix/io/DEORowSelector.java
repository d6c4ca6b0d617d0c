package com.zaldetix.io;

import com.zaldetix.util.Pair;
import com.zaldetix.util.collection.CollectionSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Uses the <a href="../../com/zaldetix/util/collection/CollectionSelector.html">CollectionSelector</a>
 * to locate specific <a href="../../com/zaldetix/io/IORowObject.html">row data</a> in a
 * <a href="DataElement.html">DataElement</a>.  This selector returns groups of row data from the
 * DataElement depending on what selection type is used.  These search types are defined by the
 * constants <code><u>_<i>ITEMNAME</i>_ITEMS</u></code> and are set by the <code>setSelectionType(<i>rowSearchType</i>)</code>
 * method.  The supported selection types are described briefly below:
 * <br/><br/>
 * <ol>
 * <li><b>DELETED_ITEMS</b> -  Returns rows marked as deleted.</li>
 * <li><b>NON_DELETED_ITEMS</b> -  Returns a subset of rows that are not marked as deleted.</li>
 * <li><b>NEW_ITEMS</b> -  Returns rows that are new and not deleted.</li>
 * <li><b>CHANGED_ITEMS</b> -  Returns rows that are not deleted, not new, and have changed.</li>
 * <li><b>MATCHING_ITEMS</b> -  Returns rows whose column values match those added
 * by the <code>addSearchCriteria()</code> method.</li>
 * </ol>
 */
public final class DEORowSelector<E> extends CollectionSelector<E> {
    /**
     * Selects only deleted rows.
     */
    public final static int DELETED_ITEMS      = 0;

    /**
     * Selects only non-deleted rows.
     */
    public final static int NON_DELETED_ITEMS  = 1;

    /**
     * Selects only rows that are new and non-deleted.
     */
    public final static int NEW_ITEMS          = 2;

    /**
     * Selects only rows that are not new and not deleted but changed.
     */
    public final static int CHANGED_ITEMS      = 3;

    /**
     * Selects only rows that match search criteria.
     */
    public final static int MATCHING_ITEMS     = 4;

    /**
     * The default of 0 is DELETED_ITEMS until a type is set.
     */
    private int selectionType;            // how to select elements in the group

    /**
     * Stays null until the first addSearchCriteria call. Each pair is a column index and the value
     * that column must hold. A row must match every pair to be selected.
     */
    private ArrayList<Pair<Integer,Object>> searchCriteria;   // search pairs representing column numbers and objects


  /**
   * Sets the rows of the given DEO as the collection from which elements will be selected.
   * </p>
   * @param  dataElement                 the data element whose rows will be searched
   *
   * @exception NullPointerException     if the given DEO is null
   */
  public DEORowSelector(DEO dataElement) {
    // A null DEO throws NullPointerException here, before any selector state is set.
    this(dataElement.getData());
  }


  /**
   * Sets the collection to which an action will be applied to during the {@link
   * #select()} method call.
   * </p>
   * @param  collection                  a collection of row objects
   *
   * @exception NullPointerException     if the given collection is null
   */
  public DEORowSelector(Collection<? extends E> collection) throws NullPointerException {
    super(collection);
  }


  /**
   * Called once for each element in the collection being selected.  This sub-class
   * implements this callback method to select element depending on the selection type set
   * by the {@link #setSelectionType(int)} method:
   * <br/><br/>
   * <li><b>DELETED_ITEMS</b> &nbsp;-&nbsp;   Selects only deleted rows</li>
   * <br/>
   * <li><b>NON_DELETED_ITEMS</b> &nbsp;-&nbsp;   Selects only non-deleted rows</li>
   * <br/>
   * <li><b>NEW_ITEMS</b> &nbsp;-&nbsp;   Selects only rows that are new and non-deleted</li>
   * <br/>
   * <li><b>CHANGED_ITEMS</b> &nbsp;-&nbsp;   Selects only rows that are not new and not deleted but changed</li>
   * <br/>
   * <li><b>MATCHING_ITEMS</b> &nbsp;-&nbsp;   Selects only rows that match search criteria set by the</li>
   * <code>addSearchCriteria()</code> or <code>removeSearchCriteria()</code> methods</li>
   * <br/><br/>
   * @param row  the current row in the collection
   */
  @Override
  protected boolean isElementSelected(E row) {
    // Every element must be an IORowObject. Any other type throws ClassCastException on this cast.
    IORowObject rowObj  = (IORowObject) row;

    switch (selectionType) {
      case DELETED_ITEMS: {
        if (rowObj.isDeleted()) {
          return true;
        }
        break;
      }
      case NON_DELETED_ITEMS: {
        if (!rowObj.isDeleted()) {
          return true;
        }
        break;
      }
      case NEW_ITEMS: {
        if (rowObj.isNew() && !rowObj.isDeleted()) {
          return true;
        }
        break;
      }
      case CHANGED_ITEMS: {
        // Deleted and new rows are never reported as changed, even if their columns differ from
        // the committed values.
        if (rowObj.isDeleted() || rowObj.isNew()) {
          return false;
        }
        else if (rowObj.hasChanged()) {
          return true;
        }
        break;
      }
      case MATCHING_ITEMS: {
        // All criteria must hold. An empty list skips the loop and selects every row, deleted ones
        // included.
        Iterator<Pair<Integer,Object>> criteria = searchCriteria.iterator();
        while (criteria.hasNext()) {
          Pair<Integer,Object> search = criteria.next();
          int colNo = search.getFirst().intValue();
          Object colValue = rowObj.getValue(colNo);
          Object searchString = search.getSecond();
          // Numbers of different classes are compared by double value. For example, Integer 3
          // matches Double 3.0, where equals would say false.
          if (colValue instanceof Number && searchString instanceof Number) {
            double d1 = ((Number)colValue).doubleValue();
            double d2 = ((Number)searchString).doubleValue();
            double diff = Math.abs(d1-d2);
            // if these two values aren't the same (to the 15th or more decimal digit), then return false
            if (diff > .000000000000001) {
              return false;
            }
          }
          else if (colValue == null || !colValue.equals(searchString)) {
            return false;
          }
        }
        return true;
      }
    }

    // Reached whenever the chosen case's test fails.
    return false;
  }


  /**
   * Sets the type of search that will be performed on each element.  The
   * following criteria can be used:
   * <br/><br/>
   * <li>DELETED_ITEMS  &nbsp;-&nbsp;   Only selects deleted rows</li>
   * <br/>
   * <li>NON_DELETED_ITEMS  &nbsp;-&nbsp;  Only selects rows that are not marked as deleted</li>
   * <br/>
   * <li>NEW_ITEMS  &nbsp;-&nbsp;  Only selects rows that are new and not deleted</li>
   * <br/>
   * <li>CHANGED_ITEMS  &nbsp;-&nbsp;  Only selects rows that are not new and not deleted but changed</li>
   * <br/>
   * <li>MATCHING_ITEMS  &nbsp;-&nbsp;  Only selects rows that match the search criteria added by the
   * <code>addSearchCriteria()</code> or <code>removeSearchCriteria()</code> methods</li>
   * <br/><br/>
   * @param  type                         the type of selection to perform on the rows
   *
   * @exception IllegalArgumentException  if the given <i>type</i> is not a valid selection type
   */
  public void setSelectionType(int type) {
    switch (type) {
      case DELETED_ITEMS:
      case NON_DELETED_ITEMS:
      case NEW_ITEMS:
      case CHANGED_ITEMS:
      case MATCHING_ITEMS: {
        selectionType = type;
        break;
      }
      default: {
        // Rejected types leave the previous selection type unchanged.
        throw new IllegalArgumentException("Type is invalid");
      }
    }
  }


  /**
   * Adds a search criteria object representing a column number and column value that must
   * be matched exactly in the data element row to be selected.  If the column number
   * represents an Object that is not a Number, the <code>equals()</code> method is used
   * to determine a match.  If the Objects are Numbers, their double values must be the
   * same to the 15th decimal digit.
   * </p>
   * @param columnNumber  the number of the column that must be tested
   * @param colValue      the value of the column that must match for an element to be selected
   */
  public void addSearchCriteria(int columnNumber, Object colValue) {
    if (searchCriteria == null) {
      // The list is created lazily, so a selector that never uses criteria never allocates it.
      searchCriteria = new ArrayList<Pair<Integer,Object>>();
    }

    Pair<Integer,Object> colInfo = new Pair<Integer,Object>(columnNumber, colValue);
    searchCriteria.add(colInfo);
    // Adding any criterion switches the selector to MATCHING_ITEMS and replaces whatever type was
    // set before.
    setSelectionType(MATCHING_ITEMS);
  }


  /**
   * Removes a search criteria object representing a column number and column value.
   * If no search criteria remain, the selection type is set to NON_DELETED_ITEMS.
   * </p>
   * @param columnNumber  the number of the column that must be tested
   * @param colValue      the value of the column that must match for an element to be selected
   */
  public void removeSearchCriteria(int columnNumber, Object colValue) {
    Pair<Integer,Object> colInfo = new Pair<Integer,Object>(columnNumber, colValue);
    // ArrayList.remove drops only the first pair equal to this one. A criterion added twice must
    // be removed twice.
    searchCriteria.remove(colInfo);

    if (searchCriteria.size() == 0) {
      // When the last criterion goes, the type falls back to NON_DELETED_ITEMS, not to the type
      // used before matching began.
      setSelectionType(NON_DELETED_ITEMS);
    }
  }


  /**
   * Removes all search criteria and sets the selection type to NON_DELETED_ITEMS.
   */
  public void clearSearchCriteria() {
    // The list may still be null if no criterion was ever added.
    if (searchCriteria != null) {
      searchCriteria.clear();
    }
    // The type is reset even when it was not MATCHING_ITEMS.
    setSelectionType(NON_DELETED_ITEMS);
  }

}
