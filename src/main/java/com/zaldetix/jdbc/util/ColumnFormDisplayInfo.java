package com.zaldetix.jdbc.util;

import com.zaldetix.j2ee.html.DIVElement;
import com.zaldetix.j2ee.html.InputElement;
import com.zaldetix.j2ee.html.OptionElement;
import com.zaldetix.j2ee.html.SelectElement;
import com.zaldetix.j2ee.html.TDElement;
import com.zaldetix.j2ee.html.TRElement;
import com.zaldetix.j2ee.html.TableElement;
import com.zaldetix.j2ee.html.TextAreaElement;
import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.j2ee.sgml.TextElement;
import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

/**This subclass of ColumnDisplayInfo defines how a column is displayed in a "form" context.
 * These fields consist of text fields, text areas, radio buttons, select lists, checkboxes,
 * hidden fields or password fields.
 * 
 * A selectable field type allows the developer to specify the field name and value
 * of each available selection (for radio or select options).
 *
 */
public class ColumnFormDisplayInfo extends ColumnDisplayInfo {

  /**Constants that define the allowable field types.
   */
  public static final String TYPE_TEXT      = "text";
  public static final String TYPE_TEXTAREA  = "textarea";
  public static final String TYPE_RADIO     = "radio";
  public static final String TYPE_SELECT    = "select";
  public static final String TYPE_CHECKBOX  = "checkbox";
  public static final String TYPE_HIDDEN    = "hidden";
  public static final String TYPE_PASSWORD  = "password";
  /**
   * The order of this array is the dispatch key in getHTMLElement: case 0 is TYPES[0] and so on.
   * Reordering or inserting entries here without renumbering those cases renders the wrong field
   * type.
   */
  private static final String[] TYPES = {TYPE_TEXT,TYPE_TEXTAREA,TYPE_RADIO,TYPE_SELECT,TYPE_CHECKBOX,
      TYPE_HIDDEN,TYPE_PASSWORD};
  
  private String fieldType;
  private ArrayList<Pair<String,String>> idValuePair = new ArrayList<Pair<String,String>>();
  private String checkBoxSelectedValue;
  
  /**Default class constructor. Field type is set to be text.
   */
  public ColumnFormDisplayInfo() {
    super();
    this.fieldType = TYPE_TEXT;
  }
  
  /**Constructor that allows user to set the field display type.
   * 
   * @param fieldType  The field display type.
   *
   * @see TYPE_TEXT TYPE_TEXTAREA TYPE_RADIO TYPE_SELECT TYPE_CHECKBOX TYPE_HIDDEN TYPE_PASSWORD
   */
  public ColumnFormDisplayInfo(String fieldType) {
    this();
    setFieldType(fieldType);
  }
  
  /**Returns the element that is built into the form based on the field's type.
   * It includes the name of the element.
   */
  public Element getHTMLElement(String elementName, String data) {
    
    // The case numbers are positions in TYPES. An index with no case, such as -1 for no match,
    // falls through to the null return.
    switch(ArrayUtility.indexOf(fieldType, TYPES)) {
      case 0: return createTextElement(elementName, data);
      case 1: return createTextAreaElement(elementName, data);
      case 2: return createRadioElement(elementName, data);
      case 3: return createSelectElement(elementName, data);
      case 4: return createCheckboxElement(elementName, data);
      case 5: return createHiddenElement(elementName, data);
      case 6: return createPasswordElement(elementName, data);
    }
    return null;
  }
  
  /**Creates a text field element (InputElement with type 'text')
   * 
   * @param elementName  The text field's name.
   * @param data  The text field's value.
   * @return  The text element.
   */
  private Element createTextElement(String elementName, String data) {
    return new InputElement("text",elementName,data);
  }
  
  /**Creates a text area element (TextArea)
   * 
   * @param elementName  The text area's name.
   * @param data  The text area's value.
   * @return  The text area element.
   */
  private Element createTextAreaElement(String elementName, String data) {
    TextAreaElement taElement = new TextAreaElement(elementName,data);
    // The text area gets this fixed height whatever the length of the data.
    taElement.setAttributeValue("style", "height: 100px; ");
    return taElement;
  }
  
  /**Creates a set of radio buttons (InputElements with type 'radio'), one per id/value pair.
   * 
   * @param elementName  The radio button's name.
   * @param data  The id of the selected option.
   * @return  The radio button element
   */
  private Element createRadioElement(String elementName, String data) {
    DIVElement divElement = new DIVElement();
    try {
      /* create the structure of the set of radio buttons (TABLE) */
      TableElement tableElement = new TableElement();
      Iterator<Pair<String,String>> pairIter = idValuePair.iterator();
      while(pairIter.hasNext()) {
        Pair<String,String> pair = pairIter.next();
        String id = pair.first;
        String value = pair.second;
        TRElement rowElement = new TRElement();  // table row
        TDElement tdElement = new TDElement();   // table data
        InputElement radioElement = new InputElement("radio",elementName,id);  // radio button
        /* if id matches value passed to this method, set button as selected (checked) */
        if(data != null && data.equals(id)) radioElement.addAttribute("checked",null);
        /* add elements to table data */
        tdElement.addElement(radioElement);
        // Only the label is escaped. The id goes into the radio's value attribute as given.
        tdElement.addElement(new TextElement(escapeHTML(value)));   // text label of option
        rowElement.addElement(tdElement);  // place table data in table row
        tableElement.addElement(rowElement);  // place row in table structure
      }
      
      /* place table in div wrapper */
      divElement.addElement(tableElement);
    } catch (DuplicateAttributeException e) {
      // Failures are only printed, and the div is still returned. It may be empty if the table was
      // never added.
      e.printStackTrace();
    } catch (IllegalAttributeException e) {
      e.printStackTrace();
    } catch (IllegalElementException e) {
      e.printStackTrace();
    }
    return divElement;
  }
  
