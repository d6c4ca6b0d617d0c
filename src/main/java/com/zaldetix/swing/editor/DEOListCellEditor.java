package com.zaldetix.swing.editor;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;
import com.zaldetix.jdbc.JDBCColumnInfo;
import com.zaldetix.jdbc.RSMDSQLColumnInfoService;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.DateField;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.TimeField;
import com.zaldetix.swing.list.LinkedDEOCellEditor;
import com.zaldetix.swing.list.ListCellEditor;
import com.zaldetix.swing.spinner.DateSpinner;
import com.zaldetix.swing.spinner.NumberSpinner;
import com.zaldetix.swing.spinner.TimeSpinner;
import com.zaldetix.util.Date;
import com.zaldetix.util.Time;

import java.awt.Color;
import java.awt.Component;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

/**
 * This <strong>DEOListCellEditor</strong> is the default editor for lists backed by 
 * a DEO.  
 * It displays each IORowObject in a list for editing in real-time, one cell at a time. 
 * This means it handles only one entry at a time while editing. 
 * 
 * <p>This class extends {@code AbstractDEOListCellView} to give it the ability 
 * for editing the components representing the columns of the column set.</p>
 * */
@SuppressWarnings("unchecked")
public class DEOListCellEditor extends AbstractDEOListCellView implements ListCellEditor {
	
	/** 
	 * A flag to indicate that the value displayed by a JMTextField or similar 
	 * value display component is changing after a new item in the 
	 * list has been selected: once the new value is set for 
	 * the components, changes to values reflected in the components should be 
	 * made to the raw data referred by the {@code currentItem} component.
	 * Until then, any changes are ignored. 
	 */
	private boolean changingValue;
	
	/** The item in the list currently being edited. */
	private IORowObject currentItem;
	
	/**
	 * Constructs a <strong>DEOListCellEditor</strong> object.
	 * */
	public DEOListCellEditor() {
		super();
	}
	
	@Override
	protected Component getColumnComponent(String column, int sqlType) {
		Component returnValue;
		MethodInvoker headerComponentPointer;
		PropertyChangeInvoker propertyChangeInvoker = null;
		
		// The editing component is chosen from the java.sql.Types value. BINARY is grouped with
		// the boolean types and edited with a check box. Each invoker passes the result of the
		// named getter to dataChanged, keyed by the column name.
		switch (sqlType) {
			case Types.BIT:
			case Types.BINARY:
			case Types.BOOLEAN:
				JMCheckBox checkBox = new JMCheckBox();
				checkBox.setBackground(Color.WHITE);
				headerComponentPointer = new MethodInvoker<JMCheckBox>(checkBox, "isSelected");
				propertyChangeInvoker = new PropertyChangeInvoker(checkBox, this, "dataChanged", column, headerComponentPointer);
				propertyChangeInvoker.setInvokeSynchronously(true);				
				returnValue = checkBox;
				break;
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
			case Types.BIGINT:
				// This format uses grouping separators and no decimals. For example, 1234567 shows
				// as "1,234,567" and -1234 as "-1,234".
				NumberField intfield = new NumberField("#,##0;-#,##0");
				headerComponentPointer = new MethodInvoker<NumberField>(intfield, "getNumber");
				propertyChangeInvoker = new PropertyChangeInvoker(intfield, this, "dataChanged", column, headerComponentPointer);	
				propertyChangeInvoker.setInvokeSynchronously(true);				
				NumberSpinner intSpinner = new NumberSpinner(intfield);
				returnValue = intSpinner;
				break;
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
			case Types.NUMERIC:
			case Types.DECIMAL:
				// This format shows exactly two decimals without grouping. For example, 1234.5
				// shows as "1234.50".
				NumberField decField = new NumberField("###0.00");
				headerComponentPointer = new MethodInvoker<NumberField>(decField, "getNumber");
				propertyChangeInvoker = new PropertyChangeInvoker(decField, this, "dataChanged", column, headerComponentPointer);	
				propertyChangeInvoker.setInvokeSynchronously(true);				
				NumberSpinner spinnerField = new NumberSpinner(decField);
				returnValue = spinnerField;
				break;
			case Types.DATE: 
				DateField dateField = new DateField();
				headerComponentPointer = new MethodInvoker<DateField>(dateField, "getDate");
				propertyChangeInvoker = new PropertyChangeInvoker(dateField, this, "dataChanged", column, headerComponentPointer);	
				propertyChangeInvoker.setInvokeSynchronously(true);				
				DateSpinner dateSpinner = new DateSpinner(dateField);
				returnValue = dateSpinner;
				break;
			case Types.TIME:
				TimeField timeField = new TimeField();
				headerComponentPointer = new MethodInvoker<TimeField>(timeField, "getTime");
				propertyChangeInvoker = new PropertyChangeInvoker(timeField, this, "dataChanged", column, headerComponentPointer);	
				propertyChangeInvoker.setInvokeSynchronously(true);				
				TimeSpinner timeSpinner = new TimeSpinner(timeField);
				returnValue = timeSpinner;
				break;
			// Any SQL type not listed above, including text types, is edited as plain text read
			// through getText.
			default:
				JMTextField displayField = new JMTextField();
				headerComponentPointer = new MethodInvoker<JMTextField>(displayField, "getText");
				propertyChangeInvoker = new PropertyChangeInvoker(displayField, this, "dataChanged", column, headerComponentPointer);	
				propertyChangeInvoker.setInvokeSynchronously(true);				
				returnValue = displayField;
		}
		
		return returnValue;
	}
	
