package com.zaldetix.swing.table;

import java.util.HexFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a byte array cell as a hexadecimal number ("0x1f2e"), the way
 * jdbc/DefaultJDBCRowObject writes binary values into SQL.
 */
public class ByteArrayTableCellRenderer extends DefaultTableCellRenderer
{
  /**
   * Shows a byte array as "0x" followed by its hexadecimal digits.
   *
   * @param value the cell value, a byte[] or null
   */
  @Override
  protected void setValue(Object value)
  {
    if (!(value instanceof byte[]))
    {
      super.setValue(value);
      return;
    }
    super.setValue("0x" + HexFormat.of().formatHex((byte[]) value));
  }
}
