package com.zaldetix.swing.list;

import com.zaldetix.swing.util.ComponentConstants;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * JMListCellRenderer class that implements ListCellRenderer and also provides
 * default formatting for the component.
 * This renderer handles formatting (setting background color, foreground color,
 * and border) for both selected and non-selected list items.
 */
public class JMListCellRenderer<T> implements ListCellRenderer<T> {

	/**
	 * Never null after construction, because setValueRenderer swaps a null argument for a
	 * DefaultListCellValueRenderer; select and unSelect rely on this.
	 */
	private ListCellValueRenderer valueRenderer;
	private JList<T> activeList;
	private int index;
	private Color selectedColor;
	private Color selectedBackground;
	private Color unSelectedColor;
	private Color unSelectedBackground;
	private Border selectedBorder;
	private Border unSelectedBorder;

	/**
	 * Class constructor that delegates to the main class constructor and passes
	 * an instance of DefaultListCellValueRenderer to it as the default
	 * ListCellValueRenderer implementation.
	 */
	public JMListCellRenderer() {
		this(new DefaultListCellValueRenderer());
	}

	/**
	 * Class constructor that accepts a ListCellValueRenderer implementation to
	 * use for selected and unselected components.
	 *
	 * @param valueRenderer
	 *            ListCellValueRenderer for rendering
	 *            list cell values
	 */
	public JMListCellRenderer(ListCellValueRenderer valueRenderer) {
		// Both foregrounds come from the look-and-feel "Label.foreground". The selected background
		// is "Label.background" and the unselected one is white. A key the look and feel lacks
		// gives null, and null colors are skipped when a cell is painted.
		this(
			valueRenderer,
			UIManager.getColor("Label.foreground"),
			UIManager.getColor("Label.background"),
			UIManager.getColor("Label.foreground"),
			Color.WHITE
		);
	}

	/**
	 * Class constructor that provides explicit values for the selected and
	 * unselected foreground and background colors using the default
	 * ListCellValueRenderer (DefaultListCellValueRenderer). Calls the main class
	 * constructor.
	 *
	 * @param selectedColor
	 *            Color for selected text
	 * @param selectedBackground
	 *            Color for selected background
	 * @param unSelectedColor
	 *            Color for unselected text
	 * @param unSelectedBackground
	 *            Color for unselected background
	 */
	public JMListCellRenderer(Color selectedColor, Color selectedBackground, Color unSelectedColor,
		Color unSelectedBackground) {
		this(
			new DefaultListCellValueRenderer(),
			selectedColor,
			selectedBackground,
			unSelectedColor,
			unSelectedBackground
		);
	}

	/**
	 * Class constructor that accepts a ListCellValueRenderer and explicit
	 * values for the selected and unselected foreground and background colors.
	 *
	 * @param valueRenderer
	 *            ListCellValueRenderer for rendering
	 *            list cell values
	 * @param selectedColor
	 *            Color for selected text
	 * @param selectedBackground
	 *            Color for selected background
	 * @param unSelectedColor
	 *            Color for unselected text
	 * @param unSelectedBackground
	 *            Color for unselected background
	 */
	public JMListCellRenderer(ListCellValueRenderer valueRenderer, Color selectedColor, Color selectedBackground,
		Color unSelectedColor, Color unSelectedBackground) {
		// Goes through the setter rather than the field, so a null value renderer becomes the
		// default one.
		setValueRenderer(valueRenderer);
		// Borders start from the shared ComponentConstants values; the setters can replace them
		// per renderer.
		selectedBorder = ComponentConstants.listSelectedBorder;
		unSelectedBorder = ComponentConstants.listNormalBorder;
		this.selectedColor = selectedColor;
		this.selectedBackground = selectedBackground;
		this.unSelectedColor = unSelectedColor;
		this.unSelectedBackground = unSelectedBackground;
	}

	/**
	 * Accessor method that gets the current JList.
	 *
	 * @return activeList JList
	 */
	public JList<T> getActiveList() {
		return activeList;
	}

	/**
	 * Accessor method that gets the current item index of the list item being
	 * rendered.
	 *
	 * @return int index of list item being rendered
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Gets the ListCellValueRenderer to be used for list value rendering.
	 *
	 * @return ListCellValueRenderer
	 */
	public ListCellValueRenderer getValueRenderer() {
		return valueRenderer;
	}

