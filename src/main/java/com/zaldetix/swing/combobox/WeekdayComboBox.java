package com.zaldetix.swing.combobox;

import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.list.ListModelFactory;
import com.zaldetix.util.DateMetaData;

import java.awt.Dimension;
import java.util.Calendar;

import javax.swing.JList;

/** 
 * WeekdayComboBox allows selecting day of the week. 
 *
 */
public class WeekdayComboBox extends ComboBox {
	
  private JList list;
  
  public WeekdayComboBox() {
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
    this(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
  }
  
  public WeekdayComboBox(int day) {

		// Extends ComboBox, not ListComboBox, so the list is reached through the controller.
		super(new ListComboBoxController());
		this.list = ((ListComboBoxController)getController()).getList();
		this.list.setModel(ListModelFactory.createListModel(DateMetaData.DAY_NAMES));
		this.list.setPrototypeCellValue("WEDNESDAY");

    setPreferredSize(new Dimension(80, 23));

    setWeekDay(day);
    
  }
	
  /**
   * Returns the name of the weekday.
   */
	public String getWeekdayName() {
		// Returns the text shown in the field, not the list value.
		return ((JMTextField)getController().getAttachToComponent()).getText();
	}

  /**
   * Returns an integer representing the selected week day.  Sunday is 1 and
   * Saturday is 7.  This is equivalent to Calendar.DAY_OF_WEEK.
   */
  public int getWeekDay() {
  	// Index 0 gives 1 (Sunday). No selection gives 0.
  	return this.list.getSelectedIndex() + 1;
  }
  
  /**
   * Sets the weekday to the first available match of the weekday param.
   */
  public void setWeekDay(String weekday) {
    setWeekDay(DateMetaData.getDayNumber(weekday));
  }
  
  /**
   * Sets the weekday using a valid Calendar.DAY_OF_WEEK constant.
   * Invalid constants are ignored; that is, if the internal constant varies
   * from that of Calendar.DAY_OF_WEEK, no assumptions will be made
   * and none of the days of the week will be selected.
   */
  public void setWeekDay(int weekday) {
    switch (weekday) {
      case Calendar.SUNDAY:
      case Calendar.MONDAY:
      case Calendar.TUESDAY:
      case Calendar.WEDNESDAY:
      case Calendar.THURSDAY:
      case Calendar.FRIDAY:
      case Calendar.SATURDAY:
        ((ListComboBoxController)getController()).setSelectedIndex(weekday - 1);
        break;
      // Any other value changes nothing, so the current selection stays.
      default: 
        // Left intentionally blank
        break;
    }
  }

}
