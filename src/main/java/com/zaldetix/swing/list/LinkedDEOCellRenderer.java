package com.zaldetix.swing.list;

import com.zaldetix.beans.util.BeanIndexer;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.util.Index;

import java.util.ArrayList;

/**
 * LinkedDEOCellRenderer is a bean-specific cell renderer that
 * displays the value of a bean linked by an ID column.
 */
public class LinkedDEOCellRenderer<BT> extends JMLabel {
	/**
	 * The source DEO object for bean lookup.
	 */
	private SQLDEO<BT> deo;

	/**
	 * The Bean type of the beans to link.
	 */
	private Class<BT> beanClass;

	/**
	 * The column in the host list model that contains the linked ID
	 * value, ie, the "entityID" column.
	 */
	private String sourceIDColumn;

	/**
	 * The column in the bean that contains the ID of the bean.
	 */
	private String idColumn;

	/**
	 * The property expression of a bean that gives its display value.
	 * This is what the label will show.
	 */
	private String displayExpression;

	/**
	 * Index of the beans by their ID column.
	 */
	private Index<Long, BT> idIndex;

	/**
	 * Class constructor.
	 * Properties must be set as follows:
	 * <ul>
	 * <li>deo must be an instance of the relevant DEO for which there is a type that
	 * maps to the beanClass exactly.</li>
	 * <li>Bean Class must be the Bean Class class for the bean type applicable.</li>
	 * <li>Source ID column is the column from which the renderer
	 * will acquire linking info.</li>
	 * <li>ID Column is the name of the ID column in the linked bean.</li>
	 * <li>Display property (expression) is the expression for the bean, once
	 * linked, to get the display value.</li>
	 * </ul>
	 *
	 * @param deo the SQLDEO type for the type of bean that when linked
	 * @param beanClass of the type of bean that when linked
	 * @param sourceIDColumn to fetch ID of the bean linked
	 * @param idColumn in the linked bean that contains its ID
	 * @param displayExpression for the bean descriptive field
	 */
	public LinkedDEOCellRenderer(SQLDEO<BT> deo, Class<BT> beanClass, String sourceIDColumn, String idColumn,
		String displayExpression)
	{
		//Initialize the label, assign a standard size.
		setPreferredSize(100, 20);
		//Wire up the properties.
		setDeo(deo);
		// deo and beanClass must both be set before setIdColumn, which reads them to build the
		// index.
		setBeanClass(beanClass);
		setSourceIDColumn(sourceIDColumn);
		setIdColumn(idColumn);  //triggers indexing of the beans
		setDisplayExpression(displayExpression);
	}

	public SQLDEO<BT> getDeo() {
		return deo;
	}

	public void setDeo(SQLDEO<BT> deo) {
		this.deo = deo;
	}

	public Class<BT> getBeanClass() {
		return beanClass;
	}

	public void setBeanClass(Class<BT> beanClass) {
		this.beanClass = beanClass;
	}

	public String getSourceIDColumn() {
		return sourceIDColumn;
	}

	public void setSourceIDColumn(String sourceIDColumn) {
		this.sourceIDColumn = sourceIDColumn;
	}

	public String getIdColumn() {
		return idColumn;
	}

	public void setIdColumn(String idColumn) {
		this.idColumn = idColumn;
		// The index reflects the DEO data at this call. Later data changes are not seen until this
		// method runs again.
		BeanIndexer<BT> indexer = new BeanIndexer<BT>(deo.retrieve(beanClass));
		idIndex = indexer.getIndexOf(idColumn, 0L);
	}

	public String getDisplayExpression() {
		return displayExpression;
	}

	public void setDisplayExpression(String displayExpression) {
		this.displayExpression = displayExpression;
	}

	/**
	 * Displays the text equivalent of the passed bean ID
	 * value.  If no linked bean can be found, then the text
	 * is set to blank.
	 *
	 * @param sourceIDValue to display
	 */
	@SuppressWarnings("unchecked")
	public void displayValueFor(long sourceIDValue) {
		// Beans are grouped by ID, so an entry may hold more than one bean.
		ArrayList<BT> beanCollection = (ArrayList<BT>) idIndex.get(sourceIDValue);
		if (beanCollection == null || beanCollection.size() == 0) {
			setText("");  //no entity found in bean list
			return;
		}
		// With duplicate IDs, only the first bean in the entry is displayed.
		BT bean = beanCollection.get(0);
		// The ID property must hold a Long; anything else fails on the cast or on unboxing.
		long id = (Long) BeanService.getPropertyValue(bean, idColumn);
		String displayValue = "";  //default to blank if IDs don't match
		if (sourceIDValue == id ) {  //display if matching
			displayValue = (String) BeanService.getPropertyValue(bean, displayExpression);
		}
		setText(displayValue);
	}

}
