package com.zaldetix.swing.table;

import java.util.EventObject;

import javax.swing.JTable;

/**
 * Tells that the cell in focus of a table changed; -1 means no row or column.
 */
public class CellFocusEvent extends EventObject
{
  private int oldRow;

  private int oldColumn;

  private int newRow;

  private int newColumn;

  /**
   * @param source the table
   * @param oldRow the row of the cell that had the focus
   * @param oldColumn the column of the cell that had the focus
   * @param newRow the row of the cell that has the focus
   * @param newColumn the column of the cell that has the focus
   */
  public CellFocusEvent(JTable source, int oldRow, int oldColumn, int newRow, int newColumn)
  {
    super(source);
    this.oldRow = oldRow;
    this.oldColumn = oldColumn;
    this.newRow = newRow;
    this.newColumn = newColumn;
  }

  /**
   * @return the row of the cell that had the focus
   */
  public int getOldRow()
  {
    return oldRow;
  }

  /**
   * @return the column of the cell that had the focus
   */
  public int getOldColumn()
  {
    return oldColumn;
  }

  /**
   * @return the row of the cell that has the focus
   */
  public int getNewRow()
  {
    return newRow;
  }

  /**
   * @return the column of the cell that has the focus
   */
  public int getNewColumn()
  {
    return newColumn;
  }
}
