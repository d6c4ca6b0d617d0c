/*
 * Lists every key from the current look-and-feel defaults in sorted order and, when a key is
 * selected, shows that key's editor panel as a card. The panels themselves write straight into
 * UIManager. A snapshot map of values, taken when the GUI is built and again on Apply, lets Cancel
 * put back any value that differs from it. OK and Apply refresh the component trees of this dialog
 * and the application frame. buildGUI must run before any selection or button handler, because
 * those handlers use the list, the layout and the snapshot.
 */
package com.zaldetix.swing.dialog.uiconstants;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMDialog;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.MainPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.layout.EditorLayout;
import com.zaldetix.swing.list.ListModelFactory;
import com.zaldetix.swing.util.InsetsFactory;
import com.zaldetix.swing.util.WindowCloser;
import com.zaldetix.util.collection.ListNotUniqueException;
import com.zaldetix.util.collection.UniqueArrayList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class UIConstantsDialog extends JMDialog {
  /**
   * Maps each key's toString form to its value at the time of the last snapshot.
   */
  private HashMap<String, Object> data;

  private JMList propertyKeyList;

  private JMPanel uiPanel;

  /**
   * Used as a card layout keyed by property name, through containsCard and show.
   */
  private EditorLayout uiLayout;

  public UIConstantsDialog() {
    this(null);
  }

  public UIConstantsDialog(JFrame owner) {
    this(owner, "Set UI Constants");
  }

  public UIConstantsDialog(JFrame owner, String title) {
    super(owner, title);
  }

  @Override
  public void buildGUI(Object... arguments) {
    MainPanel mainPanel = new MainPanel();
    this.uiLayout = new EditorLayout();
    this.uiPanel = new JMPanel(this.uiLayout);
    this.data = this.getData();
    this.propertyKeyList = new JMList<String>(ListModelFactory.createListModel(this.getDataKeys()));
    new ListSelectionEventInvoker(this.propertyKeyList, this, "propertySelectionChanged");
    mainPanel.add(new JMScrollPane(this.propertyKeyList), BorderLayout.WEST);
    mainPanel.add(this.uiPanel, BorderLayout.CENTER);
    this.contentPane.add(mainPanel, BorderLayout.CENTER);
    this.contentPane.add(this.createButtonPanel(), BorderLayout.SOUTH);
    this.setPreferredSize(new Dimension(800, 500));
    
    // select first item in list after a short delay
    Integer zero = Integer.valueOf(0);
    // Selecting index 0 fires propertySelectionChanged through the listener registered above, so
    // the first key's editor appears without a click.
    new AsynchMethodInvoker<Integer>(this.propertyKeyList, "setSelectedIndex", zero, 100);
  }

  private HashMap<String, Object> getData() {
    HashMap<String, Object> data = new HashMap<String, Object>();
    UIDefaults uiDefaults = UIManager.getLookAndFeelDefaults();
    for (Object key : uiDefaults.keySet().toArray()) {
      if (!key.getClass().getName().equals("java.lang.String"))
        System.out.println("UIConstantsDialog.getData() Key type is: " + key + "=>" + key.getClass().getName());
      // A key that is not a String is stored under its toString form, while its value is still
      // read with the original key.
      data.put(key.toString(), UIManager.get(key));
    }
    return data;
  }

  private ArrayList<String> getDataKeys() {
    @SuppressWarnings("unchecked")
    UniqueArrayList<String> dataKeys = new UniqueArrayList<String>(this.data.keySet());
    try {
      // The unique policy is turned off only for the sort, because Collections.sort writes the
      // sorted elements back one at a time and may briefly repeat a value.
      dataKeys.setUniqueAssurancePolicy(false);
      Collections.sort(dataKeys);
      dataKeys.setUniqueAssurancePolicy(true);
    } catch (ListNotUniqueException e) {
      // the keys come from a map, so they are already unique
      e.printStackTrace();
    }
    return dataKeys;
  }

  private JMPanel createButtonPanel() {
    JMPanel panel = new JMPanel();
    panel.setInsets(InsetsFactory.createFixedInsets(5));
    panel.add(this.createButton("&OK", "okClicked"));
    panel.add(this.createButton("&Apply", "applyClicked"));
    panel.add(this.createButton("&Cancel", "cancelClicked"));
    return panel;
  }

  private JMButton createButton(String label, String actionFunction) {
    JMButton button = new JMButton(label);
    // Each button calls this dialog's method by its name, so the strings passed in must match
    // okClicked, applyClicked and cancelClicked.
    new ActionEventInvoker(button, this, actionFunction).setInvokeSynchronously(true);
    return button;
  }

  public void propertySelectionChanged() {
    String propertyName = (String) this.propertyKeyList.getSelectedValue();
    Object uiResource = UIManager.get(propertyName);
    // A name with no value, such as the string form of a non-String key, leaves the current card
    // showing.
    if (uiResource == null)
      return;
    // The factory returns the same panel each time for a given name, so each card is added only
    // once.
    AbstractUIResourcePanel panel = UIResourcePanelFactory.getUIResourcePanel(propertyName, uiResource);
    if (!this.uiLayout.containsCard(propertyName)) {
      this.uiPanel.add(panel, propertyName);
    }
    this.uiLayout.show(this.uiPanel, propertyName);
    this.repaint();
  }

  public void okClicked() {
    // The refresh makes the new UIManager values take effect in components that already exist.
    SwingUtilities.updateComponentTreeUI(this);
    SwingUtilities.updateComponentTreeUI(GUIApplication.getGUIApplication().getApplicationFrame());
    WindowCloser.closeWindow(this);
  }

  public void applyClicked() {
    SwingUtilities.updateComponentTreeUI(this);
    SwingUtilities.updateComponentTreeUI(GUIApplication.getGUIApplication().getApplicationFrame());
    // A new snapshot means a later Cancel only reverts changes made after this Apply. For example,
    // edit a color, apply, then cancel: the applied color stays.
    this.data = this.getData();
  }

  public void cancelClicked() {
    for (String key : this.data.keySet()) {
      // The check compares by identity, so the snapshot's original object is put back even where
      // an equal value is in place.
      if (UIManager.get(key) != this.data.get(key))
        UIManager.put(key, this.data.get(key));
    }
    // Only the application frame is refreshed, because this dialog closes next.
    SwingUtilities.updateComponentTreeUI(GUIApplication.getGUIApplication().getApplicationFrame());
    WindowCloser.closeWindow(this);
  }
}
