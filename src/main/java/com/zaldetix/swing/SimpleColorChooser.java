package com.zaldetix.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/**
 * A simple implementation of a color chooser component that allows the user to select
 * one color from a list in a combo box.
 */
public class SimpleColorChooser extends JMComboBox {

	/**
	 * Starts black and stays black when the chooser gets no colors, since nothing is then
	 * selected.
	 */
	private Color colorSelected = Color.black;

	/**
	 * The renderer used to display selected color in the combo box.
	 */
	private class SimpleColorChooserRenderer extends JMLabel implements ListCellRenderer {

		Border blackBorder = BorderFactory.createLineBorder(Color.black);
		Border whiteBorder = BorderFactory.createLineBorder(Color.white);
		/**
		 * Set while rendering the closed combo box (index -1) so the next paint fills the whole
		 * label with the selected color; paint clears it again.
		 */
		boolean paintingIndex = false;

		SimpleColorChooserRenderer() {
			setOpaque(true);
			setPreferredSize(new Dimension(45, 18));
		}

		/**
		 * Returns the component used for drawing the specified item.
		 * This method is consistent with the definition for
		 * the ListCellRenderer interface for Java Swing.
		 * @param list The list object to render.
		 * @param value The value to be rendered.
		 * @param index The cell index.
		 * @param isSelected Whether or not the cell is to be highlighted as selected.
		 * @param cellHasFocus Whether or not the cell has the keyboard focus.
		 * @return This object.
		 */
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
			/* Set the background color of the JLabel */
			if (index == -1) {
				setBorder(blackBorder);
				paintingIndex = true;
				invalidate();
			} else {
				// List cells show their own color; a white border marks the highlighted one.
				setBorder((isSelected) ? whiteBorder : blackBorder);
				setBackground((Color) value);
			}
			return this;
		}

		public void paint(Graphics g) {
			super.paint(g);
			if (!paintingIndex) {
				return;
			}
			Dimension d = getSize();
			// Drawn over the label after super.paint, so the display area shows getColorSelected
			// rather than the label background.
			g.setColor(getColorSelected());
			g.fillRect(0, 0, d.width, d.height);
			paintingIndex = false;
		}
	}

	/**
	 * Constructor that takes an array of colors.
	 * @param colors The array of colors to choose from.
	 */
	public SimpleColorChooser(Color[] colors) {
		setColors(colors);
	}

	/**
	 * Builds every red, green and blue combination in steps of scale. Each channel takes 255 /
	 * scale + 1 values, e.g. scale 51 gives 0, 51, ..., 255, six values and 216 colors; scale 64
	 * gives 0 to 192 and 64 colors; scale 1 gives 16,777,216.
	 */
	public SimpleColorChooser(int scale) throws IllegalArgumentException {
		if (scale < 1) {
			throw new IllegalArgumentException("Scale cannot be < 1.");
		}
		/* Initialize color array: one slot per combination of channel steps */
		Color[] colors = new Color[(int) Math.pow(255 / scale + 1, 3)];
		/* Fill arrays with different combination of color values */
		int b, g, r, n = 0;
		for (r = 0; r < 256; r += scale) {
			for (g = 0; g < 256; g += scale) {
				for (b = 0; b < 256; b += scale) {
					colors[n] = new Color(r, g, b);
					n++;
				}
			}
		}
		/* Set colors */
		setColors(colors);
	}

	/**
	 * Sets the colors to choose from.
	 * @param colors The array of colors to choose from.
	 */
	private void setColors(Color[] colors) {
		/* Block item change events */
		setProgramStateChange(true);
		/* Set color render */
		setRenderer(new SimpleColorChooserRenderer());
		/* Add the colors */
		for (int i = 0; i < colors.length; i++) {
			addItem(colors[i]);
		}
		/* Un-block item change events */
		setProgramStateChange(false);
		/* Keep the first color, selected while the events were blocked */
		if (getSelectedItem() != null) {
			colorSelected = (Color) getSelectedItem();
		}
		/* Adjust preferred size */
		Dimension pref = getPreferredSize();
		// The fixed 50 x 24 size replaces whatever size the renderer and items produced.
		pref.width = 50;
		pref.height = 24;
		setPreferredSize(pref);
	}

	/**
	 * Returns the color selected.
	 * @return The color that is selected.
	 */
	public Color getColorSelected() {
		return colorSelected;
	}

	/**
	 * This method is called when the selected item is changed.
	 * Stores the newly selected color.
	 */
	public void itemChanged() {
		Color sel = (Color) itemEvent.getItem();
		if (colorSelected.equals(sel)) {
			return;
		}
		colorSelected = sel;
	}
}
