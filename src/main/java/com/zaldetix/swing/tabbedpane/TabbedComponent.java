/*
 * Layered pane that keeps an ordered list of tab and panel pairs, tying each tab header to the
 * component it shows. addTab only records a pair in this list. The remove methods find a pair by
 * the identity of either half and drop it.
 */
package com.zaldetix.swing.tabbedpane;

import com.zaldetix.swing.JMLayeredPane;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.util.Pair;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

public class TabbedComponent extends JMLayeredPane{
	/**
	 * The same tab or panel may appear in several pairs, because addTab does not check for
	 * duplicates.
	 */
	private ArrayList<Pair<Tab, Component>> tabs = new ArrayList<Pair<Tab, Component>>();
	private CardLayout cardLayout = new CardLayout();
	private JMPanel componentContainer = new JMPanel(cardLayout);
	
	public void addTab( Tab tab, Component tabPanel){
		if( tab == null) throw new IllegalArgumentException("The tab component for "+this.getClass().getSimpleName() + ".addTab(Tab, Component) cannot be null");
		if( tabPanel == null) throw new IllegalArgumentException("The tab panel component for "+this.getClass().getSimpleName() + ".addTab(Tab, Component) cannot be null");
		Pair<Tab, Component> newTab = new Pair<Tab, Component>(tab, tabPanel);
		tabs.add(newTab);
	}
	
	public void removeTab( Tab tab){
		if( tab == null) return;
		Pair<Tab, Component> thisTab;
		Iterator iterator = tabs.iterator();
		while( iterator.hasNext()){
			thisTab = (Pair<Tab, Component>)iterator.next();
			// Compares by reference, so an equal but distinct Tab is not matched.
			if(thisTab.first == tab){
				// The list changes under the live iterator, so the immediate return matters:
				// another call to next() would throw ConcurrentModificationException. Only the
				// first match is removed.
				tabs.remove(thisTab);
				return;
			}
		}
	}
	
	public void removeTab( Component tabPanel){
		if( tabPanel == null) return;
		Pair<Tab, Component> thisTab;
		Iterator iterator = tabs.iterator();
		while( iterator.hasNext()){
			thisTab = (Pair<Tab, Component>)iterator.next();
			// Matches the panel by reference, like removeTab(Tab).
			if(thisTab.second == tabPanel){
				tabs.remove(thisTab);
				return;
			}
		}
	}
	
}
