/*
 * Keeps a JList selection in a BitSet where selecting a cell flips its bit, so clicking a selected
 * cell unselects it. setSelectionInterval and addSelectionInterval toggle every index in the
 * range, and removeSelectionInterval clears them. Each change snapshots the bits first, and
 * fireValueChanged compares against that snapshot so that listeners hear only about real changes
 * unless a value adjustment is in progress. insertIndexInterval and removeIndexInterval shift the
 * bits so they stay lined up with the list model's rows.
 */
package com.zaldetix.swing.list;

import java.util.ArrayList;
import java.util.BitSet;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* This class implements a selection model that toggles selection of cells when a cell selection occurs.  The selection cycle is 1) if a cell is
* not selected, it is selected 2) if a cell is already selected, it is unselected.
* 
*/
public class ListToggleSelectionModel implements ListSelectionModel
{
	/**
	 * Flags for changeSelectionInterval: SET toggles each index and REMOVE clears it.
	 */
	private static final boolean SET = true;
	private static final boolean REMOVE = false;
	/**
	 * Compared against BitSet.get to test whether an index is selected.
	 */
	private static final boolean SELECTED = true;
	
	private BitSet selection;
	/**
	 * Copy of the selection taken just before a change, so fireValueChanged(boolean) can tell
	 * whether anything actually changed.
	 */
	private BitSet selectionClone;
	/**
	 * Anchor and lead are -1 when nothing has been selected or after clearSelection.
	 */
	private int anchorIndex;
	private int leadIndex;
	private boolean isAdjusting;
	/**
	 * When true, most methods print a trace of their calls and results to standard output.
	 */
	private boolean debugging;
	protected ArrayList<ListSelectionListener> listeners;

	public ListToggleSelectionModel()
	{
		selection = new BitSet(32);
		anchorIndex = -1;
		leadIndex = -1;
		isAdjusting = false;
		debugging = false;
		listeners = new ArrayList<ListSelectionListener>();
	}

	@Override
	public void setSelectionInterval(int index0, int index1)
	{
		// Toggles the range rather than replacing the selection, so the indices outside it keep
		// their state.
		changeSelectionInterval(index0, index1, SET);
	}

	@Override
	public void addSelectionInterval(int index0, int index1)
	{
		// Same toggle as setSelectionInterval, because in this model adding and setting behave
		// alike.
		setSelectionInterval(index0, index1);
	}

	@Override
	public void removeSelectionInterval(int index0, int index1)
	{
		changeSelectionInterval(index0, index1, REMOVE);

	}

	private void changeSelectionInterval(int index0, int index1, boolean changeBehavior)
	{
		if (debugging) {
			System.out.println("changeSelectionInterval(" + index0 + ", " + index1 + ", " + (changeBehavior ? "set" : "remove") + ")");
		}

		// A negative index is ignored with no event, and anchor and lead stay unchanged.
		if ((index0 < 0) || (index1 < 0)) { return; }
		anchorIndex = index0;
		leadIndex = index1;

		if (debugging) {
			System.out.println("Before: " + selection);
		}
		// The snapshot must be taken before the loop alters any bit.
		cloneSelection();

		int firstIndex = Math.min(index0, index1);
		int lastIndex = Math.max(index0, index1);

		for (int i = firstIndex; i <= lastIndex; i++) {
			// With SET, an interval of 2..4 where only 3 was selected ends with 2 and 4 selected
			// and 3 cleared.
			if (changeBehavior == SET) {
				if (selection.get(i) == SELECTED) {
					selection.clear(i);
				}
				else {
					selection.set(i);
				}
			}
			else { // performing a remove
				selection.clear(i);
			}

			if (debugging) {
				System.out.println("After: " + selection);
			}
		}

		// Passes the adjusting flag so that during an adjustment the event fires even if the bits
		// ended up the same.
		fireValueChanged(isAdjusting);
	}
	
	@Override
	public int getMinSelectionIndex()
	{
		// BitSet.length() is one past the highest set bit, so the scan stops there and returns -1
		// for an empty selection.
		for (int i = 0; i < selection.length(); i++) {
			if (selection.get(i) == SELECTED) {
				if (debugging) {
					System.out.println("getMinSelectionIndex <-- " + i);
				}
				return i;
			}
		}
		if (debugging) {
			System.out.println("getMinSelectionIndex <-- -1");
		}

		return -1;
	}

	@Override
	public int getMaxSelectionIndex()
	{
		// Starts at length()-1, which is the highest set bit whenever any bit is set.
		for (int i = (selection.length() - 1); i >= 0; i--) {
			if (selection.get(i) == SELECTED) {
				if (debugging) {
					System.out.println("getMaxSelectionIndex <-- " + i);
				}
				return i;
			}
		}

		if (debugging) {
			System.out.println("getMaxSelectionIndex <-- -1");
		}

		return -1;
	}

	@Override
	public boolean isSelectedIndex(int index)
	{
		if (debugging) {
			System.out.println("isSelectedIndex(" + index + ") <-- " + selection.get(index));
		}

		// Indices below zero report false.
		if ((index < 0) ||
			(index > selection.size()))
		{ return false; }

		return selection.get(index);
	}

	@Override
	public int getAnchorSelectionIndex()
	{
		if (debugging) {
			System.out.println("getAnchorSelectionIndex <-- " + anchorIndex);
		}
		return anchorIndex;
	}

	@Override
	public void setAnchorSelectionIndex(int index)
	{
		if (debugging) {
			System.out.println("setAnchorSelectionIndex(" + index + ")");
		}
		anchorIndex = index;
	}

