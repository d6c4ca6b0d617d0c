package com.zaldetix.jdbc.util;

import com.zaldetix.j2ee.html.ButtonElement;
import com.zaldetix.j2ee.html.FormElement;
import com.zaldetix.j2ee.html.InputElement;
import com.zaldetix.j2ee.html.TDElement;
import com.zaldetix.j2ee.html.THElement;
import com.zaldetix.j2ee.html.TRElement;
import com.zaldetix.j2ee.html.TableElement;
import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.jdbc.DEODataArrayService;
import com.zaldetix.jdbc.SQLDEO;

import java.sql.SQLException;
import java.util.ArrayList;

/**This class translates an SQLDEO object into an HTML "form" element.
 * It includes mechanisms for allowing the user to interact with database
 * data through a form (for saving and/or deleting data).
 * When selection fields are used, the user must provide data for those fields by using 
 * one of the 'setSelections' methods.
 * 
 *
 */
public class DEO2HTMLForm extends DEO2HTML {

  /**Constant indicating display is to be vertical (rows) and left (columns) to right    
   * 
   * <br><br><table border=1>
   * <tr style="text-align: center; vertical-align: middle;">
   *  <td>Column 1</td>
   *  <td>Column 2</td>
   * </tr>
   * <tr style="text-align: center; vertical-align: middle;">
   *  <td>Row 1 value 1</td>
   *  <td>Row 1 value 2</td>
   * </tr>
   * <tr style="text-align: center; vertical-align: middle;">
   *  <td>Row 2 value 1</td>
   *  <td>Row 2 value 2</td>
   * </tr>
   * </table>
   */
  public static final int ORIENT_IN_ROW   = 0;
  
  /**Constant indicating display is to be as columns going left to right and rows going down.
   * 
   * <br><br><table border=1>
   * <tr style="text-align: center; vertical-align: middle;">
   *  <td>Column 1</td>
   *  <td>Row 1 value 1</td>
   *  <td>Row 2 value 1</td>
   * </tr>
   * <tr style="text-align: center; vertical-align: middle;">
   *  <td>Column 2</td>
   *  <td>Row 1 value 2</td>
   *  <td>Row 2 value 2</td>
   * </tr>
   * </table>
   */
  public static final int ORIENT_IN_TABLE = 1;
  
  private String formAction;       // action of the form element
  private String addAction;       // JavaScript to call when the 'Add' button is clicked
  private int rowOrientation;    // the orientation of the data rows
  
  /**Constructor which takes an SQLDEO and the form's action.
   * 
   * @param sqlDEO  The SQLDEO which contains the data to be translated to HTML
   * @param action  The action to use when the user submits the form.
   *
   * @see com.zaldetix.jdbc.SQLDEO
   */
  public DEO2HTMLForm(SQLDEO sqlDEO, String action) {
    this(sqlDEO,action,ORIENT_IN_ROW);
  }
  
  /**Constructor which takes an SQLDEO, the form's action, and a row orientation.
   * </br>
   * This class uses an html TABLE element as the foundation of the form.
   * 
   * @param deo  The SQLDEO which contains the data to be translated to HTML
   * @param action  The action to use when the user submits the form.
   * @param rowOrientation  The orientation of the data rows (ORIENT_IN_ROW or ORIENT_IN_TABLE).
   *
   * @see com.zaldetix.jdbc.SQLDEO
   */
  public DEO2HTMLForm(SQLDEO deo, String action, int rowOrientation) {
    super(deo);
    setFormAction(action);
    setRowOrientation(rowOrientation);
    // The count starts at 1 for the "Delete?" column, which toHTML appends after
    // initializeTableElement has counted the others. That way the button row colspan covers every
    // visible cell.
    visibleFields = 1;
    ArrayList<String> columnNames = new ArrayList<String>(deo.getColumnNames());
    int c = 0;
    for (String columnName : columnNames) {
      ColumnFormDisplayInfo columnDisplayInfo = new ColumnFormDisplayInfo();
      columnDisplayInfo.setDisplayOrder(c);
      // Only a column named exactly "id" (case-sensitive) becomes hidden. Hidden columns get no
      // header and are written outside the table.
      columnDisplayInfo.setFieldType(columnName.equals("id") ? ColumnFormDisplayInfo.TYPE_HIDDEN : ColumnFormDisplayInfo.TYPE_TEXT);
      this.addColumnDisplayInfo(columnName,columnDisplayInfo);
      c++;
    }
  }
  
