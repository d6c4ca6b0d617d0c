package com.zaldetix.swing;

import com.zaldetix.swing.list.JMListCellRenderer;
import com.zaldetix.swing.list.ListCellEditor;
import com.zaldetix.util.Comparison;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * <p>
 * <code>JMList</code> is an enhanced version of the <code>JList</code> class. The purpose of a <code>JMList</code>
 * object is to display a list of items in a GUI component and allow the selection of one or more objects. The status
 * of the lists are monitored by <code>selectionListener</code> objects that are attached using the
 * <code>addListSelectionListener()</code> method.
 * </p>
 * <p>
 * A <code>JMList</code> differs from a standard <code>JList</code> in the following ways:
 * </p>
 * <ol>
 * <li>A constructor and <code>setListData()</code> method take a <code>java.util.ArrayList</code> object to
 * initialize the list</li>
 * <li>Setting list data selects the first item when the data is not empty</li>
 * <li>Convenience methods for selecting, scrolling to and checking the visibility of list items</li>
 * </ol>
 *
 */
public class JMList<T> extends JList<T> {
    /**
     * Aliases of the ListSelectionModel modes, so callers can pass them to setSelectionMode
     * without importing that interface.
     */
    public static final int SINGLE_SELECTION = ListSelectionModel.SINGLE_SELECTION;
    public static final int SINGLE_INTERVAL_SELECTION = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
    public static final int MULTIPLE_INTERVAL_SELECTION = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    /**
     * Objects can be edited using this <code>ListCellEditor</code>. This cell editor will be tracked and kept in sync
     * with  the JList.
     */
    private ListCellEditor listCellEditor;

    /**
     * The popup editor
     */
    private ListEditorPopup editorPopup;

    /**
     * Class constructor sets up a list with no entries.
     */
    public JMList() {
        super();
        // Each constructor installs the renderer; constructors that add data do so only after
        // this.
        standardInit();
    }

    /**
     * Class constructor sets up a list with the given <code>java.util.ArrayList</code> object as list entries.
     *
     * @param items The <code>java.util.ArrayList</code> object from which to construct the list
     */
    public JMList(final ArrayList<T> items) {
        super();
        standardInit();
        // Runs after the renderer is installed. It goes through the override, so the first item is
        // selected when the list is not empty.
        setListData(items);
    }

    /**
     * Class constructor sets up a list with the given <code>T[]</code> array object as list entries.
     *
     * @param items The <code>T[]</code> object from which to construct the list
     */
    public JMList(final T[] items) {
        // The JList array constructor does not go through setListData, so no item is selected
        // initially.
        super(items);
        standardInit();
    }

    /**
     * Class constructor sets up a list with the given <code>java.util.Vector</code> object as list entries.
     *
     * @param items The <code>java.util.Vector</code> object from which to construct the list
     */
    public JMList(final Vector<T> items) {
        // Same as the array form: no initial selection.
        super(items);
        standardInit();
    }

    /**
     * Class constructor sets up a list with the given <code>ListModel</code> object as list entries.
     *
     * @param model The <code>ListModel</code> object from which to construct the list
     */
    public JMList(final ListModel<T> model) {
        super(model);
        standardInit();
    }

    /**
     * Constructor helper method. This method should be called by all list class constructors before initializing any of
     * the items in the list.
     */
    void standardInit() {
        // Replaces the default JList renderer for every instance.
        setCellRenderer(new JMListCellRenderer<T>());
    }

    public ListCellEditor getListCellEditor() {
        return listCellEditor;
    }

    /**
     * Specifies the <code>ListCellEditor</code> object that will be used to edit this list. This list will be tracked
     * and kept in sync with the cell editor.
     *
     * @param listCellEditor The <code>ListCellEditor</code> used to edit the list
     */
    public void setCellEditor(final ListCellEditor listCellEditor) {
        this.listCellEditor = listCellEditor;
        // The popup is created once, on the first non-null editor. Setting a null editor later
        // keeps the existing popup.
        if ((listCellEditor != null) && (editorPopup == null)) {
            editorPopup = new ListEditorPopup(this);
        }
    }

    /**
     * Selects ALL of the objects in this <code>JList</code> object. Intended for multiple selections lists only.
     */
    public void selectAll() {
        // A single-selection list is left unchanged.
        if (getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
            getSelectionModel().setSelectionInterval(0, getModel().getSize() - 1);
        }
    }

    /**
     * Selects NONE of the objects in this <code>JList</code> object.
     */
    public void selectNone() {
        getSelectionModel().clearSelection();
    }

    /**
     * Returns the selected list item (which may be a <code>javax.swing.JLabel</code> object or other literal type--String,
     * any Number type, etc). If multiple objects are selected, only the first selected object will be returned.
     *
     * @return The selected list item
     */
    public T getSelectedItem() {
        // With several items selected, JList returns the one with the lowest index.
        return this.getSelectedValue();
    }

