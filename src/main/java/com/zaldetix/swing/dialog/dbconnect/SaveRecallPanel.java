package com.zaldetix.swing.dialog.dbconnect;

import com.zaldetix.io.BeanFileReader;
import com.zaldetix.io.BeanFileWriter;
import com.zaldetix.jdbc.ConnectionInfo;
import com.zaldetix.swing.ExceptionDialog;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.layout.CellLayoutConstraints;
import com.zaldetix.swing.util.GUIServices;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * Buttons that save the shared ConnectionInfo to a file, or recall a file into that same instance.
 */
public class SaveRecallPanel extends AbstractInfoPanel {
  private ConnectionInfo connectionInfo;
  private JMPanel componentPanel;
  private PropertyChangeListener listener;
  
  public SaveRecallPanel(ConnectionInfo connectionInfo) {
    super("Connection Profile");
    // This is the instance DatabaseInfoPanel is bound to; replacing it afterwards would break that
    // sharing.
    setConnectionInfo(connectionInfo);

    componentPanel = new JMPanel();
    // The second argument names the method invoked on this panel when the button is pressed; those
    // methods have no other caller here.
    createButton("&Recall Profile...", "recallConnectionProfile");
    createButton("&Save Profile...", "saveConnectionProfile");
    add(componentPanel, new CellLayoutConstraints(0,0,11,2));
  }

  public void setConnectionInfo(ConnectionInfo connectionInfo) {
    this.connectionInfo = connectionInfo;
  }

  private JMButton createButton(String text, String actionMethodName) {
    JMButton button = new JMButton(text);
    new ActionEventInvoker(button, this, actionMethodName);
    componentPanel.add(button);
    return button;
  }
  
  /* (non-Javadoc)
   * @see com.zaldetix.swing.dialog.dbconnect.AbstractInfoPanel#addPropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener changeListener) {
    // Holds a single listener; a later call replaces the earlier one rather than adding to it.
    listener = changeListener;
  }
  
  /**
   * Writes attributes of the ConnectionInfo class to an XML output file. Constructs
   * a BeanFileWriter object to perform the writing of XML data to a file.
   */
  void saveConnectionProfile() {
    // Constructing the writer performs the write, so nothing else is done with it.
    File file = GUIServices.fileSaveDialog(null);
    if (file == null) return;  // user canceled operation
    
    new BeanFileWriter<ConnectionInfo>(file, connectionInfo);
  }

  /**
   * Reads attributes of the ConnectionInfo class from an XML input file.
   */
  void recallConnectionProfile() {
    // A cancelled dialog returns before the final notification. A failed read still sends it, so a
    // listener must be registered before a recall runs.
    try {
      // prompt the user for the source of the connection profile and read the connection profile
      File file = GUIServices.fileOpenDialog(null);
      if (file == null) return;  // user canceled operation

      BeanFileReader<ConnectionInfo> reader = new BeanFileReader<ConnectionInfo>(file);
      // Any failure here leaves the shared info unchanged.
      ConnectionInfo connectionInfo = reader.read();

      // now that we have the saved connection info, copy its properties over to the active connectionInfo 
      // object. Doing it this way keeps any binding between the connectionInfo 
      // object and the controls on the interface that has a binding with connectionInfo
      this.connectionInfo.setConnectionInfo(connectionInfo);
      
    } catch (Throwable t) {
      // Errors are only printed; only Exceptions also get a dialog.
      System.err.println(t);
      if (t instanceof Exception) {
        Exception e = (Exception) t;
        new ExceptionDialog(GUIServices.getFrame(this), "Error Reading Connection Information", 
            "There was an error reading the connection information", e);
      }
    }
    
    // send a notification to update the displayed connection information
    listener.propertyChange(new PropertyChangeEvent(connectionInfo, "all", null, connectionInfo));
  }
}
