package com.zaldetix.swing.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;

/**
 * A class that connects two components with a line, optionally decorated with
 * a symbol at either end. The line runs between the facing edges of the two
 * components.
 */
public class ComponentConnector extends JComponent implements
	ComponentListener, ContainerListener {
    /**
     * The setters ignore any other value, and paint tests "> SYMBOL_TYPE_NONE", so NONE must
     * remain the lowest value.
     */
    public static final int SYMBOL_TYPE_NONE = 0;
    public static final int SYMBOL_TYPE_CIRCLE = 1;
    public static final int SYMBOL_TYPE_SQUARE = 2;

    // The components that act as this connector's end points.
    private JComponent start;
    private JComponent end;

    // The color to draw the connector line.
    private Color lineColor;

    // The hover color
    private Color hoverColor;

    // The Container in which both components (and this connector) reside.
    private Container parent;

    /**
     * Cleared by componentHidden and set by componentShown from start, end or the parent, so
     * hiding any one of them hides the line.
     */
    private boolean shouldPaint = true;
    private int connectorStartSymbolType;
    private int connectorEndSymbolType;

    public ComponentConnector() {
	// With no end points paint draws nothing until both are set.
	this(null, null);
    }

    public ComponentConnector(JComponent start, JComponent end) {
	this(start, end, Color.BLACK, Color.ORANGE);
    }

    public ComponentConnector(JComponent start, JComponent end,
	    Color lineColor, Color hoverColor) {
	// setEnd takes end's current parent as this connector's parent, so end must already be in its
	// container when passed in or the parent stays null.
	setStart(start);
	setEnd(end);
	setLineColor(lineColor);
	setHoverColor(hoverColor);
    }

    public JComponent getStart() {
	return start;
    }

    /*
     * This method sets the start component and registers listeners to help
     * determine when the component has changed. If the current start component
     * is not null and the new start component is null, this ComponentConnector
     * will dispose of itself.
     */
    public void setStart(JComponent start) {
	// Clearing a set start disposes the whole connector, which also removes both end components
	// from the parent.
	if (this.start != null && start == null)
	    dispose();

	this.start = start;

	if (this.start != null)
	    this.start.addComponentListener(this);
    }

    public JComponent getEnd() {
	return end;
    }

    /*
     * This method sets the end component and registers listeners to help
     * determine when the component has changed. If the current end component is
     * not null and the new end component is null, this ComponentConnector will
     * dispose of itself.
     */
    public void setEnd(JComponent end) {
	if (this.end != null && end == null)
	    dispose();

	this.end = end;

	if (this.end != null) {
	    // Only end decides the parent; paint reads both bounds in that parent's coordinates, so
	    // start is expected in the same container.
	    setParent(this.end.getParent());
	    this.end.addComponentListener(this);
	}
    }

    public int getConnectorStartSymbolType() {
	return connectorStartSymbolType;
    }

    public void setConnectorStartSymbolType(int connectorStartSymbolType) {
	// A value other than the three constants is ignored and the previous type is kept.
	switch (connectorStartSymbolType) {
	case SYMBOL_TYPE_NONE:
	case SYMBOL_TYPE_CIRCLE:
	case SYMBOL_TYPE_SQUARE:
	    this.connectorStartSymbolType = connectorStartSymbolType;
	    break;
	}
    }

    public int getConnectorEndSymbolType() {
	return connectorEndSymbolType;
    }

    public void setConnectorEndSymbolType(int connectorEndSymbolType) {
	switch (connectorEndSymbolType) {
	case SYMBOL_TYPE_NONE:
	case SYMBOL_TYPE_CIRCLE:
	case SYMBOL_TYPE_SQUARE:
	    this.connectorEndSymbolType = connectorEndSymbolType;
	    break;
	}
    }

    /*
     * This method will remove listeners, remove components and then remove
     * itself from the parent.
     */
    private void dispose() {
	// Both end components are taken out of the parent as well, not only the line.
	if (end != null) {
	    end.removeComponentListener(this);
	    if (parent != null)
		parent.remove(end);
	    end = null;
	}
	if (start != null) {
	    start.removeComponentListener(this);
	    if (parent != null)
		parent.remove(start);
	    start = null;
	}

	// Without a parent there are no parent listeners to drop and nothing to be removed from.
	if (parent == null)
	    return;

	parent.removeContainerListener(this);
	parent.removeComponentListener(this);
	parent.remove(this);
    }

    @Override
    public Container getParent() {
	// Returns the container taken from end, not necessarily the one this component was added to.
	return parent;
    }

    /*
     * This method unregisters the component listener from the old parent,
     * registers component and container listeners with the new one and sizes
     * this connector to cover it.
     */
    private void setParent(Container parent) {
	if (this.parent != null)
	    this.parent.removeComponentListener(this);

	this.parent = parent;

	if (this.parent != null) {
	    this.parent.addComponentListener(this);
	    this.parent.addContainerListener(this);
	    // The connector covers the whole parent from its origin, so sibling bounds map directly
	    // onto this component's graphics.
	    setBounds(0, 0, this.parent.getWidth(), this.parent.getHeight());
	}
    }

    public Color getLineColor() {
	return lineColor;
    }

    /*
     * This method sets the line color, but does not allow null to be set as a
     * color.
     */
    public void setLineColor(Color lineColor) {
	// Null is ignored and the previous color is kept.
	if (lineColor == null)
	    return;

	this.lineColor = lineColor;
    }

    public Color getHoverColor() {
	return hoverColor;
    }

    /*
     * This method sets the hover color, but does not allow null to be set as a
     * color.
     */
    public void setHoverColor(Color hoverColor) {
	if (hoverColor == null)
	    return;

	this.hoverColor = hoverColor;
    }

    @Override
    public void paint(Graphics g) {
	if (g == null || start == null || end == null || !shouldPaint)
	    return;

	// These bounds are in the parent's coordinates, which equal this connector's coordinates
	// because it sits at 0,0 of the parent.
	Rectangle startRect = start.getBounds();
	Rectangle endRect = end.getBounds();

	Point startPoint = new Point();
	Point startSymbolPoint = new Point();
	Point endPoint = new Point();
	Point endSymbolPoint = new Point();

	// The four tests are not exclusive: a diagonal placement passes a vertical and a horizontal
	// test, and the later horizontal block overwrites the points. If the rectangles overlap on
	// both axes no block applies and all points stay at 0,0.
	if (isAbove(startRect, endRect)) {
	    startPoint.x = (int) startRect.getCenterX();
	    startPoint.y = startRect.y;
	    endPoint.x = (int) endRect.getCenterX();
	    endPoint.y = (int) endRect.getMaxY();

	    // The symbol is 10x10 and drawn from its top-left corner. With start's top at y=100 the
	    // symbol fills y 90 to 100 and the line ends at y=95, its centre.
	    if (connectorStartSymbolType > SYMBOL_TYPE_NONE) {
		startSymbolPoint.x = startPoint.x - 5;
		startSymbolPoint.y = startPoint.y - 10;
		startPoint.y -= 5;
	    }

	    if (connectorEndSymbolType > SYMBOL_TYPE_NONE) {
		endSymbolPoint.x = endPoint.x - 5;
		endSymbolPoint.y = endPoint.y;
		endPoint.y += 5;
	    }
	}

	if (isBelow(startRect, endRect)) {
	    startPoint.x = (int) startRect.getCenterX();
	    startPoint.y = (int) startRect.getMaxY();
	    endPoint.x = (int) endRect.getCenterX();
	    endPoint.y = endRect.y;

	    if (connectorStartSymbolType > SYMBOL_TYPE_NONE) {
		startSymbolPoint.x = startPoint.x - 5;
		startSymbolPoint.y = startPoint.y;
		startPoint.y += 5;
	    }

	    if (connectorEndSymbolType > SYMBOL_TYPE_NONE) {
		endSymbolPoint.x = endPoint.x - 5;
		endSymbolPoint.y = endPoint.y - 10;
		endPoint.y -= 5;
	    }
	}

	if (isRightOf(startRect, endRect)) {
	    startPoint.x = (int) startRect.getMaxX();
	    startPoint.y = (int) startRect.getCenterY();
	    endPoint.x = endRect.x;
	    endPoint.y = (int) endRect.getCenterY();

	    if (connectorStartSymbolType > SYMBOL_TYPE_NONE) {
		startSymbolPoint.x = startPoint.x;
		startSymbolPoint.y = startPoint.y - 5;
		startPoint.x += 5;
	    }

	    if (connectorEndSymbolType > SYMBOL_TYPE_NONE) {
		endSymbolPoint.x = endPoint.x - 10;
		endSymbolPoint.y = endPoint.y - 5;
		endPoint.x -= 5;
	    }
	}

	if (isLeftOf(startRect, endRect)) {
	    startPoint.x = startRect.x;
	    startPoint.y = (int) startRect.getCenterY();
	    endPoint.x = (int) endRect.getMaxX();
	    endPoint.y = (int) endRect.getCenterY();

	    if (connectorStartSymbolType > SYMBOL_TYPE_NONE) {
		startSymbolPoint.x = startPoint.x - 10;
		startSymbolPoint.y = startPoint.y - 5;
		startPoint.x -= 5;
	    }

	    if (connectorEndSymbolType > SYMBOL_TYPE_NONE) {
		endSymbolPoint.x = endPoint.x;
		endSymbolPoint.y = endPoint.y - 5;
		endPoint.x += 5;
	    }
	}

	/*
	 * Keep the graphics context intact: remember the current color.
	 */
	Color oldColor = g.getColor();

	g.setColor(lineColor);
	// Antialiasing is set only where a Graphics2D is available; plain Graphics draws the line
	// without it.
	if (g instanceof Graphics2D) {
	    Graphics2D g2d = (Graphics2D) g;
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		    RenderingHints.VALUE_ANTIALIAS_ON);
	}
	g.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y);

	if (connectorStartSymbolType > SYMBOL_TYPE_NONE)
	    drawConnectorSymbol(connectorStartSymbolType, startSymbolPoint, g);

	if (connectorEndSymbolType > SYMBOL_TYPE_NONE)
	    drawConnectorSymbol(connectorEndSymbolType, endSymbolPoint, g);

	/*
	 * Clean up after yourself: return the graphics context intact.
	 */
	g.setColor(oldColor);
    }

    static private void drawConnectorSymbol(int symbolType, Point location,
	    Graphics g) {
	// Any other type, including NONE, draws nothing.
	switch (symbolType) {
	case SYMBOL_TYPE_CIRCLE:
	    g.fillOval(location.x, location.y, 10, 10);
	    break;

	case SYMBOL_TYPE_SQUARE:
	    g.fillRect(location.x, location.y, 10, 10);
	    break;
	}
    }

    // these determine whether a component is located left, right, above or
    // below another

    static private boolean isRightOf(Rectangle startRect, Rectangle endRect) {
	// Comparisons are strict: with start at x=0 and width 50, an end at x=50 is not to the right,
	// one at x=51 is.
	if (endRect.x > startRect.x + startRect.width)
	    return true;

	return false;
    }

    static private boolean isLeftOf(Rectangle startRect, Rectangle endRect) {
	if (endRect.x + endRect.width < startRect.x)
	    return true;

	return false;
    }

    /**
     * True when end lies wholly above start.
     */
    static private boolean isAbove(Rectangle startRect, Rectangle endRect) {
	if (endRect.y + endRect.height < startRect.y)
	    return true;

	return false;
    }

    static private boolean isBelow(Rectangle startRect, Rectangle endRect) {
	if (endRect.y > startRect.y + startRect.height)
	    return true;

	return false;
    }

    @Override
    public void componentHidden(ComponentEvent e) {
	shouldPaint = false;
	parent.repaint();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
	// The parent moving does not change its children's positions relative to it, so no repaint is
	// needed.
	if (e.getSource() == parent)
	    return;

	if (parent == null)
	    return;

	parent.repaint();
    }

    /*
     * This implements a ComponentListener that will determine when the parent
     * has resized. It does so by learning whether the source of the
     * ComponentEvent is equal to the parent.
     */
    @Override
    public void componentResized(ComponentEvent e) {
	if (parent == null)
	    return;

	// A parent resize grows the connector to keep covering it; a resize of an end component only
	// moves the facing edges, so a repaint is enough.
	if (e.getSource() == parent)
	    setBounds(0, 0, parent.getWidth(), parent.getHeight());
	else
	    parent.repaint();
    }

    @Override
    public void componentShown(ComponentEvent e) {
	shouldPaint = true;
	parent.repaint();
    }

    @Override
    public void componentAdded(ContainerEvent e) {
    }

    /*
     * If either end component has been removed from the parent component, the
     * connector calls dispose(). The ContainerEvent's getChild() tells
     * which component has been removed.
     */
    @Override
    public void componentRemoved(ContainerEvent e) {
	if (e.getChild() == start || e.getChild() == end) {
	    // only the connector goes; the other end stays in the parent
	    JComponent other = (e.getChild() == start) ? end : start;
	    // The remaining end's listener is dropped here because dispose() no longer sees it once it
	    // is set to null.
	    if (other != null)
		other.removeComponentListener(this);
	    if (other == end)
		end = null;
	    else
		start = null;
	    dispose();
	}
    }
}
