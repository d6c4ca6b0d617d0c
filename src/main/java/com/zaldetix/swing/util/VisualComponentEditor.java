package com.zaldetix.swing.util;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.event.FocusEventInvoker;
import com.zaldetix.util.Comparison;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Wraps a JComponent and provides GUI-based editing and visual feedback similar to an IDE's form designer.
 * <p/>
 * This class works by adding itself as a listener to the <code>JComponent</code> it wraps, then adding mouse friendly 
 * tools such as a hover border, a hover tooltip and a popup menu of actions to the wrapped component. In doing so, 
 * this makes it possible to resize, move, and change the label on the wrapped component without using the Java 
 * Swing API directly.
 * <p/>
 * MEMBER LISTENERS: <code>VisualComponentEditor</code> only supports the addition and removal of <code>MouseListeners</code>
 * and <code>MouseMotionListeners</code>. Listeners added to <code>VisualComponentEditor</code> are kept by the editor 
 * itself and receive the mouse press events forwarded from the wrapped component; they are not added to the wrapped 
 * component.
 */
public class VisualComponentEditor extends JMBean implements MouseListener, MouseMotionListener, ContainerListener {
		
	// DATA MEMBERS
	
	/** The wrapped component to edit */
	private JComponent component;
	/** Holds the component's original cursor so that it can be restored when editing ends */
	private Cursor originalCursor; 
	
	/** Cursor shown when user mouse is anywhere is on the wrapped component not near a hot edge */
	private Cursor overCursor;
	/** Normal cursor */
	private Cursor normalCursor;
	/** Cursor at moving state */
	private Cursor moveCursor;
	/** Resize cursor at north hot edge */
	private Cursor nResizeCursor;
	/** Resize cursor at west hot edge */
	private Cursor wResizeCursor;
	/** Resize cursor at east hot edge */
	private Cursor eResizeCursor;
	/** Resize cursor at south hot edge */
	private Cursor sResizeCursor;
	/** Resize cursor at northeast hot corner */
	private Cursor neResizeCursor;
	/** Resize cursor at northwest hot corner */
	private Cursor nwResizeCursor;
	/** Resize cursor at southeast hot corner */
	private Cursor seResizeCursor;
	/** Resize cursor at southwest hot corner */
	private Cursor swResizeCursor;
	
	/** Border to see on a <code>JComponent</code> when the cursor passes over it */
	private Border highlightBorder;
	/** Maintains highlightBorder over the wrapped component  */
	private HoverBorderController hoverBorderController;
	
	/**
	 * Shows the editor's hint tooltip while hovered and keeps the old tip for restoring.
	 */
	private HoverTooltipController hoverTooltipController;

	/** Holds the mouse's last (x, y) location for dragging a component around the container */
	private Point dragLocationOffset;
	/** Size of the hot edge in pixels in both the x and y directions */
	private int hotEdgeSize;
	/** True if mouse pointer is at west hot edge */
	private boolean atLeftEdge;
	/** True if mouse pointer is at north hot edge */
	private boolean atTopEdge;
	/** True if mouse pointer is at east hot edge */
	private boolean atRightEdge;
	/** True if mouse pointer is at south hot edge */
	private boolean atBottomEdge;

	/** Text editor for on-the-fly label editing */
	private JMTextField labelEditor;
	
	/** Popup menu of editor actions */
	private VisualComponentEditorPopup popupMenu;

	/**
	 * When false, every mouse handler returns at once.
	 */
	private boolean enabled = true;
	
	/** Listeners added to this <code>VisualComponentEditor</code> that receive forwarded mouse events */
	private ArrayList<EventListener> forwardListeners;
	
	// CONSTRUCTORS
	
	public VisualComponentEditor(JComponent component) {
		// Defaults to the default cursor normally and the hand cursor while hovering.
		this(component, new Cursor(Cursor.DEFAULT_CURSOR), new Cursor(Cursor.HAND_CURSOR));
	}
	
