/*
 * Builds a dialog that collects database connection settings into one ConnectionInfo bean shared
 * by a details panel and a save/recall panel. The attribute key given to the constructor reaches
 * buildGUI as its first argument, and buildGUI creates the bean and both panels. When the
 * save/recall panel reports a change, this dialog reloads the detail controls from the bean. OK
 * stores the bean under the key in the GUIApplication and closes; Cancel only records the choice
 * and closes.
 */
package com.zaldetix.swing.dialog.dbconnect;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.jdbc.ConnectionInfo;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMDialog;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.util.WindowCloser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A dialog that allows a user to specify connection parameters for connecting to a database.
 * When the OK button is pushed, the user specified values are stored as an application attribute.
 */
public class GetConnectionInfoDialog extends JMDialog implements PropertyChangeListener {
  /**
   * Values written to userOption by the buttons; an unset userOption is 0, which equals CANCEL, so
   * getUserOption reports CANCEL before any button is pressed.
   */
  public static final int OK = 1;
  public static final int CANCEL = 0;
  private DatabaseInfoPanel databaseInfoPanel;
  private SaveRecallPanel saveRecallPanel;
  private ConnectionInfo connectionInfo;
  private int userOption;
  /**
   * Key under which OK stores the bean; filled in from the constructor argument during buildGUI.
   */
  private String applicationAttribute;
  
  public GetConnectionInfoDialog(JFrame owner) {
    // Default attribute key used when the caller supplies none.
    this(owner, "Application.dbConnectionInfo");
  }
  
  public GetConnectionInfoDialog(JFrame owner, String applicationAttribute) {
    this(owner, "Manage Connection Information", applicationAttribute);
  }

  public GetConnectionInfoDialog(JFrame owner, String dialogTitle, String applicationAttribute) {
    // The key is not assigned here; it travels in the argument array and buildGUI sets the field
    // from it.
    super(owner, dialogTitle, true, new Object[] {applicationAttribute});
  }
  
  public String getApplicationAttribute() {
    return applicationAttribute;
  }

  public void setApplicationAttribute(String applicationAttribute) {
    this.applicationAttribute = applicationAttribute;
  }

  @Override
  public void buildGUI(Object... arguments) {
    // The first argument must be a String, otherwise the cast throws ClassCastException.
    setApplicationAttribute((String) arguments[0]);
    // Both panels receive this same bean, so a profile recalled into it is exactly the object OK
    // later stores.
    connectionInfo = new ConnectionInfo();
    
    JMPanel connectPanel = new JMPanel(new VerticalFlowLayout(3));
    
    databaseInfoPanel = new DatabaseInfoPanel(connectionInfo);
    connectPanel.add(databaseInfoPanel);

    saveRecallPanel = new SaveRecallPanel(connectionInfo);
    // Only the save/recall panel reports changes to this dialog.
    saveRecallPanel.addPropertyChangeListener(this);
    connectPanel.add(saveRecallPanel);
    connectPanel.add(createButtonPanel());

    connectPanel.setName("Setup");
    contentPane.add(connectPanel);
  }

  private JMPanel createButtonPanel() {
    JMButton okButton = new JMButton("&OK");
    // The invoker calls setUserOption by name with the boxed constant when the button fires, so
    // that string must match the method's name.
    new ActionEventInvoker(okButton, this, "setUserOption", Integer.valueOf(OK));
    JMButton cancelButton = new JMButton("&Cancel");
    new ActionEventInvoker(cancelButton, this, "setUserOption", Integer.valueOf(CANCEL));
    JMPanel buttonPanel = new JMPanel();
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    return buttonPanel;
  }

  public ConnectionInfo getConnectionInfo() {
    return connectionInfo;
  }
  
  /**
   * Called reflectively by the button invokers; only OK writes the application attribute, and both
   * choices close the dialog.
   */
  @Reflected
  public void setUserOption(int option) {
    userOption = option;
    if (userOption == OK) {
      GUIApplication.getApplication().setAttribute(applicationAttribute, connectionInfo);
    }
    closeWindow();
  }

  private void closeWindow() {
    WindowCloser.closeWindow(this, WindowConstants.DO_NOTHING_ON_CLOSE, false);
  }
  
  public int getUserOption() {
    return userOption;
  }

  /* (non-Javadoc)
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // The event's contents are ignored: every field is reloaded from the shared bean, so any
    // property change reported has the same effect.
    databaseInfoPanel.updateData(connectionInfo);
  }
}