	@Override
	public int getLeadSelectionIndex()
	{
		if (debugging) {
			System.out.println("getLeadSelectionIndex <-- " + leadIndex);
		}
		return leadIndex;
	}

	@Override
	public void setLeadSelectionIndex(int index)
	{
		if (debugging) {
			System.out.println("setLeadSelectionIndex(" + index + ")");
		}
		leadIndex = index;
	}

	@Override
	public void clearSelection()
	{
		if (debugging) {
			System.out.println("clearSelection");
		}

		if (isSelectionEmpty()) { return; }

		cloneSelection();
		// The bounds are read before the bits are replaced, so the event covers the range that was
		// selected, for example 2..7 for selection {2,5,7}.
		int firstSelected = getMinSelectionIndex();
		int lastSelected = getMaxSelectionIndex();
		int selectionLength = selection.length();
		// A fresh BitSet replaces the old one, and anchor and lead reset to -1.
		selection = new BitSet(selectionLength);
		leadIndex = -1;
		anchorIndex = -1;

		fireValueChanged(firstSelected, lastSelected);
	}

	@Override
	public boolean isSelectionEmpty()
	{
		int size = selection.length();
		for (int i = 0; i < size; i++) {
			if (selection.get(i) == SELECTED) {
				if (debugging) {
					System.out.println("isSelectionEmpty <-- false");
				}
				return false;
			}
		}

		if (debugging) {
			System.out.println("isSelectionEmpty <-- true");
		}

		return true;
	}

	@Override
	public void insertIndexInterval(int index, int length, boolean before)
	{
		if (debugging) {
			System.out.println("insertIndexInterval(" + index + ", " + length + ", " + (before ? "before" : "after)"));
		}

		// Shifts bits from the top down, so no bit is overwritten before it moves. For {1,3},
		// inserting 2 rows before index 2 moves bit 3 to 5, clears bit 4 and then clears bits 2
		// and 3, which gives {1,5}.
		int insertLocation = before ? index : index + 1;
		int oldLength = selection.length();
		// shift the selection at and after the inserted interval up
		for (int i = oldLength - 1; i >= insertLocation; i--) {
			selection.set(i + length, selection.get(i) == SELECTED);
		}
		// BitSet.clear(from, to) excludes the upper bound, so exactly length bits are cleared.
		selection.clear(insertLocation, insertLocation + length);
	}

	@Override
	public void removeIndexInterval(int index0, int index1)
	{
		if (debugging) {
			System.out.println("removeIndexInterval(" + index0 + ", " + index1 + ")");
		}

		int minIndex = Math.min(index0, index1);
		int maxIndex = Math.max(index0, index1);
		int oldLength = selection.length();

		BitSet newSelection = new BitSet(oldLength);

		// Bits below the removed range are copied unchanged.
		for (int i = 0; i < minIndex; i++) {
			if (selection.get(i) == SELECTED) {
				newSelection.set(i);
			}
		}

		// shift the selection after the removed interval down
		int oldIndex = maxIndex + 1;
		int newIndex = minIndex;
		while (oldIndex < oldLength) {
			if (selection.get(oldIndex) == SELECTED) {
				newSelection.set(newIndex);
			}
			oldIndex++;
			newIndex++;
		}

		selection = newSelection;
	}

	@Override
	public void setValueIsAdjusting(boolean valueIsAdjusting)
	{
		if (debugging) {
			System.out.println("setValueIsAdjusting(" + valueIsAdjusting + ")");
		}

		// Fires only when the flag really flips, and always fires then, using anchor and lead as
		// the range.
		if (valueIsAdjusting != isAdjusting) {
			isAdjusting = valueIsAdjusting;
			fireValueChanged(true);
		}
	}

	@Override
	public boolean getValueIsAdjusting()
	{
		if (debugging) {
			System.out.println("getValueIsAdjusting <-- " + isAdjusting);
		}
		return isAdjusting;
	}

	@Override
	public void setSelectionMode(int selectionMode)
	{
		// The requested mode is ignored, and getSelectionMode always reports multiple intervals.
		if (debugging) {
			System.out.println("setSelectionMode(" + selectionMode + ")");
		}
	}

	@Override
	public int getSelectionMode()
	{
		if (debugging) {
			System.out.println("getSelectionMode <-- MULTIPLE_INTERVAL_SELECTION");
		}

		return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	}

	@Override
	public void addListSelectionListener(ListSelectionListener listener)
	{
		if (debugging) {
			System.out.println("addListSelectionListener(" + listener + ")");
		}
		listeners.add(listener);
	}

	@Override
	public void removeListSelectionListener(ListSelectionListener listener)
	{
		if (debugging) {
			System.out.println("removeListSelectionListener(" + listener + ")");
		}
		listeners.remove(listener);
	}
	
	private void cloneSelection()
	{
		selectionClone = (BitSet) selection.clone();
	}
	
	private void fireValueChanged(boolean hasAdjusted)
	{
		// Outside an adjustment, an operation that leaves the bits equal to the snapshot sends no
		// event.
		if (!hasAdjusted && selection.equals(selectionClone)) {
			return;
		}

		if (debugging) {
			System.out.println("Notifying Listeners");
		}

		fireValueChanged(anchorIndex, leadIndex);
	}

	private void fireValueChanged(int firstIndex, int lastIndex)
	{
		// Listeners are notified in the order they were added, and the event carries the current
		// adjusting flag.
		ListSelectionEvent event = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
		for (ListSelectionListener listener : listeners) {
			listener.valueChanged(event);
		}
	}
}