	public VisualComponentEditor(JComponent component, Cursor normalCursor, Cursor overCursor) {
		setNormalCursor(normalCursor);
		setOverCursor(overCursor);
		
		// Create highlight border
		setHighlightBorder(BorderFactory.createLineBorder(Color.ORANGE));

		// Create default move and resize cursors
		moveCursor = new Cursor(Cursor.MOVE_CURSOR);
		nResizeCursor = new Cursor(Cursor.N_RESIZE_CURSOR);
		wResizeCursor = new Cursor(Cursor.W_RESIZE_CURSOR);
		eResizeCursor = new Cursor(Cursor.E_RESIZE_CURSOR);
		sResizeCursor = new Cursor(Cursor.S_RESIZE_CURSOR);
		neResizeCursor = new Cursor(Cursor.NE_RESIZE_CURSOR);
		nwResizeCursor = new Cursor(Cursor.NW_RESIZE_CURSOR);
		seResizeCursor = new Cursor(Cursor.SE_RESIZE_CURSOR);
		swResizeCursor = new Cursor(Cursor.SW_RESIZE_CURSOR);
		
		// Default hot edge is 5 pixels on each side.
		setHotEdgeSize(5);
		 
		// This must follow setHighlightBorder, because the border controller is built from
		// highlightBorder on first use. Setting a new border later does not reach an existing
		// controller.
		setComponent(component);
		
		forwardListeners = new ArrayList<EventListener>();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		
		// Disabling restores the cursor, border and tooltip but keeps the listeners attached. Each
		// handler returns early while disabled.
		if (!this.enabled) {
			component.setCursor(originalCursor);
			component.setBorder(hoverBorderController.getOldBorder());
			component.setToolTipText(hoverTooltipController.getOldTip());
		}
	}
	
	public Component getComponent() {
		return component;
	}

	public void setComponent(JComponent component) {
		// Remove all editor elements from the previously wrapped component, if any
		if (this.component != null) {
			// Cleanup must run before the field is overwritten because it works on the old
			// component and its parent.
			cleanupEditorElements();
		}
		
		// Save wrapped component
		this.component = component;
				
		// Early exit: if component set to null
		if (this.component == null) {
			return;
		}
		
		// Save for later restoration
		originalCursor = this.component.getCursor();
		
		// Highlight border on hover
		if (hoverBorderController == null) {
			// The controllers are created once and reused for later components. The tooltip text
			// is fixed by the first component's "text" property.
			hoverBorderController = new HoverBorderController(highlightBorder);
		}
		hoverBorderController.addComponent(this.component);

		if (hoverTooltipController == null) {
			String toolTip = "Right-Click for menu";
			
			if (BeanService.hasProperty(this.component, "text")) {
				toolTip += ", Double-Click to edit text";
			}
			
			hoverTooltipController = new HoverTooltipController(toolTip);			
		}
		hoverTooltipController.addComponent(this.component);
		
		// Add listeners to wrapped component
		this.component.addMouseListener(this);
		this.component.addMouseMotionListener(this);
		
		setupContainerListener();
	}
	
	/** Remove editor elements from wrapped component so the component can be put back to the way it was when VisualComponentEditor started up */
	private void cleanupEditorElements() {
		// Shutdown cursors, border, listeners over wrapped component
		component.setCursor(originalCursor);
		component.setBorder(hoverBorderController.getOldBorder());
		hoverBorderController.removeComponent(component);

		component.setToolTipText(hoverTooltipController.getOldTip());
		hoverTooltipController.removeComponent(component);
		
		component.removeMouseListener(this);
		component.removeMouseMotionListener(this);
		
		// Shutdown listeners over the component's parent container
		Container container = component.getParent();
		if (container != null) {
			
			// Remove extra JLabel surrogates placed on top of JTabbedPanes
			if (component instanceof JTabbedPane) {
				// getComponents returns an array, so removing children inside the loop does not
				// disturb the iteration.
				for (Component c : container.getComponents()) {
					String cName = c.getName();
					if (cName != null && cName.startsWith("surrogateEditableComponent")) {
						container.remove(c);
					}
				}
			}
			
			// Removes an editor left open when the component is replaced.
			if (labelEditor != null) {
				container.remove(labelEditor);
			}
			
			container.removeContainerListener(this);
		}
	}

	@Reflected
	public void setupContainerListener() {
		Container container = component.getParent();
		if (container == null) {
			// Retries every 100 ms until the component has a parent. The call is by method name,
			// so renaming this method breaks the retry.
			new AsynchMethodInvoker(this, "setupContainerListener", 100); // Component likely not added to its parent yet, check back in 1/10 second
		} else {
			container.addContainerListener(this);
		}
	}
	
	public Cursor getOverCursor() {
		return overCursor;
	}

	public void setOverCursor(Cursor overCursor) {
		this.overCursor = overCursor;
	}

	public Cursor getNormalCursor() {
		return normalCursor;
	}

	public void setNormalCursor(Cursor normalCursor) {
		this.normalCursor = normalCursor;
	}

	public Border getHighlightBorder() {
		return highlightBorder;
	}

	public void setHighlightBorder(Border highlightBorder) {
		this.highlightBorder = highlightBorder;
	}

	public int getHotEdgeSize() {
		return hotEdgeSize;
	}