    /**
     * Returns the list item at index (which may be a <code>javax.swing.JLabel</code> object or other literal type--String,
     * any Number type, etc).
     *
     * @return The list item at index.
     */
    public T getItemAt(final int index) {
        // No range check here; an index outside 0 to size-1 is passed straight to the model.
        return this.getModel().getElementAt(index);
    }

    /**
     * Returns the number of objects in the <code>JList</code>.
     *
     * @return The number of items in the <code>JList</code> object
     */
    public int getItemCount() {
        return getModel().getSize();
    }

    /**
     * Returns whether or not the Index is on view in the list. This method must be used to detect whether or not a
     * specific index is active for cases when the <code>JList</code> is placed in a <code>JScrollPane</code> or is
     * otherwise hidden. This may happen, for instance, if an item is selected in another <code>JList</code>
     * object--even though the item may not be visible, it can still be selected.
     *
     * @param index The index of the item to check
     * @return true - The item is on view; false - The item is not on view (or specified index is not valid)
     */
    public boolean isIndexVisible(final int index) {
        if (!isIndexValid(index)) {
            return false;
        }
        // JList returns -1 for both ends when no cell is shown, for example before the list has
        // been laid out.
        final int firstVisible = getFirstVisibleIndex();
        final int lastVisible = getLastVisibleIndex();
        return Comparison.isBetween(index, firstVisible, lastVisible);
    }

    /**
     * Detects whether or not the Index is in the list.
     *
     * @return true - Index is within List max index (is valid); false - Index is not a valid index
     */
    public boolean isIndexValid(final int index) {
        // Valid indexes are 0 to size-1, so every index is invalid for an empty list.
        if ((index < 0) || (index >= getModel().getSize())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Convenience method that scrolls the list so that the specified index is visible AND selected. This allows the
     * visual display of lists to be easily changed.
     *
     * @param index The index that will be automatically scrolled to and selected on the visible display of the list
     */
    public void scrollTo(final int index) {
        // Selecting first and then scrolling leaves the selected cell in view.
        setSelectedIndex(index);
        ensureIndexIsVisible(index);
        repaint();
    }

    /**
     * Convenience method that scrolls the list so that the specified object is visible AND selected. This is similar to
     * the <code>scrollTo(int)</code> method above, but the item selected is determined by <code>equals()</code>.
     *
     * @param value The object that will be automatically scrolled to and selected on the visible display of the list
     */
    public void scrollTo(final Object value) {
        // Matching uses equals() in JList. A null value clears the selection.
        setSelectedValue(value, true);
    }

    /**
     * Updates the list box data using the input ArrayList object as new data.
     *
     * @param items the new list ArrayList items
     */
    public void setListData(final ArrayList<T> items) {
        // Erasure makes T[] an Object[] at run time, so the cast of toArray()'s result succeeds.
        // The call lands in the T[] override below, which selects the first item.
        setListData((T[]) items.toArray());
    }

    @Override
    public void setListData(final Vector items) {
        // The list data is replaced first, then index 0 is selected when the data is not empty; an
        // empty Vector leaves no selection.
        super.setListData(items);
        if (items.size() > 0) {
            this.setSelectedIndex(0);
        }
    }

    @Override
    public void setListData(final T[] items) {
        super.setListData(items);
        // An empty array leaves nothing selected.
        if (items.length > 0) {
            this.setSelectedIndex(0);
        }
    }

    /**
     * Changes the components location along the X axis.
     *
     * @param x The new horizontal location of the component
     */
    public void setX(final int x) {
        setLocation(x, getY());
    }

    /**
     * Changes the components location along the Y axis.
     *
     * @param y The new vertical location of the component
     */
    public void setY(final int y) {
        setLocation(getX(), y);
    }

    /**
     * Chnages the components height.
     *
     * @param height The new component height
     */
    public void setHeight(final int height) {
        setSize(getWidth(), height);
    }

    /**
     * Changes the component's width.
     *
     * @param width The component width
     */
    public void setWidth(final int width) {
        setSize(width, getHeight());
    }

    /**
     * Scrolls the JMList if necessary so that the specified element is visible.
     *
     * @param element The JMList element to make visible
     */
    public void ensureElementIsVisible(final T element) {
        // A null element is ignored and the list does not scroll.
        if (element == null) {
            return;
        }

        final ListModel<T> listModel = getModel();
        final int listModelSize = listModel.getSize();
        for (int i = 0; i < listModelSize; i++) {
            final T elementAtI = listModel.getElementAt(i);
            // Only the first equal element is scrolled to. Model elements must be non-null,
            // because equals is called on them.
            if (elementAtI.equals(element)) {
                ensureIndexIsVisible(i);
                break;
            }
        }

    }

}
