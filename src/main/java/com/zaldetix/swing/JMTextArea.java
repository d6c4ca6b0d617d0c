package com.zaldetix.swing;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.awt.ShapePainter;
import com.zaldetix.swing.event.KeyEventInvoker;
import com.zaldetix.swing.util.FocusSelector;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

/**
 * JMTextArea is a slightly extended JTextArea with modifications shared with other
 * textual components of this library, such as null state and nullRenderValue,
 * and support for drawing arbitrary shapes, including images, as the component`s
 * background.
 *
 */
public class JMTextArea extends JTextArea
{
  // shape creator
  private ShapeCreator shapeCreator;
  /**
   * Cached painter built from the current bounds; it is cleared whenever the bounds or the shape
   * creator change and rebuilt on the next paint.
   */
  private ShapePainter shapePainterDelegate;

  // insets
  private Insets insets;

  // null state
  private boolean isNull;
  /**
   * No default is assigned, so the null state renders whatever this holds, null included, until
   * setNullRenderValue is called.
   */
  private String nullRenderValue;

  // undo manager
  private UndoManager undoManager;

  public JMTextArea()
  {
    super();
    standardInit();
  }

  /**
   * @param doc doc
   */
  public JMTextArea(Document doc)
  {
    super(doc);
    standardInit();
  }

  /**
   * @param doc doc
   * @param text text
   * @param rows rows
   * @param columns columns
   */
  public JMTextArea(Document doc, String text, int rows, int columns)
  {
    super(doc, text, rows, columns);
    standardInit();
  }

  /**
   * @param rows rows
   * @param columns columns
   */
  public JMTextArea(int rows, int columns)
  {
    super(rows, columns);
    standardInit();
  }

  /**
   * @param text text
   */
  public JMTextArea(String text)
  {
    super(text);
    standardInit();
  }

  /**
   * @param text text
   * @param rows rows
   * @param columns columns
   */
  public JMTextArea(String text, int rows, int columns)
  {
    super(text, rows, columns);
    standardInit();
  }

  @Override
  public void setText(String newText)
  {
    String oldText = getText();

    // exit if the new text is the same as the old text
    if ( (newText == null && isNull) || (newText != null && newText.equals(oldText))) return;

    // set null state
    setNull(newText == null);

    // a null text keeps the null render value that setNull wrote
    if (newText != null) super.setText(newText);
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
      // Leaving the null state writes no text here; the rendered value stays until setText or the
      // user replaces it.
      String value = nullRenderValue;
      super.setText(value);
    }

    // set font style based on null state
    Font font = getFont();
    // deriveFont(style) replaces the whole style, so a bold font turns italic when entering the
    // null state and plain when leaving it.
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
   * Sets the x location for the textarea`s bounding box.
   * @param x x
   */
  public void setX(int x)
  {
    setLocation(x, getY());
  }


  /**
   * Sets the y location for the textarea`s bounding box.
   * @param y y
   */
  public void setY(int y)
  {
    setLocation(getX(), y);
  }


  /**
   * Sets the height for the textarea`s bounding box.
   * @param height height
   */
  public void setHeight(int height)
  {
    setSize(getWidth(), height);
  }


  /**
   * Sets the width for the textarea`s bounding box.
   * @param width width
   */
  public void setWidth(int width)
  {
    setSize(width, getHeight());
  }


  /**
   * Sets the preferred size for the textarea`s bounding box.
   * @param width width
   * @param height height
   */
  public void setPreferredSize(int width, int height)
  {
    setPreferredSize(new Dimension(width, height));
  }


  /**
   * @return returns the textarea`s Insets.
   */
  @Override
  public Insets getInsets()
  {
    // Insets set through setInsets or setMargin win; when none are set, the look and feel's insets
    // are used.
    if (insets == null)
      return super.getInsets();
    else
      return insets;
  }

  /**
   * Sets the textarea`s Insets to the specified Insets.
   * @param insets insets
   */
  public void setInsets(Insets insets)
  {
    this.insets = insets;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.text.JTextComponent#setMargin(java.awt.Insets)
   */
  @Override
  public void setMargin(Insets m)
  {
    super.setMargin(m);
    setInsets(m);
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
    // Dropping the cached painter makes the next paint build a shape from the new creator.
    shapePainterDelegate = null;
    this.shapeCreator = shapeCreator;
  }

  @Override
  public void setBounds(int x, int y, int width, int height)
  {
    // The shape is built from the bounds, which include the position. setLocation and setSize, and
    // so setX, setY, setWidth and setHeight, also pass through here and invalidate it.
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
      // create the shape painter for this text area instance if one does not exist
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
    // The background colour is set before the painter runs, so the shape is filled with it.
    g.setColor(getBackground());

    if (shapeCreator != null) {
      // create the shape painter for this text area instance if one does not exist
      if (shapePainterDelegate == null) {
        shapePainterDelegate = new ShapePainter(this,
            shapeCreator.createShape(getBounds()));
      }

      shapePainterDelegate.paintComponent(g);
    }

    // The superclass always paints last, so the text is drawn on top of the shape.
    super.paintComponent(g);
  }

  /**
   * Undos the last edit.
   */
  @Reflected
  public void editUndo()
  {
    // The canUndo check keeps UndoManager from throwing when there is nothing to undo.
    if (undoManager.canUndo()) undoManager.undo();
  }


  /**
   * Redos the last edit.
   */
  @Reflected
  public void editRedo()
  {
    if (undoManager.canRedo()) undoManager.redo();
  }


  /**
   * Sets up standard start-up.
   */
  void standardInit()
  {
    // wrapping
    setLineWrap(true);
    setWrapStyleWord(true);

    // clear the null state whenever a key is released
    new KeyEventInvoker(this,
        KeyEvent.KEY_RELEASED,
        this,
        "setNull",
        false);

    // change focus traversal keys
    HashSet<AWTKeyStroke> keys = new HashSet<AWTKeyStroke>();
    // This set replaces the default forward keys: Ctrl+Enter and Tab leave the area, so plain
    // Enter still inserts a line break but Tab no longer inserts a tab character.
    keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK));
    keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

    // add undo manager
    Document doc = getDocument();
    undoManager = new UndoManager();
    // Only edits to the document present at construction are recorded.
    doc.addUndoableEditListener(undoManager);

    // select (highlight) all the textarea`s contents when it receives focus
    new FocusSelector(this);

    // set shape creator
    ShapeCreator shapeCreator = (ShapeCreator) UIManager.get("TextArea.shapeCreator");
    if (shapeCreator != null) setShapeCreator(shapeCreator);
  }
}