	public void setHotEdgeSize(int hotEdgeSize) {
		this.hotEdgeSize = hotEdgeSize;
	}

	/** Allows user to move the component by dragging, or resize it by dragging when mouse is on or near an edge */
	@Override
	synchronized public void mouseDragged(MouseEvent e) {
		// Synchronized on the editor, as is no other handler.
		if (!enabled) return;
		
		Dimension size = component.getSize();
		Point location = component.getLocation();
		Rectangle bounds = new Rectangle(location, size);
		Rectangle boundsToSet = new Rectangle(bounds);

		// Resize
		if (atLeftEdge) { 
			// The top-left stays under the pointer and the width grows by as much as x shrinks, so
			// the right edge stays put. Example: x=50, width 100, offset.x=2, e.getX()=-8 gives
			// x=40 and width 110. The offset is not updated because the origin moves with the
			// mouse.
			boundsToSet.x = location.x + e.getX() - dragLocationOffset.x;
			boundsToSet.width += bounds.x - boundsToSet.x;
		} 
		
		if (atTopEdge) { 
			boundsToSet.y = location.y + e.getY() - dragLocationOffset.y;
			boundsToSet.height += bounds.y - boundsToSet.y;
		}
		
		if (atBottomEdge) { 
			boundsToSet.height = size.height + e.getY() - dragLocationOffset.y;
			// Worked example: height 100, press at y=98 (offset 98), drag to y=110. The new height
			// is 100+110-98=112 and the offset becomes 98+12=110, so the next event measures only
			// the further movement.
			dragLocationOffset.y -= bounds.height - boundsToSet.height; // Change mouse press reference point so the next drag gets the true dy of the mouse
		} 
		
		if (atRightEdge) { 
			boundsToSet.width = size.width + e.getX() - dragLocationOffset.x; 
			dragLocationOffset.x -= bounds.width - boundsToSet.width; // Change mouse press reference point so the next drag gets the true dx of the mouse
		}
		
		// Move
		if (!atLeftEdge && !atTopEdge && !atBottomEdge && !atRightEdge) { // Drag to move when mouse away from the edges
			boundsToSet.x = location.x + e.getX() - dragLocationOffset.x;
			boundsToSet.y = location.y + e.getY() - dragLocationOffset.y;
		}
		
		// Check if size has dwindled below hot edge size
		if (boundsToSet.width < hotEdgeSize) {
			boundsToSet.width = hotEdgeSize;
		}
		
		if (boundsToSet.height < hotEdgeSize) {
			boundsToSet.height = hotEdgeSize;
		}
		
		component.setBounds(boundsToSet);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (!enabled) return;
		
		Dimension size = component.getSize();
		Point mouseLocation = e.getPoint();
		
		// Does mouse cursor lie on any container edges?
		atLeftEdge = Comparison.isBetween(mouseLocation.x, 0, hotEdgeSize);
		atTopEdge = Comparison.isBetween(mouseLocation.y, 0, hotEdgeSize);
		atRightEdge = Comparison.isBetween(mouseLocation.x, size.width - hotEdgeSize, size.width);
		atBottomEdge = Comparison.isBetween(mouseLocation.y, size.height - hotEdgeSize, size.height);
		
		// Away from every edge the over cursor is shown.
		Cursor cursorToSet = overCursor;
		// When the component is narrower than twice the hot edge, both edge flags can be true.
		// Left wins over right, and top wins over bottom.
		if (atLeftEdge) {
			if (atTopEdge) {
				cursorToSet = nwResizeCursor;
			} else if (atBottomEdge) {
				cursorToSet = swResizeCursor;
			} else {
				cursorToSet = wResizeCursor;
			}
		} else if (atRightEdge) {
			if (atTopEdge) {
				cursorToSet = neResizeCursor;
			} else if (atBottomEdge) {
				cursorToSet = seResizeCursor;
			} else {
				cursorToSet = eResizeCursor;
			}
		} else if (atTopEdge) {
			cursorToSet = nResizeCursor;
		} else if (atBottomEdge) {
			cursorToSet = sResizeCursor;
		}
		
		component.setCursor(cursorToSet);
	}

	/** Allow user to edit label on the wrapped component by double clicking on it, showing a JTextField on top of it */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (!enabled) return;
		