	/**
	 * Sets up the event handling for the {@code LinkedDEOCellEditor} object so that 
	 * changes to its selected ID are passed to {@code dataChanged}.
	 *  
	 * @param linkedEditor the linked editor to listen to
	 * @param columnName the name of the column the editor represents
	 * */
	protected void setupLinkedSelectionEventHandler(LinkedDEOCellEditor<?> linkedEditor, String columnName) {
		MethodInvoker selectionMethodPointer = new MethodInvoker<LinkedDEOCellEditor<?>>(linkedEditor, "getSelectedID");
		// This is invoked synchronously, like the column components, so the selected ID is written
		// during the change event itself.
		PropertyChangeInvoker i = new PropertyChangeInvoker(linkedEditor, this, "dataChanged", columnName, selectionMethodPointer);	
		i.setInvokeSynchronously(true);
	}
	
	/**
	 * A convenience method for use by PropertyChangeInvoker that invokes the
	 * {@code dataChanged} method using the method that takes an {@code Object} as the
	 * second argument to the method.
	 * */
	protected void dataChanged(String columnName, boolean newValue) {
		// These overloads box primitive values and forward them to the Object version, so every
		// change path applies the same rules.
		dataChanged(columnName, new Boolean(newValue));
	}

	/**
	 * A convenience method for use by PropertyChangeInvoker that invokes the
	 * {@code dataChanged} method using the method that takes an {@code Object} as the
	 * second argument to the method.
	 * */
	protected void dataChanged(String columnName, long newValue) {
		dataChanged(columnName, new Long(newValue));
	}

	/**
	 * A convenience method for use by PropertyChangeInvoker that invokes the
	 * {@code dataChanged} method using the method that takes an {@code Object} as the
	 * second argument to the method.
	 * */
	protected void dataChanged(String columnName, double newValue) {
		dataChanged(columnName, new Double(newValue));
	}

	/**
	 * Sets the value in the {@code IORowObject} object to that has changed in the 
	 * user interface.
	 * <p>As the user modifies values inside components representing a value in the 
	 * list, those changes are saved to the raw data source associated with
	 * that row item.
	 * */
	@Reflected
	protected void dataChanged(String columnName, Object newValue) {
		// Ignore change events while the components are being loaded with a new item
		if (changingValue) return;
		// Null and blank values are never written. Clearing a field therefore leaves the row's
		// previous value unchanged.
		if (currentItem == null || newValue == null) return; // Don't bother add a null value
		if (newValue.toString().trim().length() == 0) return; // or a blank one
		
		Component c = getColumnComponents().get(columnName);
		
		// Calendar values are converted according to the column's spinner: a DateSpinner stores a
		// java.sql.Date and a TimeSpinner stores a java.sql.Time. A Calendar from any other
		// component is stored unchanged.
		if (newValue instanceof Calendar) {
			Date sqlDate = new Date((Calendar) newValue);
			if (c instanceof DateSpinner) {
				newValue = sqlDate.toJavaSQLDate();
			}

			if (c instanceof TimeSpinner) {
				newValue = new java.sql.Time(((Calendar) newValue).getTimeInMillis());
			}
		}
		
		currentItem.getColumn(columnName).setValue(newValue);
	}
	
