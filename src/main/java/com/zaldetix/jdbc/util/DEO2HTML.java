/*
 * Holds an SQLDEO and a map of ColumnDisplayInfo settings keyed by column name, which subclasses
 * read when toHTML turns the DEO's rows into HTML. initializeTableElement builds the table and its
 * header row and counts the visible columns. defineHTMLFieldTitle and defineHTMLField copy class
 * and style settings onto header and data cells.
 */
package com.zaldetix.jdbc.util;

import com.zaldetix.j2ee.html.THElement;
import com.zaldetix.j2ee.html.TRElement;
import com.zaldetix.j2ee.html.TableElement;
import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.jdbc.SQLDEO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

abstract class DEO2HTML {

  protected SQLDEO<?> deo;
  /**
   * A column with no entry here is still shown, with its own name as the title and no class or
   * style.
   */
  protected HashMap<String,ColumnDisplayInfo> columnDisplayInfo = new HashMap<String,ColumnDisplayInfo>();
  /**
   * initializeTableElement adds to this count without resetting it, so the starting value comes
   * from the subclass constructor (one in DEO2HTMLForm, zero in DEO2HTMLTable), and each further
   * call keeps counting upward.
   */
  protected int visibleFields;
  /**
   * CSS values for the row border and the background of alternate rows; DEO2HTMLForm writes them
   * into each row's style attribute.
   */
  protected String rowBorder;
  protected String rowBackground;
  
  public DEO2HTML(SQLDEO<?> sqlDEO) {
    this.setDEO(sqlDEO);
  }
  
  /**Allows the user to configure properties of a data field prior to resolution of its columnDisplayInfo
   * to HTML.
   * 
   * @param fieldName  Name of the field to configure.
   * @param columnDisplayInfo  Object used to control the displayed result.
   * @see ColumnDisplayInfo
   */
  public void addColumnDisplayInfo(String fieldName, ColumnDisplayInfo columnDisplayInfo) {
    // A later call with the same field name replaces the earlier settings.
    this.columnDisplayInfo.put(fieldName, columnDisplayInfo);
  }
  
  public ColumnDisplayInfo getDisplayInfo(String fieldName) {
    return this.columnDisplayInfo.get(fieldName);
  }
  
  public abstract String toHTML();
  
  public SQLDEO<?> getDEO() {
    return deo;
  }

  public void setDEO(SQLDEO<?> deo) {
    this.deo = deo;
  }

  protected TableElement initializeTableElement(Collection<String> columnNames) 
  throws IllegalElementException,DuplicateAttributeException, IllegalAttributeException {
    TableElement tableHTML = new TableElement();
    TRElement headerRowHTML = new TRElement(); 
    tableHTML.addElement(headerRowHTML);
    Iterator<String> columnIter = columnNames.iterator();
    while(columnIter.hasNext()) {
      String columnName = columnIter.next();
      ColumnDisplayInfo displayInfo = this.columnDisplayInfo.get(columnName);
      // Hidden columns get no header cell, so code that builds data rows must skip the same
      // columns to keep the cells aligned; a column without display info counts as visible.
      if(displayInfo != null && displayInfo.isHidden()) continue;
      visibleFields++;  // increment the number of visible fields
      THElement thHTML = new THElement();
      // Example: for column "name" whose display info has a null title, the header text is "name".
      defineHTMLFieldTitle(columnName,displayInfo,thHTML);
      headerRowHTML.addElement(thHTML);
    }
    return tableHTML;
  }
  
  protected void defineHTMLFieldTitle(String columnName, ColumnDisplayInfo displayInfo, Element element) 
  throws IllegalAttributeException, IllegalElementException {
    String fieldTitle = columnName;
    if(displayInfo != null) {
      if(displayInfo.getTitleClass() != null) element.addAttribute("class", displayInfo.getTitleClass());
      if(displayInfo.getTitleStyle() != null) element.addAttribute("style", displayInfo.getTitleStyle());
      // Neither class nor style is added when its value is null, and a null title falls back to
      // the column name just below.
      fieldTitle = displayInfo.getTitle();
      if(fieldTitle == null) fieldTitle = columnName;
    } 
    element.addElement(fieldTitle);
  }

  protected void defineHTMLField(String columnName, ColumnDisplayInfo displayInfo, Element element) 
  throws IllegalAttributeException {
    if(displayInfo != null) {
      if(displayInfo.getCssClass() != null) element.addAttribute("class",displayInfo.getCssClass());
      if(displayInfo.getCssStyle() != null) element.addAttribute("style",displayInfo.getCssStyle());
    }
  }

  public String getRowBackground() {
    return rowBackground;
  }

  public void setRowBackground(String rowColor) {
    this.rowBackground = rowColor;
  }

  public String getRowBorder() {
    return rowBorder;
  }

  public void setRowBorder(String rowBorder) {
    this.rowBorder = rowBorder;
  }  

}
