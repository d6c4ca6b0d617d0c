package com.zaldetix.swing.list;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.swing.JMTextField;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The default list cell editor: a text field editing one property of the bean in
 * the list cell. Each edit of the text is passed to {@link #textChanged()}.
 */
public class DefaultListCellEditor extends JMTextField implements ListCellEditor
{
	private String propertyName;

	/** The bean being edited; null while a new bean is being displayed. */
	private Object bean;

	/**
	 * @param propertyName the bean property the field edits
	 */
	public DefaultListCellEditor(String propertyName)
	{
		super();
		this.propertyName = propertyName;
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { textChanged(); }
			public void removeUpdate(DocumentEvent e) { textChanged(); }
			public void changedUpdate(DocumentEvent e) { textChanged(); }
		});
	}

	/**
	 * @return the bean property the field edits
	 */
	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * Called on each edit of the text: sets the edited bean's property to the text.
	 */
	public void textChanged()
	{
		if (bean != null) BeanService.setPropertyValue(bean, propertyName, getText());
	}

	/**
	 * Shows the property of the bean in the field and returns the field.
	 */
	public Component getListCellEditorComponent(JList list, Object value, int index)
	{
		bean = null;
		Object propertyValue = BeanService.getPropertyValue(value, propertyName);
		setText((propertyValue == null) ? null : propertyValue.toString());
		bean = value;
		return this;
	}
}