	@Override
	public Component getListCellEditorComponent(JList list, Object value, int index) {
		// Begin changing the value to the new item
		changingValue = true;
		
		// Get the value for the item
		currentItem = (IORowObject)value;
		IORowObject dataRow = (IORowObject) value;
		
		// Loop through each column and set its value
		HashMap<String, Component> columnComponents = getColumnComponents();
		RSMDSQLColumnInfoService columnInfoService = getColumnInfoService();
		try {
			for (JDBCColumnInfo columnInfo : columnInfoService.getColumnInfo()) {
				String columnName = columnInfo.getColumnName();
				
				// If the column information representing this component does not exist 
				// in the column set of this editor, then just continue with
				// processing the rest of the columns
				Component columnComponent = columnComponents.get(columnName);
				if (columnComponent == null) continue;
				
				if (columnComponent instanceof LinkedDEOCellEditor) {
					LinkedDEOCellEditor<?> linkedRenderer = (LinkedDEOCellEditor)columnComponent;
					String sourceIDColumn = linkedRenderer.getSourceIDColumn();
					// The editor is reattached to dataRow after its value is shown, so only later
					// user selections write into the row.
					linkedRenderer.setCurrentItem(null);  //showing a row writes into no row
					if (dataRow == null) {
						linkedRenderer.displayValueFor(0L);						
					}
					else {
						IOColumnObject idColumnObject = dataRow.getColumn(sourceIDColumn);
						Object idObject = idColumnObject.getValue();
						// A null ID is displayed as 0, the same as for a missing row.
						long idValue = idObject == null ? 0L : ((Number)idObject).longValue();
						linkedRenderer.displayValueFor(idValue);
					}
					linkedRenderer.setCurrentItem(dataRow);
				}
				else if (columnComponent instanceof NumberSpinner) {
					NumberSpinner numberSpinner = (NumberSpinner)columnComponent;
					NumberField numberField = (NumberField) numberSpinner.getComponent();
					
					if (dataRow == null) {
						numberField.setText("");
					}
					else {
						Number number = (Number)dataRow.getColumn(columnName).getValue();
						if (number != null) numberField.setNumber(number.doubleValue());
						else numberField.setText("");
					}
				}			
				else if (columnComponent instanceof JMCheckBox) {
					JMCheckBox checkBox = (JMCheckBox)columnComponent;
					
					if (dataRow == null) {
						checkBox.setSelected(false);
					}
					else {
						Boolean value2 = (Boolean)dataRow.getColumn(columnName).getValue();
						if (value2 != null) checkBox.setSelected(value2);
						else checkBox.setSelected(false);
					}
				}			
				else if (columnComponent instanceof DateSpinner) {
					DateSpinner spinner1 = (DateSpinner)columnComponent;
					DateField field = (DateField) spinner1.getComponent();
					
					if (dataRow == null) {
						field.setText("");
					}
					else {
						// Date columns must hold java.sql.Date. Any other value type throws, and
						// the catch below then skips all remaining columns.
						java.sql.Date sqlDate = (java.sql.Date)dataRow.getColumn(columnName).getValue();
						if (sqlDate != null) {
							Date date = new Date(sqlDate.getTime());
							field.setDate(date.getCalendar());
						}
						else field.setText("");
					}
					
				}			
				else if (columnComponent instanceof TimeSpinner) {
					TimeSpinner spinner1 = (TimeSpinner)columnComponent;
					TimeField field = (TimeField) spinner1.getComponent();
					
					if (dataRow == null) {
						field.setText("");
					}
					else {
						// Casting to java.util.Date accepts both java.sql.Time and
						// java.sql.Timestamp values.
						java.util.Date sqlDate = (java.util.Date)dataRow.getColumn(columnName).getValue();
						if (sqlDate != null) {
							Time time = new Time(sqlDate.getTime());
							field.setTime(time.getCalendar());
						}
						else field.setText("");
					}
				}			
				else if (columnComponent instanceof JTextComponent) {
					JTextComponent textComponent = (JTextComponent)columnComponent;
					
					if (dataRow == null) {
						textComponent.setText("");
					}
					else {
						// Text columns must hold String values.
						String text = (String)dataRow.getColumn(columnName).getValue();
						textComponent.setText(text);
					}
					
				}			
				else {
					// Components of any other type keep the value shown for the previously edited
					// row.
					System.err.println(new StringBuilder("DEOListCellEditor.getListCellEditorComponent(list, value, index): ")
							.append("The type of columnComponent ") 
							.append(columnComponent.getClass().getName())
							.append(" is not accounted for")
							.toString()
					);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The flag is reset after the catch, so edits are accepted again even when loading stopped
		// on an exception.
		changingValue = false;
		// The editor panel itself is the component returned, so one component instance serves
		// every row being edited.
		return this;
	}
}