  /**Creates a select box. (SelectElement)
   * 
   * @param elementName  The select box's name.
   * @param data  The chosen option's value.
   * @return  The select box element
   */
  private Element createSelectElement(String elementName, String data) {
    SelectElement selectElement = new SelectElement(elementName);
    try {
      if(data == null) {
        // A null data value adds a preselected empty option with value "0" ahead of the real
        // options, so none of them appears chosen. DEO2HTMLForm.toHTML passes "" instead of null,
        // so this option only appears for callers that pass null directly.
        OptionElement optionElement = new OptionElement("","0");
        optionElement.addAttribute("selected", null);
        selectElement.addElement(optionElement);
      }
      Iterator<Pair<String,String>> pairIter = idValuePair.iterator();
      while(pairIter.hasNext()) {
        Pair<String,String> pair = pairIter.next();
        String id = pair.first;
        String value = pair.second;
        /* create option element */
        OptionElement optionElement = new OptionElement(value,id);
        // Every pair whose id equals data is marked selected, so duplicate ids give more than one
        // selected option.
        if(data != null && data.equals(id)) optionElement.addAttribute("selected",null);
        selectElement.addElement(optionElement);
      }
    } catch (DuplicateAttributeException e) {
      e.printStackTrace();
    } catch (IllegalAttributeException e) {
      e.printStackTrace();
    } catch (IllegalElementException e) {
      e.printStackTrace();
    }
    return selectElement;
  }

  /**Creates a checkbox (InputElement with type 'checkbox')
   * 
   * @param elementName  The name of the checkbox.
   * @param data  Whether the checkbox is currently checked (if data equals the instance variable
   * 'checkBoxSelectedValue') or not.
   * @return  The checkbox element
   */
  private Element createCheckboxElement(String elementName, String data) {
    // The checkbox always submits checkBoxSelectedValue, not data. Data only decides whether it
    // starts checked, and a null checkBoxSelectedValue means it is never checked.
    InputElement element = new InputElement("checkbox",elementName,checkBoxSelectedValue);
    if(data != null && data.equals(checkBoxSelectedValue))
      try {
        element.addAttribute("checked",null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    return element;
 }
  
  private Element createHiddenElement(String elementName, String data) {
    return new InputElement("hidden",elementName,data);
 }

  private Element createPasswordElement(String elementName, String data) {
    return new InputElement("password",elementName,data);
 }

  /**
   * Pairs keep insertion order, which is the display order of radio buttons and options.
   * Duplicates are not rejected.
   */
  public void addIDValuePair(String id, String value) {
    this.idValuePair.add(new Pair<String,String>(id,value));
  }

  /**
   * The result is index-aligned with getValues: ids[k] and values[k] come from the same pair.
   */
  public String[] getIDs() {
    String[] ids = new String[idValuePair.size()];
    int n = 0;
    Iterator<Pair<String,String>> pairIter = idValuePair.iterator();
    while(pairIter.hasNext()) {
      Pair<String,String> idPair = pairIter.next();
      ids[n++] = idPair.first;
    }
    return ids;    
  }
  
  public String[] getValues() {
    String[] values = new String[idValuePair.size()];
    int n = 0;
    Iterator<Pair<String,String>> pairIter = idValuePair.iterator();
    while(pairIter.hasNext()) {
      Pair<String,String> idPair = pairIter.next();
      values[n++] = idPair.second;
    }
    return values;    
  }

  public String getCheckBoxSelectedValue() {
    return checkBoxSelectedValue;
  }

  public void setCheckBoxSelectedValue(String checkBoxSelectedValue) {
    this.checkBoxSelectedValue = checkBoxSelectedValue;
  }

  public String getFieldType() {
    return fieldType;
  }

  /**Sets the field's display type.
   * 
   * @param fieldType  The field's display type.
   * @see TYPE_TEXT TYPE_TEXTAREA TYPE_RADIO TYPE_SELECT TYPE_CHECKBOX TYPE_HIDDEN TYPE_PASSWORD
   */
  public void setFieldType(String fieldType) {
    // A type not in TYPES is ignored and the current type is kept. A null argument throws
    // NullPointerException.
    for (int i = 0; i < TYPES.length; i++) {
      if(fieldType.equals(TYPES[i])) {
        this.fieldType = fieldType;
        // Only the hidden type sets the hidden flag. Changing to another type later does not clear
        // it.
        if(TYPES[i].equals(TYPE_HIDDEN)) setHidden(true);
        break;
      }
    }
  }
  
  @Override
  public String toString() {
    return super.toString() + "\n         Type: " + fieldType;
  }

  /**
   * Null is returned as null. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
   */
  public static String escapeHTML(String text) {
    if(text == null) return null;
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
