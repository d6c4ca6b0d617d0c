/*
 * Reads an Excel .xls workbook through Apache POI HSSF, turning each row of one sheet into a
 * DefaultExcelRowObject that is passed to addRow. The five-argument retrieve does the reading, and
 * the other two retrieve overloads call it with a fixed sheet and bounds. Every cell yields both a
 * column object carrying its value and an ExcelColumnInfo describing it. loadData installs
 * column-to-property maps before retrieving, and mapDataToBean uses them to copy a row into a
 * bean. The file name must be set before any retrieve.
 */
package com.zaldetix.io.excel;

import com.zaldetix.io.DEO;
import com.zaldetix.io.DefaultIOColumnObject;
import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

/**
 * DEO that reads its data from an Excel workbook.
 * 
 * 
 */
public class ExcelDEO<T> extends DEO<T, ExcelRetrievalArgument> {
	
	//PRIVATE
	private String                            			excelFileName;
	private ArrayList<ColumnPropertyMap<?, ?>>	  		columnPropertyMaps;
	
	
	//CTORS
	public ExcelDEO() { }
	
	public ExcelDEO(final String excelFileName) {
		this();
		this.setExcelFileName(excelFileName);
	}
	
	//PROPERTIES
	public String getExcelFileName() {
		return excelFileName;
	}
	
	public void setExcelFileName(final String excelFileName) {
		this.excelFileName = excelFileName;
	}
	
	
	//METHODS
	public void addColumnPropertyMap(final ColumnPropertyMap<?, ?> columnPropertyMap) {
		// Null maps are ignored, and the list is created on the first non-null add; it keeps
		// duplicates and insertion order.
		if(columnPropertyMap == null) { return; }
		if(this.columnPropertyMaps == null) {
			columnPropertyMaps = new ArrayList<>();
		}
		this.columnPropertyMaps.add(columnPropertyMap);
	}
	
	public Collection<ColumnPropertyMap<?, ?>> getColumnPropertyMaps() {
		return this.columnPropertyMaps;
	}
	
	public void setColumnPropertyMaps(final Collection<ColumnPropertyMap<?, ?>> columnPropertyMaps) {
		// The old list is emptied before it is dropped, so a list obtained earlier from
		// getColumnPropertyMaps ends up empty.
		if(this.columnPropertyMaps != null) {
			this.columnPropertyMaps.clear();
			this.columnPropertyMaps = null;			
		}
		// Copies the argument into a new list, so later changes to the caller's collection are not
		// seen; a null argument makes the ArrayList constructor throw NullPointerException.
		this.columnPropertyMaps =
			new ArrayList<>(columnPropertyMaps);
	}
	
	public Collection<T> loadData(Collection<ColumnPropertyMap<?, ?>> columnPropertyMaps, Class<T> beanType) {
		setColumnPropertyMaps(columnPropertyMaps);
		return retrieve(beanType);
	}
	
	@Override
	protected void mapDataToBean(IORowObject row, T bean) {
		// the map copies the row's values into the bean on construction
		new ColumnPropertyBeanMap<>(this.columnPropertyMaps, row, bean);
	}
	
	/**
	 * Converts a one- or two-letter column name to a zero-based index, ignoring case: "A" gives
	 * 1-1=0 and "AB" gives 1*26+2-1=27. Names of any other length use only the first letter, and
	 * an empty name fails at chars[0].
	 */
	@Override
	public int getColumnNumber(String columnName) {
		char[] chars = columnName.toUpperCase().toCharArray();
		int highNumber = chars[0] - 'A' + 1;
		int lowNumber = 0;
		if(chars.length == 2) {
			highNumber *= 26;
			lowNumber = chars[1] - 'A' + 1;			
		}
		return highNumber + lowNumber - 1;
	}
	
	/**
	 * Reads the first sheet with no bounds: begin values of 0 let every one-based row and column
	 * through, and -1 turns off both end checks.
	 */
	@Override
	public int retrieve() throws Exception {		
		return retrieve(1, 0, 0, -1, -1);
	}
	
