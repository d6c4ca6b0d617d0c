package com.zaldetix.swing;

public final class SearchDialogParameters {

	public String searchText = "";
	public boolean isCaseSensitive = false;
	public boolean isNewSearch = true;

	/**
	 * Returns true if the specified search parameters are equivalent to values of same class.
	 * Both the search text and the case sensitive settings are compared.
	 * @param o The search parameters to compare.
	 * @return True if the search parameters are equivalent.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof SearchDialogParameters)) {
			return false;
		} else if (o == this) {
			return true;
		}
		SearchDialogParameters sp = (SearchDialogParameters) o;
		// isNewSearch is not compared, so a new and a repeated search with the same text and case
		// setting count as equal.
		if (searchText.equals(sp.searchText) &&
			isCaseSensitive == sp.isCaseSensitive) {
			return true;
		} else {
			return false;
		}
	}
}
