package com.zaldetix.swing.table;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HexFormat;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * Exports the columns and rows of a table into one worksheet of an Excel (.xls)
 * workbook: the first row holds the column names, the next rows the table's values
 * (numbers and booleans as such, other values as text, null as a blank cell).
 */
public class ExcelTableModelExport
{
  private JTable table;

  private String worksheetName;

  /**
   * @param table the table to export
   */
  public ExcelTableModelExport(JTable table)
  {
    this.table = table;
  }

  /**
   * Sets the name of the worksheet; characters Excel does not allow are replaced.
   *
   * @param worksheetName the worksheet name
   */
  public void setWorksheetName(String worksheetName)
  {
    this.worksheetName = WorkbookUtil.createSafeSheetName(worksheetName);
  }

  /**
   * Writes the table as an Excel workbook to the stream, which stays open.
   *
   * @param out the stream to write to
   * @throws IOException if the workbook cannot be written
   */
  public void exportTo(OutputStream out) throws IOException
  {
    HSSFWorkbook workbook = new HSSFWorkbook();
    HSSFSheet sheet = (worksheetName == null) ? workbook.createSheet() : workbook.createSheet(worksheetName);
    int columnCount = table.getColumnCount();

    HSSFRow header = sheet.createRow(0);
    for (int c = 0; c < columnCount; c++)
      header.createCell(c).setCellValue(table.getColumnName(c));

    for (int r = 0; r < table.getRowCount(); r++)
    {
      HSSFRow row = sheet.createRow(r + 1);
      for (int c = 0; c < columnCount; c++)
      {
        Object value = table.getValueAt(r, c);
        HSSFCell cell = row.createCell(c);
        if (value instanceof Number)
          cell.setCellValue(((Number) value).doubleValue());
        else if (value instanceof Boolean)
          cell.setCellValue((Boolean) value);
        else if (value instanceof byte[])
          cell.setCellValue("0x" + HexFormat.of().formatHex((byte[]) value));
        else if (value != null)
          cell.setCellValue(value.toString());
      }
    }
    workbook.write(out);
    workbook.close();
  }
}
