/*
 * Groups the beans of a non-null collection into an Index keyed by the value of one named
 * property, read through BeanService.
 */
package com.zaldetix.beans.util;

import com.zaldetix.util.Index;

import java.util.Collection;

public class BeanIndexer<BT>
{
	private Collection<BT> beanCollection;

	public BeanIndexer( Collection<BT> beanCollection ) {
		setBeanCollection( beanCollection );
	}

	public Collection<BT> getBeanCollection() {
		return beanCollection;
	}

	/**
	 * @see Index
	 */
	public void setBeanCollection( Collection<BT> beanCollection )
	{
		if(beanCollection == null) {
			throw new IllegalArgumentException(
				"The value of the collection for BeanIndexer.setBeanCollection(Collection<BT> beanCollection) cannot be null."
			);
		}

		// Only the reference is kept, so later changes to the collection show up in later
		// getIndexOf calls.
		this.beanCollection = beanCollection;
	}

	public <PT> Index<PT, BT> getIndexOf( String propertyName, PT valueForNull )
	{
		Index<PT, BT> index = new Index<>();

		// Beans whose property is null are indexed under valueForNull.
		for ( BT bean : beanCollection ) {
			// The cast to PT is unchecked, so a wrong PT only fails later, where a key is used as
			// PT.
			PT value = (PT) BeanService.getPropertyValue( bean, propertyName );
			value = value == null ? valueForNull : value;
			index.put( value, bean );
		}

		return index;
	}
}
