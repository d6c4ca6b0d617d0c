package com.zaldetix.swing.list;

/**
* This listener is notified when a selection has changed. It is not GUI specific, meaning it is not dependent
* on Swing and AWT, so it can stand on its own.
* 
*/
public interface SelectionChangedListener
{
	/**
	 * The first form carries one index and its item. The second carries arrays for several at
	 * once.
	 */
	public void selectionChanged(int index, Object item);
	public void selectionChanged(int[] indices, Object[] items);
	
}
