package com.zaldetix.swing.combobox;

import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.list.ListModelFactory;
import com.zaldetix.util.DateMetaData;

import java.awt.Dimension;
import java.util.Calendar;

/**
 * MonthComboBox allows selecting names of the months either in short or long 
 * format;
 *
 */
public class MonthComboBox extends ListComboBox {
	
  /**
   * Any mode other than LONGNAMES gets the three-letter names.
   */
  public static final int LONGNAMES = 0;
  public static final int SHORTNAMES = 1;

  private JMList list;
  private JMTextField textField;
  private int mode;
	
  /**
   * Initializes to display long names of months and sets month to current month.
   */
  public MonthComboBox() {
    this(LONGNAMES);
  }
  
  /**
   * Initializes to display either long or short name of months and sets month 
   * to current month.
   */
  public MonthComboBox(int mode) {
    // The implicit super() uses the ListComboBox default constructor, which creates a JMTextField
    // and a JMList, so the casts below hold.
    this.mode = mode;
    this.textField = (JMTextField) getField();
    this.list = (JMList) getList();
    this.list.setModel(ListModelFactory.createListModel((mode == LONGNAMES) 
                                                        ? DateMetaData.MONTH_NAMES 
                                                        : DateMetaData.getMonthNames(3)));
    // Cells are sized for "SEPTEMBER" in both modes.
    this.list.setPrototypeCellValue("SEPTEMBER");
    
    setPreferredSize(new Dimension(100,20));
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from 0, the same as the list index.
    setMonthNumber(calendar.get(Calendar.MONTH));
  }
  
  /**
   * Returns the number corresponding to the current month; January is 0. 
   */
  public int getMonthNumber() {
    // Returns -1 when nothing is selected.
    return this.list.getSelectedIndex();
  }
  
  /**
   * Returns a string containing the name of the currently selected month.
   */
  public String getMonthName() {
  	return (String) this.list.getSelectedValue();
  }

  /**
   * Sets the month to December if monthNumber is negative and to January if
   * monthNumber is greater than 11. 
   */
  public void setMonthNumber(int monthNumber) {
    // Out-of-range values wrap by one step only. Any negative number gives 11 and any number above
    // 11 gives 0.
    if (monthNumber < 0) {
      monthNumber = 11;
    }
    if (monthNumber > 11) {
      monthNumber = 0;
    }
    String[] monthNames = (this.mode == LONGNAMES) 
                          ? DateMetaData.MONTH_NAMES 
                          : DateMetaData.getMonthNames(3);
    String monthName = monthNames[monthNumber];
    // Sets the list and field directly, not through the controller, so the component formatter is
    // not applied here.
    this.list.setSelectedIndex(monthNumber);
    this.textField.setText(monthName);
  }

  /**
   * Sets the month given the month's name.
   */
  public void setMonth(String month) {
    setMonthNumber(DateMetaData.getMonthNumber(month));
  }

}
