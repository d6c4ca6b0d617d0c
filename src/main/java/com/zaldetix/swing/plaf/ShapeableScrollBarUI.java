/*
 * Installs a Swing look-and-feel delegate for JScrollBar that keeps Metal's scroll bar behaviour
 * but swaps both arrow buttons for JMButton instances that carry an ArrowDecorator and a
 * RoundedCornerShapeCreator. Each override prints a line naming itself to standard output. Most
 * then pass straight through to MetalScrollBarUI. The button factories build their buttons without
 * calling super, and vertical layout widens trackRect by one pixel after the superclass has
 * computed it. Control follows the usual BasicScrollBarUI lifecycle: installUI runs defaults,
 * components, listeners and keyboard actions in that order, and uninstallUI reverses them.
 * Painting, layout and scrolling calls arrive later from Swing.
 */
package com.zaldetix.swing.plaf;

import com.zaldetix.awt.RoundedCornerShapeCreator;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.decorator.ArrowDecorator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * Scroll bar UI with shaped arrow buttons. It can be set as the UI for a JScrollBar using Java UIManager. For example,
 * {@code UIManager.getDefaults().put("ScrollBarUI", "com.zaldetix.swing.plaf.ShapeableScrollBarUI");} sets the default UI to the
 * ShapeableScrollBarUI.
 */
public class ShapeableScrollBarUI extends MetalScrollBarUI {
    /** {@inheritDoc} */
    protected void installDefaults() {
        // The print comes before the superclass call, so the message appears even if that call
        // throws.
        System.out.println("ShapeableScrollBarUI.installDefaults(): Need to modify or delete");
        // MetalScrollBarUI reads its scroll bar width here, but the arrow buttons built below
        // ignore that width and ask for a fixed 16 by 16 instead.
        super.installDefaults();
    }
    
    /** {@inheritDoc} */
    protected void installListeners() {
        System.out.println("ShapeableScrollBarUI.installListeners(): Need to modify or delete");
        super.installListeners();
    }
    
    /** {@inheritDoc} */
    protected PropertyChangeListener createPropertyChangeListener() {
        System.out.println("ShapeableScrollBarUI.createPropertyChangeListener(): Need to modify or delete");
        return super.createPropertyChangeListener();
    }
    
    /** {@inheritDoc} */
    protected void configureScrollBarColors() {
        System.out.println("ShapeableScrollBarUI.configureScrollBarColors(): Need to modify or delete");
        super.configureScrollBarColors();
    }
    
    /** {@inheritDoc} */
    public Dimension getPreferredSize(JComponent c) {
        System.out.println("ShapeableScrollBarUI.getPreferredSize(): Need to modify or delete");
        return super.getPreferredSize(c);
    }
    
    /** {@inheritDoc} */
    protected JButton createDecreaseButton(int orientation) {
        // Called by the superclass while installing components, with the direction the arrow
        // should point. The value goes straight into the ArrowDecorator, so one method serves both
        // horizontal and vertical bars.
        System.out.println("ShapeableScrollBarUI.createDecreaseButton(): Need to modify or delete");
        // There is no call to super, so the button Metal would build is replaced entirely rather
        // than decorated.
        JMButton button = new JMButton();
        // The superclass layout reads each arrow button's preferred size to decide how much of the
        // bar it takes before the track starts, so this fixes that share at 16 pixels.
        button.setPreferredSize(16, 16);
        button.setDecorator(new ArrowDecorator(orientation));
        // The corner arguments here are 5, 5, 0, 0 and in createIncreaseButton they are 0, 0, 5,
        // 5, so the two buttons get the same values in opposite order.
        button.setShapeCreator(new RoundedCornerShapeCreator(5, 5, 0, 0));
        return button;
    }
    
    /** {@inheritDoc} */
    protected JButton createIncreaseButton(int orientation) {
        System.out.println("ShapeableScrollBarUI.createIncreaseButton(): Need to modify or delete");
        // Built the same way as the decrease button, apart from the shape creator's arguments.
        JMButton button = new JMButton();
        button.setPreferredSize(16, 16);
        button.setDecorator(new ArrowDecorator(orientation));
        // These are the decrease button's values in reverse order; change both together to keep
        // the two ends matching.
        button.setShapeCreator(new RoundedCornerShapeCreator(0, 0, 5, 5));
        return button;
    }
    
