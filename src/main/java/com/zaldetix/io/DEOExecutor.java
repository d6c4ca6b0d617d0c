package com.zaldetix.io;

import com.zaldetix.util.collection.CollectionExecutor;

import java.util.Collection;

/**
 * Uses the <a href="../../com/zaldetix/util/collection/CollectionExecutor.html">CollectionExecutor</a>
 * to execute mass actions on a collection of IORowObjects.  This executor can run several
 * action types, all of which are defined by the constants <code><u>EXECUTE_<i>ACTIONNAME</i></u></code>
 * and are set by the <code>setExecuteType(<i>actionType</i>)</code> method.  The supported
 * execution actions are described briefly below:
 * <br/><br/>
 * <ol>
 * <li><b>EXECUTE_DELETE</b> -  Marks all rows in the collection as deleted.</li>
 * <li><b>EXECUTE_COMMIT</b> -  Calls each row's <a href="com/zaldetix/io/IORowObject.html#commit()">commit()</a>
 * method.</li>
 * <li><b>EXECUTE_ROLLBACK</b> -  Calls each row's <a href="com/zaldetix/io/IORowObject.html#rollback()">rollback()</a>
 * method (returning them to the state they were in before they were changed).</li>
 * <li><b>EXECUTE_REMOVE</b> - Removes all of the selected rows from the collection completely.
 * This method is implied when an iterator is used to find the selected rows' data.</li>
 * </ol>
 */
final class DEOExecutor extends CollectionExecutor<IORowObject> {
    /**
     * Marks each row in the given collection as deleted.
     */
    final static int EXECUTE_DELETE      = 0;

    /**
     * Commits each row in the given collection.
     */
    final static int EXECUTE_COMMIT      = 1;

    /**
     * Rolls back each row in the given collection.
     */
    final static int EXECUTE_ROLLBACK    = 2;

    /**
     * Removes all of the selected rows from the collection completely.
     * This method is implied when an iterator is used to find the selected
     * rows' data.
     */
    final static int EXECUTE_REMOVE      = 3;

    /**
     * Holds one of the four EXECUTE_ constants. Only setExecuteType writes it, so processElement
     * always meets a known case. The field's default of 0 would mean EXECUTE_DELETE, but the
     * constructor always replaces it.
     */
    private int executeType;      // the kind of action to perform


  /**
   * Sets the group of rows to which an action will be applied to during the {@link
   * #execute()} method call.
   * </p>
   * @param  collection                  the collection containing rows that will be changed
   * @param  executeType                 the type of action to perform on the rows
   * @exception NullPointerException     if the given collection is null
   * @exception IllegalArgumentException if the given <i>executeType</i> is not valid
   */
  DEOExecutor(Collection<IORowObject> collection, int executeType) throws NullPointerException {
    super(collection);
    // Runs after super(collection), so a null collection fails first. An invalid type then throws
    // IllegalArgumentException, and no executor is built with an unchecked action.
    setExecuteType(executeType);
  }


  /**
   * Called once for each element in the collection being executed.  This sub-class
   * implements this callback method to execute the correct action on the row depending
   * on the execution type set by the {@link #setExecuteType(int)} method:
   * <br/><br/>
   * <li><b>EXECUTE_DELETE</b> &nbsp;-&nbsp;   Calls each row's <a href="com/zaldetix/io/IORowObject.html#setDeleted(boolean )">setDeleted(true)</a>
   * method.</li>
   * <br/>
   * <li><b>EXECUTE_COMMIT</b> &nbsp;-&nbsp;   Calls each row's <a href="com/zaldetix/io/IORowObject.html#commit()">commit()</a>
   * method.</li>
   * <br/>
   * <li><b>EXECUTE_ROLLBACK</b> &nbsp;-&nbsp;   Calls each row's <a href="com/zaldetix/io/IORowObject.html#rollback()">rollback()</a>
   * method (returning them to the state they were in before they were changed).</li>
   * <br/>
   * <li><b>EXECUTE_REMOVE</b> &nbsp;-&nbsp;   Removes all of the selected rows from the collection completely.
   * This method is implied when an iterator is used to find the selected rows' data.</li>
   * <br/><br/>
   * @param row  the current row in the collection
   */
  @Override
  public void processElement(IORowObject row) {
    switch (executeType) {
      case EXECUTE_DELETE: {
        row.setDeleted(true);
        break;
      }
      case EXECUTE_COMMIT: {
        // Commit restores the row's unchanged state first. The row then stops being new, so
        // DEORowSelector no longer returns it as a NEW_ITEMS row and starts judging it as a
        // CHANGED_ITEMS row.
        row.commit();
        row.setNew(false);
        break;
      }
      case EXECUTE_ROLLBACK: {
        // Only column values are restored; the new and deleted flags are left as they are.
        row.rollback();
        break;
      }
      case EXECUTE_REMOVE: {
        // Removal goes through the inherited iterator rather than the collection itself. This is
        // the last case, so there is nothing to fall into.
        iterator.remove();
      }
    }
  }


  /**
   * Sets the type of action that should be performed on each element.  The
   * following action types can be performed:
   * <br/><br/>
   * <li>EXECUTE_DELETE  &nbsp;-&nbsp;   Calls each row's <a href="com/zaldetix/io/IORowObject.html#setDeleted(boolean )">setDeleted(true)</a>
   * method.</li>
   * <br/>
   * <li>EXECUTE_COMMIT  &nbsp;-&nbsp;  Calls each row's <a href="com/zaldetix/io/IORowObject.html#commit()">commit()</a>
   * method.</li>
   * <br/>
   * <li>EXECUTE_ROLLBACK  -  Calls each row's <a href="com/zaldetix/io/IORowObject.html#rollback()">rollback()</a>
   * method (returning them to the state they were in before they were changed).</li>
   * <br/>
   * <li>EXECUTE_REMOVE  -  Removes all of the selected rows from the collection completely.
   * This method is implied when an iterator is used to find the selected rows' data.</li>
   * <br/><br/>
   * @param  type                         the type of action to perform on the rows
   * @exception IllegalArgumentException  if the given <i>type</i> is not a valid execute type
   */
  void setExecuteType(int type) {
    // Exactly the four EXECUTE_ values are accepted. Any other int, negative ones included, is
    // rejected and the current type is kept.
    switch (type) {
      case EXECUTE_DELETE:
      case EXECUTE_COMMIT:
      case EXECUTE_ROLLBACK:
      case EXECUTE_REMOVE: {
        executeType = type;
        break;
      }
      default: {
        throw new IllegalArgumentException("DEOExecutor.setExecuteType("+type+"):  Execute type is invalid");
      }
    }
  }
}
