package com.zaldetix.io.excel;

import com.zaldetix.lang.ApplicationProperties;

/**
 * Spreadsheet layout settings: file path, sheet names, and the row and column positions of labels,
 * rules and data. Each numeric setting has a String overload that parses with Integer.parseInt. So
 * "3" sets 3, while null, blank, padded or non-numeric text throws NumberFormatException and
 * leaves the field unchanged.
 */
public class AppProperties extends ApplicationProperties {
    
    private String spreadsheetPath;
    private String dataSheet;
    private String primaryRuleSheet;
    private String relatedRuleSheet;
    /**
     * Numeric settings stay 0 until set.
     */
    private int labelRow;
    private int beginPrimaryRuleRow;
    private int beginRelatedRuleRow;
    private int beginDataRow;
    private int beginDataColumn;
    private int endDataColumn;
    
    /**
     * @return the spreadsheetPath
     */
    public String getSpreadsheetPath() {
        return spreadsheetPath;
    }
    /**
     * @param spreadsheetPath the spreadsheetPath to set
     */
    public void setSpreadsheetPath(String spreadsheetPath) {
        this.spreadsheetPath = spreadsheetPath;
    }
    /**
     * @return the dataSheet
     */
    public String getDataSheet() {
        return dataSheet;
    }
    /**
     * @param dataSheet the dataSheet to set
     */
    public void setDataSheet(String dataSheet) {
        this.dataSheet = dataSheet;
    }
    /**
     * @return the primaryRuleSheet
     */
    public String getPrimaryRuleSheet() {
        return primaryRuleSheet;
    }
    /**
     * @param primaryRuleSheet the primaryRuleSheet to set
     */
    public void setPrimaryRuleSheet(String primaryRuleSheet) {
        this.primaryRuleSheet = primaryRuleSheet;
    }
    /**
     * @return the relatedRuleSheet
     */
    public String getRelatedRuleSheet() {
        return relatedRuleSheet;
    }
    /**
     * @param relatedRuleSheet the relatedRuleSheet to set
     */
    public void setRelatedRuleSheet(String relatedRuleSheet) {
        this.relatedRuleSheet = relatedRuleSheet;
    }
    /**
     * @return the labelRow
     */
    public int getLabelRow() {
        return labelRow;
    }
    /**
     * @param labelRow the labelRow to set
     */
    public void setLabelRow(String labelRow) {
        // The String overloads below all follow the same parse rule and then delegate to the int
        // setter.
        setLabelRow(Integer.parseInt(labelRow));
    }
    public void setLabelRow(int labelRow) {
        this.labelRow = labelRow;
    }
    /**
     * @return the beginPrimaryRuleRow
     */
    public int getBeginPrimaryRuleRow() {
        return beginPrimaryRuleRow;
    }
    /**
     * @param beginPrimaryRuleRow the beginPrimaryRuleRow to set
     */
    public void setBeginPrimaryRuleRow(String beginPrimaryRuleRow) {
        setBeginPrimaryRuleRow(Integer.parseInt(beginPrimaryRuleRow));
    }
    public void setBeginPrimaryRuleRow(int beginPrimaryRuleRow) {
        this.beginPrimaryRuleRow = beginPrimaryRuleRow;
    }
    /**
     * @return the beginRelatedRuleRow
     */
    public int getBeginRelatedRuleRow() {
        return beginRelatedRuleRow;
    }
    /**
     * @param beginRelatedRuleRow the beginRelatedRuleRow to set
     */
    public void setBeginRelatedRuleRow(String beginRelatedRuleRow) {
        setBeginRelatedRuleRow(Integer.parseInt(beginRelatedRuleRow));
    }
    public void setBeginRelatedRuleRow(int beginRelatedRuleRow) {
        this.beginRelatedRuleRow = beginRelatedRuleRow;
    }
    /**
     * @return the beginDataRow
     */
    public int getBeginDataRow() {
        return beginDataRow;
    }
    /**
     * @param beginDataRow the beginDataRow to set
     */
    public void setBeginDataRow(String beginDataRow) {
        setBeginDataRow(Integer.parseInt(beginDataRow));
    }
    public void setBeginDataRow(int beginDataRow) {
        this.beginDataRow = beginDataRow;
    }
    /**
     * @return the beginDataColumn
     */
    public int getBeginDataColumn() {
        return beginDataColumn;
    }
    /**
     * @param beginDataColumn the beginDataColumn to set
     */
    public void setBeginDataColumn(String beginDataColumn) {
        setBeginDataColumn(Integer.parseInt(beginDataColumn));
    }
    public void setBeginDataColumn(int beginDataColumn) {
        this.beginDataColumn = beginDataColumn;
    }
    /**
     * @return the endDataColumn
     */
    public int getEndDataColumn() {
        return endDataColumn;
    }
    /**
     * @param endDataColumn the endDataColumn to set
     */
    public void setEndDataColumn(String endDataColumn) {
        // endDataColumn is stored without any check against beginDataColumn.
        setEndDataColumn(Integer.parseInt(endDataColumn));
    }
    public void setEndDataColumn(int endDataColumn) {
        this.endDataColumn = endDataColumn;
    }

}
