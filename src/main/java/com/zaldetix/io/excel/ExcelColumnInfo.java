package com.zaldetix.io.excel;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.io.IOColumnInfo;

/**
 * A column info provides meta data for a single column in an Excel table or row.
 * This class extends IOColumnInfo by adding additional information that's specific to Excel spreadsheets.
 *
 */
public class ExcelColumnInfo extends IOColumnInfo {
    
    private String sheetName;

    public ExcelColumnInfo() {
        
    }
    
    public ExcelColumnInfo(String sheetName) {
        this();
        setSheetName(sheetName);
    }
    
    /** @return The name of the sheet that this column resolves to. */
    public String getSheetName() {
        return sheetName;
    }

    /** Sets the name of the sheet that this column resolves to. */
    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
    
    /**
     * Ordered by the base IOColumnInfo ordering first, then by sheet name.
     */
    public int compareTo(ExcelColumnInfo that) {
        if (that == null) return 1;
        if (this.equals(that)) return 0;
        
        // Compare using the base implementation first
        int cmp = super.compareTo(that);
        if (cmp != 0) return cmp;
        
        return compare(this.sheetName, that.sheetName);
    }
    
    @Override
    public boolean equals(Object o) {
        
        if (o == null) return false;
        if (this == o) return true;
        
        // Compare using the base implementation first
        if (!super.equals(o)) return false;
        
        if (o instanceof ExcelColumnInfo) {
            ExcelColumnInfo that = (ExcelColumnInfo) o;
            // Sheet names are compared with the inherited areEqual.
            return areEqual(this.sheetName, that.sheetName);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return BeanService.getHashCode(this);
    }
    
    /**
     * @return A text representation of this IOColumnInfo.
     */
    @Override
    public String toString() {
        // The sheet name comes first on its own line, followed by the base description, for
        // example "Sheet Name: Data\n...".
        return new StringBuilder("Sheet Name: ").append(sheetName).append("\n").append(super.toString()).toString();
    }

}
