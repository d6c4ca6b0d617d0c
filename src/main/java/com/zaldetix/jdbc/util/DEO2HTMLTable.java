/*
 * Renders the DEO's rows as a read-only HTML table. The base class builds the header row, and then
 * each data row gets one cell per visible column, holding the value escaped as text. Any exception
 * caught during the build is printed, and toHTML then returns null.
 */
package com.zaldetix.jdbc.util;

import com.zaldetix.j2ee.html.TDElement;
import com.zaldetix.j2ee.html.TRElement;
import com.zaldetix.j2ee.html.TableElement;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.jdbc.DEODataArrayService;
import com.zaldetix.jdbc.SQLDEO;

import java.util.ArrayList;

public class DEO2HTMLTable extends DEO2HTML {

  public DEO2HTMLTable(SQLDEO<?> sqlDEO) {
    super(sqlDEO);
    // Starting at zero means that after the first toHTML call the count equals the number of
    // header cells.
    visibleFields = 0;
  }
  
  /**Converts the SQLDEO assigned to this object's instance variable 'deo'
   * into an HTML 'table' element.
   * 
   *  @see com.zaldetix.jdbc.SQLDEO
   */
  @Override
  public String toHTML() {
    String htmlString = null;
    try {
      /* initialize data service */
      DEODataArrayService dataService = new DEODataArrayService(deo);
      /* create the table */
      ArrayList<String> cNames = new ArrayList<String>(deo.getColumnNames());
      
      TableElement tableHTML = initializeTableElement(cNames);
      Object[][] data = dataService.getData();
      int i, j;
      for (i = 0; i < data.length; i++) {
        TRElement rowHTML = new TRElement();
        for (j = 0; j < data[i].length; j++) {
          // Column j of the data array is matched with the j-th name from getColumnNames, so both
          // must come in the same order.
          ColumnDisplayInfo displayInfo = this.columnDisplayInfo.get(cNames.get(j));
          if(displayInfo == null || !displayInfo.isHidden()) {
            TDElement dataElement = new TDElement();
            defineHTMLField(cNames.get(j), displayInfo, dataElement);
            // Joining with an empty string turns a null value into the text "null" instead of
            // failing. Escaping stops markup from being read, so "a<b" becomes "a&lt;b".
            dataElement.addElement(escapeHTML(data[i][j] + ""));
            rowHTML.addElement(dataElement);
          }          
        }
        tableHTML.addElement(rowHTML);
      }
      htmlString = tableHTML.toString();
    } catch (IllegalElementException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAttributeException e) {
      e.printStackTrace();
    }
    return htmlString;
  }

  /**
   * Replaces the characters & < > " and ' with entities and copies every other character
   * unchanged; the argument must not be null.
   */
  private static String escapeHTML(String text) {
    StringBuilder sb = new StringBuilder(text.length());
    for (int k = 0; k < text.length(); k++) {
      char ch = text.charAt(k);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }
  
}
