package com.zaldetix.swing;

import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.swing.util.WindowCloser;
import com.zaldetix.util.search.Searchable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Presents a dialog box for specifying search parameters. The content of 
 * <code>JMSearchDialog</code> is based on its <code>SearchDialogPane</code>, 
 * which provides an interface component in which the user can specify 
 * search parameters understood by the <code>Searchable</code> client. 
 * <p>
 * When the user clicks Find Next, the dialog passes the collected parameters 
 * to the <code>Searchable</code>'s <code>search</code> method. If the search 
 * finds a match, the dialog stays open; otherwise the dialog closes silently 
 * (i.e., no popup user alert message).
 * </p>
 * @see Searchable
 * @see SearchDialogPane
 * @see DefaultSearchDialogPane
 */
public class JMSearchDialog extends JMDialog {
   
   /**
    * The object to which the search parameters should be sent.
    */
   private Searchable client;
   
   /**
    * The interface component used to get parameter data 
    * from the user.
    */
   private SearchDialogPane interfaceComponent;
    
   /**
    * The Find Next button of the dialog.
    */
   private JMButton findButton;
   
   /**
    * The close buttuon of the dialog.
    */
   private ExitButton closeButton;

   /**
    * The values of the search parameters, but not the search itself. 
    * The search parameters object saved is specific to the 
    * <code>Searchable</code>/<code>SearchDialogPane</code> pair.
    */
   private static Object searchParameters = null;
   
   /**
    * Returns the search parameters last set with 
    * {@link #setSearchParameters(Object)}. 
    * @return  the search parameters
    */
   public static Object getLastSearchParameters() {
      // The field is static, so this is the last value from any JMSearchDialog, or null if none
      // was set.
      return searchParameters;
   }

   /**
    * Creates a <code>JMSearchDialog</code> with the specified
    * component as owner and Searchable client. The default title 
    * is “Find”.
    * @param owner   the JFrame from which the dialog is displayed
    * @param client  the object to receive the search parameters
    */
   public JMSearchDialog(JFrame owner, Searchable client) {
      // Non-modal, so the owner stays usable while the dialog is open.
      super(owner, "Find", false);
      this.client = client;
   }
   
   /**
    * Creates a <code>JMSearchDialog</code> with the specified
    * component as owner and Searchable client. The default title 
    * is “Find”.
    * @param owner   the JDialog from which the dialog is displayed
    * @param client  the object to receive the search parameters
    */
   public JMSearchDialog(JDialog owner, Searchable client) {
      super(owner, "Find", false);
      this.client = client;
   }

   /**
    * Builds the dialog.
    */
   @Override
   final public void buildGUI(Object[] arguments) {       
      // initialize find button of the dialog
      findButton = new JMButton("Find &Next");
      // Captured so the anonymous listener can close this dialog.
      final JMDialog thisWindow = this;
      findButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // interfaceComponent is assigned later in buildGUI and is read only when the button is
            // clicked.
            Object parms = interfaceComponent.getSearchParameters();
            // Stored before the search runs, so the parameters are kept even when the search finds
            // nothing.
            searchParameters = parms;
            // close only when nothing found
            if (client.search(parms) == false) {
               // A search with no match closes the dialog without a message, while a match keeps
               // it open for Find Next.
               WindowCloser.closeWindow(thisWindow, 0, false);
            }
         }
      });
      
      // initialize close button of the dialog
      closeButton = new ExitButton("&Close", true, WindowCloser.SIMPLE_CLOSE_OPERATION);
      
      // initialize the interface component of the dialog
      interfaceComponent = getInterfaceComponent();
      
      // build button panel with Find and Close buttons stacked 
      // vertically
      JMPanel buttonPanel = new JMPanel(new GridLayout(2, 1));
      buttonPanel.add(findButton);
      buttonPanel.add(closeButton);
      
      // add the interface component and button panel to the 
      // dialog's content pane; use border layout
      contentPane.setLayout(new BorderLayout());
      contentPane.add((Component)interfaceComponent, BorderLayout.CENTER);
      contentPane.add(buttonPanel, BorderLayout.EAST);
      // The size comes from preferred sizes: width is pane + hgap + button panel, and height is
      // pane + button panel. A 300 x 120 pane with the default hgap of 0 and a 90 x 60 panel gives
      // a 390 x 180 dialog.
      int w = ((Component)interfaceComponent).getPreferredSize().width;
      int h = ((Component)interfaceComponent).getPreferredSize().height;
      w += ((BorderLayout)contentPane.getLayout()).getHgap() + buttonPanel.getPreferredSize().width;
      h += buttonPanel.getPreferredSize().height;     
            
      // size and center the dialog
      setSize(w, h);
      // The dialog stays at the computed size.
      setResizable(false);
      GUIServices.centerWindow(this);      
   }
   
   /**
    * Writes the static field read by getLastSearchParameters, so the value is seen by every
    * instance.
    */
   public void setSearchParameters(Object parms) {
      searchParameters = parms;
   }

   /**
    * Returns the interface component used by the dialog.
    * @return  the interface component used by the dialog
    */
   protected SearchDialogPane getInterfaceComponent() {
      return new DefaultSearchDialogPane();
   }
}
