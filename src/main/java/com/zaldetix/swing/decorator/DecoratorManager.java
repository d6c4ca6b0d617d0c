package com.zaldetix.swing.decorator;

import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Draws specified decorator(s) on a JComponent.
 * 
 *
 */
public class DecoratorManager implements Decorator {
	
	/**
	 * List order is paint order, so later decorators paint over earlier ones. A decorator added
	 * twice is painted twice.
	 */
	private ArrayList<Decorator> decorators = new ArrayList<Decorator>();
	
	/**
	 * Adds a decorator to this decorator manager.
	 * 
	 * @param decorator the decorator to add
	 */
	public void addDecorator(Decorator decorator){
		decorators.add(decorator);
	}
	
	/**
	 * Inserts a decorator into this manager at the given index.
	 * 
	 * @param index the index to add this decorator at
	 * @param decorator the decorator to add
	 */
	public void insertDecorator(int index, Decorator decorator){
		// An index below 0 or above the current size throws IndexOutOfBoundsException.
		decorators.add(index, decorator);
	}
	
	/**
	 * Inserts a decorator into this manager before another decorator.
	 * 
	 * @param theOneToInsertBefore This will be the decorator that is before the decorator to insert
	 * @param theOneToInsert This is the decorator to insert before the given one
	 */
	public void insertDecorator(Decorator theOneToInsertBefore, Decorator theOneToInsert){
		// Only the first equal entry is used. If it is absent, nothing is inserted and nothing
		// signals it.
		int index = decorators.indexOf(theOneToInsertBefore);
		if (index >= 0)
			decorators.add(index, theOneToInsert);
	}
	
	/**
	 * Removes a decorator from this decorator manager.
	 * 
	 * @param decorator the decorator to remove
	 */
	public void removeDecorator(Decorator decorator){
		// Only the first equal entry is removed.
		decorators.remove(decorator);
	}
	
	/**
	 * Draws the decorations on the component.
	 * 
	 * @param g the Graphics 
	 * @param c the JComponent to draw on
	 */
	@Override
    public void paint(Graphics g, JComponent c){

		// Adding or removing decorators from inside a decorator's paint throws
		// ConcurrentModificationException.
		for(Decorator decorator : decorators)
			decorator.paint(g, c);
		
	}
	
}
