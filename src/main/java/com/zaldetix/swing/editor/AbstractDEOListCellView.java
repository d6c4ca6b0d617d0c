package com.zaldetix.swing.editor;

import com.zaldetix.jdbc.JDBCColumnInfo;
import com.zaldetix.jdbc.RSMDSQLColumnInfoService;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.swing.JMPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines the retained cell view component for a JMList cell.
 * 
 */
abstract class AbstractDEOListCellView extends JMPanel {
  private SQLDEO<?> deo;

  private RSMDSQLColumnInfoService columnInfoService;

  private ArrayList<String> viewColumns;

  private HashMap<String, Component> columnComponents;

  public AbstractDEOListCellView() {
    // One row with as many columns as components are added. There are 5-pixel horizontal and
    // 1-pixel vertical gaps, and each column gets an equal width.
    super(new GridLayout(1, 0, 5, 1));
  }

  /**
   * Returns the ArrayList of column names.
   * 
   * @return ArrayList of column names.
   */
  protected ArrayList<String> getViewColumns() {
    return viewColumns;
  }

  /**
   * Returns the HashMap which tracks components keyed by column name.
   * 
   * @return HashMap which tracks components keyed by column name.
   */
  protected HashMap<String, Component> getColumnComponents() {
    return columnComponents;
  }

  /**
   * Adds a new column to the View Columns of this list item view. The columns
   * added here must match the column names associated with the DEO at runtime
   * upon painting the item.
   * 
   * @param viewColumn
   */
  public void addViewColumn(String viewColumn) {
    // Duplicate column names are allowed and are not removed.
    if (viewColumns == null)
      viewColumns = new ArrayList<String>();
    viewColumns.add(viewColumn);
  }

  /**
   * Sets a group of column names that will appear in this list item view. A
   * simple convenience method.
   * 
   * @param viewColumns
   */
  public void setViewColumns(String[] viewColumns) {
    // A null or empty array keeps the current columns instead of clearing them.
    if (viewColumns == null || viewColumns.length == 0)
      return;
    if (this.viewColumns != null)
      this.viewColumns.clear();
    for (String viewColumn : viewColumns) {
      this.addViewColumn(viewColumn);
    }
  }

  /**
   * Sets a component which will represent the named column. The column will be
   * used as a key in an HashMap.
   * 
   * @param columnName
   * @param component
   */
  public void setViewComponent(String columnName, Component component) {
    // Blank names and null components are ignored. A second component for the same name replaces
    // the first in the map.
    if (columnName == null || columnName.trim().length() == 0 || component == null)
      return;
    if (columnComponents == null)
      columnComponents = new HashMap<String, Component>();
    columnComponents.put(columnName, component);
  }

  /**
   * Returns the SQLDEO driving this list view.
   * 
   * @return SQLDEO driving this list view.
   */
  protected SQLDEO<?> getDEO() {
    return deo;
  }

  /**
   * Sets the SQLDEO driving this list item view.
   * 
   * @param deo
   * @throws IllegalStateException
   */
  protected void setDEO(SQLDEO<?> deo) throws IllegalStateException {
    // The columns must be set before this call, since they select which DEO columns get
    // components.
    if (viewColumns == null)
      throw new IllegalStateException("The view columns must be defined prior to setting the DEO on " + this.getClass().getName());
    this.deo = deo;

    // rebuild view components upon setting new data object
    try {
      // build the view components
      columnInfoService = deo.getColumnInfoService();
      // Components are added in the order the column info service reports the columns, not the
      // order of viewColumns.
      for (JDBCColumnInfo columnInfo : columnInfoService.getColumnInfo()) {
        String columnName = columnInfo.getColumnName();
        if (viewColumns.contains(columnName)) {
          int columnType = columnInfo.getColumnType();
          Component c = this.getColumnComponent(columnName, columnType);
          this.setViewComponent(columnName, c);
          this.add(c);
        }
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Must not return null, since the result is passed to add. columnType is the value reported by
   * the column info.
   */
  protected abstract Component getColumnComponent(String columnName, int columnType);

  /**
   * Returns the column info service obtained from the DEO.
   * 
   * @return column info service obtained from the DEO.
   */
  protected RSMDSQLColumnInfoService getColumnInfoService() {
    return columnInfoService;
  }
}
