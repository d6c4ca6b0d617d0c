package com.zaldetix.swing;

/**
 * The interface component of a {@link JMSaveAsDialog}, in which the user gives the
 * save parameters.
 */
public interface SaveAsPane {

	void setSaveParameters(Object parameters);

	Object getSaveParameters();

}
