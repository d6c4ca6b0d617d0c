package com.zaldetix.swing.table;

import java.util.EventObject;

import javax.swing.JTable;

/**
 * Tells that the row in focus of a table changed; -1 means no row.
 */
public class RowFocusEvent extends EventObject
{
  private int oldRow;

  private int newRow;

  /**
   * @param source the table
   * @param oldRow the row that had the focus
   * @param newRow the row that has the focus
   */
  public RowFocusEvent(JTable source, int oldRow, int newRow)
  {
    super(source);
    this.oldRow = oldRow;
    this.newRow = newRow;
  }

  /**
   * @return the row that had the focus
   */
  public int getOldRow()
  {
    return oldRow;
  }

  /**
   * @return the row that has the focus
   */
  public int getNewRow()
  {
    return newRow;
  }
}
