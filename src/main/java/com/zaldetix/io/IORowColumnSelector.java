/*
 * Filters a collection of column objects down to the ones reported as changed, for
 * CollectionSelector to hand back.
 */
package com.zaldetix.io;

import com.zaldetix.util.collection.CollectionSelector;

import java.util.Collection;

class IORowColumnSelector
	extends CollectionSelector<IOColumnObject>
{
	/**
	 * The only selection type the class accepts, so selectionType always equals it.
	 */
	static final int CHANGED_ITEMS = 0;

	private int selectionType;

	public IORowColumnSelector(Collection<IOColumnObject> collection) {
		super(collection);

		// set defaults
		selectionType = CHANGED_ITEMS;
	}

	//----------------------------------------------------------------
	// Implementation of abstract methods from
	// com.zaldetix.util.collection.CollectionSelector
	//----------------------------------------------------------------

	@Override
	protected boolean isElementSelected(IOColumnObject t) {
		// An element is selected only if hasChanged() returns true; an unchanged element breaks
		// out of the switch and falls to the final false.
		switch (selectionType) {
			case CHANGED_ITEMS:
				if (t.hasChanged()) return true;
			break;
			default:
				return false;
		}
		return false;
	}

	/**
	 * Any value other than CHANGED_ITEMS is rejected with an exception, so the field cannot hold
	 * an unknown type.
	 */
	void setSelectionType(int type) throws IllegalArgumentException {
		// trap any code that passes invalid selection types
		switch (type) {
			case CHANGED_ITEMS:
				selectionType = type;
			break;
			default:
				throw new IllegalArgumentException("Type is invalid");
		}
	}
}