  /**Specifies that the named field is to be displayed as a select list which will contain the given
   * name/value pair options as given by the SQL query executed by the provided SQLDEO.
   * 
   * @param name  Name of the select field on the HTML form.
   * @param sql  The SQL query which retrieves the names and values.
   * @param idField  The name of the column which contains the name.
   * @param valueField  The name of the column which contains the value.
   */
  public void setSelectSelections(String name, String sql, String idField, String valueField) {
    setDisplaySelections(ColumnFormDisplayInfo.TYPE_SELECT,name,sql,idField,valueField);
  }
  
  /**Specifies that the named field is to be displayed as a set of radio buttons which will contain the given
   * name/value pair options as given by the SQL query executed by the provided SQLDEO.
   * 
   * @param name  Name of the radio field on the HTML form.
   * @param sql  The SQL query which retrieves the names and values.
   * @param idField  The name of the column which contains the name.
   * @param valueField  The name of the column which contains the value.
   */
  public void setRadioSelections(String name, String sql, String idField, String valueField) {
    setDisplaySelections(ColumnFormDisplayInfo.TYPE_RADIO,name, sql, idField, valueField);
  }
  
  /**Private method which does the common work of filling a select and radio field with name-value pairs.
   * 
   * @param fieldType  Type of select field.
   * @param name  Name of the select field on the HTML form.
   * @param sql  The SQL query which retrieves the names and values.
   * @param idField  The name of the column which contains the name.
   * @param valueField  The name of the column which contains the value.
   */
  private void setDisplaySelections(String fieldType, String name, String sql, String idField, String valueField) {
    ColumnFormDisplayInfo displayInfo = new ColumnFormDisplayInfo();
    displayInfo.setFieldType(fieldType);
    // The selection query runs against the same database object as the form's own SQLDEO.
    SQLDEO sqlDEO = new SQLDEO(deo.getDBObject(),sql);
    try {
      int rows = sqlDEO.retrieve();
      for (int row = 0; row < rows; row++) {
        Object id = sqlDEO.getValue(row, idField);
        Object value = sqlDEO.getValue(row, valueField);
        // A null id or value throws NullPointerException, which is not caught here.
        displayInfo.addIDValuePair(id.toString(), value.toString());
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    // This replaces the entry the constructor made for this name. The new entry has no
    // setDisplayOrder call, and a hidden "id" column loses its hidden type.
    this.addColumnDisplayInfo(name,displayInfo);    
  }

  /**Converts the SQLDEO assigned to this object's instance variable 'deo'
   * into an HTML 'form' element which consists of a table with data inputs.
   * 
   *  @see com.zaldetix.jdbc.SQLDEO
   */
  @Override
  public String toHTML() {
    String htmlString = null;
    try {
      /* initialize data service */
      DEODataArrayService dataService = new DEODataArrayService(deo);
      
      /* create the form element */
      FormElement formHTML = new FormElement(formAction,"post","dataForm");
      
      /* provide a base 'hidden' object that indicates number of rows displayed */
      formHTML.addElement(new InputElement("hidden","rowCount","" + deo.getRowCount()));
      
      /* create header row in table with table headers (th) */
      ArrayList<String> columnNames = new ArrayList<String>(deo.getColumnNames());
      TableElement tableHTML = initializeTableElement(columnNames);
      // The same button row is built twice, here above the data and again below it.
      TRElement firstRow = getButtonRow();
      tableHTML.addElement(firstRow);

      /* create space for field to indicate if each row is to be deleted */
      THElement delColumn = new THElement();
      delColumn.addElement("Delete?");
      // This relies on initializeTableElement having added the header row as the first TR, before
      // the button row.
      TRElement headerRowHTML = (TRElement) tableHTML.getElements("TR").toArray()[0];
      headerRowHTML.addElement(delColumn);
      
      /* fill data rows with text areas, text fields, etc based on display type and selections */
      int i, j;
      Object[][] data = dataService.getData();
      for (i = 0; i < data.length; i++) {
        TRElement rowHTML = new TRElement();
        String rowStyle = "vertical-align: top; ";
        if(rowBorder != null) rowStyle += "border: " + rowBorder + "; ";
        // Only odd row indexes get the background, so rows 1, 3, 5 are shaded and rows 0, 2, 4 are
        // not.
        if(i > 0 && (i % 2) == 1 && rowBackground != null) rowStyle += "background-color: " + rowBackground;
        rowHTML.setAttributeValue("style",rowStyle);
        tableHTML.addElement(rowHTML);
        for (j = 0; j < data[i].length; j++) {
          String columnName = columnNames.get(j);
          // The cast assumes every column holds a ColumnFormDisplayInfo. Plain ColumnDisplayInfo
          // added through addColumnDisplayInfo throws ClassCastException, and a column with no
          // entry throws NullPointerException.
          ColumnFormDisplayInfo displayInfo = (ColumnFormDisplayInfo) this.columnDisplayInfo.get(columnName);
          // Names are row index, dash, column name; for example "2-title" for column "title" in
          // the third row.
          String formElementName = i + "-" + columnName;
          // deal with possible null data values
          Element formElement = displayInfo.getHTMLElement(formElementName, data[i][j] == null ? "" : data[i][j].toString());
          if(displayInfo.isHidden()) {
            // Hidden fields go directly into the form with no cell, which keeps each row's cells
            // aligned with the headers that skipped them.
            formHTML.addElement(formElement);
          } else {
            TDElement dataElement = new TDElement();
            defineHTMLField(columnName,displayInfo,dataElement);
              dataElement.addElement(formElement);
              rowHTML.addElement(dataElement);
          }
        }
        TDElement deleteTD = new TDElement();
        // The checkbox name and value are both the row's prefix plus "delete", for example
        // "2-delete".
        deleteTD.addElement(new InputElement("checkbox",i + "-delete",i + "-delete"));
        deleteTD.addElement("&nbspDelete");
        rowHTML.addElement(deleteTD);
      }
      TRElement lastRow = getButtonRow();
      tableHTML.addElement(lastRow);
      formHTML.addElement(tableHTML);
      htmlString = formHTML.toString();

    } catch (IllegalElementException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAttributeException e) {
      e.printStackTrace();
    }
    
    // This is null when any of the caught exceptions occurred.
    return htmlString;
  }

  private TRElement getButtonRow() throws DuplicateAttributeException, IllegalAttributeException, IllegalElementException {
    TRElement lastRow = new TRElement();
    TDElement buttonElement = new TDElement();
    // visibleFields must already include every header column, so this row is built only after
    // initializeTableElement.
    buttonElement.addAttribute("colspan",String.valueOf(visibleFields));
    buttonElement.addAttribute("align", "center");
    if(addAction != null) {
      ButtonElement addButton = new ButtonElement("add","Add");
      // A ";" is appended to the add action before it is set as onclick.
      addButton.addAttribute("onclick",addAction + ";");      
      buttonElement.addElement(addButton);
    }
    buttonElement.addElement(new InputElement("submit","save","Save"));
    lastRow.addElement(buttonElement);
    return lastRow;
  }
  
  public String getFormAction() {
    return formAction;
  }

  public void setFormAction(String action) {
    this.formAction = action;
  }

  public String getAddAction() {
    return addAction;
  }

  public void setAddAction(String addAction) {
    this.addAction = addAction;
  }

  /**Returns whether the data rows are to be displayed across each row (along a column, 
   * using ORIENT_IN_ROW) or are to 
   * be displayed down each column (along a row, using ORIENT_IN_TABLE)
   * 
   * @return  The row orientation (ORIENT_IN_ROW or ORIENT_IN_TABLE)
   * @see ORIENT_IN_ROW  ORIENT_IN_TABLE
   */
  public int getRowOrientation() {
    return rowOrientation;
  }

  /**Sets whether the data rows are to be displayed across each row (along a column, using 
   * ORIENT_IN_ROW)
   * or are to 
   * be displayed down each column (along a row, using ORIENT_IN_TABLE)
   * 
   * @param rowOrientation  Desired orientation (ORIENT_IN_ROW or ORIENT_IN_TABLE)
   * @see ORIENT_IN_ROW  ORIENT_IN_TABLE
   */
  public void setRowOrientation(int rowOrientation) {
    // Values other than the two constants are ignored and the previous orientation stays.
    switch(rowOrientation) {
      case ORIENT_IN_ROW: 
      case ORIENT_IN_TABLE: this.rowOrientation = rowOrientation;
    }
  }
  
}
