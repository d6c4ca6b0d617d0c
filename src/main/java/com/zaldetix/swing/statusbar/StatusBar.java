/*
 * Builds a bottom status bar with a message label in the centre and a right-aligned inner panel on
 * the east side for extra labels such as a clock or memory readouts. The constructor attaches the
 * bar to the parent's content pane, and the add methods create labels that place themselves in the
 * inner panel. Message text is set through AsynchMethodInvoker as a named setText call.
 */
package com.zaldetix.swing.statusbar;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.swing.util.GUIServices;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class StatusBar extends JMPanel {
	/**
	 * Inner panel with a right-aligned FlowLayout; StatusBarStandardLabel reaches it through
	 * getContentPane and adds its labels here.
	 */
	private JMPanel contentPane = null;
	private JMLabel statusMessage;
	private String defaultStatusMessage = "Ready";
	
	public StatusBar(Container parent){
		// Setup this panel
		setBorder(ComponentConstants.controlBorder);
		setLayout(new BorderLayout());
		
		// Add the status bar content panel
		contentPane = new JMPanel();
		contentPane.setBorder(ComponentConstants.controlBorder);
		contentPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(contentPane, BorderLayout.EAST);
		
		statusMessage = new JMLabel(defaultStatusMessage);
		statusMessage.setBorder(ComponentConstants.controlBorder);
		add(statusMessage, BorderLayout.CENTER);
		
		// Add this StatusBar to the parent (if it has a FlowLayout or BorderLayout)
		Container parentContent = GUIServices.getContentPane(parent);
		// With no content pane the bar is fully built but left unattached, so the caller must add
		// it.
		if(parentContent == null) return;
		
		LayoutManager lm = parentContent.getLayout();
		if( lm instanceof FlowLayout)
			parentContent.add( this);
		
		// A parent layout of any other kind leaves the bar unattached; FlowLayout and BorderLayout
		// are unrelated classes, so at most one of these checks matches.
		if( lm instanceof BorderLayout)
			parentContent.add(this, BorderLayout.SOUTH);
	}
	
	public void addClock() {
		new StatusBarClock(this);
	}

	public void addTotalMemory() {
		new StatusBarTotalMemory(this);
	}
	
	public void addAvailableMemory() {
		new StatusBarAvailableMemory(this);
	}
	
	public Container getContentPane(){
		return contentPane;
	}

	/**
	 * Changes only what a later setMessage() shows; the label keeps its current text.
	 */
	public void setDefaultStatusMessage(String defaultStatusMessage) {
		this.defaultStatusMessage = defaultStatusMessage;
	}

	/**
	 * msg must not be null, since toString is called on it before the call is handed off.
	 */
	public void setMessage( final Object msg){
		new AsynchMethodInvoker(this.statusMessage, "setText", msg.toString());
	}
	
	public void setMessage(){
		setMessage(defaultStatusMessage);
	}

}
