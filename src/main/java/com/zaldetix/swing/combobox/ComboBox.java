/*
 * A panel that shows a controller's attach-to component with a drop-down button on its east side,
 * and the controller's drop-down component in a separate Window. A button click or focus gain
 * toggles the popup, and before it opens the controller's invokeDropDown refreshes its contents.
 * While the popup is open, ancestor moves and resizes reposition it, and a poll closes it once
 * focus leaves every part of the combo. A mouse release on the parent closes it as well. The popup
 * window is created lazily and owned by the combo's window.
 */
package com.zaldetix.swing.combobox;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.awt.ComboBoxShapeCreator;
import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.event.ComponentEventInvoker;
import com.zaldetix.swing.event.FocusEventInvoker;
import com.zaldetix.swing.event.MouseEventInvoker;
import com.zaldetix.swing.util.ComponentService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ComboBox
	extends JMPanel
	implements HierarchyListener, HierarchyBoundsListener {
	
	private JButton dropDownButton;
	
	private ComboBoxController controller;
	
	/**
	 * Null until showPopup or getPopupComponent first creates it.
	 */
	private Window popupWindow;
	
	/**
	 * Looked up once, when the popup window is first created, and kept after that.
	 */
	private Window parentWindow;
	
	private JMPanel contentPane;

	/**
	 * True once setDropDownBorder has set the popup's border; setBorder then stops copying borders
	 * to it.
	 */
	private boolean dropDownBorderSet;
	
	private ActionEventInvoker actionEventInvoker;
	
	private FocusEventInvoker focusEventInvoker;
	
	public ComboBox() {
		super(new BorderLayout());
		setOpaque(false);	
		
		contentPane = new JMPanel(new BorderLayout());
		contentPane.setOpaque(false);
		contentPane.setShapeCreator(null);
		
		setShapeCreator(null);
		
		addHierarchyListener(this);
		
		// Hiding the combo calls setVisible(false), which also hides the popup window.
		new ComponentEventInvoker(this, ComponentEventInvoker.COMPONENT_HIDDEN, 
			this, "setVisible", false);
		
		new ComponentEventInvoker(this, ComponentEventInvoker.COMPONENT_HIDDEN, 
			this, "positionPopup");
		
		// The button must exist before setController, which sets its icon and tool tip; the
		// controller constructor relies on this() having run.
		setComboBoxButton(new DefaultComboBoxButton());
	}
	
	public ComboBox(ComboBoxController controller) {
		this();
		setController(controller);
	}
	
	public ComboBoxController getController() {
		return controller;
	}
	
	/**
	 * controller must not be null. Components from a previous controller are removed from both
	 * this panel and the popup content first.
	 */
	public void setController(ComboBoxController controller) {
		Component component = null;
		
		if (this.controller != null) {
			component = this.controller.getAttachToComponent();
			remove(component);
			component = this.controller.getDropDownComponent();
			contentPane.remove(component);
		}
		
		// The drop-down component goes into contentPane, which lives in the popup window, not in
		// this panel.
		component = controller.getDropDownComponent();
		contentPane.add(component, BorderLayout.CENTER);
		
		this.controller = controller;
		controller.setComboBox(this);
		component = controller.getAttachToComponent();
		add(component, BorderLayout.CENTER);
		
		dropDownButton.setIcon(controller.getDropDownIcon());
		dropDownButton.setToolTipText(controller.getToolTip());
		dropDownButton.setFocusable(false);
		
		// This optional look-and-feel entry, when present, shapes a JMTextField attach-to
		// component and a JMButton button.
		ComboBoxShapeCreator shapeCreator = (ComboBoxShapeCreator)UIManager.get("ComboBox.shapeCreator");
		if (shapeCreator != null) {
			if (component instanceof JMTextField) {
				JMTextField tf = (JMTextField)component;
				tf.setShapeCreator(shapeCreator.getComponentShapeCreator());
			}
			if (dropDownButton instanceof JMButton) {
				JMButton btn = (JMButton)dropDownButton;
				btn.setShapeCreator(shapeCreator.getButtonShapeCreator());
			}
		}
	}
	
	@Override
	public void setBorder(Border border) {

		super.setBorder(border);
		
		// The null check covers calls made before the constructor assigns contentPane.
		if (dropDownBorderSet == false && contentPane != null) {
			contentPane.setBorder(border);
		}
	}
	
	public void setDropDownBorder(Border border) {
		contentPane.setBorder(border);
		dropDownBorderSet = true;
	}
	
	public void synchronizeBorders() {
		contentPane.setBorder(getBorder());
		dropDownBorderSet = false;
	}
	
	/**
	 * Forces creation, so the result is never null.
	 */
	public Component getPopupComponent() {
		if (popupWindow == null) {
			createPopupWindow();
		}
		return popupWindow;
	}
	
	void showPopup() {
		
		if (popupWindow == null) {
			createPopupWindow();
		}
		
		// Positioning needs the window, which the lines above create. After showing, focus goes
		// back to the field, bounds tracking starts, and the focus poll is scheduled.
		positionPopup();
		popupWindow.setVisible(true);
		
		controller.getAttachToComponent().requestFocus();
		
		addHierarchyBoundsListener(this);
		new AsynchMethodInvoker<Object>(this, "closePopupOnComponentFocus", 50);
	}
	
	@Reflected
	public final void closePopupOnComponentFocus() {

		// Ends the polling chain when the popup has been closed by another path.
		if (!popupWindow.isVisible()) {
			return;
		}
		if (controller.getAttachToComponent().isShowing() && 
			controller.getAttachToComponent().isVisible()) {
			Component c = parentWindow.getFocusOwner();
			// While focus is on any part of the combo or on nothing, the check runs again and the
			// popup stays open. If the field is not showing, or focus is elsewhere, the popup
			// hides. parentWindow was set by createPopupWindow before the first poll.
			if (c == this || c == popupWindow || c == dropDownButton ||
				c == controller.getAttachToComponent() || c == controller.getDropDownComponent() || c == null) {
				new AsynchMethodInvoker<Object>(this, "closePopupOnComponentFocus", 25);
				return;
			}
		}
		hidePopup();
	}
	
	private void createPopupWindow() {
		
		if (popupWindow == null) {
			
			if (parentWindow == null) {
				parentWindow = ComponentService.getParentWindow(this);
			}
			
			popupWindow = new Window(parentWindow);
			popupWindow.setLayout(new BorderLayout());
			popupWindow.add(contentPane, BorderLayout.CENTER);
		}
	}
	
	public void hierarchyChanged(HierarchyEvent e) {

		// Only parent changes are handled. Each one registers a mouse-release handler on the new
		// parent, except for the plugin-embedded frame class named below. A SecurityException is
		// ignored silently; other exceptions are printed.
		if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) == 
			HierarchyEvent.PARENT_CHANGED) {
			
			try {
				
				Container newParent = e.getChangedParent();
				if (!newParent.getClass().getName().equals("sun.plugin2.main.client.PluginEmbeddedFrame")) {
					new MouseEventInvoker(newParent, MouseEventInvoker.MOUSE_RELEASED, this, "parentMouseClicked");
				}
			} 
			catch (SecurityException sex) {
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	@Reflected
	public void parentMouseClicked() {
		// Acts only while the popup is open, and dropDownButtonClicked then closes it.
		if (isPopupWindowVisible()) {
			dropDownButtonClicked();
		}
	}
	
	public void ancestorMoved(HierarchyEvent e) {
		positionPopup();
	}
	
	public void ancestorResized(HierarchyEvent e) {
		positionPopup();
	}
	
	@Reflected
	public void positionPopup() {
		
		// The popup is placed below the combo's left edge, as wide as the larger of the combo and
		// the drop-down's preferred width. If it would pass the screen bottom, it flips above.
		// Example: screen height 1080, combo at y 1000 and 20 high, drop-down 200 high: 1020 + 200
		// > 1080, so y becomes 1000 - 200 = 800.
		if (popupWindow == null || !isShowing()) {
			return;
		}
		
		Component comboComponent = controller.getDropDownComponent();
		Point point = getLocationOnScreen();
		point.y += getHeight();
		Dimension ddCompSize = comboComponent.getPreferredSize();
		
		int width = Math.max(ddCompSize.width, getWidth());
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// When the combo's bottom is already below the screen height, the height is stretched so
		// the popup is not flipped.
		if (point.y > screenSize.height) {
			screenSize.height = point.y + ddCompSize.height;
		}
		if (point.y + ddCompSize.height > screenSize.height) {
			point.y = getLocationOnScreen().y - ddCompSize.height;
		}
		
		popupWindow.setBounds(point.x, point.y, width, ddCompSize.height);
	}
	
	public void hidePopup() {
		if (popupWindow != null) {
			popupWindow.setVisible(false);
		}
		// showPopup adds this listener each time it opens, so it is removed on every close.
		removeHierarchyBoundsListener(this);
	}
	
	public JButton getComboBoxButton() {
		return dropDownButton;
	}
	
	public void setComboBoxButton(JButton button) {
		
		// The same two invokers are moved to the new button rather than recreated, so the old
		// button no longer triggers the popup.
		if (dropDownButton != null) {
			actionEventInvoker.setEventProducer(null);
			focusEventInvoker.setEventProducer(null);
			remove(dropDownButton);
		}
		
		dropDownButton = button;
		
		if (actionEventInvoker == null) {
			actionEventInvoker = new ActionEventInvoker(dropDownButton, this, "dropDownButtonClicked");
		}
		else {
			actionEventInvoker.setEventProducer(dropDownButton);
		}
		if (focusEventInvoker == null) {
			// Gaining focus toggles the popup too, just like a click.
			focusEventInvoker = new FocusEventInvoker(dropDownButton, FocusEventInvoker.FOCUS_GAINED, this, "dropDownButtonClicked");
		}
		else {
			focusEventInvoker.setEventProducer(dropDownButton);
		}
		
		add(dropDownButton, BorderLayout.EAST);
	}
	
	@Reflected
	public void dropDownButtonClicked() {
		
		if (popupWindow != null && popupWindow.isVisible()) {
			hidePopup();
		}
		else {
			// Contents are refreshed before showPopup, so positioning uses the drop-down's updated
			// preferred size.
			controller.invokeDropDown();
			showPopup();
		}
    }

    @Override
    public void setVisible(boolean aFlag) {

        // The popup window is separate from this panel, so it must be hidden explicitly.
        if (aFlag == false && popupWindow != null) {
            popupWindow.setVisible(false);
        }
        super.setVisible(aFlag);
    }

	public Window getPopupWindow() {
		return popupWindow;
	}
	
	public boolean isPopupWindowVisible() {
		if (popupWindow == null) {
			return false;
		}
		return popupWindow.isVisible();
	}
    
    /**
     * Does nothing, so shape creators passed to this panel have no effect.
     */
    public void setShapeCreator(ShapeCreator shapeCreator) {
    }
}
