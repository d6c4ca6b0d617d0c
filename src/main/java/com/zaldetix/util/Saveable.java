package com.zaldetix.util;

/**
 * Each implementation defines what a resourceID means. save() allows null, and saveAs() makes no
 * such allowance.
 */
public interface Saveable
{
	/**
	 * Saves this object to the io resource specified by <code>resourceID</code>.
	 * The syntax for <code>resourceID</code> will depend on the io resources each
	 * implementing class employs.
	 * @param resourceID Determines how this object is resolved to the desired io
	 * resource.  The resourceID may be <code>null</code>.
	 */
    void save(Object resourceID);

    /**
     * Saves this object to the io resource specified by <code>resourceID</code>.
     * The syntax for <code>resourceID</code> will depend on the io resources each
     * implementing class employs.
     * @param resourceID Determines how this object is resolved to the desired io
	 * resource.
     */
    void saveAs(Object resourceID);

}
