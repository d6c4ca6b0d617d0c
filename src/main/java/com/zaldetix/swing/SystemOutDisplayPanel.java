/*
 * Shows text printed to System.out and System.err in a scrolling text area with a Close button
 * below it. The constructor hooks an interceptor on each stream with this panel as listener. Each
 * intercepted message is appended to the area. The Close button clears the area and also fires any
 * action listeners an owner has added.
 */
package com.zaldetix.swing;

import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.util.SystemPrintStreamInterceptor;
import com.zaldetix.util.SystemPrintStreamListener;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.PrintStream;

public class SystemOutDisplayPanel extends MainPanel implements SystemPrintStreamListener {

	private JMTextArea textArea;
	private JMButton closeButton;

	public SystemOutDisplayPanel(boolean forwardMessages) {
		/* Add interceptors for system out and system err */
		SystemPrintStreamInterceptor out = new SystemPrintStreamInterceptor(System.out, forwardMessages);
		out.addPrintStreamListener(this);
		SystemPrintStreamInterceptor err = new SystemPrintStreamInterceptor(System.err, forwardMessages);
		err.addPrintStreamListener(this);
		/* Build the system out display panel */
		textArea = new JMTextArea();
		this.add(new JMScrollPane(textArea));
		closeButton = new JMButton("&Close");
		// The method to run is given by name, so a rename of clearMessages must be matched here.
		new ActionEventInvoker(closeButton, this, "clearMessages");
		JMPanel panel = new JMPanel();
		panel.add(closeButton);
		this.add(panel, BorderLayout.SOUTH);
	}

	public void addActionListener(ActionListener listener) {
		closeButton.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener) {
		closeButton.removeActionListener(listener);
	}

	public void clearMessages() {
		textArea.setText("");
	}

	public void messageIntercepted(PrintStream stream, String message) {
		/* Append text to the text area */
		String newText = textArea.getText() + message;
		textArea.setText(newText);
		// Moving the caret to the end keeps the newest output in view.
		textArea.setCaretPosition(textArea.getDocument().getLength());
	}
}
