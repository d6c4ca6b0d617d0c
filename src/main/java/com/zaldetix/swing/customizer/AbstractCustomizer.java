package com.zaldetix.swing.customizer;

import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.JMPanel;

import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

/**
 * Base panel for customizers that edit a single property value and fire
 * property change events when that value changes.
 * 
 * @param <T> the class (type) that will be customized
 * @param <ET> the editor object that customizes the property
 *
 */
public abstract class AbstractCustomizer<T, ET> extends JMPanel
		implements Customizer {

	/**
	 * Left without an initializer on purpose. The JPanel constructor can call
	 * addPropertyChangeListener before this class's field initializers run, and an initializer
	 * would throw away the support created there along with its listener.
	 */
	private PropertyChangeSupport propertyChangeSupport; 
	private String propertyName;
	private T object;
	private ET editor;
	
	//================================   
	// Constructors
	//================================   
	/**
	 * Creates a new instance.
	 */
	public AbstractCustomizer() {
		this(new FlowLayout());
	}
	
	/**
	 * Creates a new instance.
	 * @param layout the layout
	 */
	public AbstractCustomizer(LayoutManager layout) {
		super(layout);		
		// Created here only if no listener was registered during the super constructor.
		if (propertyChangeSupport == null) propertyChangeSupport = new PropertyChangeSupport(this);
	}

	//================================   
	// Public Methods
	//================================
	/**
	 * Returns the property name.
	 * @return the propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}	
	
	/**
	 * @param propertyName the propertyName to set
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		// Each call replaces the border, so the title always shows the current name.
		this.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), propertyName));
	}
	
	/**
	 * Returns the editor.
	 * @return the editor
	 */
	public ET getEditor() {
		return editor;
	}

	/**
	 * @param editor the editor to set
	 */
	public void setEditor(ET editor) {
		this.editor = editor;
	}

	/**
	 * Returns the object that is being customized.
	 * @return the object
	 */
	public T getObject() {
		return object;
	}

	/** 
	 * @see java.beans.Customizer#setObject(java.lang.Object)
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")	
	public void setObject(Object bean) {
		T oldObject = this.object;
		// The cast is unchecked, so a bean of the wrong type is stored without error.
		this.object = (T) bean;
		
		// An event fires only on a real change. Null to null, or values equal by equals, send no
		// event.
		if((oldObject == null && object != null)
			|| (oldObject != null && object == null) 
			|| (oldObject != null && !oldObject.equals(object))) {
			propertyChangeSupport.firePropertyChange(propertyName, oldObject, object);
		}
	}

	/**
	 * Returns the propertyChangeSupport object that can be used (by
	 * subclasses) to fire property change events.
	 * @return the propertyChangeSupport
	 */
	public PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChangeSupport;
	}
	
	/** 
	 * @see java.beans.Customizer#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport == null) propertyChangeSupport = new PropertyChangeSupport(this); // the JPanel constructor adds the UI's listener first
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/** 
	 * @see java.beans.Customizer#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}	
	
}
