package com.zaldetix.swing;

import com.zaldetix.awt.ShapePainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

import javax.swing.JLayeredPane;

/**
 * <p>
 * The <code>JMLayeredPane</code> class is an enhanced version of the Swing <code>JLayeredPane</code> class. It keeps
 * track of a current component Z order that is advanced by a fixed increment, supports a custom background paint, and
 * can be painted using a non-rectangular shape.
 * </p>
 *
 */
public class JMLayeredPane extends JLayeredPane {
    /**
     * The current Z order to use when adding new components.
     */
    private int currentComponentZOrder;

    /**
     * The Z order increment to use when incrementing the current component Z order.
     */
    private int zOrderIncrement;

    /**
     * Paints the container's content
     */
    private ShapePainter shapePainterDelegate;

    /**
     * The background paint (or null for default paint)
     */
    private Paint backgroundPaint;

    /**
     * Class constructor sets up a new, empty JLayeredPane.
     */
    public JMLayeredPane() {
        // Starts at 0 in steps of 10, so successive getNextComponentZOrder calls return 0, 10, 20
        // and so on.
        this(0, 10);
    }

    /**
     * Class constructor sets up a new, empty JLayeredPane using the specified initial component Z order and Z order
     * increment.
     *
     * @param initialZOrderValue The initial component Z order base value
     * @param zOrderIncrement    The Z order increment to use when adding components to the container
     */
    public JMLayeredPane(final int initialZOrderValue, final int zOrderIncrement) {
        // initialize Z order values
        setZOrderIncrement(zOrderIncrement);
        // The increment must be set first, because setCurrentComponentZOrder subtracts it. With
        // (0, 10) the stored value is -10.
        setCurrentComponentZOrder(initialZOrderValue);
    }

    /**
     * Returns the next available Z order that can be used to add a new component to this container. The
     * <code>currentComponentZOrder</code> value is incremented by <code>zOrderIncrement</code> each time this method is
     * called.
     *
     * @return The next available Z order for adding a component to this container
     */
    public Integer getNextComponentZOrder() {
        // Advances before returning, so the stored value is always the last order handed out. The
        // result is boxed because JLayeredPane layer constraints are Integer objects.
        currentComponentZOrder += zOrderIncrement;
        return currentComponentZOrder;
    }

    /**
     * Returns the current <code>currentComponentZOrder</code> value.
     *
     * @return The current component Z order
     */
    public int getCurrentComponentZOrder() {
        return currentComponentZOrder;
    }

    /**
     * Sets the <code>currentComponentZOrder</code> value to the specified value. The next call to
     * <code>getNextComponentZOrder()</code> returns this value plus the Z order increment.
     *
     * @param zOrder Z order for adding components to this container
     */
    public void setNextComponentZOrder(final int zOrder) {
        // Stores the value raw. With increment 10, setNextComponentZOrder(5) makes the next call
        // return 15, while setCurrentComponentZOrder(5) makes it return 5.
        currentComponentZOrder = zOrder;
    }

    /**
     * Sets the <code>currentComponentZOrder</code> value so that the next call to
     * <code>getNextComponentZOrder()</code> returns the specified Z order value.
     *
     * @param currentComponentZOrder Z order for adding components to this container
     */
    public void setCurrentComponentZOrder(final int currentComponentZOrder) {
        // Uses the increment in effect now. Changing the increment later shifts the next value by
        // the new increment, not the old one.
        this.currentComponentZOrder = currentComponentZOrder - zOrderIncrement;
    }

    /**
     * Gets order increment value that will be used when ordering (or re-ordering) components in the container.
     *
     * @return The Z order increment to use when ordering components in the container
     */
    public int getZOrderIncrement() {
        return zOrderIncrement;
    }

    /**
     * Sets order increment value that will be used when ordering (or re-ordering) components in the container.
     *
     * @param orderIncrement The Z order increment to use when ordering components in the container
     */
    public void setZOrderIncrement(final int orderIncrement) {
        zOrderIncrement = orderIncrement;
    }

    /**
     * Changes the container's location along the X axis.
     *
     * @param x The horizontal location of the container in a parent
     */
    public void setX(final int x) {
        setLocation(x, getY());
    }

    /**
     * Changes the container's location along the Y axis.
     *
     * @param y The vertical location of the container in a parent
     */
    public void setY(final int y) {
        setLocation(getX(), y);
    }

    /**
     * Chnages the container's height.
     *
     * @param height The component height
     */
    public void setHeight(final int height) {
        setSize(getWidth(), height);
    }

    /**
     * Changes the container's width.
     *
     * @param width The component width
     */
    public void setWidth(final int width) {
        setSize(width, getHeight());
    }

    /**
     * Returns the background paint (or null for default paint).
     */
    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    /**
     * Sets the background paint (or null for default paint). If not null, the supplied paint will be used to fill the
     * background. If null, the default background (the color the <code>getBackground()</code> method will determine the
     * background color) will be used.
     */
    public void setBackgroundPaint(final Paint paint) {
        backgroundPaint = paint;
        // With a paint set the pane reports itself non-opaque, so whatever lies outside a shape
        // shows the parent behind it.
        setOpaque(backgroundPaint == null);
    }

    /**
     * Sets the shape used to paint the layered pane.
     */
    public void setShape(final Shape shape) {
        // Replaces any previous painter. The shape is fixed and does not follow later resizing.
        shapePainterDelegate = new ShapePainter(this, shape);
    }

    /**
     * Paints component border using the border shape that has been set. If there is no border shape, the border is
     * painted using the <code>Border</code> object that has been set.
     */
    @Override
    protected void paintBorder(final Graphics g) {
        if (shapePainterDelegate != null) {
            shapePainterDelegate.paintBorder(g);
        } else {
            super.paintBorder(g);
        }
    }

    /**
     * Paints the background using either the background paint or the background color, filling the shape that has
     * been set or, when a background paint is set and there is no shape, the whole container.
     */
    @Override
    protected void paintComponent(final Graphics g) {
        // the background paint is only used (and restored) if it is not null
        Paint oldPaint = null;
        // The cast relies on Swing passing a Graphics2D to paintComponent.
        final Graphics2D g2d = (Graphics2D) g;
        final Dimension size = getSize();

        // select background paint or color
        if (backgroundPaint != null) {
            // Saved so the shared Graphics gets its original paint back after this pane has
            // painted.
            oldPaint = g2d.getPaint();
            g2d.setPaint(backgroundPaint);
        } else {
            // Without a paint and without a shape, nothing is filled here.
            g.setColor(getBackground());
        }

        // paint using shape type, or use fillRect()
        if (shapePainterDelegate != null) {
            // The shape painter fills using whichever paint or colour was selected above.
            shapePainterDelegate.paintComponent(g);
        } else if (backgroundPaint != null) {
            // Fills the whole pane in its own coordinates only when a paint is set and no shape
            // limits the area.
            g2d.fillRect(0, 0, size.width, size.height);
        }

        // standard component painting
        super.paintComponent(g);

        // restore paint
        if (backgroundPaint != null) {
            // Restored after super.paintComponent so the children are painted with the original
            // paint.
            g2d.setPaint(oldPaint);
        }
    }
}
