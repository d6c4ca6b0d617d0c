package com.zaldetix.swing;

import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.awt.ShapePainter;
import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.util.FocusSelector;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.HashSet;

import javax.swing.JFormattedTextField;
import javax.swing.UIManager;

/**
 * <p>
 * An enhanced version of the <code>javax.swing.JFormattedTextField</code> class that adds the following features:
 * </p>
 * <ul>
 * <li>The value of JMFormattedTextField objects can be set using the <code>setObject()</code> method defined by
 * the <code>Customizer</code> interface</li>
 * <li>Calling <code>setValue(null)</code> displays the <code>nullRenderValue</code> string</li>
 * <li><code>PropertyChangeListeners</code> are fired when the text field value is set in addition to when focus is lost
 * <li>The ability to control focus traversal keys using a set of <code>AWTKeyStroke</code> objects (tab and return keys
 * by default)</li>
 * <li>The <code>setX(int)</code>, <code>setY(int)</code>, <code>setWidth()</code>, and <code>setHeight()</code> methods
 * to make location and resizing changes</li>
 * <li>Ability to render the text field with a non-rectangular shape by setting a shape creator using the
 * <code>setShapeCreator()</code> method</li>
 * <li>Automatically selects the contents of the text field when it gains focus</li>
 * </ul>
 * <p>
 * Some features listed above are inherited from other classes
 * </p>
 *
 */
public class JMFormattedTextField extends JFormattedTextField implements PropertyChangeNotifier, Customizer {
    /**
     * The creator comes either from the look and feel in the constructor or from setShapeCreator.
     */
    private ShapeCreator shapeCreator;
    /**
     * Cache built lazily from the current bounds on first paint. It is cleared whenever the
     * creator or the bounds change, so the shape is rebuilt.
     */
    private ShapePainter shapePainterDelegate;

    /*
     * Null handling
     */
    private boolean isNull;
    /**
     * Until set, a null value is stored as a null field value.
     */
    private String nullRenderValue;

    /**
     * Change support object for sending custom <code>propertyChange</code> events.
     */
    protected PropertyChangeSupport propertyChangeSupport;

    /**
     * Constructs a <code>JMFormattedTextField</code>.
     */
    public JMFormattedTextField() {
        // Assigned after the superclass constructor, so overridden methods called from there see
        // null. That is why the null guards below exist.
        propertyChangeSupport = new PropertyChangeSupport(this);

        // select contents on focus
        new FocusSelector(this);

        // change focus traversal behavior
        final HashSet<AWTKeyStroke> keys = new HashSet<AWTKeyStroke>();
        keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
        keys.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        // Replaces the whole forward traversal set, so only plain Enter and plain Tab move focus
        // forward from this field.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

        // look and feel
        final ShapeCreator shapeCreator = (ShapeCreator) UIManager.get("TextField.shapeCreator");
        // The look and feel may supply a creator under this key. Any other type stored there makes
        // the cast throw ClassCastException.
        if (shapeCreator != null) {
            setShapeCreator(shapeCreator);
        }
    }

    /**
     * Constructs a <code>JMFormattedTextField</code> using the specified object as the text field value.
     *
     * @param value The initial value for the text field
     */
    public JMFormattedTextField(final Object value) {
        this();
        setValue(value);
    }

    @Override
    public void setValue(final Object value) {
        // Captured before the change. After an earlier setValue(null), this is the nullRenderValue
        // string rather than null: old value "n/a" when nullRenderValue is "n/a".
        final Object oldValue = getValue();
        // The flag records the caller's intent, not what the field displays.
        isNull = value == null;

        /*
         * <code>nullRenderValue</code> is stored as the field value when the supplied value is null, so the text
         * field displays whatever literal string is contained in <code>nullRenderValue</code>
         */
        if (value == null) {
            super.setValue(nullRenderValue);
        } else {
            super.setValue(value);
        }

        // fire property change event
        if (propertyChangeSupport != null) {
            // The event carries the component name, or "value" when the name is null or empty. The
            // new value reported is the argument itself, so it is null rather than the rendered
            // string.
            final String fieldName = getName();
            propertyChangeSupport.firePropertyChange(((fieldName == null) || (fieldName.length() == 0)) ? "value"
                    : fieldName, oldValue, value);
        }
    }

    /**
     * Commits the user's edit through <code>JFormattedTextField</code>; the field then no longer represents null.
     */
    @Override
    public void commitEdit() throws ParseException {
        // If the parse fails, the exception leaves before the flag changes, so isNull keeps its
        // previous state.
        super.commitEdit();
        isNull = false;
    }

