package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.Rectangle;

/**
 * User interface for creating/editing a rectangle.  The rectangle is
 * defined as x, y, width, height.
 *
 */
public class RectangleCustomizer extends AbstractCustomizer<Rectangle,NumericalSliderComponent[]> {
	
	private NumericalSliderComponent x, y, width, height;
	
	
	/**
	 * Creates an empty object editor.
	 */
	public RectangleCustomizer(){
		
		super(new VerticalFlowLayout(0));
		
		// instantiates and formats the user interface components
		x = getSlider("&X", 0);
		y = getSlider("&Y", 0);
		width = getSlider("&Width", 0);
		height = getSlider("&Height", 0);
		
		// adds them to this editor
		add(x);
		add(y);
		add(width);
		add(height);
		
		// sets the editor's components
		setEditor(new NumericalSliderComponent[]{x,y,width,height});
			
	}
	
	/**
	 * Creates an object editor for the rectangle object.
	 * 
	 * @param rectangle the rectangle 
	 */
	public RectangleCustomizer(Rectangle rectangle){
		this();
		setRectangle(rectangle);
	}
	
	/**
	 * Gets the rectangle object being modified by this editor.
	 * 
	 * @return a rectangle object
	 */
	public Rectangle getRectangle(){
		return getObject();
	}
	
	/**
	 * Sets the rectangle object to be modified by this editor.
	 * 
	 * @param rectangle the {@code Rectangle} object  
	 */
	@Override
	public void setObject(Object rectangle){
		// Anything that is not a Rectangle fails this cast with a ClassCastException.
		setRectangle((Rectangle)rectangle);
	}
	
	/**
	 * Sets the rectangle object to be modified by this editor.
	 * 
	 * @param rectangle the {@code Rectangle} object  
	 */
	public void setRectangle(Rectangle rectangle){

		// sets the values of the GUI components
		x.setValue(rectangle.x);
		// A null rectangle throws at the x line above, before any component or the stored object
		// changes.
		y.setValue(rectangle.y);
		width.setValue(rectangle.width);
		height.setValue(rectangle.height);
		
		// need to call super in case someone is overriding
		super.setObject(rectangle);
	}

	
	/**
	 * Returns a slider for manipulating a number.
	 * 
	 * @param label the string to display to the left of the slider
	 * @param initialValue the value to initialize the slider
	 */
	private NumericalSliderComponent getSlider(String label, int initialValue){
		// All four sliders run from 0 to 1000.
		NumericalSliderComponent c = new NumericalSliderComponent(label, initialValue, 0, 1000, NumericalSliderComponent.LAYOUT_HORIZONTAL_NUMBER_FIRST);
		c.getLabel().setPreferredSize(50, 23);
		// createNewRectangle is named only by this string. Any one slider change rebuilds the
		// whole rectangle from all four values, truncating each to int.
		new PropertyChangeInvoker(c, this, "createNewRectangle");
		return c;
	}
	
	/**
	 * Creates a new rectangle based upon the settings of the x, y, width
	 * and height components.
	 */
	@Reflected
	private void createNewRectangle(){

		// the rectangle to use
		Rectangle rect = new Rectangle((int)x.getValue(), (int)y.getValue(), (int)width.getValue(), (int)height.getValue());

		// sets the new object
		setObject(rect);
	}
}
