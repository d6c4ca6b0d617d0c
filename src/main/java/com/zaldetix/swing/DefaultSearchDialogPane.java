package com.zaldetix.swing;

import com.zaldetix.swing.layout.CellLayout;
import com.zaldetix.swing.layout.CellLayoutConstraints;

import java.awt.Dimension;

/**
 * DefaultSearchDialogPane represents a very simple search dialog pane to be added to
 * a search dialog.  It is merely a string of text to search for in a given body
 * of text.  The DefaultSearchDialogPane is fairly naive, so the search must begin
 * at the point where the caret is located in the selected JTextComponent and search
 * only in a forward direction.  Finally, if a specific search is performed, almost
 * any client class will need to reset the caret to the first character in the selected
 * JTextComponent, otherwise the next search might start mid-document.  See the DefaultSearchDialog
 * class for an example of how to set the caret location before opening the search
 * dialog.
 */
class DefaultSearchDialogPane extends JMPanel implements SearchDialogPane {

    private JMLabel searchLabel = new JMLabel("&Find");
    private JMTextField searchText = new JMTextField();
    private JMCheckBox caseSensitive;
    /**
     * The field is static, so it is shared by every pane in the JVM. Each getSearchParameters call
     * replaces it, and each new pane is pre-filled from it.
     */
    private static SearchDialogParameters lastSearch = null;

    /**
     * Returns the last search parameters provided by the DefaultSearchDialogPane.
     * If no DefaultSearchDialogPane has been opened yet this session, null is
     * returned.
     * @return The parameters for the last search requested by a DefaultSearchDialogPane.
     *         null is returned if no search has been requested yet.
     */
    public static SearchDialogParameters getLastSearchParameters() {
        if (lastSearch != null) {
            // This is the same instance that getSearchParameters returned, so a caller still
            // holding it also sees isNewSearch become false.
            lastSearch.isNewSearch = false;
        }
        return lastSearch;
    } // end getLastSearchParameters()

    /**
     * Default constructor of DefaultSearchDialogPane.  The "lastSearch" SearchDialogParameters object
     * is checked to determine if a search has been accomplished this session.  If a previous search
     * has occurred, the parameters from that search are used to initialize the text boxes for this pane.
     */
    public DefaultSearchDialogPane() {
        // Associate the label with the search text field.
        searchLabel.setLabelFor(searchText);
        // Create a JCheckBox to allow the user to indicate
        // whether or not they want a case sensitive search.
        caseSensitive = new JMCheckBox("&Match Case");
        // Set the layout for this Panel to a CellLayout
        setLayout(new CellLayout());
        // Specify the components and their constraints

        add(searchLabel, new CellLayoutConstraints(0, 0, 1, 1));
        add(searchText, new CellLayoutConstraints(0, 1, 8, 1));
        add(caseSensitive, new CellLayoutConstraints(1, 1, 8, 1));

        if (lastSearch != null) {
            // A new pane starts with the previous search's text and case setting.
            setSearchParameters(lastSearch);
        }

        // Set the preferred size of the search pane.  While this plays havoc with maintaining
        // the text on the same baselines as the labels and constraints in this class,
        // it creates a decent looking search dialog.
        setPreferredSize(new Dimension(300, 35));

        return;
    } // end DefaultSearchDialogPane() constructor

    /**
     * This constructor simply calls the default constructor then passes the
     * parameter object to the setSearchParameters method.
     */
    public DefaultSearchDialogPane(SearchDialogParameters initialValues) {
        this();
        // initialValues overrides the lastSearch pre-fill above, and a null value throws
        // NullPointerException.
        setSearchParameters(initialValues);
    } // end constructor using parameters

    /**
     * Sets the search text and the case sensitivity shown in this pane.
     */
    @Override
    public void setSearchParameters(Object parms) throws NullPointerException, IllegalArgumentException {
        if (parms == null) {
            throw new NullPointerException("DefaultSearchDialogPane.setSearchParameters(Object parms):  \"parms\" cannot be null.");
        }

        if (!(parms instanceof SearchDialogParameters)) {
            throw new IllegalArgumentException("DefaultSearchDialogPane.setSearchParameters(Object parms):  \"parms\" must be an instance of SearchDialogParmeters");
        }

        SearchDialogParameters searchParms = (SearchDialogParameters) parms;

        // A null searchText leaves the field unchanged, but the case flag is always applied.
        if (searchParms.searchText != null) {
            searchText.setText(searchParms.searchText);
        }

        caseSensitive.setSelected(searchParms.isCaseSensitive);

        return;
    } // end setSearchParameters()

    /**
     * This method is called by the DefaultSearchDialog class generally when
     * the user clicks the 'Search' button.  In this case, the method returns
     * the parameters required to perform the search.
     */
    @Override
    public Object getSearchParameters() {
        SearchDialogParameters parms = new SearchDialogParameters();
        parms.searchText = searchText.getText();
        parms.isCaseSensitive = caseSensitive.isSelected();

        if (lastSearch == null) {
            parms.isNewSearch = true;
        } else {
            // The text comparison is exact even for a case-insensitive search. For example, after
            // "foo", a second "foo" with the same case flag gives false, while "Foo" or a toggled
            // flag gives true.
            parms.isNewSearch = !(parms.searchText.equals(lastSearch.searchText) && parms.isCaseSensitive == lastSearch.isCaseSensitive);
        }

        // The new parameters are saved before returning, so the next call compares against this
        // one.
        lastSearch = parms;

        return parms;
    } // end getSearchParameters()
} // end DefaultSearchDialogPane class
