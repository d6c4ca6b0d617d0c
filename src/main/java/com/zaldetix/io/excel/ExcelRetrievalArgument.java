/*
 * Builds retrieval arguments that address a spreadsheet column, keeping both its letter name,
 * which is passed to the base class, and its one-based number. Each constructor takes one form and
 * derives the other, so (28, value) is named "AB" and ("ab", value) gets number 28.
 */
package com.zaldetix.io.excel;

import com.zaldetix.io.RetrievalArgument;

/**
 * 
 * Retrieval Argument for an Excel DEO
 */
public class ExcelRetrievalArgument extends RetrievalArgument {
	
	
	/**
	 * One-based column number, e.g. 1 for column "A".
	 */
	private int columnNumber;
	
	
	public ExcelRetrievalArgument(final int columnNumber, final Object value) {
		super(getColumnName(columnNumber), value);
		setColumnNumber(columnNumber);
	}
	
	public ExcelRetrievalArgument(final String columnName, final Object value) {
		super(columnName, value);
		setColumnNumber(getColumnNumber(columnName));
	}
	
	public ExcelRetrievalArgument(final int columnNumber, final Object value, final String logicalOperator) {
		super(getColumnName(columnNumber), value, logicalOperator);
		setColumnNumber( columnNumber );
	}
	
	public ExcelRetrievalArgument(final String columnName, final Object value, final String logicalOperator) {
		super(columnName, value, logicalOperator);
		setColumnNumber( getColumnNumber(columnName) );
	}
	
	public ExcelRetrievalArgument(final int columnNumber, final String operator, final Object value) {
		super(getColumnName(columnNumber), operator, value);
		setColumnNumber( columnNumber );
	}
	
	public ExcelRetrievalArgument(final String columnName, final String operator, final Object value) {
		super(columnName, operator, value);
		setColumnNumber( getColumnNumber(columnName) );
	}
		
	public ExcelRetrievalArgument(final int columnNumber, final String operator, final Object value, final String logicalOperator) {
		super(getColumnName(columnNumber), operator, value, logicalOperator);
		setColumnNumber( columnNumber );
	}
	
	public ExcelRetrievalArgument(final String columnName, final String operator, final Object value, final String logicalOperator) {
		super(columnName, operator, value, logicalOperator);
		setColumnNumber( getColumnNumber(columnName) );
	}	
	
	
	//PROPERTIES
	public int getColumnNumber() {
		return columnNumber;
	}
	
	public void setColumnNumber(final int columnNumber) {		
		this.columnNumber = columnNumber;
	}
	
	
	//HELPER METHODS
	private static String getColumnName(int columnNumber) {
		// One-based letter conversion: 1 is "A" and 28 is "AB", valid up to 702.
		columnNumber--;
		int highNumber = columnNumber/26;
		int lowNumber = columnNumber % 26;		
		char lowChar = (char) (lowNumber + 65);
		char highChar = (char) (highNumber + 64);		
		if(highNumber == 0) {
			return "" + lowChar;
		} else {
			return "" + highChar + lowChar;
		}		
	}
	
	/**
	 * Returns a one-based number, unlike ExcelDEO's zero-based getColumnNumber: "AB" gives
	 * 1*26+2=28. Names longer than two letters use only the first.
	 */
	private static int getColumnNumber(String columnName) {
		char[] chars = columnName.toUpperCase().toCharArray();
		int highNumber = chars[0] - 'A' + 1;
		int lowNumber = 0;
		if(chars.length == 2) {
			highNumber *= 26;
			lowNumber = chars[1] - 'A' + 1;			
		}
		return highNumber + lowNumber;
	}
	
	/**
	 * When the value is null, any operator other than "is null" or "is not null", compared
	 * ignoring case, is replaced with "is null"; a null operator then throws NullPointerException.
	 */
	@Override
	public void setOperator(String operator) {
		if(getValue() == null) {
			if(!operator.equalsIgnoreCase("is null") &&
			   !operator.equalsIgnoreCase("is not null")) {
				operator = "is null";				
			}
		}
		super.setOperator(operator);
	}
}
