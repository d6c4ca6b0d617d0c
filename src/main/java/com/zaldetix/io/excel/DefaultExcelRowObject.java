package com.zaldetix.io.excel;

import com.zaldetix.io.DefaultIORowObject;
import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;

import java.util.Collection;

/**
 * A DefaultExcelRowObject assumes a row is populated with one or more column info objects of type ExcelColumnInfo
 * and that each column's value is represented by an IOColumnObject.
 *
 */
public class DefaultExcelRowObject extends DefaultIORowObject<ExcelColumnInfo> implements ExcelRowObject {

    private String sheetName;
    
    public DefaultExcelRowObject(Collection<ExcelColumnInfo> columnInfo) {
        super(columnInfo);
    }
    
    public DefaultExcelRowObject(Collection<ExcelColumnInfo> columnInfo, Collection<IOColumnObject> columnData) {
        super(columnInfo, columnData);
    }

    @Override
    public String getSheetName() {
        return sheetName;
    }

    @Override
    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    @Override
    public int compareTo(IORowObject o) {
        if (o == null) return 1;
        if (this == o) return 0;
        
        // Use the base compare first
        int cmp = super.compareTo(o);
        if (cmp != 0) return cmp;
        
        if (o instanceof DefaultExcelRowObject) {
            DefaultExcelRowObject that = (DefaultExcelRowObject) o;
            // Sheet names are compared case-sensitively with String.compareTo.
            return this.sheetName.compareTo(that.sheetName);
        }
        
        // A tie with any other row type is reported as equal.
        return 0;
    }
    
}
