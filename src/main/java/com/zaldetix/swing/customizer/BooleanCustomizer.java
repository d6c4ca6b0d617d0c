package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.event.ActionEventInvoker;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/**
 * Customizer that edits a boolean value with a check box.
 *
 */
public class BooleanCustomizer extends AbstractCustomizer<Boolean, JMCheckBox> {
	
	private JMCheckBox cbxOnOff;

	//================================   
	// Constructors
	//================================   
	/**
	 * Creates a new instance.
	 */
	public BooleanCustomizer() {
		this("");
	}

	/**
	 * Creates a new instance.
	 * @param label the label for the check box
	 */
	public BooleanCustomizer(String label) {
		this(label, new FlowLayout(FlowLayout.LEFT, 5, 1));
	} 

	/**
	 * Creates a new instance.
	 * @param layout the layout manager for the panel
	 */
	public BooleanCustomizer(LayoutManager layout) {
		this("", layout);		
	}
	
	/**
	 * Creates a new instance.
	 * @param label the label for the check box
	 * @param layout the layout manager for the panel
	 */
	public BooleanCustomizer(String label, LayoutManager layout) {
		// call the parent constructor
		super(layout);

		// The check box is created only after super(layout) returns.
		cbxOnOff = new JMCheckBox(label);
				
		// setup the invoker and listen for events
		new ActionEventInvoker(cbxOnOff, this, "cbxOnOffClicked");

		// add the various components
		this.add(cbxOnOff);
		this.setEditor(cbxOnOff);
		// The label is already on the check box, so only the base name and border are set.
		super.setPropertyName(label);
	}
	
	//================================   
	// Public Methods
	//================================
	/**
	 * Returns the current boolean value.
	 * @return the value
	 */
	public Boolean getBoolean() {
		return getObject();
	}
	
	/** 
	 * @see com.zaldetix.swing.customizer.AbstractCustomizer#setObject(java.lang.Object)
	 * {@inheritDoc}
	 */
	@Override
	public void setObject(Object bean) {
		// A non-Boolean bean fails here with a ClassCastException.
		this.setBoolean((Boolean) bean);
	}

	/**
	 * Sets the value and updates the check box.
	 * @param value the value to set
	 */
	public void setBoolean(Boolean value) {
		// The check box is updated before the event fires, so listeners already see it showing the
		// new value.
		cbxOnOff.setSelected(value);
		super.setObject(value);
	}
	
	/** 
	 * @see com.zaldetix.swing.customizer.AbstractCustomizer#setPropertyName(java.lang.String)
	 * {@inheritDoc}
	 */
	@Override
	public void setPropertyName(String propertyName) {
		cbxOnOff.setText(propertyName);
		super.setPropertyName(propertyName);
	}

	//================================   
	// Public Methods Invoked Reflectively
	//================================	
	/**
	 * Called when the check box is clicked.
	 */
	@Reflected
	public void cbxOnOffClicked() {
		// ActionEventInvoker reaches this method through the name given in the constructor, so
		// renaming it breaks click handling. It goes through setObject so the check box and the
		// stored value stay in step.
		setObject(cbxOnOff.isSelected());
	}
 
}
