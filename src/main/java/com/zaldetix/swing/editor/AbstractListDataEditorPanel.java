package com.zaldetix.swing.editor;

import com.zaldetix.io.IORowObject;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.jdbc.util.DataManager;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.print.DEOPrinter;
import com.zaldetix.swing.ExceptionDialog;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.list.DEOListModel;
import com.zaldetix.swing.list.JMListCellRenderer;
import com.zaldetix.swing.list.ListCellEditor;
import com.zaldetix.swing.list.ListCellValueRenderer;
import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.util.comparator.DEOComparator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This abstract editor class displays the data managed by a {@code TableDEO} in a 
 * {@code JMList} object.  
 * 
 * <p>A concrete subclass supplies a table or view name that identifies the source 
 * of data for the {@code TableDEO}.  Upon database connection, the editor retrieves 
 * the {@code TableDEO} object keyed by the table or view name from the application's 
 * data cache, sorts it by the view columns and displays it in the list.</p> 
 * 
 * <p>
 * To define an editor using this class, consumers need to extend this class and implement
 * the abstract methods defined as part of the class.
 * </p>
 * 
 * <p>Consumers need to implement the {@link #getListEditorLayout() getListEditorLayout()}
 * to define the layout of the rows of the editor.
 * 
 * For example, to display two columns in each row:
 * <pre>
 *	&#64;Override
 *	protected LayoutManager getListEditorLayout() {
 *		return new GridLayout(0, 2); 
 *	}
 * </pre>
 * 
 * <h2>Sorting</h2>
 * Concrete editor objects that extend this class can
 * get a reference to its data source and invoke its available <strong>sort</strong>
 * methods.
 * 
 * <p>
 * This editor also allows to choose whether the data is retrieved upon connection to the database or not.</p>
 * 
 * @see TableDEO
 * */
public abstract class AbstractListDataEditorPanel <T extends Comparable<? super T>> extends AbstractDataEditorPanel {

	/**
	 * Never read within this class; any use of it lies in subclasses.
	 */
	protected static final String NEW_DISPLAY_VALUE = "*** New ***";

	private String tableName;
	private Class<T> beanClass;
	
	/** The data source. */
	private TableDEO<T> deo;
	
	private JMList<T> uiList;
	
	private DEOListModel<T> listModel;
	
	/** Optional component to use as a column header at the top of the contents. */
	private Component columnHeader;
	
	/** The list cell renderer.  A list without editing allows the user to select 
	 * cells, but does not allow them to be edited. */ 
	private ListCellValueRenderer cellRenderer;
	
	/** The list cell editor allows the user to change data values directly in the list.  Data 
	 * is saved to the data source object in real time as changes are made.*/
	private ListCellEditor cellEditor;
	
	/** Flag determine if the data for the editor is retrieved upon receiving the connection call. */
	private boolean retrieveOnConnection;
	
	/**
	 * This constructor initializes the editor with the table or view name 
	 * used to look up the {@code TableDEO} object for this editor.
	 * 
	 * @param tableName the table or view name of the data source
	 * @param beanClass the class of the beans managed by this editor
	 * */
	public AbstractListDataEditorPanel(String tableName, Class<T> beanClass) {
		// Retrieval on connection is on by default; call setRetrieveOnConnection(false) before
		// setConnection to change what is passed to the data manager.
		setTableName(tableName);
		setBeanClass(beanClass);
		// By default set the editor for a page that loads its full data on connection
		setRetrieveOnConnection(true);
	}
	
	@Override
	protected void initGUI() {
		super.initGUI();

		// The list must exist before setListModel is called, because setListModel installs the
		// model on it directly.
		uiList = new JMList<T>();
		
		columnHeader = createColumnHeader();
		
		// The renderer and the editor must both be Container subclasses, or the casts below throw
		// ClassCastException. Each one gets its own call to getListEditorLayout, so the two
		// containers never share a layout instance.
		cellRenderer = createCellValueRenderer();
		((Container)cellRenderer).setLayout(getListEditorLayout());
		
		cellEditor = createCellEditor();
		((Container)cellEditor).setLayout(getListEditorLayout());
		
		uiList.setCellRenderer(new JMListCellRenderer<T>(cellRenderer));
		uiList.setCellEditor(cellEditor);

		// Add everything to the user interface
		JMScrollPane scrollPane = new JMScrollPane(uiList);
		if (columnHeader != null) {			
			scrollPane.setColumnHeaderView(columnHeader);
		}
		add(scrollPane, BorderLayout.CENTER);
	}
	
	public String getTableName() {
		return tableName;
	}
	
	private void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public Class<T> getBeanClass() {
		return beanClass;
	}
	
	private void setBeanClass(Class<T> beanClass) {
		this.beanClass = beanClass;
	}
	
	public TableDEO<T> getDeo() {
		return deo;
	}
	
	public JMList<T> getUiList() {
		return uiList;
	}
	
	public void setUiList(JMList<T> uiList) {
		this.uiList = uiList;
	}
	
	public DEOListModel<T> getListModel() {
		return listModel;
	}
	
	public void setListModel(DEOListModel<T> listModel) {
		this.listModel= listModel;
		// The double cast goes through the raw ListModel type to get past the generic check. Both
		// the list and the model must be non-null here. The first row is selected only when the
		// model has rows.
		uiList.setModel((ListModel<T>) (ListModel) listModel);
		if (listModel.getSize() > 0){
			uiList.setSelectedIndex(0);
		}
	}

	/**
	 * Creates and returns a {@code JMLabel} for use as a column header.  The label 
	 * component is set to the specified text.
	 * @param text the text to use as the header label text
	 * @return a new {@code JMLabel} object
	 * */
	public JMLabel createColumnHeaderLabel(String text) {
		JMLabel label = new JMLabel(text, SwingConstants.CENTER);
		label.setBorder(BorderFactory.createRaisedBevelBorder());
		return label;
	}
	
	/**
	 *  Return the layout manager to use to compose the editor's container objects.  
	 */
	protected abstract LayoutManager getListEditorLayout();

	/**
	 * Returns the value cell renderer associated with this editor.
	 * @return the {@code ListCellValueRenderer} object
	 * */
	public ListCellValueRenderer getCellRenderer() {
		return cellRenderer;
	}

	/**
	 * Sets the value cell renderer for this editor.
	 * @param cellRenderer the {@code ListCellValueRenderer} object to set
	 * */
	public void setCellRenderer(ListCellValueRenderer cellRenderer) {
		this.cellRenderer = cellRenderer;
	}

	/**
	 * Returns the value cell editor associated with this editor.
	 * @return the {@code ListCellEditor} object
	 * */
	public ListCellEditor getCellEditor() {
		return cellEditor;
	}

	/**
	 * Sets the value cell editor for this editor.
	 * @param cellEditor the {@code ListCellEditor} object to set
	 * */
	public void setCellEditor(ListCellEditor cellEditor) {
		this.cellEditor = cellEditor;
	}

	/**
	 * Creates and returns a component for use a column header at the top of the 
	 * contents list.  By default, a value of {@code null} is returned, indicating 
	 * that no column header is used.  Subclasses should override this method if a 
	 * column header is used.
	 * @return {@code null}; subclasses can override this method to return a component
	 * */
	protected Component createColumnHeader() {
		return null;
	}

	/**
	 * Creates and returns a cell renderer component that is responsible for 
	 * displaying each cell in the list.
	 * <br>
	 * By default, this is a {@link DEOListCellRenderer} object set to the 
	 * view columns of this editor. 
	 * 
	 * @return a new {@code DEOListCellRenderer} object
	 * */
	protected ListCellValueRenderer createCellValueRenderer() {
		DEOListCellRenderer renderer = new DEOListCellRenderer();
		renderer.setViewColumns(getViewColumns());
		return renderer;
	}
	
	/**
	 * Get the columns in the object that will be used for displaying the object. 
	 * Those columns are specific to each application and therefore 
	 * they must be provided by the consumers of this class. 
	 * 
	 * @return String array representing the columns to use for the viewing the object. 
	 */
	protected abstract String[] getViewColumns();

	/**
	 * Creates and returns a cell editor component that is responsible for editing 
	 * a value in the list.
	 * <p>
	 * By default, this is a {@link DEOListCellEditor} object set to the 
	 * view columns of this editor.
	 * </p>
	 * 
	 * @return a new {@code DEOListCellEditor} object
	 * */
	protected ListCellEditor createCellEditor() {
		DEOListCellEditor editor = new DEOListCellEditor();
		editor.setViewColumns(getViewColumns());
		return editor;
	}

	/**
	 * Returns the flag indicating whether the data should be retrieved on connection or not.
	 * @return a boolean value indicating if the data should be retrieved on connection
	 * */
	public boolean isRetrieveOnConnection() {
		return retrieveOnConnection;
	}

	/**
	 * Sets a flag indicating whether to retrieve data upon connection or not.
	 * <p>By default, its value is {@code true}.
	 * @param retrieveOnConnection a boolean indicating whether to retrieve data on connection
	 * */
	public void setRetrieveOnConnection(boolean retrieveOnConnection) {
		this.retrieveOnConnection = retrieveOnConnection;
	}
	
	@Override
	public void setConnection(DBObject connection) {
		super.setConnection(connection);
		
		GUIApplication application = GUIApplication.getGUIApplication();
		DataManager dataManager = (DataManager)application.getAttribute("Application.dataCache");
		// The retrieveOnConnection flag is passed to the data manager together with the table or
		// view name.
		deo = (TableDEO<T>) dataManager.getDataObject(tableName, retrieveOnConnection);
		
		// When no data object is found, the method returns early and the list keeps its previous
		// model.
		if (deo == null) {
			System.out.println(new StringBuilder("AbstractListDataEditorPanel.setConnection(connection): DEO for ") 
					.append(tableName) 
					.append(" is NULL. Verify the table or view name.")
					.toString()
			);
			return;
		}

		AbstractDEOListCellView deoRenderer;
		AbstractDEOListCellView deoEditor;
		
		// This is the fallback sort order. When the renderer is the default DEOListCellRenderer,
		// its own view columns replace it.
		String[] viewColumns = getViewColumns();
		
		// Give the default renderer and editor the data source; the renderer's view columns are used for sorting
		if (cellRenderer instanceof DEOListCellRenderer) {
			deoRenderer = (AbstractDEOListCellView)cellRenderer;
			deoRenderer.setDEO(deo);
			viewColumns = deoRenderer.getViewColumns().toArray(new String[0]);
		}
		
		if (cellEditor instanceof DEOListCellEditor) {
			deoEditor = (AbstractDEOListCellView)cellEditor;
			deoEditor.setDEO(deo);
		}	
		
		// A column's sort priority is its position in the array. For example, {"LAST", "FIRST"}
		// sorts by LAST first (priority 0) and then by FIRST (priority 1).
		if (viewColumns != null) {			
			// sort the data
			DEOComparator deoSorter = new DEOComparator();
			int i = 0;
			for (String viewColumn : viewColumns) {
				deoSorter.addColumnOrderInfo(viewColumn, i++);
			}
			deo.sortData(deoSorter);
		}
		
		// The model is built only after sorting, so the list shows rows in the sorted order.
		// setListModel also stores the model in the field that editAdd and editDelete use.
		DEOListModel<T> listModel = new DEOListModel<T>(deo);
		setListModel(listModel);
	}
	
	@Override
	public void editAdd() {
		// The new row is appended at the end, so its index is the new row count minus one. For
		// example, with 4 rows the new row has index 4.
		T newInstance = createNewBeanInstance();
		deo.insertRow(newInstance);
		
		// Notify all the ListDataListeners that an item has been added to the list
		int index = deo.getRowCount() - 1;
		ListDataEvent listDataEvent = new ListDataEvent(listModel, ListDataEvent.INTERVAL_ADDED, index, index);
		// The model's listeners are notified here so the list displays the row just inserted into
		// the data object.
		for (ListDataListener listener : listModel.getListDataListeners()) {
			listener.intervalAdded(listDataEvent);
		}

		// Scroll to the new row after a short delay
		new AsynchMethodInvoker<JMList>(uiList, "scrollTo", index, 250);
	}

	/**
	 * Creates a new instance of the bean type managed by this editor.
	 * @return a new instance of a bean object 
	 * */
	protected abstract T createNewBeanInstance();

	@Override
	public void fileSave() {
		try {
			// If saving fails, the error is shown in a dialog. Pending changes stay in the data
			// object, so the save can be tried again.
			deo.update();
		} catch (SQLException e) {
			new ExceptionDialog(GUIServices.getFrame(this), "Save Error", "There was an error while trying to save the changes", e);
		}
	}

	@Override
	public void editDelete() {
	    // The selected index is read before the delete so it can be reused as the row to scroll to
	    // afterwards.
	    int rowToDelete = uiList.getSelectedIndex();
	    IORowObject row = (IORowObject) uiList.getSelectedValue();
	    // If the selection is null, that means no row was selected to delete, so just return without doing anything
	    if (row == null) return;

	    deo.deleteRow(row);

	    // Send a list data event to the model
	    ListDataEvent listDataEvent = new ListDataEvent(listModel, ListDataEvent.INTERVAL_REMOVED, 0, deo.getRowCount() - 1);
		for (ListDataListener listener : listModel.getListDataListeners()) {
			listener.intervalRemoved(listDataEvent);
		}
	    
	    int rowCount = deo.getRowCount();
		// If the number of rows is 0 then everything has been deleted, so just return
		if (rowCount == 0) return;
		
		// If the currently selected row is greater than the last row in the table, then select the last row
		if (rowToDelete >= rowCount) {
			rowToDelete = rowCount - 1;
		}
	    		
	    // Scroll to the row after a short delay
	    new AsynchMethodInvoker<JMList>(uiList, "scrollTo", rowToDelete, 250);
	}

	@Override
	public void filePrint() {
		DEOPrinter printer = new DEOPrinter(deo);
        PrinterJob printerJob = PrinterJob.getPrinterJob(); 
        printerJob.setPrintable(printer);
        
        try {
			// No print dialog is shown, so the job goes straight to the default printer.
			printerJob.print();
		} catch (PrinterException e) {
			new ExceptionDialog(GUIServices.getFrame(this), "Printing Error", "There was an error while trying to print", e);
		}
        
	}
}
