/*
 * Shows a connection's database type, host, database name, user ID and password as editable
 * controls, kept tied to a ConnectionInfo bean. The constructor seeds each control from the bean,
 * registers PropertyBinder mappings from each control property to the matching bean property, and
 * places labels and fields on the inherited grid. updateData later pushes a bean's values back
 * into the controls; the dialog calls it after a profile is recalled into the same bean.
 */
package com.zaldetix.swing.dialog.dbconnect;

import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.jdbc.ConnectionFactory;
import com.zaldetix.jdbc.ConnectionInfo;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPasswordField;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.combobox.ListComboBox;
import com.zaldetix.swing.layout.CellLayoutConstraints;

import java.beans.PropertyChangeListener;

import javax.swing.SwingConstants;

/**
 * The panel from which users can enter the connection information required for connecting to a 
 * JDBC compliant database.
 *
 */
public class DatabaseInfoPanel extends AbstractInfoPanel {
  private ListComboBox dbType;
  private JMTextField hostField;
  private JMTextField dbNameField;
  private JMTextField userIDField;
  private JMPasswordField passwordField;

  
  public DatabaseInfoPanel(ConnectionInfo connInfo) {
    super("Database Information");

    // A null argument is replaced by a fresh bean, so the controls start from its defaults;
    // nothing outside this panel and its binder then holds that bean.
    if (connInfo == null) {
      connInfo = new ConnectionInfo();
    }

    dbType = new ListComboBox(ConnectionFactory.CONNECTION_TYPES);
    dbType.setSelectedValue(connInfo.getDbType());
    hostField = new JMTextField(connInfo.getHostName());
    // Each name set here is the same string used as the source property name in the bindings
    // below.
    hostField.setName("host");
    dbNameField = new JMTextField(connInfo.getDbName());
    dbNameField.setName("dbName");
    userIDField = new JMTextField(connInfo.getUserID());
    userIDField.setName("userID");
    passwordField = new JMPasswordField(connInfo.getPassword());
    passwordField.setName("password");
    
    // PropertyBinder maps the field properties to the matching ConnectionInfo properties
    PropertyBinder propertyBinder = new PropertyBinder();
    propertyBinder.addBindingMap(hostField, "host", connInfo, "hostName");
    propertyBinder.addBindingMap(dbNameField, "dbName", connInfo, "dbName");
    propertyBinder.addBindingMap(userIDField, "userID", connInfo, "userID");
    propertyBinder.addBindingMap(passwordField, "password", connInfo, "password");
    // The database type is bound through the text of the combo box's field, not through the combo
    // box itself.
    propertyBinder.addBindingMap(dbType.getField(), "text", connInfo, "dbType");
    
    // getLabel right-aligns every label, so this one is set back to left.
    JMLabel dbTypeLabel = getLabel("&Database Type", dbType);
    dbTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
    add(dbTypeLabel, new CellLayoutConstraints(0,0,3,1));
    add(dbType, new CellLayoutConstraints(1,0,3,1));

    add(getLabel("&Host:", hostField), new CellLayoutConstraints(0,4));
    add(hostField, new CellLayoutConstraints(0,5,3,1));
    add(getLabel("DB &Name:", dbNameField), new CellLayoutConstraints(1,4));
    add(dbNameField, new CellLayoutConstraints(1,5,3,1));
    
    add(getLabel("&User ID:", userIDField), new CellLayoutConstraints(0,8));
    add(userIDField, new CellLayoutConstraints(0,9,3,1));
    add(getLabel("&Password:", passwordField), new CellLayoutConstraints(1,8));
    add(passwordField, new CellLayoutConstraints(1,9,3,1));
  }
  
  /**
   * Copies each value from the given bean into the controls without rebinding, so the bindings
   * still point at the constructor's bean. A null argument throws NullPointerException at the
   * first getter.
   */
  public void updateData(ConnectionInfo connectionInfo) {
    dbType.setSelectedValue(connectionInfo.getDbType());
    hostField.setText(connectionInfo.getHostName());
    dbNameField.setText(connectionInfo.getDbName());
    userIDField.setText(connectionInfo.getUserID());
    passwordField.setText(connectionInfo.getPassword());
  }

  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.dbconnect.AbstractInfoPanel#addPropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener changeListener) {
    System.out.println("DatabaseInfoPanel.addPropertyChangeListener(changeListener)");
  }
}