		// If double-clicked, show text field over component for editing
		if (e.getClickCount() == 2 && isLabelEditable()) {
			labelEditor = new JMTextField();
			labelEditor.setVisible(false);
			// The editor is a sibling of the wrapped component, so the component must have a
			// parent and the editor uses the parent's coordinates.
			component.getParent().add(labelEditor);
			
			JComponent editComponent = getComponentToEdit();
			labelEditor.setSize(editComponent.getSize());
			labelEditor.setLocation(editComponent.getLocation());
			labelEditor.setBorder(editComponent.getBorder());
			labelEditor.setBackground(editComponent.getBackground());
			labelEditor.setForeground(editComponent.getForeground());
			labelEditor.setHorizontalAlignment(getComponentTextAlignment());
			
			// Z-order 0 paints the editor above its siblings so it covers the component being
			// edited.
			editComponent.getParent().setComponentZOrder(labelEditor, 0); // 0 to bring to the top
			labelEditor.setText(getComponentLabel());
	
			// Bind label editor to 'label' property on this VisualComponentEditor
			new PropertyBinder(labelEditor, "text", this, "label"); 
			
			// Create MethodInvocation pointer so FocusEventInvoker has something to call to get new text value
			MethodInvoker<String> getTextPointer = new MethodInvoker(labelEditor, "getText");
		    
			// Invoke setLabel() with the editor's text on focus event 2, which applies the text to the wrapped component and removes the editor
			FocusEventInvoker fei = new FocusEventInvoker(labelEditor, FocusEventInvoker.FOCUS_LOST, this, "setLabel", getTextPointer);
			// Runs setLabel synchronously on focus lost.
			fei.setInvokeSynchronously(true);
	
			labelEditor.setVisible(true);
			labelEditor.requestFocus();
			// Selects the text 250 ms later, after requestFocus has returned.
			new AsynchMethodInvoker(labelEditor, "selectAll", 250);
	    }			
	}
	
	/** Determines if wrapped component should be allowed to edit using a label on top of it so user can change its label without using an editor dialog */
	private boolean isLabelEditable() {
		// These types must match those handled in getComponentLabel and setComponentLabel.
		if (component instanceof JLabel || component instanceof JButton || component instanceof JRadioButton || component instanceof JCheckBox || component instanceof JTabbedPane) {
			return true;
		}
			
		return false;
	}
	
	/**
	 * FocusEventInvoker calls this by name on focus lost. The null check makes a second call after
	 * the editor is gone do nothing.
	 */
	@Reflected
	private void setLabel(String label) {
		if (labelEditor == null) {
			return;
		}
		
		setComponentLabel(label);
		
		labelEditor.setVisible(false);
		labelEditor.getParent().remove(labelEditor);
		labelEditor = null;
	}
	
	/** For a JTabbedPane return a surrogate label placed over the selected tab; otherwise return the wrapped component */
	private JComponent getComponentToEdit() {					
		// Find component to edit for component type (may be different from main wrapped component)
		if (component instanceof JLabel || component instanceof JButton) {
			return component;
			
		} else if (component instanceof JTabbedPane) { // Tabbed panels use surrogates since user can have several tabs...
			JTabbedPane tabbedPane = (JTabbedPane)component;
			// Tab bounds are relative to the pane and are shifted by the pane's location into
			// parent coordinates. Example: pane at (20,30) with tab (5,0,60,20) gives a surrogate
			// at (25,30,60,20).
			Rectangle tpLocation = tabbedPane.getBounds();
			Rectangle r = tabbedPane.getUI().getTabBounds(tabbedPane, tabbedPane.getSelectedIndex());
			r.x += tpLocation.x;
			r.y += tpLocation.y;
			JLabel surrogate = new JLabel();
			// The name prefix must match the startsWith check in cleanupEditorElements, which is
			// the only place surrogates are removed. Each double-click on a tabbed pane adds one.
			surrogate.setName("surrogateEditableComponent" + tabbedPane.getSelectedIndex());
			surrogate.setBounds(r);
			this.component.getParent().add(surrogate);
			return surrogate;
		}
		
		return component;
	}
	
	private String getComponentLabel() {
		if (component instanceof JLabel) {
			return ((JLabel)component).getText();
		} else if (component instanceof JButton) {
			return ((JButton)component).getText();
		} else if (component instanceof JRadioButton) {
			return ((JRadioButton)component).getText();
		} else if (component instanceof JCheckBox) {
			return ((JCheckBox)component).getText();
		} else if (component instanceof JTabbedPane) {
			JTabbedPane tabbedPane = (JTabbedPane)component;
			return tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
		}
		
		// Other types start editing with an empty string.
		return "";
	}
	
	private int getComponentTextAlignment() {
		if (component instanceof JLabel) {
			return ((JLabel)component).getHorizontalAlignment();
		} else if (component instanceof JButton) {
			return ((JButton)component).getHorizontalAlignment();
		}
		
		// Radio buttons, check boxes and tabbed panes are edited centred.
		return JTextField.CENTER;
	}
	
	// User can edit JLabel, JButton, JRadioButton, JCheckBox or JTabbedPane labels
	private void setComponentLabel(String text){
		if (component instanceof JLabel) {
			((JLabel)component).setText(text);
		} else if (component instanceof JButton) {
			((JButton)component).setText(text);
		} else if (component instanceof JRadioButton) {
			((JRadioButton)component).setText(text);
		} else if (component instanceof JCheckBox) {
			((JCheckBox)component).setText(text);
		} else if (component instanceof JTabbedPane) {
			JTabbedPane tabbedPane = (JTabbedPane)component;
			tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), text); 
		}
	}
	
	/** Does nothing. */
	@Override
	public void mouseEntered(MouseEvent e) {
		// Do nothing
	}

	/** Does nothing. */
	@Override
	public void mouseExited(MouseEvent e) {
		// Do nothing
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (!enabled) return;
		
		// The press point is in component coordinates and is the reference for the drag deltas.
		dragLocationOffset = e.getPoint();
		
		// Show move cursor if mouse not near component edge
		if (!isMouseAtEdge(dragLocationOffset)) {
			component.setCursor(moveCursor);
		}
		
		// Only press events are forwarded to registered listeners.
		forwardListenerEvent(e);
		// showPopup also runs on release because isPopupTrigger is true on press on some platforms
		// and on release on others.
		showPopup(e);  // on X11 the press is the popup trigger
	}

	/** Restore cursor and show popup menu (if applicable) */
	@Override
	public void mouseReleased(MouseEvent e) {
		if (!enabled) return;
		
		// Restore cursor manually because user may have moved and released mouse off the component
		if (!isMouseAtEdge(dragLocationOffset)) {
			component.setCursor(overCursor);
		} 
		
		showPopup(e);
	}

	/** Show popup menu if the event is the platform's popup trigger (on press or on release) */
	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			if (popupMenu == null) {
				popupMenu = new VisualComponentEditorPopup(component);
			}
			
			popupMenu.setMenuState();
			popupMenu.show(component, e.getX(), e.getY());
		}
	}
	
	/** Does mouse pointer lie within a resize cursor area? */
	private boolean isMouseAtEdge(Point mouseLocation) {
		// Does mouse cursor lie on any container edges?
		Dimension size = component.getSize();
		boolean atLeftEdge = Comparison.isBetween(mouseLocation.x, 0, hotEdgeSize);
		boolean atTopEdge = Comparison.isBetween(mouseLocation.y, 0, hotEdgeSize);
		boolean atRightEdge = Comparison.isBetween(mouseLocation.x, size.width - hotEdgeSize, size.width);
		boolean atBottomEdge = Comparison.isBetween(mouseLocation.y, size.height - hotEdgeSize, size.height);
		
		if (atLeftEdge || atTopEdge || atRightEdge || atBottomEdge) {
			return true;
		}
		
		return false;
	}

	@Override
	public void componentAdded(ContainerEvent e) {
		// Do nothing
	}

	@Override
		public void componentRemoved(ContainerEvent e) {
			Component component = e.getChild();
			if (component == this.component) {
				// Detaching here restores the component once it leaves its container.
				setComponent(null);
			}
	}

	/** Registers a MouseListener that receives the mouse press events forwarded from the wrapped component. */
	public void addMouseListener(MouseListener listener) {
		forwardListeners.add(listener);
	}

	/** Removes a listener registered with addMouseListener. */
	public void removeMouseListener(MouseListener listener) {
		forwardListeners.remove(listener);
	}

	/** Registers a MouseMotionListener that receives the mouse events forwarded from the wrapped component. */
	public void addMouseMotionListener(MouseMotionListener listener) {
		forwardListeners.add(listener);
	}

	/** Removes a listener registered with addMouseMotionListener. */
	public void removeMouseMotionListener(MouseMotionListener listener) {
		forwardListeners.remove(listener);
	}

	/** Passes a mouse event on to the registered listeners: mousePressed for MouseListeners, mouseDragged for MouseMotionListeners */
	public void forwardListenerEvent(EventObject event) {
		for (EventListener listener : forwardListeners) { 
			if (listener instanceof MouseListener && event instanceof MouseEvent) {
				((MouseListener)listener).mousePressed((MouseEvent)event);
			}
			
			// A listener that implements both interfaces receives both mousePressed and
			// mouseDragged for the same event. Since only mousePressed calls this, motion
			// listeners get the press event as a drag.
			if (listener instanceof MouseMotionListener && event instanceof MouseEvent) {
				((MouseMotionListener)listener).mouseDragged((MouseEvent)event);
			}
		}
	}
}
