package com.zaldetix.swing.list;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * JMListSelectionListener is a convenience class only that links a JList
 * to a target object (SelectionChangedListener)
 * that wishes to know about user single and multiple selections.
 * <p>
 * The value changed event is counted and this class
 * only acts on every third occurrence of it.
 * <p>
 * Selection changed events sent to the target object include:
 * <ul>
 * <li>In single selection mode, the selected index and the selected value</li>
 * <li>Otherwise, the selected indices and the selected values</li>
 * </ul>
 */
public class JMListSelectionListener implements ListSelectionListener {

	private SelectionChangedListener target;
	private JList list;
	/**
	 * Counts valueChanged calls and is reset to 0 on every third one.
	 */
	private int valueChangedInstance = 0;

	/**
	 * Class constructor.
	 */
	public JMListSelectionListener() {
	}

	/**
	 * Class constructor that accepts a JList.
	 *
	 * @param list JList
 	 * @see #setList(JList)
	 */
	public JMListSelectionListener(JList list) {
		this();
		setList(list);
	}

	/**
	 * Class constructor that accepts a JList and the target
	 * SelectionChangedListener implementor.
	 *
	 * @param list JList
	 * @param target SelectionChangedListener implementor for list changes
 	 * @see #setList(JList)
	 */
	public JMListSelectionListener(JList list, SelectionChangedListener target) {
		this(list);
		setTarget(target);
	}

	/**
	 * Event handler method for list selection changes.
	 *
	 * @throws IllegalStateException if no target has been set
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Without a target every event throws, including the ones that would not be passed on.
		if (target == null) {
			throw new IllegalStateException("JMListSelectionListener.valueChanged:  " +
							 "The SelectionListener target has not been set.");
		}
		// Only every third event reaches the target. The count belongs to this listener and is not
		// reset by setList.
		valueChangedInstance++;
		if (valueChangedInstance == 3) {
			valueChangedInstance = 0;

			//single selection mode
			if (list.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
				// With nothing selected, JList gives index -1 and a null value.
				int index = list.getSelectedIndex();
				target.selectionChanged(index, list.getSelectedValue());
			} else {	//multiple selection mode
				target.selectionChanged(list.getSelectedIndices(), list.getSelectedValues());
			}
		} //valueChangedInstance == 3

	}

	/**
	 * Gets the current target SelectionChangedListener implementor.
	 *
	 * @return current target of list changes
	 */
	public SelectionChangedListener getTarget() {
		return target;
	}

	/**
	 * Sets the SelectionListener target.
	 *
	 * @param target SelectionChangedListener implementor for list changes
	 */
	public void setTarget(SelectionChangedListener target) {
		this.target = target;
	}

	public JList getList() {
		return list;
	}

	/**
	 * Establishes another list as the one for this listener and also
	 * connects that list to this class as the event listener.
	 * (This must be called or this listener to the list will not exist).
	 *
	 * @param list new JList for which to establish this event listener
	 */
	public void setList(JList list) {
		// Detaches from the previous list so one listener never serves two lists.
		if (this.list != null) {
			this.list.removeListSelectionListener(this);
		}
		this.list = list;
		// list must be non-null; it is dereferenced here.
		this.list.addListSelectionListener(this);
	}

}