	/**
	 * Call this method instead of the base class method to
	 * retrieve the file data. <br/><br/>
	 * 
	 * {@link #setExcelFileName(String) The excel file name} <u>must</u>
	 * be defined prior to calling this method. <br/><br/>
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int retrieve(Collection<ExcelRetrievalArgument> arguments) throws Exception {
		// After passing the arguments to the base method, reads the first sheet up to row 65535
		// and column 702, which getColumnName turns into "ZZ" (701/26=26, 701%26=25).
		super.retrieve(arguments);
		return retrieve(1, 0, 0, 65535, 702);
	}
	
	/**
	 * Being a DEO of the Excel file type of IO, the following <code>retrieve</code> method differs
	 * <b>only</b> in the <code>method signature</code> of that defined in the
	 * parent class. <br/>
	 * <br/>
	 * 
	 * @param sheetIndex - index of the Worksheet containing the data. <i>Worksheet index begins at <b>1</b> as the first Worksheet in a Workbook.</i>
	 * @param beginRow   - row in the Worksheet at which to begin.  <i>Row index begins at <b>1</b></i>
	 * @param beginColumn- column in the Worksheet at which to begin <i>Column index begins at <b>1</b></i>
	 * @param endRow     - row in the Worksheet at which to finish
	 * @param endColumn  - column in the Worksheet at which to finish
	 * 
	 */
	public int retrieve(int sheetIndex, int beginRow, int beginColumn, int endRow, int endColumn) throws Exception {
		
		reset();
		
		if(this.excelFileName == null) {
			throw new IllegalStateException( "The excel file name is not defined.");			
		}
		
		FileInputStream fin = new FileInputStream(this.excelFileName);
		POIFSFileSystem fs = new POIFSFileSystem( fin );
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		// POI numbers sheets from zero, so a sheetIndex of 1 selects the first sheet.
		HSSFSheet sheet = wb.getSheetAt(sheetIndex-1);
		
		try {		

			Iterator<Row> rows = sheet.rowIterator();
	        while (rows.hasNext()) {
	        	
	            HSSFRow row = (HSSFRow) rows.next();
	            // POI row numbers are zero-based; adding one lets them be compared with the
	            // one-based inclusive bounds, e.g. getRowNum 4 is row 5.
	            int rowNumber = row.getRowNum()+1;
	            	            
	            if(rowNumber < beginRow) { continue; }
	            // Rows arrive in ascending order, so the first row past endRow ends the scan
	            // instead of being skipped.
	            if(endRow > -1 && rowNumber > endRow) { break; }
	            	       
	            
	            ArrayList<IOColumnObject> cols = new ArrayList<>();
	            ArrayList<ExcelColumnInfo> columnInfo = new ArrayList<>();
	            
	            // getLastCellNum is one past the last cell index, so every position up to the last
	            // used cell is visited; missing cells come back as blank cells with null values,
	            // which keeps positions aligned. A row with no cells returns -1 and yields an
	            // empty row object.
	            for (int c = 0; c < row.getLastCellNum(); c++) {
	            	
	                HSSFCell cell = row.getCell(c, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
	                int columnNumber = cell.getColumnIndex()+1; 
	                if(columnNumber < beginColumn) { continue; }
		            // Break rather than continue, because c, and with it the column number, only
		            // grows.
		            if(endColumn > -1 && columnNumber > endColumn) { break; }
	                String columnName = getColumnName(columnNumber);
	                
	                Object value = getCellValue(cell);
	                
	                ExcelColumnInfo cInfo = new ExcelColumnInfo();
                	cInfo.setAutoIncrement(false);
                	cInfo.setCaseSensitive(false);
                	if(value != null) {
                		cInfo.setColumnClassName(value.getClass().getName());
                	}                	
                	cInfo.setColumnLabel( columnName );
                	cInfo.setColumnName( columnName );
                	cInfo.setColumnType( cell.getCellType() );
                	cInfo.setColumnTypeName( getColumnTypeName(cell.getCellType()) );
                	String dataFormat = cell.getCellStyle().getDataFormatString();
                	// A cell is flagged as currency only when its format string contains a dollar
                	// sign.
                	boolean isCurrency = dataFormat.contains("$");
                	cInfo.setCurrency( isCurrency );
                	// Most flags and sizes from here on are fixed values; only the position,
                	// remarks and sheet name come from the sheet.
                	cInfo.setDefinitelyWritable( true );
                	cInfo.setDisplaySize( 100 );
                	cInfo.setLength( 100 );
                	cInfo.setNullable( 0 );
                	cInfo.setPosition( columnNumber );
                	cInfo.setPrecision( 0 );
                	cInfo.setQualifier( "???" );
                	cInfo.setRadix( 10 );
                	cInfo.setReadOnly( false );
                	
                	HSSFComment comment = cell.getCellComment();
                	if( comment != null ) {
                		cInfo.setRemarks( comment.toString() );                		
                	}
                	
                	cInfo.setScale( 0 );
                	cInfo.setSearchable( true );
                	cInfo.setSheetName( sheet.getSheetName() );
                	cInfo.setSigned( true );
                	cInfo.setWritable( true );                	
                	columnInfo.add(cInfo);
	                
	                DefaultIOColumnObject colObject = new DefaultIOColumnObject(null, columnName, value );
	                colObject.setColumnName(columnName);
	                cols.add(colObject);
	            }
	            
	            DefaultExcelRowObject excelRow = new DefaultExcelRowObject(columnInfo, cols);
	            excelRow.setSheetName( sheet.getSheetName() );
	            addRow( excelRow );	            
	        }
			
		} catch(Exception e) {			
			// The stack trace is printed and the same exception rethrown, so callers still see the
			// failure; the finally then closes the stream.
			e.printStackTrace();
			throw e;
		} finally {
			fin.close();
		}		

		// force the data retrieval to occur
		// prior to returning row count
		setForcingRetrieve(true);
		int rowCount = getRowCount();
		setForcingRetrieve(false);		
		return rowCount;
	}
	
	/**
	 * Labels a POI cell type: blank and string cells both read "String", and any other type code
	 * falls through to "*** Unknown ***".
	 */
	private static String getColumnTypeName(int cellType) {
		
		switch( cellType ) {
		
			case HSSFCell.CELL_TYPE_BLANK:
				return "String";				
			case HSSFCell.CELL_TYPE_BOOLEAN:
				return "boolean";
			case HSSFCell.CELL_TYPE_ERROR:
				return "error";
			case HSSFCell.CELL_TYPE_FORMULA:
				return "formula";
			case HSSFCell.CELL_TYPE_NUMERIC:
				return "double";
			case HSSFCell.CELL_TYPE_STRING:
				return "String";
		
		}
		return "*** Unknown ***";
	}
	
	/**
	 * Formula cells yield the formula text rather than a computed result, numeric cells a Double
	 * (dates included, since they are stored as numbers), error cells their error code, and blank
	 * or unsupported cells null.
	 */
	private static Object getCellValue(HSSFCell cell) {
		
		Object cellValue = null;
		int cellType = cell.getCellType();
		
		switch(cellType) {
		
			case HSSFCell.CELL_TYPE_BLANK:				
				break;
				
			case HSSFCell.CELL_TYPE_BOOLEAN:
				cellValue = cell.getBooleanCellValue();
				break;

			case HSSFCell.CELL_TYPE_ERROR:
				cellValue = cell.getErrorCellValue();
				break;
				
			case HSSFCell.CELL_TYPE_FORMULA:
				cellValue = cell.getCellFormula();
				break;
				
			case HSSFCell.CELL_TYPE_NUMERIC:
				cellValue = cell.getNumericCellValue();
				break;
				
			case HSSFCell.CELL_TYPE_STRING:
				cellValue = cell.getRichStringCellValue();
				if(cellValue != null) {
					cellValue = cellValue.toString();
				}
				break;
				
			default:
				// tell somebody
				System.out.println("unsuported cell type");
		}
		return cellValue;		
	}	
	
	/**
	 * Turns a one-based column number into letters: 1 gives "A", and 27 becomes 26, so 26/26=1 and
	 * 26%26=0 give "AA"; 702 gives "ZZ", and only 1 to 702 map to letters.
	 */
	private static String getColumnName(int columnNumber) {
		
		columnNumber--;		
		int highNumber = columnNumber/26;
		int lowNumber = columnNumber%26;
		
		char lowChar = (char) (lowNumber + 65);
		char highChar = (char) (highNumber + 64);
		
		if(highNumber == 0) {
			return "" + lowChar;
		} else {
			return "" + highChar + lowChar;
		}		
	}
}
