package com.zaldetix.swing;

import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.swing.util.WindowCloser;
import com.zaldetix.util.Saveable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Presents a modal dialog box for specifying file-save or file-save-as 
 * parameters. The content of <code>JMSaveAsDialog</code> is based on 
 * its <code>SaveAsPane</code>, which provides an interface component 
 * in which the user can specify save and save-as parameters. 
 * <p>
 * When the user clicks OK, the dialog passes the parameters to the 
 * client's save or save-as method, depending on the mode, and closes. 
 * User cancelation results in no action.
 * </p>
 * @see Saveable
 * @see SaveAsPane
 * @see DefaultSaveAsPane
 */
public class JMSaveAsDialog extends JMDialog {
   
   /**
    * Receives save or saveAs when OK is clicked, and mode decides which one.
    */
   private Saveable client;
   private SaveAsPane interfaceComponent;
    
   /**
    * With a mode other than SAVE_MODE or SAVEAS_MODE, OK still stores the parameters and closes
    * the dialog but calls neither method.
    */
   private int mode = SAVE_MODE;
   private JMButton okButton;
   private ExitButton closeButton;

   /** The SAVE_MODE flag.    */
   final public static int SAVE_MODE = 0;
   /** The SAVEAS_MODE flag.    */
   final public static int SAVEAS_MODE = 1;

   /**
    * The last save parameters.
    */
   private static Object saveParameters = null;
   
   /**
    * Returns the last save parameters.
    * @return  the save parameters
    */
   public static Object getLastSaveParameters() {
      return saveParameters;
   }

   /**
    * Creates a modal <code>JMSaveAsDialog</code> with the specified
    * owner, Saveable client, title and mode. The two 
    * supported modes are SAVE_MODE and SAVEAS_MODE. 
    * @param owner    the JFrame from which the dialog is displayed
    * @param client   the object to receive the save parameters
    * @param title    the String to display in the dialog's title bar
    * @param mode     SAVE_MODE or SAVEAS_MODE
    */
   public JMSaveAsDialog(JFrame owner, Saveable client, String title, int mode) {
      // The dialog is built non-modal and made modal afterwards.
      super(owner, title, false);
      this.client = client;
      this.mode = mode;
      setModal(true);
   }
   
   /**
    * Creates a modal <code>JMSaveAsDialog</code> with the specified
    * owner, Saveable client, title and mode. The two 
    * supported modes are SAVE_MODE and SAVEAS_MODE. 
    * @param owner    the JDialog from which the dialog is displayed
    * @param client   the object to receive the save parameters
    * @param title    the String to display in the dialog's title bar
    * @param mode     SAVE_MODE or SAVEAS_MODE
    */
   public JMSaveAsDialog(JDialog owner, Saveable client, String title, int mode) {
      super(owner, title, false);
      this.client = client;
      this.mode = mode;
      setModal(true);
   }

   /**
    * Builds the dialog.
    */
   @Override
   final public void buildGUI(Object[] arguments) {
      // the dialog, closed by the OK button's listener
      final JDialog win = this;
      
      // Two rows stack OK above Cancel.
      JMPanel buttonPanel = new JMPanel(new GridLayout(2, 1));
      okButton = new JMButton("&OK");
      okButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent ae) {
            // interfaceComponent is assigned later in buildGUI, and the listener reads it at click
            // time, after the build has finished.
            Object saveParms = interfaceComponent.getSaveParameters();
            // The static field is shared by every dialog, so it holds the parameters from the last
            // OK in any instance. Cancel leaves it unchanged.
            saveParameters = saveParms;
            if (mode == SAVE_MODE) {
               client.save(saveParms);
            }
            if (mode == SAVEAS_MODE) {
               client.saveAs(saveParms);
            }
            // Closes only after the client call returns, so an exception from save or saveAs
            // leaves the dialog open.
            WindowCloser.closeWindow(win);
         }
      }); 
      closeButton = new ExitButton("&Cancel", true, WindowCloser.SIMPLE_CLOSE_OPERATION);
      buttonPanel.add(okButton);
      buttonPanel.add(closeButton);
      // Subclasses may override getInterfaceComponent. The result must also be a Component, or the
      // cast below throws ClassCastException.
      interfaceComponent = getInterfaceComponent();
      contentPane.setLayout(new BorderLayout());
      contentPane.add((Component)interfaceComponent, BorderLayout.CENTER);
      contentPane.add(buttonPanel, BorderLayout.EAST);

      // pack sets the size from the preferred sizes before the window is centered.
      pack();
      GUIServices.centerWindow(this);      
   }
   
   /**
    * Returns the interface component used by the dialog.
    * @return  the interface component used by the dialog
    */
   public SaveAsPane getInterfaceComponent() {
      return new DefaultSaveAsPane();
   }
}
