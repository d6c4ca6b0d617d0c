package com.zaldetix.swing.list;

import com.zaldetix.beans.util.BeanIndexer;
import com.zaldetix.beans.util.BeanService;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.io.IORowObject;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.swing.combobox.BeanComboBoxFormatter;
import com.zaldetix.swing.combobox.ListComboBox;
import com.zaldetix.util.Index;

import java.util.ArrayList;

/**
 * LinkedDEOCellEditor is a combobox editor that acts as a means
 * of both displaying and choosing a value from a list of beans
 * retrieved through a DEO, where the edited value is linked
 * to the beans by an ID column.
 */
public class LinkedDEOCellEditor<BT> extends ListComboBox {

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
	 * This is what the combobox will show as the selected item.
	 */
	private String displayExpression;

	/**
	 * The row whose ID column is updated when the field changes.
	 */
	private IORowObject currentItem;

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
	 * <li>Source ID column is the column from which the combobox
	 * will acquire linking info.</li>
	 * <li>ID Column is the name of the ID column in the linked bean.</li>
	 * <li>Display property (expression) is the expression for the bean, once
	 * linked, to get the display value.</li>
	 * </ul>
	 *
	 * @param deo
	 *            SQLDEO type for the type of bean that when linked
	 * @param beanClass
	 *            of the type of bean that when linked
	 * @param sourceIDColumn
	 *            to fetch ID of the bean linked
	 * @param idColumn
	 *            in the linked bean that contains its ID
	 * @param displayExpression
	 *            for the bean descriptive field
	 */
	public LinkedDEOCellEditor(SQLDEO<BT> deo, Class<BT> beanClass, String sourceIDColumn, String idColumn,
		String displayExpression) {
		// The DEO is queried here for the combobox items and again in setIdColumn for the index,
		// so deo must be non-null.
		super(deo.retrieve(beanClass));
		// deo and beanClass must be set before setIdColumn, which reads both to build the index.
		setDeo(deo);
		setBeanClass(beanClass);
		setSourceIDColumn(sourceIDColumn);
		setIdColumn(idColumn);  //triggers indexing of the beans
		setDisplayExpression(displayExpression);
		// The formatter and renderer keep the expression given here; a later setDisplayExpression
		// does not update them.
		setComponentFormatter(new BeanComboBoxFormatter(displayExpression));
		getList().setCellRenderer(
			new JMListCellRenderer<>(
				new SimpleBeanListCellValueRenderer(displayExpression)
			)
		);
		//Setup a field change observer.
		new PropertyChangeInvoker(getField(), this, "fieldChanged").setInvokeSynchronously(true);
	}

	/**
	 * Copies the ID of the selected bean into the ID column
	 * of the current item, if both are present.
	 */
	void fieldChanged() {
		// The constructor passes this method's name as a string, so renaming it requires changing
		// that string too.
		if (currentItem == null)
			return;

		// With no current row or no selection, nothing is written back.
		BT currentValue = (BT) getSelectedValue();
		if (currentValue == null)
			return;
		//Must now set the link ID:
		currentItem.getColumn(sourceIDColumn).setValue(BeanService.getPropertyValue(currentValue, idColumn));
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
		// Each call queries the DEO again and rebuilds the index from that result.
		this.idColumn = idColumn;
		BeanIndexer<BT> indexer = new BeanIndexer<BT>(deo.retrieve(beanClass));
		idIndex = indexer.getIndexOf(idColumn, 0L);
	}

	/**
	 * Sets the row whose source ID column takes the ID of the bean chosen.
	 *
	 * @param currentItem the row being edited
	 */
	public void setCurrentItem(IORowObject currentItem) {
		this.currentItem = currentItem;
	}

	public String getDisplayExpression() {
		return displayExpression;
	}

	public void setDisplayExpression(String displayExpression) {
		this.displayExpression = displayExpression;
	}

	/**
	 * Gets the ID of the bean selected in the list.
	 *
	 * @return linked item ID or 0 if nothing is selected
	 */
	@SuppressWarnings("unchecked")
	public long getSelectedID() {
		// Reads the list's selection, while fieldChanged reads the combobox's getSelectedValue.
		BT selectedValue = (BT) getList().getSelectedValue();
		if (selectedValue == null)
			return 0;
		// The ID property must hold a Long. Another type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		long selectedID = (Long) BeanService.getPropertyValue(selectedValue, idColumn);
		return selectedID;
	}

	/**
	 * Displays the field text equivalent of the passed bean ID
	 * value.  If no linked bean can be found, then the field
	 * is set to blank.
	 *
	 * @param sourceIDValue to display
	 */
	@SuppressWarnings("unchecked")
	public void displayValueFor(long sourceIDValue) {
		// Several beans can share an ID; only the first in the index entry is used.
		ArrayList<BT> beanCollection = (ArrayList<BT>) idIndex.get(sourceIDValue);
		if (beanCollection == null || beanCollection.size() == 0) {
			getField().setText("");  //no entity found in bean list
			return;
		}
		BT bean = beanCollection.get(0);
		long id = (Long) BeanService.getPropertyValue(bean, idColumn);
		String displayValue = "";
		// Text is shown only when the bean's own ID equals the one asked for. The bean is still
		// selected in the list either way.
		if (sourceIDValue == id) {
			displayValue = (String) BeanService.getPropertyValue(bean, displayExpression);
		}
		getField().setText(displayValue);
		getList().setSelectedValue(bean, true);  //and show it already selected in the list
	}

}