    /**
     * Sets the <code>value</code> property of the text field.
     *
     * @param value The field value
     */
    @Override
    public void setObject(final Object value) {
        // Routes Customizer updates through the same null handling and event firing as setValue.
        setValue(value);
    }

    /**
     * Returns whether this text field contents have been flagged as representing a null value.
     */
    public boolean isNull() {
        return isNull;
    }

    /**
     * Sets whether this text field contents represent a null value and displays the <code>nullRenderValue</code>.
     */
    public void setNull(final boolean isNull) {
        this.isNull = isNull;
        // Either argument stores nullRenderValue. Calling super bypasses the override, so the
        // custom property change event is not fired here.
        super.setValue(nullRenderValue);
    }

    /**
     * Determines which string is rendered in the text field to represent a null value.
     */
    public String getNullRenderValue() {
        return nullRenderValue;
    }

    /**
     * Specifies which string is rendered in the text field to represent a null value.
     */
    public void setNullRenderValue(final String nullRenderValue) {
        this.nullRenderValue = nullRenderValue;
    }

    /**
     * Facilitates location coordinate changes.
     */
    public void setX(final int x) {
        setLocation(x, getY());
    }

    /**
     * Facilitates location coordinate changes.
     */
    public void setY(final int y) {
        setLocation(getX(), y);
    }

    /**
     * Facilitates changes in the component height.
     */
    public void setHeight(final int height) {
        setSize(getWidth(), height);
    }

    /**
     * Facilitates changes in the component width.
     */
    public void setWidth(final int width) {
        setSize(width, getHeight());
    }

    /**
     * Helper function for settings the preferred size using individual size parameters instead of a
     * <code>Dimension</code> object.
     */
    public void setPreferredSize(final int width, final int height) {
        setPreferredSize(new Dimension(width, height));
    }

    /**
     * Returns the shape creator that will determine the shape of this component
     */
    public ShapeCreator getShapeCreator() {
        return shapeCreator;
    }

    /**
     * Sets the shape creator for this component. The shape creator will determine the shape of this component.
     *
     * @param shapeCreator The shape creator
     */
    public void setShapeCreator(final ShapeCreator shapeCreator) {
        // Dropping the cached painter makes the next paint build one from the new creator.
        shapePainterDelegate = null;
        this.shapeCreator = shapeCreator;
    }

    @Override
    public void setBounds(final int x, final int y, final int width, final int height) {
        // The shape is derived from the bounds, so any move or resize invalidates the cached
        // painter.
        shapePainterDelegate = null;
        super.setBounds(x, y, width, height);
    }

    /**
     * Paints component border using the border shape that has been set. If there is no border shape, the border is
     * painted using the <code>Border</code> object that has been set.
     */
    @Override
    protected void paintBorder(final Graphics g) {
        if (shapeCreator != null) {
            if (shapePainterDelegate == null) {
                // The shape comes from getBounds() at the time of the first paint after
                // invalidation. paintComponent builds the same cache, so whichever runs first
                // creates it.
                shapePainterDelegate = new ShapePainter(this, shapeCreator.createShape(getBounds()));
            }
            shapePainterDelegate.paintBorder(g);
        } else {
            super.paintBorder(g);
        }
    }

    /**
     * Paints this component using the shape that has been set. If there is no shape set, the component is painted
     * normally.
     */
    @Override
    protected void paintComponent(final Graphics g) {
        // Set before the shape painter runs so the shape is filled in the background colour.
        g.setColor(getBackground());
        if (shapeCreator != null) {
            if (shapePainterDelegate == null) {
                shapePainterDelegate = new ShapePainter(this, shapeCreator.createShape(getBounds()));
            }
            shapePainterDelegate.paintComponent(g);
        }
        // Runs whether or not a shape is set, so the text and caret are drawn over the shaped
        // background.
        super.paintComponent(g);
    }

    /**
     * Adds a <code>PropertyChangeListener</code> to the component. <br>
     * <br>
     * <strong>Note:</strong> Delegates to the protected
     * <code>propertyChangeSupport.addPropertyChangeListener()</code> method.
     *
     * @param listener A PropertyChangeListener object
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // Listeners go to both the component's own support and propertyChangeSupport. They
        // therefore hear both Swing's events and the ones fired in setValue.
        super.addPropertyChangeListener(listener);
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes a <code>PropertyChangeListener</code> from the component. <br>
     * <br>
     * <strong>Note:</strong> Delegates to the protected
     * <code>propertyChangeSupport.removePropertyChangeListener()</code> method.
     *
     * @param listener A PropertyChangeListener object
     */
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        // A null listener is passed only to the superclass; propertyChangeSupport never receives
        // it.
        if ((propertyChangeSupport != null) && (listener != null)) {
            propertyChangeSupport.removePropertyChangeListener(listener);
        }
    }

}
