package com.zaldetix.swing;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.table.ByteArrayTableCellRenderer;
import com.zaldetix.swing.table.CellFocusEvent;
import com.zaldetix.swing.table.CellFocusListener;
import com.zaldetix.swing.table.ExcelTableModelExport;
import com.zaldetix.swing.table.RowFocusEvent;
import com.zaldetix.swing.table.RowFocusListener;
import com.zaldetix.swing.table.TimestampTableCellRenderer;
import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.util.collection.UniqueArrayList;

import java.awt.Rectangle;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * JMTable is an extension of JTable that provides several enhancements to
 * the base class including default cell renderers for <i>byte array</i> and
 * <i>Timestamp</i> data types; as well as notifiers when a row or cell
 * is selected. The class also provides methods to export the table`s
 * content to an Excel file, print the table`s content, and resize and
 * relocate the table`s bounding box.
 */
public class JMTable extends JTable
{
  // row and cell in focus
  /**
   * The row last reported as in focus. Repainting and similar events can
   * report the same row more than once; comparing against this value assures
   * a row change is only reported once. -1 means no row is in focus.
   */
  private int rowInFocus;

  /**
   * The cell last reported as in focus. Repainting and similar events can
   * report the same cell more than once; comparing against this value assures
   * a cell change is only reported once. -1 means no cell is in focus.
   */
  private int cellInFocus;

  /** Row focus listeners */
  private UniqueArrayList<RowFocusListener> rowFocusListeners;

  /** Cell focus listeners */
  private UniqueArrayList<CellFocusListener> cellFocusListeners;

  /**
   * Creates a default table with no data.
   */
  public JMTable()
  {
    // Every constructor ends with standardInit so the focus markers and the byte array and
    // Timestamp renderers are set up whichever superclass constructor ran.
    super();
    standardInit();
  }


  /**
   * @param numRows num rows
   * @param numColumns num columns
   */
  public JMTable(int numRows, int numColumns)
  {
    super(numRows, numColumns);
    standardInit();
  }


  /**
   * @param rowData rowData
   * @param columnNames columnNames
   */
  public JMTable(Object[][] rowData, Object[] columnNames)
  {
    super(rowData, columnNames);
    standardInit();
  }


  /**
   * @param dm data model
   */
  public JMTable(TableModel dm)
  {
    super(dm);
    standardInit();
  }


  /**
   * @param dm data model
   * @param cm column model
   */
  public JMTable(TableModel dm, TableColumnModel cm)
  {
    super(dm, cm);
    standardInit();
  }


  /**
   * @param dm data model
   * @param cm column model
   * @param lm list selection model
   */
  public JMTable(TableModel dm, TableColumnModel cm,
      ListSelectionModel lm)
  {
    super(dm, cm, lm);
    standardInit();
  }


  /**
   * @param rowData rowData
   * @param columnNames columnNames
   */
  public JMTable(Vector<? extends Vector> rowData, Vector<?> columnNames)
  {
    super(rowData, columnNames);
    standardInit();
  }


  /**
   * Sets the current row.
   *
   * @param row row
   */
  public void setRow(int row)
  {
    // Only the row matters here; the rectangle is used to scroll that row into view before it is
    // selected.
    Rectangle rect = getCellRect(row, 1, true);
    scrollRectToVisible(rect);
    // Clearing first leaves exactly one row selected. This goes straight to the selection model
    // rather than through changeSelection, so row and cell focus listeners are not notified by
    // setRow.
    clearSelection();
    selectionModel.setSelectionInterval(row, row);
  }


  /**
   * Sets the x location for the table's bounding box.
   *
   * @param x x
   */
  public void setX(int x)
  {
    setLocation(x, getY());
  }


  /**
   * Sets the y location for the table's bounding box.
   *
   * @param y y
   */
  public void setY(int y)
  {
    setLocation(getX(), y);
  }


  /**
   * Sets the height for the table's bounding box.
   *
   * @param height height
   */
  public void setHeight(int height)
  {
    setSize(getWidth(), height);
  }


  /**
   * Sets the width for the table's bounding box.
   *
   * @param width width
   */
  public void setWidth(int width)
  {
    setSize(width, getHeight());
  }


  /**
   * Handles setup parameters shared across all constructors.
   */
  private void standardInit()
  {
    // set row/cell in focus to -1 ("nothing selected" state)
    rowInFocus = -1;
    cellInFocus = -1;

    // registers a default cell renderer for byte array's.
    setDefaultRenderer(byte[].class, new ByteArrayTableCellRenderer());

    // registers a default cell renderer for Timestamp's
    setDefaultRenderer(Timestamp.class, new TimestampTableCellRenderer());
  }


  /**
   * Removes all columns from the table's TableColumnModel.
   */
  public void removeAllColumns()
  {
    // The columns are copied out first because removing while indexing would shift the remaining
    // columns down and skip every other one; with 4 columns, only indexes 0 and 2 would be
    // removed.
    ArrayList<TableColumn> columns = new ArrayList<TableColumn>();
    TableColumnModel tcm = getColumnModel();
    int cc = tcm.getColumnCount();
    for (int c = 0; c < cc; c++)
    {
      TableColumn column = tcm.getColumn(c);
      columns.add(column);
    }

    for (TableColumn tableColumn : columns)
      tcm.removeColumn(tableColumn);
  }


  /**
   * Adds rowFocus listener.
   * @param listener listener
   */
  public void addRowFocusListener(RowFocusListener listener)
  {
    // A null listener is ignored, and the list is created only when the first listener is added.
    if (listener == null) return;
    if (rowFocusListeners == null) rowFocusListeners = new UniqueArrayList<RowFocusListener>();
    rowFocusListeners.add(listener);
  }


  /**
   * Removes rowFocus listener
   * @param listener listener
   */
  public void removeRowFocusListener(RowFocusListener listener)
  {
    // Removing before any listener was added, or removing null, does nothing.
    if (listener == null || rowFocusListeners == null) return;
    rowFocusListeners.remove(listener);
  }


  /**
   * Adds cellFocus listener.
   * @param listener listener
   */
  public void addCellFocusListener(CellFocusListener listener)
  {
    if (listener == null) return;
    if (cellFocusListeners == null) cellFocusListeners = new UniqueArrayList<CellFocusListener>();
    cellFocusListeners.add(listener);
  }


  /**
   * Removes cellFocus listener
   * @param listener listener
   */
  public void removeCellFocusListener(CellFocusListener listener)
  {
    if (listener == null || cellFocusListeners == null) return;
    cellFocusListeners.remove(listener);
  }


  /**
   * Overridden so the table can notify its listeners when the selected row or cell changes.
   */
  @Override
  public void changeSelection(int row, int cell, boolean toggle, boolean extend)
  {
    // notify rowFocus listeners
    if (rowInFocus != row && rowFocusListeners != null && rowFocusListeners.size() > 0)
    {
      // The event carries the previous row, read before rowInFocus is overwritten below; the first
      // event after construction reports -1 as the old row.
      RowFocusEvent event = new RowFocusEvent(this, rowInFocus, row);
      for (RowFocusListener listener : rowFocusListeners)
      {
        // Each listener gets its own invoker and the method is named by a string, so the compiler
        // does not check this name against the listener type.
        new AsynchMethodInvoker(listener, "rowFocusChange", event);
      }
    }

    // notify cellFocus listeners
    if ((cellInFocus != cell || rowInFocus != row)
        && cellFocusListeners != null && cellFocusListeners.size() > 0)
    {
      CellFocusEvent event = new CellFocusEvent(this, rowInFocus, cellInFocus, row, cell);
      for (CellFocusListener listener : cellFocusListeners)
      {
        new AsynchMethodInvoker(listener, "cellFocusChange", event);
      }
    }

    // The markers are updated even when no listeners are registered, so a listener added later
    // compares against the latest selection, not a stale one.
    rowInFocus = row;
    cellInFocus = cell;

    // The selection itself changes only after the notifications have been handed off.
    super.changeSelection(row, cell, toggle, extend);
  }


  /**
   * Prints table`s content.
   */
  public void filePrint()
  {
    try
    {
      print();
    }
    catch (PrinterException e)
    {
      // A print failure is shown to the user in a dialog and is not passed on to the caller.
      new ExceptionDialog(GUIServices.getFrame(this),
          "Printing Error",
          "There was an error attempting to print the table's contents.",
          e);
    }
  }


  /**
   * Exports table`s content to an Excel file.
   */
  public void fileExport()
  {
    // show file save dialog
    File outputFile = GUIServices.fileSaveDialog(null);
    // A cancelled dialog returns null, and nothing is written.
    if (outputFile == null) return;

    try
    {
      // export table`s data model to an Excel ouput stream
      FileOutputStream fout = new FileOutputStream(outputFile);
      ExcelTableModelExport tableModelExport = new ExcelTableModelExport(this);
      // The worksheet is named after the full file name, extension included; for example,
      // "report.xls" gives a sheet named "report.xls".
      tableModelExport.setWorksheetName(outputFile.getName());
      tableModelExport.exportTo(fout);

      // close output stream
      fout.flush();
      fout.close();
    }
    catch (FileNotFoundException e)
    {
      // FileNotFoundException is a subclass of IOException, so it must be caught first to get its
      // own message.
      new ExceptionDialog(GUIServices.getFrame(this),
          "File not found!",
          "There was an error attempting to export the table's contents to "
              + outputFile.getName() + ". The file was not found.", e);
    }
    catch (IOException e)
    {
      new ExceptionDialog(GUIServices.getFrame(this),
          "Error During Export",
          "There was an error attempting to export the table's contents to "
              + outputFile.getName(), e);
    }
  }
}
