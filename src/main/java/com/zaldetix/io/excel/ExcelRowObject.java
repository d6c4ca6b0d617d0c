/*
 * Adds a sheet name to an IORowObject row.
 */
package com.zaldetix.io.excel;

import com.zaldetix.io.IORowObject;

public interface ExcelRowObject extends IORowObject {
	
	public String getSheetName();
	public void setSheetName(String sheetName);
	
}
