package com.zaldetix.swing.editor;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.MainPanel;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.list.JMListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;

/**
 * This edit panel displays a list of items on the left-hand side and the details
 * of an object selected in the list on the right-hand side.  It is a master/detail
 * display in which the list is the master and the details are the currently selected
 * object in the list.
 * 
 * <p>The object displayed in the list on the master side is identified by
 * the first generic parameter (LBT) and the details are presented according to
 * the second generic parameter (EBT).</p>
 * 
 * <p>This edit panel uses a {@code JMList} on the left-hand side for display and selection
 * of items in the detail form on the right-hand side.</p>
 * 
 * @see JMList
 * */
public abstract class AbstractListFormEditorPanel<LBT extends Comparable<? super LBT>, EBT> extends AbstractFreeFormDataEditorPanel<EBT> {

	private JMListModel<LBT> listModel; // The model that stores all objects in the list
	private JMList<LBT> selectionList;
	
	@Override
	protected void initGUI() {
		super.initGUI();

		selectionList = new JMList<LBT>();
		// The list gets a fixed preferred size of 300 by 300 pixels.
		selectionList.setPreferredSize(new Dimension(300, 300));
		selectionList.setCellRenderer(getCellRenderer());		
		
		// freeFormPanel is an inherited field. It is created after super.initGUI(), just before it
		// is placed in the right-hand panel.
		freeFormPanel = createFreeFormPanel();
		
		// Create the panel layout and add all the components to it
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		MainPanel rightPanel = new MainPanel();
	    // With a horizontal split, the first component added goes on the left and the second on
	    // the right. Swapping these adds swaps the sides.
	    splitPane.add(new JScrollPane(selectionList));
	    rightPanel.add(freeFormPanel, BorderLayout.CENTER);
	    splitPane.add(rightPanel);
	    add(splitPane, BorderLayout.CENTER);
	}
	
	@Override
	protected void setupEventHandling() {
		super.setupEventHandling();

		// Listen for when the user selects an item in the list on the left-hand side
		ListSelectionEventInvoker li = new ListSelectionEventInvoker(this.selectionList, this, "listSelectionChanged");
		// listSelectionChanged is invoked asynchronously rather than inside the selection event
		// itself.
		li.setInvokeSynchronously(false);
	}
	
	/**
	 * Get the {@code ListCellRenderer} to use to show each item in the list
	 * on the left-hand side.
	 * 
	 * @return a {@code ListCellRenderer}
	 * */
	protected abstract ListCellRenderer getCellRenderer();
    
	/**
	 * Sets the data to be displayed in the list.
	 * <p>Setting a collection to this edit page is the equivalent
	 * to loading the page with data.  Any previous data in the page
	 * is removed and replaced by the specified collection; there is no option
	 * to add data to the page without first removing any existing data.
	 * 
	 * <p>If the collection is {@code null} or empty, then the list is cleared.
	 * 
	 * <p>Setting new data also causes the first item in the list
	 * to be displayed to the right side of the page.
	 * 
	 * @param items the items to be listed on this edit page; may be {@code null}
	 * */
	public void setListData(Collection<LBT> items) {
		// If items to display is null or empty, then clear the contents of the list
		if (listModel != null) listModel.clear();
		// Null and empty collections only clear the list. The model is created on the first
		// non-empty call.
		if (items == null || items.size() == 0 ) return;
		
		// The model is created lazily and installed once. Later calls reuse it after clearing it.
		if (listModel == null) {
			listModel = new JMListModel<LBT>();
			selectionList.setModel(listModel);
		}			
		
		// The first item is selected afterwards, which triggers listSelectionChanged and shows
		// that item's details.
		listModel.addAll(items);
		
		// Select the first item after a short delay
		new AsynchMethodInvoker<JMList>(selectionList, "setSelectedIndex", 0, 100);
	}
	
	/**
	 * Selects the item in the list with the specified index
	 * */
	public void setSelectedIndex(int index) {
		selectionList.setSelectedIndex(index);
	}
	
	/**
	 * Show the data associated with the object selected in the list
	 * according to the free form layout associated with this page.
	 * */
	@Reflected
	public void listSelectionChanged() {
		// The selected list item is cast to the detail type, so list items must also be EBT
		// instances. When nothing is selected, null is passed.
		setEditBean((EBT) selectionList.getSelectedValue());
	}
	
	/**
	 * Repaints the list to reflect any changes to the objects it is displaying
	 * <p>If changes to one or more objects is made and you don't see the changes
	 * reflected in the list, then invoke this method to redraw the list's display.
	 * */
	protected void repaintList() {
		selectionList.repaint();
	}
	
	/**
	 * Adds the new bean to the list of available beans and scrolls to the 
	 * new bean entry.  A {@code null} bean is ignored.
	 * @param newBean the bean to add
	 * */
	protected void addNewBean(LBT newBean) {
    	if (newBean == null) {
    		return;
    	}
    	
    	// This uses the same lazy creation as setListData, so a bean can be added before any list
    	// data has been set.
    	if (listModel == null) {
    		listModel = new JMListModel<LBT>();
    		selectionList.setModel(listModel);
    	}
    	
		// Add and scroll to the new bean
    	listModel.addElement(newBean);
		// The list scrolls by bean value rather than by index.
		selectionList.scrollTo(newBean);
	}

}
