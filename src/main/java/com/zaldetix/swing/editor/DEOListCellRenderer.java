package com.zaldetix.swing.editor;

import com.zaldetix.io.IORowObject;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.list.LinkedDEOCellRenderer;
import com.zaldetix.swing.list.ListCellValueRenderer;

import java.awt.Component;
import java.util.Map;

import javax.swing.JComponent;

/**
 * This <strong>DEOListCellRenderer</strong> is the default renderer for lists backed by
 * a DEO, the read-only twin of {@link DEOListCellEditor}: it shows the view columns of
 * each IORowObject in a row of labels.
 */
public class DEOListCellRenderer extends AbstractDEOListCellView implements ListCellValueRenderer {

	/**
	 * Constructs a <strong>DEOListCellRenderer</strong> object.
	 */
	public DEOListCellRenderer() {
		super();
	}

	@Override
	protected Component getColumnComponent(String columnName, int columnType) {
		return new JMLabel();
	}

	/**
	 * Returns this panel, which renders every cell.
	 */
	public JComponent getComponent() {
		return this;
	}

	/**
	 * Puts the value of each view column of the row into its label; a
	 * {@code LinkedDEOCellRenderer} shows the bean linked by its source ID column.
	 */
	public void renderValueToComponent(Object value, boolean selected) {
		IORowObject dataRow = (IORowObject) value;
		for (Map.Entry<String, Component> entry : getColumnComponents().entrySet()) {
			if (entry.getValue() instanceof LinkedDEOCellRenderer) {
				LinkedDEOCellRenderer<?> linkedRenderer = (LinkedDEOCellRenderer<?>) entry.getValue();
				Number id = (dataRow == null) ? null : (Number) dataRow.getColumn(linkedRenderer.getSourceIDColumn()).getValue();
				linkedRenderer.displayValueFor((id == null) ? 0L : id.longValue());
			}
			else {
				Object columnValue = (dataRow == null) ? null : dataRow.getColumn(entry.getKey()).getValue();
				((JMLabel) entry.getValue()).setText((columnValue == null) ? "" : columnValue.toString());
			}
		}
	}
}