    /** {@inheritDoc} */
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        System.out.println("ShapeableScrollBarUI.paintTrack(): Need to modify or delete");
        super.paintTrack(g, c, trackBounds);
    }
    
    /** {@inheritDoc} */
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        System.out.println("ShapeableScrollBarUI.paintThumb(): Need to modify or delete");
        super.paintThumb(g, c, thumbBounds);
    }
    
    /** {@inheritDoc} */
    protected Dimension getMinimumThumbSize() {
        System.out.println("ShapeableScrollBarUI.getMinimumThumbSize(): Need to modify or delete");
        return super.getMinimumThumbSize();
    }
    
    /** {@inheritDoc} */
    protected void setThumbBounds(int x, int y, int width, int height) {
        System.out.println("ShapeableScrollBarUI.setThumbBounds(): Need to modify or delete");
        super.setThumbBounds(x, y, width, height);
    }
    
    /** {@inheritDoc} */
    public void installUI(JComponent c) {
        System.out.println("ShapeableScrollBarUI.installUI(): Need to modify or delete");
        // The superclass stores the scroll bar and then runs the install steps overridden above,
        // so one install prints several lines.
        super.installUI(c);
    }
    
    /** {@inheritDoc} */
    public void uninstallUI(JComponent c) {
        System.out.println("ShapeableScrollBarUI.uninstallUI(): Need to modify or delete");
        super.uninstallUI(c);
    }
    
    /** {@inheritDoc} */
    protected void installComponents() {
        System.out.println("ShapeableScrollBarUI.installComponents(): Need to modify or delete");
        // The superclass creates incrButton and decrButton through the two factory methods and
        // adds them to the scroll bar, so both are JMButtons after this call.
        super.installComponents();
    }
    
    /** {@inheritDoc} */
    protected void uninstallComponents() {
        System.out.println("ShapeableScrollBarUI.uninstallComponents(): Need to modify or delete");
        // Removes the JMButtons that installComponents added, so a later installUI builds fresh
        // ones.
        super.uninstallComponents();
    }
    
    /** {@inheritDoc} */
    protected void installKeyboardActions() {
        System.out.println("ShapeableScrollBarUI.installKeyboardActions(): Need to modify or delete");
        super.installKeyboardActions();
    }
    
    /** {@inheritDoc} */
    protected void uninstallKeyboardActions() {
        System.out.println("ShapeableScrollBarUI.uninstallKeyboardActions(): Need to modify or delete");
        super.uninstallKeyboardActions();
    }
    
    /** {@inheritDoc} */
    protected void uninstallListeners() {
        System.out.println("ShapeableScrollBarUI.uninstallListeners(): Need to modify or delete");
        super.uninstallListeners();
    }
    
    /** {@inheritDoc} */
    protected void uninstallDefaults() {
        System.out.println("ShapeableScrollBarUI.uninstallDefaults(): Need to modify or delete");
        super.uninstallDefaults();
    }
    
    /** {@inheritDoc} */
    protected BasicScrollBarUI.TrackListener createTrackListener() {
        System.out.println("ShapeableScrollBarUI.createTrackListener(): Need to modify or delete");
        // The returned listener handles clicks on the track and dragging of the thumb; it is
        // passed through unchanged.
        return super.createTrackListener();
    }
    
    /** {@inheritDoc} */
    protected BasicScrollBarUI.ArrowButtonListener createArrowButtonListener() {
        System.out.println("ShapeableScrollBarUI.createArrowButtonListener(): Need to modify or delete");
        // installListeners attaches this listener to incrButton and decrButton, which are the
        // JMButtons built above, so clicks on the shaped buttons still scroll by unit.
        return super.createArrowButtonListener();
    }
    
    /** {@inheritDoc} */
    protected BasicScrollBarUI.ModelListener createModelListener() {
        System.out.println("ShapeableScrollBarUI.createModelListener(): Need to modify or delete");
        return super.createModelListener();
    }
    
    /** {@inheritDoc} */
    protected BasicScrollBarUI.ScrollListener createScrollListener() {
        System.out.println("ShapeableScrollBarUI.createScrollListener(): Need to modify or delete");
        return super.createScrollListener();
    }
    
    /** {@inheritDoc} */
    protected void setThumbRollover(boolean active) {
        System.out.println("ShapeableScrollBarUI.setThumbRollover(): Need to modify or delete");
        super.setThumbRollover(active);
    }
    
    /** {@inheritDoc} */
    public boolean isThumbRollover() {
        System.out.println("ShapeableScrollBarUI.isThumbRollover(): Need to modify or delete");
        return super.isThumbRollover();
    }
    
    /** {@inheritDoc} */
    public void paint(Graphics g, JComponent c) {
        System.out.println("ShapeableScrollBarUI.paint(): Need to modify or delete");
        // The superclass paint calls back into the overridden track and thumb methods, so a single
        // repaint prints several lines.
        super.paint(g, c);
    }
    
    /** {@inheritDoc} */
    public Dimension getMaximumSize(JComponent c) {
        System.out.println("ShapeableScrollBarUI.getMaximumSize(): Need to modify or delete");
        return super.getMaximumSize(c);
    }
    
    /** {@inheritDoc} */
    protected void paintDecreaseHighlight(Graphics g) {
        System.out.println("ShapeableScrollBarUI.paintDecreaseHighlight(): Need to modify or delete");
        super.paintDecreaseHighlight(g);
    }
    
    /** {@inheritDoc} */
    protected void paintIncreaseHighlight(Graphics g) {
        System.out.println("ShapeableScrollBarUI.paintIncreaseHighlight(): Need to modify or delete");
        super.paintIncreaseHighlight(g);
    }
    
    /** {@inheritDoc} */
    protected Dimension getMaximumThumbSize() {
        System.out.println("ShapeableScrollBarUI.getMaximumThumbSize(): Need to modify or delete");
        return super.getMaximumThumbSize();
    }
    
    /** {@inheritDoc} */
    public void addLayoutComponent(String name, Component child) {
        System.out.println("ShapeableScrollBarUI.addLayoutComponent(): Need to modify or delete");
        super.addLayoutComponent(name, child);
    }
    
    /** {@inheritDoc} */
    public void removeLayoutComponent(Component child) {
        System.out.println("ShapeableScrollBarUI.removeLayoutComponent(): Need to modify or delete");
        super.removeLayoutComponent(child);
    }
    
    /** {@inheritDoc} */
    public Dimension preferredLayoutSize(Container scrollbarContainer) {
        System.out.println("ShapeableScrollBarUI.preferredLayoutSize(): Need to modify or delete");
        // The preferred size of the arrow buttons feeds into this result, so the fixed 16 by 16
        // set above affects how large the scroll bar asks to be.
        return super.preferredLayoutSize(scrollbarContainer);
    }
    
    /** {@inheritDoc} */
    public Dimension minimumLayoutSize(Container scrollbarContainer) {
        System.out.println("ShapeableScrollBarUI.minimumLayoutSize(): Need to modify or delete");
        return super.minimumLayoutSize(scrollbarContainer);
    }
    
    /** {@inheritDoc} */
    protected void layoutVScrollbar(JScrollBar sb) {
        System.out.println("ShapeableScrollBarUI.layoutVScrollbar(): Need to modify or delete");
        // The superclass recomputes trackRect from the current size and insets, so the widening
        // must come after this call; done before, it would be overwritten. Only vertical bars get
        // the extra pixel.
        super.layoutVScrollbar(sb);
        // Widen the track by one pixel
        trackRect.width++;
    }
    
    /** {@inheritDoc} */
    protected void layoutHScrollbar(JScrollBar sb) {
        System.out.println("ShapeableScrollBarUI.layoutHScrollbar(): Need to modify or delete");
        // No adjustment follows, so horizontal bars keep the track height exactly as the
        // superclass computes it.
        super.layoutHScrollbar(sb);
    }
    
    /** {@inheritDoc} */
    public void layoutContainer(Container scrollbarContainer) {
        System.out.println("ShapeableScrollBarUI.layoutContainer(): Need to modify or delete");
        // The superclass dispatches to layoutVScrollbar or layoutHScrollbar by orientation, so the
        // widened vertical track is reapplied on every layout pass.
        super.layoutContainer(scrollbarContainer);
    }
    
    /** {@inheritDoc} */
    protected Rectangle getThumbBounds() {
        System.out.println("ShapeableScrollBarUI.getThumbBounds(): Need to modify or delete");
        // Returns the rectangle last set through setThumbBounds, which the thumb painting and hit
        // testing read.
        return super.getThumbBounds();
    }
    
    /** {@inheritDoc} */
    protected Rectangle getTrackBounds() {
        System.out.println("ShapeableScrollBarUI.getTrackBounds(): Need to modify or delete");
        return super.getTrackBounds();
    }
    
    /** {@inheritDoc} */
    protected void scrollByBlock(int direction) {
        System.out.println("ShapeableScrollBarUI.scrollByBlock(): Need to modify or delete");
        // Called by the track listener when the user clicks beside the thumb; direction is
        // positive to scroll toward the maximum and negative toward the minimum.
        super.scrollByBlock(direction);
    }
    
    /** {@inheritDoc} */
    protected void scrollByUnit(int direction) {
        System.out.println("ShapeableScrollBarUI.scrollByUnit(): Need to modify or delete");
        // Called for arrow button presses and the unit scroll keys; the sign of direction has the
        // same meaning as in scrollByBlock.
        super.scrollByUnit(direction);
    }
    
    /** {@inheritDoc} */
    public boolean getSupportsAbsolutePositioning() {
        System.out.println("ShapeableScrollBarUI.getSupportsAbsolutePositioning(): Need to modify or delete");
        // The superclass result is passed through unchanged; the track listener checks it to
        // decide whether a middle-button press moves the thumb straight to the pointer.
        return super.getSupportsAbsolutePositioning();
    }



}