	/**
	 * Sets the ValueRenderer to use for list value rendering.
	 *
	 * @param valueRenderer
	 *            ListCellValueRenderer to use
	 *            for list value rendering or null for the default
	 *            implementation (DefaultListCellValueRenderer)
	 */
	public void setValueRenderer(ListCellValueRenderer valueRenderer) {
		if (valueRenderer == null) {
			this.valueRenderer = new DefaultListCellValueRenderer();
		} else {
			this.valueRenderer = valueRenderer;
		}
	}

	public Color getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Set the color to use for a selected item in the list.
	 */
	public void setSelectedColor(Color selectedColor) {
		this.selectedColor = selectedColor;
	}

	public Color getSelectedBackground() {
		return selectedBackground;
	}

	/**
	 * Set the background color to use when an item is selected in the list.
	 */
	public void setSelectedBackground(Color selectedBackground) {
		this.selectedBackground = selectedBackground;
		// Swing paints a component's background only when it is opaque, so a background set here
		// would not show otherwise. Colors given to a constructor do not pass through here, so
		// opacity stays as the value renderer left it.
		JComponent renderer = valueRenderer.getComponent();
		renderer.setOpaque(true);
	}

	public Color getUnSelectedColor() {
		return unSelectedColor;
	}

	/**
	 * Set the color to use for a non-selected item in the list.
	 */
	public void setUnSelectedColor(Color unSelectedColor) {
		this.unSelectedColor = unSelectedColor;
	}

	public Color getUnSelectedBackground() {
		return unSelectedBackground;
	}

	/**
	 * Set the background color to use for a non-selected item in the list.
	 */
	public void setUnSelectedBackground(Color unSelectedBackground) {
		this.unSelectedBackground = unSelectedBackground;
		// Opacity is forced for the same reason as in setSelectedBackground.
		JComponent renderer = valueRenderer.getComponent();
		renderer.setOpaque(true);
	}

	public Border getSelectedBorder() {
		return selectedBorder;
	}

	/**
	 * Set the border to use for a selected item in the list.
	 */
	public void setSelectedBorder(Border selectedBorder) {
		this.selectedBorder = selectedBorder;
	}

	public Border getUnSelectedBorder() {
		return unSelectedBorder;
	}

	/**
	 * Set the border to use for a non-selected item in the list.
	 */
	public void setUnSelectedBorder(Border unSelectedBorder) {
		this.unSelectedBorder = unSelectedBorder;
	}

	/**
	 * Primary interface method that renders a JList or JComboBox cell
	 * using default coloring and border for this JMListCellRenderer.
	 */
	@Override
	public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean isSelected,
		boolean cellHasFocus) {
		// Stored so code called during this render, such as the value renderer, can read the list
		// and row through getActiveList and getIndex. Both are overwritten for every cell painted.
		activeList = (JList<T>) list;
		this.index = index;
		// Every cell gets the same component from the value renderer. Any property left null is
		// not reset, so that cell keeps whatever the previously painted cell set.
		return isSelected ? select(list, value, index) : unSelect(list, value, index);
	}

	/**
	 * Applies the selected border and colors to the shared component, then lets the value renderer
	 * draw the value.
	 */
	public Component select(JList<?> list, Object value, int index) {
		JComponent renderComponent = valueRenderer.getComponent();
		if (selectedBorder != null) {
			renderComponent.setBorder(selectedBorder);
		}
		if (selectedColor != null) {
			renderComponent.setForeground(selectedColor);
		}
		if (selectedBackground != null) {
			renderComponent.setBackground(selectedBackground);
		}
		// Runs after border and colors are set, so the value renderer can still override them for
		// particular values.
		valueRenderer.renderValueToComponent(value, true);
		return renderComponent;
	}

	/**
	 * Mirror of select using the unselected border and colors.
	 */
	public Component unSelect(JList<?> list, Object value, int index) {
		JComponent renderComponent = valueRenderer.getComponent();
		if (unSelectedBorder != null) {
			renderComponent.setBorder(unSelectedBorder);
		}
		if (unSelectedColor != null) {
			renderComponent.setForeground(unSelectedColor);
		}
		if (unSelectedBackground != null) {
			renderComponent.setBackground(unSelectedBackground);
		}
		valueRenderer.renderValueToComponent(value, false);
		return renderComponent;
	}
}
