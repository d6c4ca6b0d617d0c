/*
 * Implements both selectionChanged overloads with empty bodies, so a subclass overrides only the
 * one it needs.
 */
package com.zaldetix.swing.list;

/**
* This adapter exists for convenience.
* 
*/
public class SelectionChangedAdapter implements SelectionChangedListener
{
	@Override
	public void selectionChanged(int index, Object item) 
	{
	}

	@Override
	public void selectionChanged(int[] indices, Object[] items)
	{
	}

}
