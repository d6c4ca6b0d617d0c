package com.zaldetix.beans;

/**
 * Describes a page of a text file to read: the file, an optional regular
 * expression the lines must match, the page number and the page size.
 *
 * @see com.zaldetix.io.PagedFileReader
 */
public class ReadFileBean extends JMBean {

    private static final long serialVersionUID = 1L;

    private String fileName;
    private String contentFilter;
    private int pageNo;
    private int pageSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentFilter() {
        return contentFilter;
    }

    public void setContentFilter(String contentFilter) {
        this.contentFilter = contentFilter;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
