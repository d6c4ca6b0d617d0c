/*
 * Base for style objects: a string-keyed map of arbitrary values that subclasses wrap in typed
 * getters and setters. It also keeps a list of client objects that can be read back whole or
 * filtered through a CollectionSelector.
 */
package com.zaldetix.swing.style;

import com.zaldetix.util.collection.CollectionSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

abstract public class GUIStyle{
	
	/**
	 * Subclass getters cast from here, so any value of another type stored under their key makes
	 * them throw ClassCastException.
	 */
	private HashMap<String, Object> styles = new HashMap<String, Object>();
	private ArrayList<Object> clients = new ArrayList<Object>();
	
	public void setStyle( String key, Object value){
		styles.put(key, value);
	}
		
	/**
	 * Returns null both for absent keys and for keys stored with null; hasStyle tells them apart.
	 */
	public Object getStyle( String key){
		return styles.get(key);
	}
	
	public boolean hasStyle( String key){
		return styles.containsKey(key);
	}
	
	/**
	 * Duplicates are kept, and removeClient drops one equal entry per call.
	 */
	public void addClient( Object client){
		if(client != null)
			clients.add(client);
	}
	
	public void removeClient( Object client){
		if(client != null)
			clients.remove(client);
	}
	
	public Object[] getClients(){
		return clients.toArray();
	}
	
	public Object[] getClients( CollectionSelector selector){
		// Hands the selector the live client list, then copies its selection into a new array.
		selector.setCollection(clients);
		Collection matchingClients = selector.getSelectedElements();
		return new ArrayList(matchingClients).toArray();
	}
	
	/**
	 * Entry order follows HashMap iteration, which is unspecified.
	 */
	public String toString(){
		String result = "\nStyles:\n";
		Set<String> keys = styles.keySet();
		for (String key : keys){
			Object value = styles.get(key);
			result += "\n\tkey: " + key;
			result += "\tValue: " + "(" + value.getClass().getName() + ")" + value;			
		}
		return result;
	}
}
