/*
 * A JCheckBox that reports selection changes as property change events through its own
 * PropertyChangeSupport. Each event is named after the component, or "selected" when it has no
 * name. Two paths feed handlePropertyChange: the ItemEventInvoker set up in standardInit calls
 * selectionChanged on item events, and setSelected hands old and new values to an
 * AsynchMethodInvoker. Equal old and new values fire nothing. Listeners are added both to the
 * inherited support and to this one.
 */
package com.zaldetix.swing;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.event.ItemEventInvoker;
import com.zaldetix.swing.util.LabelUtility;

import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JMCheckBox extends JCheckBox implements PropertyChangeNotifier,
	Customizer
{
	protected PropertyChangeSupport propertyChangeSupport;
	private String imageName;
	private boolean isNull;

	public JMCheckBox()
	{
		super();
		standardInit();
	}

	public JMCheckBox(Icon icon)
	{
		super(icon);
		standardInit();
	}

	public JMCheckBox(Icon icon, boolean selected)
	{
		super(icon, selected);
		standardInit();
	}

	public JMCheckBox(String text)
	{
		super(text);
		standardInit();
	}

	public JMCheckBox(String text, boolean selected)
	{
		super(text, selected);
		standardInit();
	}

	public JMCheckBox(String text, Icon icon)
	{
		super(text, icon);
		standardInit();
	}

	public JMCheckBox(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
		standardInit();
	}

	public boolean isNull()
	{
		return isNull;
	}

	public void setNull(boolean isNull)
	{
		// Either value also deselects the box, which can fire a selection change.
		this.isNull = isNull;
		setSelected(false);
	}

	/**
	 * Runs after the superclass constructor, so it parses the label set there, and the support
	 * exists only from here on.
	 */
	void standardInit()
	{
		LabelUtility.parseLabel(this);
		propertyChangeSupport = new PropertyChangeSupport(this);
		
		new ItemEventInvoker(
			(java.awt.ItemSelectable) this,
			 this,
			 "selectionChanged");
	}

	public void selectionChanged()
	{
		// the selection has already changed, so the old value is the opposite
		handlePropertyChange(	!isSelected(),
								isSelected() );
	}

	public void setObject(Object value)
	{
		// Expects a Boolean: another type throws ClassCastException, and null throws
		// NullPointerException.
		setSelected(((Boolean) value).booleanValue());
	}

	public void setSelected( boolean selected )
	{
		// Read before the change so it can be reported as the old value.
		boolean oldValue = isSelected();
		super.setSelected( selected );

		new AsynchMethodInvoker<Boolean>( this,
										  "handlePropertyChange",
										  new Object[] { Boolean.valueOf( oldValue ),
														 Boolean.valueOf( selected ) } );
	}

	public String getImageName()
	{
		return this.imageName;
	}

	public void setImageName( String imageName )
	{
		this.imageName = imageName;
	}

	public void setX( int x )
	{
		setLocation( x, getY() );
	}

	public void setY( int y )
	{
		setLocation( getX(), y );
	}

	public void setHeight( int height )
	{
		setSize( this.getWidth(), height );
	}

	public void setWidth( int width )
	{
		setSize( width, getHeight() );
	}

	///////////////////////////////////////////////////////////////
	//PropertyChangeNotifier methods
	//////////////////////////////////////////////////////////////

	public void handlePropertyChange(boolean oldValue, boolean newValue)
	{
		// Fires nothing before standardInit has created the support, or when the value did not
		// change.
		if (propertyChangeSupport != null && (oldValue != newValue))
		{
			String fieldName = getName();

			propertyChangeSupport.firePropertyChange(
				(fieldName != null && fieldName.length() != 0)
					? fieldName
					: "selected",
				oldValue,
				newValue);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		super.addPropertyChangeListener(listener);

		// Listeners added before the support exists, such as during JCheckBox construction, go
		// only to the inherited mechanism.
		if (propertyChangeSupport != null)
		{
			propertyChangeSupport.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		super.removePropertyChangeListener(listener);

		if (propertyChangeSupport != null)
		{
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}
}
