package com.zaldetix.swing.table;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a Timestamp cell as "yyyy-MM-dd HH:mm:ss".
 */
public class TimestampTableCellRenderer extends DefaultTableCellRenderer
{
  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Shows a timestamp through the renderer's date format.
   *
   * @param value the cell value, a Timestamp or null
   */
  @Override
  protected void setValue(Object value)
  {
    super.setValue(value == null ? null : format.format(value));
  }
}
