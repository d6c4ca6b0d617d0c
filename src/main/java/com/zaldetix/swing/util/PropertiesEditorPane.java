package com.zaldetix.swing.util;

import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.JMTable;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.menu.MenuConstants;
import com.zaldetix.swing.menu.ToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * A {@code PropertiesEditorPane} allows the user to edit the contents
 * of a Properties object.
 */
public class PropertiesEditorPane extends JMPanel implements ActionListener {
	
	/**
	 * A {@code PropertiesToolBar} provides functionality for operations on
	 * Properties.
	 * 
	 * @see PropertiesTableModel
	 * @see PropertiesEditorPane
	 * 
	 */
	private class PropertiesToolBar extends JMPanel {
		
		/**
		 * Constructs a {@code PropertiesToolBar}.
		 * @param al The ActionListener that handles events.
		 */
		PropertiesToolBar(ActionListener al) {
			setLayout(new VerticalFlowLayout(2,1));
			
			Dimension dim = new Dimension(18,18);
			
			/* Add */
			ToolBarButton addTB = new ToolBarButton(MenuConstants.editAddProperties.getIcon());
			// "add" and "delete" must match the commands tested in actionPerformed.
			addTB.setActionCommand("add");
			addTB.addActionListener(al);
			addTB.setPreferredSize(dim);
			addTB.setToolTipText("Add a new Property");
			
			/* Delete */
			ToolBarButton deleteTB = new ToolBarButton(MenuConstants.editDeleteProperties.getIcon());
			deleteTB.setActionCommand("delete");
			deleteTB.addActionListener(al);
			deleteTB.setPreferredSize(dim);
			deleteTB.setToolTipText("Delete Property");
			
			add(addTB);
			add(deleteTB);
			
			setPreferredSize(new Dimension(32,36));
		}
	} /* end class PropertiesToolBar */
	
	
	/**
	 * A {@code PropertiesTableModel} is a TableModel that defines a table
	 * with two columns (key and value) such that all cells are editable and
	 * allows the data in all cells to be edited.
	 * 
	 * @see PropertiesEditorPane
	 *
	 */
	private class PropertiesTableModel extends DefaultTableModel {
		PropertiesTableModel() {
			// Starts with zero rows and two columns: column 0 is the key and column 1 the value,
			// as getProperties and delete assume.
			super(0,2);
		}
		@Override
		public boolean isCellEditable(int row, int col) {
			return true;
		}
		@Override
		public Class<?> getColumnClass(int col) {
			// All cells are Strings, which the String casts in getProperties and actionPerformed
			// depend on.
			return String.class;
		}
	} /* end class PropertiesTableModel */
	
	private Window parentWindow = null;
	private JMTable dataTable;
	private PropertiesTableModel tableModel;
	private JMScrollPane scrollPane;
	
	public PropertiesEditorPane(String keyTitle, String valueTitle) {
		setLayout(new BorderLayout());
		
		/* Construct the table. */
		tableModel = new PropertiesTableModel();
		dataTable = new JMTable(tableModel);
		
		/* Set column properties (width, title). */
		int[] widths = {500,500};
		String[] names = {keyTitle, valueTitle};
		for (int i = 0; i < widths.length; i++) {
			TableColumn col = dataTable.getColumnModel().getColumn(i);
			col.setPreferredWidth(widths[i]);
			col.setHeaderValue(names[i]);
		}
		
		/* Wrap in scroll pane and add to container. */
		scrollPane = new JMScrollPane(dataTable);	
		add(scrollPane, BorderLayout.CENTER);
		
		/* Add the toolbar for data modification. */
		add(new PropertiesToolBar(this), BorderLayout.EAST);
	}
	
	/**
	 * Constructs a {@code PropertiesEditorPane}.
	 * 
	 * @param props The Properties to edit.
	 * @param keyTitle The title of the Property name column.
	 * @param valueTitle The title of the Property value column.
	 */
	public PropertiesEditorPane(Properties props, String keyTitle, String valueTitle) {
		this(keyTitle, valueTitle);
		setProperties(props);
	}

	/* ============================= Methods ============================== */
	/**
	 * Adds the Properties to the table.
	 * 
	 * @param props The Properties to edit.
	 */
	public void setProperties(Properties props) {
		// A null argument leaves the table unchanged. Otherwise rows are appended, not replaced,
		// so calling this twice duplicates keys.
		if (props == null) return;
		
		/* Load the Properties into the table. */
		Enumeration<Object> e = props.keys();
		while(e.hasMoreElements()) {
			// Every key must be a String or the cast throws ClassCastException.
			String key = (String)e.nextElement();
			String value = props.getProperty(key);
			tableModel.addRow(new String[]{key, value});
		}	
	}
	
	/**
	 * Gets the Properties contained in this panel.
	 * 
	 * @return The Properties contained in this panel.
	 */
	public Properties getProperties() {
		// Built fresh from the rows: if two rows share a key, the later row wins, and empty keys
		// are kept. Properties rejects null keys or values.
		Properties p = new Properties();
		int rows = tableModel.getRowCount();
		for (int row = 0; row < rows; row++) {
			String key = (String)tableModel.getValueAt(row, 0);
			String value = (String)tableModel.getValueAt(row, 1);
			p.setProperty(key, value);
		}
		return p;
	}
	
	/**
	 * Responds to events. 
	 * @param ae The action event.
	 */
	final public void actionPerformed(ActionEvent ae) {
		if (parentWindow == null) {
			parentWindow = GUIServices.getParentWindow(this);
		}
		
		String actionCommand = ae.getActionCommand();
		
		/* Get the current row. */
		int currentRow = dataTable.getSelectedRow();
		
		/* Add a new row. */
		if (actionCommand.equals("add")) {
			// New rows hold empty strings rather than null, so getProperties can store them.
			tableModel.addRow(new String[]{"",""});
		}

		/* ========================== Delete Property ========================= */
		/* Delete the selected Property (key/value), if a row is selected. */
		if (actionCommand.equals("delete") && currentRow >= 0) {
			String key = (String)tableModel.getValueAt(currentRow, 0);
			String value = (String)tableModel.getValueAt(currentRow, 1);
			String msg = new StringBuilder("Remove ")
					.append(key).append(" (").append(value)
					.append(") from this list?").toString();
			int option = JOptionPane.showConfirmDialog(this,
					msg, "Confirm Property Deletion",
					JOptionPane.YES_NO_OPTION);
			// The row is removed only on YES; NO or closing the dialog keeps it.
			if (option == JOptionPane.YES_OPTION) {
				tableModel.removeRow(currentRow);
			}
		}
	}
	
}
