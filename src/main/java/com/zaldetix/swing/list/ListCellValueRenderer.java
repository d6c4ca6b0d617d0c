package com.zaldetix.swing.list;

import javax.swing.JComponent;

/**
 * List value renderer.
 *
 */

public interface ListCellValueRenderer {

	/**
	 * Framework accessor method that gets a renderable component
	 * that can be modified for both select and deselect mode.
	 *
	 * @return Component that can render any cell
	 */
	public JComponent getComponent();

	/**
	 * Framework mechanism for establishing a painted value for
	 * the current cell being rendered.
	 * Note:  implementations need not keep value, object, or list
	 * references, as the value is passed with every call.
	 *
	 * @param value of the cell to render
	 * @param selected if true cell is selected, otherwise not
	 */
	public void renderValueToComponent(Object value, boolean selected);

}
