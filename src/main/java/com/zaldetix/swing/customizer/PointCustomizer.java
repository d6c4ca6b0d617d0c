package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.Point;

/**
 * User interface for creating/editing a point.  The point is
 * defined as x, y.
 */
public class PointCustomizer extends AbstractCustomizer<Point,NumericalSliderComponent[]> {
	
	private NumericalSliderComponent x, y;
	
	
	/**
	 * Creates an empty object editor.
	 */
	public PointCustomizer(){
		
		super(new VerticalFlowLayout(0));
		
		// instantiates and formats the user interface components
		x = getSlider("&X", 0);
		y = getSlider("&Y", 0);
		
		// adds them to this editor
		add(x);
		add(y);
		
		// sets the editor's components
		setEditor(new NumericalSliderComponent[]{x,y});
			
	}
	
	/**
	 * Creates an object editor for the point object.
	 * 
	 * @param point the point 
	 */
	public PointCustomizer(Point point){
		this();
		setPoint(point);
	}
	
	/**
	 * Gets the point object being modified by this editor.
	 * 
	 * @return a point object
	 */
	public Point getPoint(){
		return getObject();
	}
	
	/**
	 * Sets the point object to be modified by this editor.
	 * 
	 * @param point the {@code Point} object  
	 */
	@Override
	public void setObject(Object point){
		setPoint((Point)point);
	}
	
	/**
	 * Sets the point object to be modified by this editor.
	 * 
	 * @param point the {@code Point} object  
	 */
	public void setPoint(Point point){
		
		// sets the values of the GUI components
		x.setValue(point.x);
		// A null point throws here, before any component or the stored object changes.
		y.setValue(point.y);
		
		// need to call super in case someone is overriding
		super.setObject(point);
	}

	
	/**
	 * Returns a slider for manipulating a number.
	 * 
	 * @param label the string to display to the left of the slider
	 * @param initialValue the value to initialize the slider
	 */
	private NumericalSliderComponent getSlider(String label, int initialValue){
		// Both sliders run from 0 to 2000, twice the range RectangleCustomizer uses.
		NumericalSliderComponent c = new NumericalSliderComponent(label, initialValue, 0, 2000, NumericalSliderComponent.LAYOUT_HORIZONTAL_NUMBER_FIRST);
		c.getLabel().setPreferredSize(50, 23);
		// pointChanged is private and named only by this string, so both must be renamed together.
		new PropertyChangeInvoker(c, this, "pointChanged");
		return c;
	}
	
	/**
	 * Creates a new point based upon the settings of the x and y
	 * components.
	 */
	@Reflected
	private void pointChanged(){
		
		// the point to use
		Point point = new Point(getObject());
		// The cast truncates toward zero, so 12.9 becomes 12.
		point.x = (int)x.getValue();
		point.y = (int)y.getValue();
		
		// sets the new object
		setObject(point);
	}
}
