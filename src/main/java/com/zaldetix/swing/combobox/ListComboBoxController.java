package com.zaldetix.swing.combobox;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.event.FocusEventInvoker;
import com.zaldetix.swing.event.MouseEventInvoker;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionListener;

/**
 * Controls the display of a dropdown JList when the dropdown button is clicked.
 * Provides logic for handling keystrokes on the attach component (usually a
 * JTextField) and moving selection to the list item that starts with the string
 * in the text field.
 * 
 * <p>To add functionality to the dropdown list, use the <code>getList()</code> 
 * method to obtain a handle on the list and add listeners as you normally would 
 * to a list.
 * 
 * <p>Interacting with the list will permute the attach component, so you should 
 * add a property change listener to the attach component using 
 * addPropertyChangeListener().
 *
 */
public class ListComboBoxController extends ComboBoxController 
															implements KeyListener {
  
  private ComboBoxFormatter componentFormatter;
  private JList list;
  private JTextField field;

  /** 
   * Constructs a ListComboBoxController with a JMTextField as the
   * dropdown invoker and a JMList as the dropdown component.
   */
  public ListComboBoxController() {
    this(new JMTextField(), new JMList());
  }

  /**
   * Calls this(JMTextField, JList)
   * @param comboComponent
   */
  public ListComboBoxController(JList comboComponent) {
    this(new JMTextField(), comboComponent);
  }
  
  /**
   * Calls this(JTextField, JList, false)
   * @param attachToComponent
   * @param comboComponent
   */
  public ListComboBoxController(JTextField attachToComponent,
      										  JList comboComponent) {
    
    this(attachToComponent, comboComponent, false);
  }

  /**
   * Constructs a ListComboBoxController.  The dropdown invoker field allows 
   * listening to an existing JTextField and provides functionality to display 
   * and dismiss the dropdown field. ListComboBoxController often serves as the
   * controller for other components that want to implement their own view and
   * model in a ComboBox.
   * 
	 * @param attachToComponent the field that defines & displays the popup
   * @param comboComponent the dropdown component; usually a JList
	 * @param allowEditing if true, the user can alter the text of the attach
   * field; if false, the user can only select values from the comboComponent
   */
  public ListComboBoxController(JTextField attachToComponent,
                                JList comboComponent,
        		                    boolean allowEditing) {

    // The list is wrapped in a JMScrollPane before it reaches the superclass. this.list and
    // this.field are assigned only after super returns, so both are still null while the
    // superclass constructor runs.
    super(attachToComponent, new JMScrollPane(comboComponent), allowEditing);
    
    this.list = comboComponent;
    this.field = attachToComponent;

    // resetOnMouseClicked listeners reset attach component text on mouse clicked
    new MouseEventInvoker(comboComponent, 
                          MouseEventInvoker.MOUSE_CLICKED, 
                          this, 
                          "resetOnMouseClicked");
    
    // The list and the field share this handler. Clicking either one copies the list selection
    // into the field and signals comboItemSelected.
    new MouseEventInvoker(attachToComponent, 
                          MouseEventInvoker.MOUSE_CLICKED, 
                          this, 
                          "resetOnMouseClicked");
    
    // attachToComponent listeners display list on focus gained
    new FocusEventInvoker(field, 
                          FocusEventInvoker.FOCUS_GAINED, 
                          this, 
                          "fieldHasFocus");

    // Initialize attachComponent presentation
    field.setEditable(allowEditing);
    // Set explicitly so the field stays white even when it is not editable.
    field.setBackground(Color.WHITE);
    
    if (!allowEditing) {
      // Keeps the text black if the field is later disabled, since only list choices are allowed.
      attachToComponent.setDisabledTextColor(Color.BLACK);
    }
    
    // A selection that already exists in the supplied list is shown in the field from the start.
    // No selection gives null, which is skipped.
    if (list.getModel().getSize() > 0) {
      Object value = list.getSelectedValue();
      if (value != null) {
        formatValueToComponent(value);
        }
    }
    
    // Assign key listener to choice component and attach component
    list.addKeyListener(this);
    // One listener serves both components. keyReleased tells them apart by the event source.
    field.addKeyListener(this);

    setToolTip("Display Choices");
    
  }

  /**
   * Returns the text field used to display the selected value.  
   */
	public JTextField getField() {
		return field;
	}

  /**
   * Returns the JList that is the currently attached dropdown content.  
   */
	public JList getList() {
		return list;
	}

  /*************************************************************************
   * Convenience methods that simplify working with the child JList
   *************************************************************************/	
	
  /**
   * Convenience method that is identical to <code>getList().getSelectedIndex()
   * </code>. Returns the currently selected index from the list.
   */
	public int getSelectedIndex() {
		return this.list.getSelectedIndex();
	}

  /**
   * Convenience method that is identical to <code>getList().getSelectedValue()
   * </code>.  Returns the currently selected value from the list.
   */
	public Object getSelectedValue() {
		return this.list.getSelectedValue();
	}

  /**
   * Convenience method that is identical to <code>
   * getList().getModel().getElementAt(index)</code>.  Returns the item in the 
   * combo box at the specified index.
   */
	public Object getItemAt(int index) {
		return this.list.getModel().getElementAt(index);
	}

  /**
   * Selects the value in the drop down list and displays it in the text field.
   */
	public void setSelectedValue(Object value) {
		// When value is not in the list, JList leaves the selection unchanged, but the field still
		// shows value. When value is null, the selection is cleared and the field text is kept.
		this.list.setSelectedValue(value, true);
		formatValueToComponent(value);
		setFieldSelection();
	}

  /**
   * Selects the item at index; that is, calls list.setSelectedIndex(index).
   * An index outside the list clears the selection.
   */
	public void setSelectedIndex(int index) {
    // An index outside 0..size-1 clears the list selection but leaves the field text unchanged.
    final int modelSize = this.list.getModel().getSize();
    if (index >= 0 && index < modelSize) {
      this.list.setSelectedIndex(index);
      formatValueToComponent(this.list.getSelectedValue());
      setFieldSelection();
    } else {
      this.list.clearSelection();
    }
	}

  private void setFieldSelection() {
    // When editing is allowed, the whole text is selected so typing replaces it. Otherwise the
    // highlight is removed.
    if (isEditingAllowed()) {
      this.field.selectAll();
      this.field.setEditable(true);
    } else {
      this.field.select(0,0);
    }
  }
  
  /**
   * Listens for a selection in the list.
   */
  public void addListSelectionListener(ListSelectionListener listener) {
  	this.list.addListSelectionListener(listener);
  }
  
  /**
   * Remove a ListSelectionListener that was added via addListSelectionListener.
   */
  public void removeListSelectionListener(ListSelectionListener listener) {
  	this.list.removeListSelectionListener(listener);
  }
  
  /**
   * Listen for a property changes.  This is an alias of calling 
   * addPropertyChangeListener() on the internal JTextField.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
  	// Listeners are registered on the field, so they see the field's property changes, not the
  	// combo box's.
  	this.field.addPropertyChangeListener(listener);
  }

  /**
   * Remove a property change listener that was added via 
   * addPropertyChangeListener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
  	this.field.removePropertyChangeListener(listener);
  }
  
  /********************************************************************
   * ComboBoxController implementation
   ********************************************************************/
  
  /**
   * Selects the first list item starting with the field text and moves
   * the focus to the list.
   */
  @Override
  public void invokeDropDown() {
  	
    //Search through the popups list to find the selected value starting with 
    // char
    String text = this.field.getText().toLowerCase();
    // Case-insensitive prefix match that skips null elements. Empty field text matches the first
    // non-null element. With no match, the selection is unchanged.
    ListModel listModel = this.list.getModel();
    for (int i=0; i < listModel.getSize(); i++) {
      Object element = listModel.getElementAt(i);
      if (element == null) {
      	continue;
      }
      if (element.toString().toLowerCase().startsWith(text)) {
        list.setSelectedIndex(i);
        list.ensureIndexIsVisible(i);
        break;
      }
    }
    
    // Focus moves to the list 250 ms later, not during this call. After that, keys reach this
    // listener with the list as their source.
    new AsynchMethodInvoker<Object>(list, "requestFocus", 250);
  }

  public ComboBoxFormatter getComponentFormatter() {
    return componentFormatter;
  }

  /**
   * Allows adding a formatter to the attachComponent when an item is selected
   * from the list.
   */
  public void setComponentFormatter(ComboBoxFormatter componentFormatter) {
    this.componentFormatter = componentFormatter;
  }
  
  /**
   * Formats the value of the selection in list and displays it in the
   * attachComponent.
   */
  public void formatValueToComponent(Object value) {
  	// Null leaves the field text as it is.
  	if (value == null) {
  		return;
  	}
    if (this.componentFormatter != null) {
      // The formatter receives the field and the value and returns the text to display.
      this.field.setText(this.componentFormatter.formatValueToComponent(this.field, value));
    } else {
      this.field.setText(value.toString());
    }
    setFieldSelection();
  }

  /**
   * Listens for attachComponent focusGained event.  Displays dropdown list
   * when the field is empty.
   */
  @Reflected
  public void fieldHasFocus() {
  	// Opens the dropdown only when the field is blank (whitespace counts as blank), the list has
  	// items, and the popup is not already showing. dropDownButtonClicked also closes the popup, so
  	// it must not fire when the popup is open.
  	if (this.field.getText().trim().length() == 0 
  			&& this.list.getModel().getSize() > 0
  			&& !getComboBox().isPopupWindowVisible()) {
  		new AsynchMethodInvoker<ComboBox>(getComboBox(), 
  				                              "dropDownButtonClicked", 250);
  	}
  }
  
  /********************************************************************
   * KeyListener implementation
   ********************************************************************/

  /**
   * Not implemented; not needed since keyReleased completely handles
   * all key strokes related to this ComboBox.
   */
  @Override
  public void keyPressed(KeyEvent keyEvent) {
  }

  /**
   * Not implemented; not needed since keyReleased completely handles
   * all key strokes related to this ComboBox.
   */
  @Override
  public void keyTyped(KeyEvent keyEvent) {
  }

  /**
   * Provides control over how the ComboBox responds to key strokes.  
   */
  @Override
  public void keyReleased(KeyEvent e) {
  	
    // Keys released on the list are handled apart from the field. Enter commits the selection,
    // Escape closes the open popup, and every other list key is ignored here.
    final int keyCode = e.getKeyCode();
    final Object source = e.getSource();

    if (source == this.list) {
      if (keyCode == KeyEvent.VK_ENTER) {
        formatValueToComponent(this.list.getSelectedValue());
        comboItemSelected();
      }
      if (keyCode == KeyEvent.VK_ESCAPE && getComboBox().isPopupWindowVisible()) {
        getComboBox().dropDownButtonClicked();
      }
      return;
    }
    
    switch(keyCode) {
      // Do nothing for keystrokes that relate to navigating the selected text
      // in the text field
      case KeyEvent.VK_UP:
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_HOME:
      case KeyEvent.VK_END:
        break;
      // Down in the field opens the dropdown through the button handler.
      case KeyEvent.VK_DOWN:
        getComboBox().dropDownButtonClicked();
        break;
      default:
        // on the event thread, like the key typing it completes
        Timer timer = new Timer(100, event -> processKeyPress(keyCode));
        timer.setRepeats(false);
        timer.start();
    }
    
  }

  /**
   * Called after a key other than a navigation key is released in the text
   * field.  Completes the field text with the first list element that starts
   * with it.
   */
  public void processKeyPress(int keyCode) {

    // Prefers the selected text over the whole field text. Empty text completes nothing.
    String text = this.field.getSelectedText();
    if (text == null) {
      text = this.field.getText();
    }
    
    if (text.length() == 0) {
      return;
    }
    
    if (!isCaseSensitive()) text = text.toLowerCase();
    
    ListModel listModel = this.list.getModel();
    
    for (int i = 0; i < listModel.getSize(); i++) {
      
      Object listElement = listModel.getElementAt(i);
      final boolean caseSensitive = isCaseSensitive();
      String elementString = (caseSensitive) 
                             ? listElement.toString()
                             : listElement.toString().toLowerCase();
                             
      if (elementString.startsWith(text)) {
        
        this.list.setSelectedIndex(i);
        this.field.setText(listElement.toString());
        // Example: typed "ja" matches "January". The field shows "January", the caret sits at 2,
        // and "nuary" is highlighted so the next keystroke replaces it. After Backspace the caret
        // sits at 1 instead, which highlights one more character.
        int caretPosition = text.length();
        
        if (keyCode == KeyEvent.VK_BACK_SPACE) {
          caretPosition--;
        }
        
        // Highlight text added as result of remainer of element as typed
        this.field.setCaretPosition(caretPosition);
        this.field.moveCaretPosition(elementString.length());
        
        return;
        
      }

    }
  }
  
  // Convenience method called by MouseEventInvoker when the attachComp or
  // the list component is clicked.
  @Reflected
  public void resetOnMouseClicked() {
    // Called by name through MouseEventInvoker.
    formatValueToComponent(this.list.getSelectedValue());
    comboItemSelected();
  }

}
