package com.zaldetix.swing.dialog.beaneditor;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMDialog;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.util.GUIServices;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog that presents bean property editors for the beans loaded into
 * the dialog.
 * <p>
 * Editors are declared for all beans that are passed into the dialog in the
 * overloaded constructors. Properties are automatically scanned by the dialog
 * for each bean and editable fields are generated for each bean's properties.
 * <p>
 * Dialog is typically used by passing Bean instances as arguments in the
 * constructor as follows:
 * 
 * <pre>
 * new BeanEditorDialog(myBean1, myBean2, myBean3, ...);
 * </pre>
 */
public class BeanEditorDialog extends JMDialog
{
  public BeanEditorDialog(Object... arguments)
  {
    super(arguments);
  }
  
  public BeanEditorDialog(JDialog owner, Object... arguments)
  {
    super(owner, arguments);
  }
  
  public BeanEditorDialog(JDialog owner, boolean modality, Object... arguments)
  {
    super(owner, modality, arguments);
  }
  
  public BeanEditorDialog(JDialog owner, String title, Object... arguments)
  {
    super(owner, title, arguments);
  }
  
  public BeanEditorDialog(JDialog owner, String title, boolean modality, Object... arguments)
  {
    super(owner, title, modality, arguments);
  }
  
  public BeanEditorDialog(JFrame owner, Object... arguments)
  {
    super(owner, arguments);
  }
  
  public BeanEditorDialog(JFrame owner, boolean modality, Object... arguments)
  {
    super(owner, modality, arguments);
  }
  
  public BeanEditorDialog(JFrame owner, String title, Object... arguments)
  {
    super(owner, title, arguments);
  }
  
  public BeanEditorDialog(JFrame owner, String title, boolean modality, Object... arguments)
  {
    super(owner, title, modality, arguments);
  }

  /**
   * Build the bean editor UI for the arguments provided. After building the UI, center the UI on the screen.
   * 
   * @param arguments
   *          Beans that are to be edited by the dialog. A single argument may also be a collection or an array of beans.
   */
  @Override
  public void buildGUI(Object... arguments)
  {
    // Create the correct type of bean editor panel based on the parameters passed into the constructor.
    Container panel = null;
    // A collection or array as the only argument gets a list plus editor. Any other single
    // argument gets a plain editor. Zero or several arguments are listed as beans.
    if (arguments.length == 1)      // Single argument
    {
      // A single argument must be non-null, or getClass fails.
      if (arguments[0] instanceof Collection)  // Editing a collection of beans
        panel = new BeanCollectionEditorPanel((Collection) arguments[0]);
      else if (arguments[0].getClass().isArray())
        panel = new BeanCollectionEditorPanel((Object[])arguments[0]);
      else
        panel = new BeanEditorPanel(arguments[0]);
    }
    else
      panel = new BeanCollectionEditorPanel(arguments);
    
    // Set the defaults for the dialog
    setDefaultSizing(false);
    setSize(400, 400);
    GUIServices.centerWindow(this);
    // The title is the simple class name of the first argument, for example "ArrayList" for a list
    // or "Person[]" for an array.
    if (arguments.length > 0)
      setTitle(arguments[0].getClass().getSimpleName());
    
    contentPane.add(panel, BorderLayout.CENTER);

    // Create ok button
    JMButton okButton = new JMButton("&OK");
    // OK only disposes the dialog, by method name. There is no separate cancel step.
    new ActionEventInvoker(okButton, this, "dispose");

    JMPanel bPanel = new JMPanel();
    bPanel.add(okButton);

    contentPane.add(bPanel, BorderLayout.SOUTH);    
  }

}
