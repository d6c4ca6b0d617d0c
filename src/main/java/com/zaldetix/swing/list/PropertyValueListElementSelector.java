/*
 * Selects the rows of a JList whose elements match the property conditions held by a
 * PropertyValueSelector. selectElements copies the model's elements into the list the selector was
 * built over, asks it for the matches, maps each match back to a row index and applies those
 * indices to the JList.
 */
package com.zaldetix.swing.list;

import com.zaldetix.util.collection.PropertyValueSelector;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.ListModel;

/**
* This class selects items in a JList whose properties meet the conditions set in the property value map.
* 
*/
public class PropertyValueListElementSelector<T> extends AbstractTypedListElementSelector<T>
{
	private PropertyValueSelector<T> propertyValueSelector;
	
	/**
	 * The same instance is given to the selector in the constructor and is refilled in place on
	 * each selection.
	 */
	private ArrayList<T> elements;

	public PropertyValueListElementSelector(JList list)
	{
		super(list);	
		elements = new ArrayList<T>();
		propertyValueSelector = new PropertyValueSelector<T>(elements);
	}

	public void addPropertyValueMap(String propertyName, Object value, int comparisonType)
	{	
		propertyValueSelector.addPropertyValueMap(propertyName, value, comparisonType);
	}

	public void addPropertyValueMap(String propertyName, Object value)
	{	
		propertyValueSelector.addPropertyValueMap(propertyName, value);
	}

	public void clearMap()
	{
		propertyValueSelector.clearMap();

	}

	public void removePropertyValueMap(String propertyName)
	{
		propertyValueSelector.removePropertyValueMap(propertyName);
	}
	
	@Override
	public int selectElements()
	{
		JList list = getList();
		ListModel listModel = list.getModel();
		int listSize = listModel.getSize();

		// An empty model returns 0 and leaves the list's selection untouched.
		if (listSize == 0) { return 0; }
		
		elements.clear();
		
		for (int i = 0; i < listSize; i++) {
			elements.add((T) listModel.getElementAt(i));
		}
		
		Collection<T> selectedElements = propertyValueSelector.getSelectedElements();

		int[] selectionIndicies = new int[selectedElements.size()];
		int si = 0;
		// Marks rows already used, so equal elements map to distinct rows. For a model [a,b,a]
		// with matches [a,a], the indices are 0 and 2.
		boolean[] used = new boolean[listSize];
		
		for (T elementToSelect : selectedElements) {
			
			for (int i = 0; i < listSize; i++) {
				T element = (T) listModel.getElementAt(i);
				if (!used[i] && element.equals(elementToSelect)) {
					used[i] = true;
					selectionIndicies[si++] = i;
					break;
				}
			}
		}

		// Replaces the JList's current selection with the matched rows.
		list.setSelectedIndices(selectionIndicies);

		return selectedElements.size();
	}

}
