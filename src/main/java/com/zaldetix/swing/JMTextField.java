package com.zaldetix.swing;

import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.awt.ShapePainter;
import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.event.FocusChangePropertyChangeNotifier;
import com.zaldetix.swing.event.KeyEventInvoker;
import com.zaldetix.swing.util.FocusSelector;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.util.HashSet;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
 * JMTextField provides a several extensions to the base JTextField class. The
 * extensions include a shape creator for creating arbitrary shapes, including images,
 * for the textfield`s background; support for null <i>text</i> values and a
 * Swing-ified property change notifier. See {@link com.zaldetix.swing.JMTextArea}
 * for a related textual component.
 *
 */
public class JMTextField extends JTextField implements PropertyChangeNotifier, Customizer
{
  // property change notifier
  protected PropertyChangeSupport propertyChangeSupport;

  // shape creator
  private ShapeCreator shapeCreator;
  /**
   * Cached painter built from the current bounds; it is cleared whenever the bounds or the shape
   * creator change and rebuilt on the next paint.
   */
  private ShapePainter shapePainterDelegate;

  // selects the text portion of the text field whenever focus is obtained
  private FocusSelector focusSelector;

  // null state
  private boolean isNull;
  /**
   * Defaults to "-null-", set in standardInit.
   */
  private String nullRenderValue;


  /**
   * Creates a new <code>TextField</code>.  A default model is created,
   * the initial string is <code>null</code>,
   * and the number of columns is set to 0.
   * @see JTextField#JTextField()
   */
  public JMTextField()
  {
    super();
    standardInit();
  }

  /**
   * Creates a new <code>TextField</code> initialized with the
   * specified text.  A default model is created and the number of
   * columns is 0.
   * @param text text
   * @see JTextField#JTextField(String)
   */
  public JMTextField(String text)
  {
    super(text);
    standardInit();
  }

  /**
   * Creates a new empty <code>TextField</code> with the specified
   * number of columns.
   * A default model is created and the initial string is set to
   * <code>null</code>.
   * @param columns columns
   * @see JTextField#JTextField(int)
   */
  public JMTextField(int columns)
  {
    super(columns);
    standardInit();
  }

  /**
   * Construct a new <code>TextField</code> initialized with the specified
   * text and columns.  A default model is created.
   * @param text text
   * @param columns columns
   * @see JTextField#JTextField(String, int)
   */
  public JMTextField(String text, int columns)
  {
    super(text, columns);
    standardInit();
  }

  /**
   * Constructs a new <code>JTextField</code> that uses the given text
   * storage model and the given number of columns.
   * This is the constructor through which the other constructors feed.
   * If the document is <code>null</code>, a default model is created.
   * @param doc doc
   * @param text text
   * @param columns columns
   * @see JTextField#JTextField(Document, String, int)
   */
  public JMTextField(Document doc, String text, int columns)
  {
    super(doc, text, columns);
    standardInit();
  }

  /**
   * Sets the x location for the text field`s bounding box.
   * @param x x
   */
  public void setX(int x)
  {
    setLocation(x, getY());
  }


  /**
   * Sets the y location for the text field`s bounding box.
   * @param y y
   */
  public void setY(int y)
  {
    setLocation(getX(), y);
  }


  /**
   * Sets the height for the text field`s bounding box.
   * @param height height
   */
  public void setHeight(int height)
  {
    setSize(getWidth(), height);
  }


  /**
   * Sets the width for the text field`s bounding box.
   * @param width width
   */
  public void setWidth(int width)
  {
    setSize(width, getHeight());
  }


  /**
   * Sets the preferred size for the text field`s bounding box.
   * @param width width
   * @param height height
   */
  public void setPreferredSize(int width, int height)
  {
    setPreferredSize(new Dimension(width, height));
  }


  @Override
  public void setText(String newText)
  {
    // The old text is read before anything changes, because the property change event below needs
    // it.
    String oldText = getText();

    // exit if the new text is the same as the old text
    if ( (newText == null && isNull) || (newText != null && newText.equals(oldText))) return;

    // set null state
    setNull(newText == null);

    // a null text keeps the null render value that setNull wrote
    if (newText != null) super.setText(newText);

    // string editing mechanisms keep track of states like selection;
    // reset these states
    if (focusSelector != null) focusSelector.resetSelectionState();

    // This fires after the text and the selection state are final, so listeners see the new
    // content. A change into the null state reports null as the new value.
    firePropertyChange(oldText, newText);
  }

  /**
   * @return isNull
   */
  public boolean isNull()
  {
    return isNull;
  }

  /**
   * Sets the value of isNull.
   * @param isNull isNull
   */
  public void setNull(boolean isNull)
  {
    // exit if already in this null state
    if (this.isNull == isNull) return;

    // set null state
    this.isNull = isNull;

    // change text state to render a value of null
    if (this.isNull == true) {
      String value = nullRenderValue;
      super.setText(value);
    }

    // set font style based on null state
    Font font = getFont();
    setFont(font.deriveFont(this.isNull ? Font.ITALIC : Font.PLAIN));
  }

  /**
   * @return nullRenderValue
   */
  public String getNullRenderValue()
  {
    return nullRenderValue;
  }

  /**
   * Sets the value of nullRenderValue.
   * @param nullRenderValue nullRenderValue
   */
  public void setNullRenderValue(String nullRenderValue)
  {
    this.nullRenderValue = nullRenderValue;
  }

  /**
   * Selects text on focus
   */
  @Override
  public void setEditable(boolean editable)
  {
    super.setEditable(editable);

    // An editable field always ends with a selector attached to this field, either re-attached or
    // newly created.
    if (editable) {
      if (focusSelector != null) {
        if (focusSelector.getRequestor() == null) focusSelector.setRequestor(this);
      }
      else {
        focusSelector = new FocusSelector(this);
      }
    }
    else {
      // A read-only field does not select its text on focus, and later setText calls skip the
      // selection reset.
      if (focusSelector != null) focusSelector.setRequestor(null);
      focusSelector = null;
    }
  }

  /**
   * @return shapeCreator
   */
  public ShapeCreator getShapeCreator()
  {
    return shapeCreator;
  }

  /**
   * Sets the value of shapeCreator.
   * @param shapeCreator shapeCreator
   */
  public void setShapeCreator(ShapeCreator shapeCreator)
  {
    shapePainterDelegate = null;
    this.shapeCreator = shapeCreator;
  }

  @Override
  public void setBounds(int x, int y, int width, int height)
  {
    shapePainterDelegate = null;
    super.setBounds(x, y, width, height);
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JComponent#paintBorder(java.awt.Graphics)
   */
  @Override
  protected void paintBorder(Graphics g)
  {
    if (shapeCreator != null) {
      // create the shape painter for this text field instance if one does not exist
      if (shapePainterDelegate == null) {
        shapePainterDelegate = new ShapePainter(this,
            shapeCreator.createShape(getBounds()));
      }

      shapePainterDelegate.paintBorder(g);
    }
    else {
      super.paintBorder(g);
    }
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  @Override
  protected void paintComponent(Graphics g)
  {
    // set the background color
    Color backgroundColor;
    if (isEnabled()) {
      backgroundColor = getBackground();
    }
    else {
      // A disabled field ignores its own background and uses the look and feel's inactive colour.
      backgroundColor = UIManager.getColor("TextField.inactiveBackground");
    }
    g.setColor(backgroundColor);

    if (shapeCreator != null) {
      // create the shape painter for this text field instance if one does not exist
      if (shapePainterDelegate == null) {
        shapePainterDelegate = new ShapePainter(this,
            shapeCreator.createShape(getBounds()));
      }

      shapePainterDelegate.paintComponent(g);
    }

    super.paintComponent(g);
  }

  /**
   * Fires a property change event. This sets the name of the event to Component`s name property.
   * @param oldText old text
   * @param newText new text
   */
  public void firePropertyChange(String oldText, String newText)
  {
    // No event is sent when the old text is null or when the text did not change.
    if (propertyChangeSupport != null && oldText != null)
    {
      if (!oldText.equals(newText))
      {
        String fieldName = getName();

        // The component name becomes the property name. standardInit sets it to "text", and an
        // empty or missing name also falls back to "text".
        if (fieldName == null || fieldName.length() == 0)
        {
          fieldName = "text";
        }
        propertyChangeSupport.firePropertyChange(fieldName, oldText, newText);
      }
    }
  }


  /**
   * Sets the text to the given value, which is cast to a String; a null value
   * puts the field into its null state.
   * @param value the new text value; may be null.
   */
  @Override
  public void setObject(Object value)
  {
    // A value that is not a String throws ClassCastException.
    setText((String) value);
  }


  /**
   * Standard init routines shared by all constructors
   */
  protected void standardInit()
  {
    // selects text on focus
    if (focusSelector == null) focusSelector = new FocusSelector(this);

    // null state
    nullRenderValue = "-null-";

    // property change notifier
    setName("text");
    // The support object exists only from here on. Listeners added during the superclass
    // constructor, before this runs, are registered only with the Component's own support; hence
    // the null checks in the add and remove methods.
    propertyChangeSupport = new PropertyChangeSupport(this);
    new FocusChangePropertyChangeNotifier(this);

    // clear the null state whenever a key is released
    new KeyEventInvoker(this, KeyEvent.KEY_RELEASED, this, "setNull", false);

    // change the focus traversal keys
    HashSet<AWTKeyStroke> keys = new HashSet<AWTKeyStroke>();
    // This set replaces the default forward keys, so plain Enter as well as Tab moves focus to the
    // next component.
    keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
    keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

    // set shape creator
    ShapeCreator shapeCreator = (ShapeCreator) UIManager.get("TextField.shapeCreator");
    if (shapeCreator != null) setShapeCreator(shapeCreator);
  }

  /**
   * Add a PropertyChangeListener.
   * @param listener listener
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // Each listener is registered with both supports: the superclass delivers standard bound
    // properties, and the local support delivers the text changes.
    super.addPropertyChangeListener(listener);
    if (propertyChangeSupport != null) propertyChangeSupport.addPropertyChangeListener(listener);
  }


  /**
   * Remove a PropertyChangeListener.
   * @param listener listener
   */
  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    super.removePropertyChangeListener(listener);
    if (propertyChangeSupport != null) propertyChangeSupport.removePropertyChangeListener(listener);
  }
}
