package com.zaldetix.swing.list;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
* This model allows a GUI element to synchronize with an externally maintained data model. In other words,
* if the underlying data model changes, the GUI that uses that model will automatically pick up the change.
* 
* The model itself is mostly just a wrapper for a java.util.ArrayList, so it is generally advised to use
* the ArrayList rather than this class for general use as it will result in less code and more flexibility.
* 
* Model Consistency: It is the responsibility of the calling class to ensure the model remains consistent.
* Changing the data model directly while this class is wrapping the data model will cause huge issues.
* To play it as safe as possible, retrieve the data model whenever there is a need to manipulate it.
* 
*/
public class SynchronizedListModel<T> implements ListModel
{
	private ArrayList<T> dataModel;
	private ArrayList<ListDataListener> listDataListeners;

	public SynchronizedListModel(ArrayList<T> dataModel)
	{
		listDataListeners = new ArrayList<ListDataListener>();
		setDataModel(dataModel);
	}

	public void add(T element)
	{
		if (element == null) { return; }
		dataModel.add(element);
		int size = dataModel.size();
		notifyListDataListeners(ListDataEvent.INTERVAL_ADDED, size - 1, size - 1);
	}

	@Override
	public void addListDataListener(ListDataListener listener)
	{
		if (listener == null) { return; }
		listDataListeners.add(listener);
	}

	public void clear()
	{
		int size = dataModel.size();
		dataModel.clear();
		notifyListDataListeners(ListDataEvent.INTERVAL_REMOVED, 0, size);
	}

	public boolean contains(T element)
	{
		return dataModel.contains(element);
	}

	public Object get(int index)
	{
		return dataModel.get(index);
	}

	public Iterator<T> getAll()
	{
		return dataModel.iterator();
	}
	
	public ArrayList<T> getDataModel()
	{
		return dataModel;
	}

	@Override
	public Object getElementAt(int index)
	{
		return dataModel.get(index);
	}

	@Override
	public int getSize()
	{
		return dataModel.size();
	}

	public int indexOf(T element)
	{
		return dataModel.indexOf(element);
	}

	public void insert(T element, int index)
	{
		dataModel.add(index, element);
		notifyListDataListeners(ListDataEvent.INTERVAL_ADDED, index, index);
	}

	public boolean isEmpty()
	{
		if (dataModel.size() == 0) { return true; }
		return false;
	}

	public int lastIndexOf(T element)
	{
		return dataModel.lastIndexOf(element);
	}

	private void notifyListDataListeners(int type, int fromIndex, int toIndex)
	{
		if (listDataListeners.size() == 0) { return; }
		ListDataEvent event = new ListDataEvent(this, type, fromIndex, toIndex);
		for (ListDataListener listener : listDataListeners) {
			if (type == ListDataEvent.INTERVAL_ADDED) { listener.intervalAdded(event); }
			else if (type == ListDataEvent.INTERVAL_REMOVED) { listener.intervalRemoved(event); }
			else { listener.contentsChanged(event); }
		}
	}

	public void remove(T element)
	{
		remove(dataModel.indexOf(element));
	}

	public void remove(int index)
	{
		if ((index < 0) || (index >= dataModel.size())) { return; }

		dataModel.remove(index);
		notifyListDataListeners(ListDataEvent.INTERVAL_REMOVED, index, index);
	}

	@Override
	public void removeListDataListener(ListDataListener listener)
	{
		listDataListeners.remove(listener);
	}

	public void set(int index, T element)
	{
		dataModel.set(index, element);
		notifyListDataListeners(ListDataEvent.CONTENTS_CHANGED, index, index);
	}

	public void setDataModel(ArrayList<T> dataModel) throws IllegalArgumentException
	{
		if (dataModel == null) { throw new IllegalArgumentException(
				"SynchronizedListModel can only work with a valid data model.  Make sure the data model you send is not null."); }
		if (this.dataModel != null) {
			notifyListDataListeners(ListDataEvent.INTERVAL_REMOVED, 0, this.dataModel.size());
		}
		this.dataModel = dataModel;
		notifyListDataListeners(ListDataEvent.INTERVAL_ADDED, 0, this.dataModel.size());
	}
	
	public T [] toArray(T... array)
	{
		return dataModel.toArray(array);
	}

}
