package com.zaldetix.swing.list;

/**
* This interface notifies when selection is in progress. It is meant to be used in conjunction with the
* ListSelectionModel, ListSelectionEvent, and ListSelectionListener.
* 
*/
public interface SelectionChangingListener
{
	/**
	 * The two arguments give the first and last index of the selection in progress.
	 */
	public void selectionChanging(int firstSelectedIndex, int lastSelectedIndex);
}
