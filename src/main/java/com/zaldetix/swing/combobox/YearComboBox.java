/*
 * Year picker combo box that pairs an editable number field with a list of years around the
 * current year, both held by its controller. The constructor fills the list, then selects the
 * current year, and setYear keeps the list selection and field in step while getYear reads only
 * the field.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.swing.JMList;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.list.ListModelFactory;
import com.zaldetix.util.ArrayFactory;

import java.awt.Dimension;
import java.util.Calendar;

public class YearComboBox extends ListComboBox {

  private JMList list;
  private NumberField numberField;

  public YearComboBox() {
  	
  	super(new ListComboBoxController(new NumberField(5.0, "###0;-###0"),
  																	 new JMList()));
  	
  	ListComboBoxController controller = (ListComboBoxController) getController();
    Calendar today = Calendar.getInstance();
    final int year = today.get(Calendar.YEAR);
    this.list = (JMList) controller.getList();
    // Offer the 20 years before and the 19 years after the current year
    this.list.setModel(
    		ListModelFactory.createListModel(
    					ArrayFactory.createArray(
    						ArrayFactory.createArray(year - 20, 
                                     year + 19)), 
                     true));
    
    controller.setAllowEditing(true);
    controller.setToolTip("Select Year");
    setPreferredSize(new Dimension(100,20));
		// The field must be fetched before setYear runs, since setYear writes to it.
		this.numberField = (NumberField) controller.getField();
    setYear(year);
  }

  public int getYear() {
  	return (int) this.numberField.getNumber();
  }

  public void setYear(int year) {
  	// Clearing first means an earlier selection does not linger when the requested year has no
  	// list entry.
  	this.list.clearSelection();
  	this.list.setSelectedValue(new Integer(year), true);
  	numberField.setNumber(year);
  }
}
