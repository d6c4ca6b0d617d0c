package com.zaldetix.io;

import com.zaldetix.util.collection.CollectionExecutor;

import java.util.Collection;

/**
 * Uses the <a href="../../../com/zaldetix/util/collection/CollectionExecutor.html">CollectionExecutor</a>
 * to execute mass actions on a collection of IOColumnObjects.  This executor can run several
 * action types, all of which are defined by the constants <code><u>EXECUTE_<i>ACTIONNAME</i></u></code>
 * and are set by the <code>setExecuteType(<i>actionType</i>)</code> method.  The supported execution
 * actions are described briefly below:
 * <br/><br/>
 * <ol>
 * <li><b>EXECUTE_COMMIT</b> -  Calls each column's <a href="com/zaldetix/io/IOColumnObject.html#commit()">commit()</a>
 * method.</li>
 * <li><b>EXECUTE_ROLLBACK</b> -  Calls each column's <a href="com/zaldetix/io/IOColumnObject.html#rollback()">rollback()</a>
 * method.</li>
 * </ol>
 */
class IOColumnExecutor extends CollectionExecutor<IOColumnObject> {
    /**
     * Commits each column in the given collection.
     */
    final static int EXECUTE_COMMIT      = 0;

    /**
     * Rolls back each column in the given collection.
     */
    final static int EXECUTE_ROLLBACK    = 1;


    /**
     * The default of 0 is EXECUTE_COMMIT. The one-argument constructor leaves it that way.
     */
    private int executeType;      // the kind of action to perform


  /**
   * Sets the group of columns to which an action will be applied to during the {@link
   * #execute()} method call.
   * </p>
   * @param  collection                  the collection containing columns that will be changed
   * @exception NullPointerException     if the given collection is null
   */
  public IOColumnExecutor(Collection<IOColumnObject> collection) throws NullPointerException {
    super(collection);
  }


  /**
   * Sets the group of columns to which an action will be applied to during the {@link
   * #execute()} method call.  The following action types can be performed:
   * <br/><br/>
   * <li>EXECUTE_COMMIT  &nbsp;-&nbsp;   Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#commit()">commit()</a>
   * method.</li>
   * <br/>
   * <li>EXECUTE_ROLLBACK  &nbsp;-&nbsp;   Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#rollback()">rollback()</a>
   * method.</li>
   * <br/><br/>
   * @param  collection                  the collection containing columns that will be changed
   * @param  executeType                 the type of action to perform on the columns
   *
   * @exception NullPointerException     if the given collection is null
   * @exception IllegalArgumentException if the given <i>executeType</i> is not valid
   */
  public IOColumnExecutor(Collection<IOColumnObject> collection, int executeType) throws NullPointerException {
    this(collection);
    // An invalid type throws IllegalArgumentException after the collection is already set.
    setExecuteType(executeType);
  }


  /**
   * Called once for each element in the collection being executed.  This sub-class
   * implements this callback method to execute the correct action on the column depending
   * on the execution type set by the {@link #setExecuteType(int)} method:
   * <br/><br/>
   * <li><b>EXECUTE_COMMIT</b> &nbsp;-&nbsp;   Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#commit()">commit()</a>
   * method.</li>
   * <br/>
   * <li><b>EXECUTE_ROLLBACK</b> &nbsp;-&nbsp;   Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#rollback()">rollback()</a>
   * method.</li>
   * <br/><br/>
   * @param column  the current column in the collection
   */
  @Override
  public void processElement(IOColumnObject column) {
    // Columns are processed in the collection's iteration order, each with the same action.
    switch (executeType) {
      case EXECUTE_COMMIT: {
        column.commit();
        break;
      }
      case EXECUTE_ROLLBACK: {
        column.rollback();
        break;
      }
    }
  }


  /**
   * Sets the type of action that should be performed on each element.  The
   * following action types can be performed:
   * <br/><br/>
   * <li>EXECUTE_COMMIT  -  Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#commit()">commit()</a>
   * method.</li>
   * <br/>
   * <li>EXECUTE_ROLLBACK  -  Calls each column's <a href="../../com/zaldetix/io/IOColumnObject.html#rollback()">rollback()</a>
   * method.</li>
   * <br/><br/>
   * @param  type                         the type of action to perform on the columns
   *
   * @exception IllegalArgumentException  if the given <i>type</i> is not a valid execute type
   */
  void setExecuteType(int type) throws IllegalArgumentException {
    // Only 0 and 1 are valid here. DEOExecutor numbers its actions differently, with 1 meaning
    // commit there, so constants must be used with their own class.
    switch (type) {
      case EXECUTE_COMMIT:
      case EXECUTE_ROLLBACK: {
        executeType = type;
        break;
      }
      default: {
        throw new IllegalArgumentException("Execute type is invalid");
      }
    }
  }
}
