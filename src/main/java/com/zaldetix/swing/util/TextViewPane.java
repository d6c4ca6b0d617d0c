/*
 * Shows a list of lines in a scrollable text area beside a vertical toolbar that holds a print
 * button. Each public constructor builds the toolbar first, then viewData joins the lines with
 * newlines and sizes the area from their count and longest length.
 */
package com.zaldetix.swing.util;

import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.JMTextArea;
import com.zaldetix.swing.menu.JMToolBar;
import com.zaldetix.swing.menu.MenuConstants;
import com.zaldetix.swing.menu.ToolBarButton;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.SwingConstants;

/**
 * A generic TextViewPane displays lines of text in a scrollable text area.
 */
public class TextViewPane extends JMPanel {
	
	private JMTextArea textView;
	private ToolBarButton print = new ToolBarButton(MenuConstants.filePrintProperties.getIcon());
	
	protected TextViewPane() {
		super(new BorderLayout());
		JMToolBar toolBar = new JMToolBar(SwingConstants.VERTICAL);
		toolBar.add(print);
		add(toolBar, BorderLayout.EAST);
	}
	
	/**
	 * Constructs a TextViewPane showing the given lines.
	 * @param data The lines of text to view.
	 */
	public TextViewPane(String[] data) {
		this();
		viewData(data);
	}
	
	public TextViewPane(Collection<?> data) {
		this();
		viewData(data);
	}
	
	/**
	 * Converts each element with toString in the collection's iteration order, then hands the
	 * array to the array form.
	 */
	protected void viewData(Collection<?> data) {
		String[] textData = new String[data.size()];
		int index = 0;
		for (Object obj : data) {
			textData[index] = obj.toString();
			index++;
		}
		viewData(textData);
	}
	
	protected void viewData(String[] data) {
		StringBuilder buffer = new StringBuilder();
		int maxLineWidth = 0;
		for (int i = 0; i < data.length; i++) {
			int len = data[i].length();
			if (len > maxLineWidth) maxLineWidth = len;
			buffer.append(data[i]).append('\n');
		}
		int numRows = data.length;
		// Rows and columns are capped at 25 and 80, so 40 lines of up to 120 characters give a 25
		// by 80 area and the scroll pane reaches the rest.
		if (numRows > 25) numRows = 25;
		if (maxLineWidth > 80) maxLineWidth = 80;
		textView = new JMTextArea(numRows, maxLineWidth);
		textView.setText(buffer.toString());
		JMScrollPane sp = new JMScrollPane(textView);
		add(sp, BorderLayout.CENTER);
	}

}
