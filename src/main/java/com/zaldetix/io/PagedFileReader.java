/*
 * Reads a text file line by line and returns the lines that match a regular expression, either all
 * of them or one page. Paging counts only matching lines, so a page holds up to pageSize matches,
 * not file lines. getLines fills default values back into the fields, so those defaults persist
 * for later calls on the same instance.
 */
package com.zaldetix.io;

import com.zaldetix.beans.ReadFileBean;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PagedFileReader {

	//----------------------------------------------------------------
	// Instance Variables
	//----------------------------------------------------------------
	private java.io.File file;
	private int          getPageNo;
	private int          pageSize;
	private String       contentFilter;

	//----------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------

	public PagedFileReader(String fileName)
	{
		// A null filter with page 0 and size 0 means every line of the file is returned.
		this(fileName, null, 0, 0);
	}

	public PagedFileReader(String fileName, String contentFilter)
	{
		this(fileName, contentFilter, 0, 0);
	}

	public PagedFileReader(String fileName, int getPageNo, int pageSize)
	{
		this(fileName, null, getPageNo, pageSize);
	}

	public PagedFileReader(String fileName, String contentFilter, int getPageNo, int pageSize)
	{
		this.setFile(fileName);
		this.setContentFilter(contentFilter);
		this.setGetPageNo(getPageNo);
		this.setPageSize(pageSize);
	}

	/**
	 * Copies the four values from the bean; a null bean throws NullPointerException here.
	 */
	public PagedFileReader(ReadFileBean readInfo)
	{
		this(  readInfo.getFileName(),
			   readInfo.getContentFilter(),
			   readInfo.getPageNo(),
			   readInfo.getPageSize() );
	}

	//----------------------------------------------------------------
	// Public methods
	//----------------------------------------------------------------
	public java.io.File getFile()
	{
		return file;
	}

	/**
	 * Only wraps the name in a File; a missing file surfaces later, in getLines.
	 */
	public void setFile(String fileName)
	{
		this.setFile(new java.io.File(fileName));
	}

	public void setFile(java.io.File file)
	{
		this.file = file;
	}

	public int getGetPageNo()
	{
		return getPageNo;
	}

	public void setGetPageNo(int getPageNo)
	{
		this.getPageNo = getPageNo;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public String getContentFilter()
	{
		return contentFilter;
	}

	public void setContentFilter(String contentFilter)
	{
		this.contentFilter = contentFilter;
	}

	public ArrayList<String> getLines()
	{
		// A null or blank filter is replaced by ".*", which matches every line, and the field
		// itself is overwritten.
		if (contentFilter == null || contentFilter.trim().length() == 0)
			contentFilter = ".*";

		Pattern pattern = Pattern.compile(contentFilter);
		ArrayList<String> lines = new ArrayList<String>();

		// If only one of page and size is set, the other is defaulted: getPageNo 0 becomes 1 and
		// pageSize 0 becomes 1000. With both at 0, no paging happens.
		if ( (getPageNo != 0) || (pageSize != 0) ) {
			if (getPageNo == 0) getPageNo = 1;
			if (pageSize == 0) pageSize = 1000;
		}

		try {
			FileReader fr = new FileReader(file);
			LineNumberReader lr = new LineNumberReader(fr, 32768);
			String line = null;

			int pageNo = 1;
			int lineNo = 0;
			while ((line = lr.readLine()) != null) {
				Matcher matcher = pattern.matcher(line);
				// find() accepts a match anywhere in the line; non-matching lines do not count
				// toward paging.
				if (!matcher.find()) continue;

				lineNo++;
				// Example with pageSize 3 and getPageNo 2, where 7 lines match: matches 1-3 fall
				// on page 1 and are skipped, the 4th resets lineNo to 1 on page 2, matches 4-6 are
				// kept, and the 7th starts page 3.
				if (lineNo > pageSize) {
					lineNo = 1;
					pageNo++;
				}

				// Once past the requested page, the rest of the file is not read.
				if (getPageNo != 0 && pageNo > getPageNo) break;

				if (getPageNo != 0 && pageNo != getPageNo) continue;

				lines.add(line);
			}

			fr.close();
		}
		catch (FileNotFoundException fnfEx) {
			// Errors are only printed; the caller gets an empty list, or the lines collected
			// before the failure, and no exception.
			fnfEx.printStackTrace();
		}
		catch (IOException ioEx) {
			ioEx.printStackTrace();
		}

		return lines;
	}
}
