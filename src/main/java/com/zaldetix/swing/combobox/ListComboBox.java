/*
 * Builds a combo box whose dropdown is a JList and whose display is a JTextField, with all the
 * work done by a ListComboBoxController. Each constructor chains down to the one that takes a
 * controller and passes it to the superclass. setController keeps a typed copy of that controller,
 * and nearly every method here reads or changes its field or its list. Items are added and removed
 * by calling methods on the list model by name, so the model in use must provide addElement and
 * removeElement.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.list.JMListModel;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

/**
 * <p>A <code>ListComboBox</code> attaches a <code>JList</code> to the 
 * dropdown button of	a <code>JTextField</code> but otherwise it behaves as a
 * regular combo box.
 * 
 * <p><b>ListComboBox</b> provides several additional set/get methods that are not 
 * present in <code>JComboBox</code></p>
 * <li> <code>getField</code>
 * <li> <code>getText</code>
 * <li> <code>getList</code>
 * <li> <code>getItemAt</code>
 * <li> <code>addItem</code>
 * <li> <code>removeItem</code>
 * <li> <code>getSelectedIndex</code>
 * <li> <code>getSelectedValue</code>
 * <li> <code>setEditable</code>
 *
 */
public class ListComboBox extends ComboBox {

  /**
   * Set only in setController, so it stays null until that call, which is why
   * addPropertyChangeListener checks it.
   */
  private ListComboBoxController cbxController;

  public ListComboBox() {
    this(new ArrayList());
  }

  public ListComboBox(Object[] items) {
    // Arrays.asList wraps the array as a fixed-size list that the list model is then built from.
    this(Arrays.asList(items));
  }

  public ListComboBox(Collection<?> items) {
    // With no parts given, a new text field and a JMList over a model of the items are made;
    // editing is off by default.
    this(new JMTextField(), new JMList(new JMListModel(items)));
  }

  public ListComboBox(JTextField textField, JList list) {
    this(textField, list, false);
  }

  public ListComboBox(JTextField textField, JList list, boolean allowEditing) {
    this(new ListComboBoxController(textField, list, allowEditing));
  }

  public ListComboBox(ListComboBoxController controller) {
    super(controller);
  }

  @Override
  public void setController(ComboBoxController controller) {
    super.setController(controller);
    // The cast throws ClassCastException for any controller that is not a ListComboBoxController,
    // since every wrapper below needs its field and list.
    this.cbxController = (ListComboBoxController) controller;
  }

  public void setEditable(boolean state) {
    // Both the controller's flag and the field are set because the controller reads the flag when
    // it later selects text, while the field's own editable state governs typing now.
    this.cbxController.setAllowEditing(state);
    this.cbxController.getField().setEditable(state);
  }

  @Override
  public void setPreferredSize(int width, int height) {
    setPreferredSize(new Dimension(width, height));
  }

  public ComboBoxFormatter getComponentFormatter() {
    return this.cbxController.getComponentFormatter();
  }

  public void setComponentFormatter(ComboBoxFormatter componentFormatter) {
    this.cbxController.setComponentFormatter(componentFormatter);
  }

  // Wrappers for ListComboBoxController
  public JTextField getField() {
    return this.cbxController.getField();
  }

  public String getText() {
    return this.cbxController.getField().getText();
  }

  public JList getList() {
    return this.cbxController.getList();
  }

  public int getSelectedIndex() {
    return this.cbxController.getSelectedIndex();
  }

  public Object getSelectedValue() {
    return this.cbxController.getSelectedValue();
  }

  public Object getItemAt(int index) {
    return this.cbxController.getItemAt(index);
  }

  public void setSelectedValue(Object value) {
    this.cbxController.setSelectedValue(value);
  }

  public void setSelectedIndex(int index) {
    this.cbxController.setSelectedIndex(index);
  }

  public void addItem(Object item) {
    ListModel listModel = this.cbxController.getList().getModel();
    // ListModel declares no add method, so addElement is invoked by name on whatever model the
    // list currently holds.
    new MethodInvoker<Object>(listModel, "addElement", item).invoke();
  }

  public void removeItem(Object item) {
    ListModel listModel = this.cbxController.getList().getModel();
    // The Boolean result of removeElement is ignored, so removing an item that is not present does
    // nothing visible here.
    new MethodInvoker<Boolean>(listModel, "removeElement", item).invoke();
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Skips registration while no controller is stored yet; otherwise the listener goes to the
    // controller's text field.
    if (this.cbxController != null) {
      this.cbxController.addPropertyChangeListener(listener);
    }
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    this.cbxController.removePropertyChangeListener(listener);
  }

  public void addListSelectionListener(ListSelectionListener listener) {
    // Selection listeners go straight to the dropdown list.
    this.cbxController.addListSelectionListener(listener);
  }

  public void removeListSelectionListener(ListSelectionListener listener) {
    this.cbxController.removeListSelectionListener(listener);
  }

}
