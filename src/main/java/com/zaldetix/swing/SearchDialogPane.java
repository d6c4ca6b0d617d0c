/*
 * Exchanges a search pane's parameters as a single untyped Object.
 */
package com.zaldetix.swing;

public interface SearchDialogPane {

	void setSearchParameters(Object parameters);

	Object getSearchParameters();

}
