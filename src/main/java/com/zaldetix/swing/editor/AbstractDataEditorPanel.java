package com.zaldetix.swing.editor;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.DynamicProcess;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.util.InsetsFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

/**
 * This class defines the contract for a panel which will pull data from a query
 * and save changes to the database data back to that query. Driven by a
 * DBObject, the panel can open a specific data source and write it back to that
 * data source or some permutation thereof via straight calls to saved or
 * stored queries.
 * 
 * In the simplest case, no outside connection is initially specified, and a
 * connection will be provided by some means and passed into this panel.
 * 
 * In the more complex case, a connection will be defined and data will be pulled
 * and pushed back to the same or another connection.
 * 
 */
public abstract class AbstractDataEditorPanel extends JMPanel {
  private DBObject connection;
  
  private JMPanel userActionPanel;
  
  // Panel Elements
  private ActiveLabel newLink, saveLink, deleteLink, printLink;

  public AbstractDataEditorPanel() {
    super(new BorderLayout(5, 5));
    // initGUI and setupEventHandling run after the constructor has returned, so subclass fields
    // are set when their overrides run. They run in this order because event handling needs the
    // links built in initGUI.
    DynamicProcess initRoutine = new DynamicProcess();
    // Methods are looked up by name, so renaming initGUI or setupEventHandling fails only at run
    // time.
    initRoutine.addProcessMethod(new MethodInvoker<Object[]>(this, "initGUI"));
    initRoutine.addProcessMethod(new MethodInvoker<Object[]>(this, "setupEventHandling"));
    new AsynchMethodInvoker<DynamicProcess>(initRoutine, "invoke", 100);
  }

  /**
   * Performs routine operations that build the GUI components.
   * 
   */
  protected void initGUI() {
    this.setInsets(InsetsFactory.createFixedInsets(5));

    // build the user action panel and components
    userActionPanel = this.getUserActionPanel();
    if (userActionPanel != null) {
      this.add(userActionPanel, BorderLayout.SOUTH);
    }
  }

  /**
   * Defines event invocation for user actions on GUI.
   * 
   */
  protected void setupEventHandling() {
    // define actions for user action panel
    if (userActionPanel != null) {
      // The link fields are set only by the link getters. An overriding getUserActionPanel must
      // call them, or these bindings receive null components. The target names must match the
      // @Reflected methods below.
      new ActionEventInvoker(newLink, this, "editAdd");
      new ActionEventInvoker(saveLink, this, "fileSave");
      new ActionEventInvoker(deleteLink, this, "editDelete");
      new ActionEventInvoker(printLink, this, "filePrint");
    }
  }

  /**
   * Returns the DBObject underlying this data editor panel.
   * 
   * @return DBObject underlying this data editor panel.
   */
  public DBObject getConnection() {
    return connection;
  }

  /**
   * Sets the DBObject underlying this data editor panel.
   * 
   * @param connection
   */
  public void setConnection(DBObject connection) {
    // Only stores the DBObject; nothing is loaded or reloaded here.
    this.connection = connection;
  }

  /**
   * Adds a new record to the data store underlying the data panel. Note: only
   * the deepest descendant class is a safe place that all arguments are
   * available. For case where arguments are required, see overriding subclass
   * methods.
   * 
   */
  @Reflected
  public abstract void editAdd();

  /**
   * Saves the state and data on the data panel to the underlying data store.
   * 
   */
  @Reflected
  public abstract void fileSave();

  /**
   * Deletes the active record displayed on the data panel against the
   * underlying data store.
   * 
   */
  @Reflected
  public abstract void editDelete();

  /**
   * Formats and sends a report type of the currently viewed data panel to a
   * printer.
   * 
   */
  @Reflected
  public abstract void filePrint();

  /**
   * Default user action panel. Includes new, save, delete and print links
   * only. The panel is lazy initting, so may be overridden by sub-classes
   * providing the new panel exists by the first time this method is hit.
   * 
   * @return JMPanel
   */
  protected JMPanel getUserActionPanel() {
    // Built once and shared by initGUI and setupEventHandling. An override must return its panel
    // on the first call, since initGUI calls this method once.
    if (userActionPanel == null) {
      // Build action panel and add to GUI
      userActionPanel = new JMPanel(new FlowLayout(FlowLayout.RIGHT));

      // needs at least these functions
      newLink = this.getNewLink();
      saveLink = this.getSaveLink();
      deleteLink = this.getDeleteLink();
      printLink = this.getPrintLink();

      // add links to panel
      userActionPanel.add(newLink);
      userActionPanel.add(saveLink);
      userActionPanel.add(deleteLink);
      userActionPanel.add(printLink);
    }
    return userActionPanel;
  }

  protected ActiveLabel getPrintLink() {
    // Created on first use, so repeated calls return the same label that the action binding uses.
    if (printLink == null)
      printLink = new ActiveLabel("Print");
    return printLink;
  }

  protected ActiveLabel getNewLink() {
    if (newLink == null)
      newLink = new ActiveLabel("New");
    return newLink;
  }

  protected ActiveLabel getSaveLink() {
    if (saveLink == null)
      saveLink = new ActiveLabel("Save");
    return saveLink;
  }

  protected ActiveLabel getDeleteLink() {
    if (deleteLink == null)
      deleteLink = new ActiveLabel("Delete");
    return deleteLink;
  }
}
