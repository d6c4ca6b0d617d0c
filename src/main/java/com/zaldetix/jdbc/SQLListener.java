/*
 * Receives an SQLEvent through setSQLEvent, which SQLDEO calls before running each select.
 */
package com.zaldetix.jdbc;

public interface SQLListener {
	
	public void setSQLEvent(SQLEvent sqlEvent);

}
