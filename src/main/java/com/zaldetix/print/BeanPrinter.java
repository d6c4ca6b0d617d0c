package com.zaldetix.print;

import com.zaldetix.beans.util.BeanService;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Collection;

/**
 * Prints one row per bean, with one column per property name.
 */
public class BeanPrinter<T> extends AbstractColumnPrinter {
	private Collection<T> beans;
	private String[] printableProperties;

	public BeanPrinter() {

	}

	public BeanPrinter(Collection<T> beans) {
		this();
		setBeans(beans);
	}

	public Collection<T> getBeans() {
		return beans;
	}

	public void setBeans(Collection<T> beans) {
		this.beans = beans;
	}

	/**
	 * Returns an array of names that are the Java properties that will be
	 * printed for the bean object. If the client has not explicitly specified
	 * the properties that will be printed, this method generates the properties
	 * to be printed by inspecting the first bean <T> in the Collection<T> beans
	 * object.
	 * 
	 * @return printableProperties the array of property names to print
	 */
	public String[] getPrintableProperties() {
		// Names are derived from the first bean and cached. An empty collection returns an empty
		// array without caching, so the names are still derived once beans exist.
		if (printableProperties == null) {
			if (beans.isEmpty()) {
				return new String[0];
			}
			printableProperties = BeanService.getPropertyNames(getBeanPrototype())
					.toArray(new String[0]);
		}
		return printableProperties;
	}

	/**
	 * Sets the array of names that are to be the Java properties that will be
	 * printed for the bean object. This method should not be used if property
	 * names will be generated automatically by BeanService.getPropertyNames().
	 * 
	 * @param printableProperties
	 */
	public void setPrintableProperties(String[] printableProperties) {
		this.printableProperties = printableProperties;
	}

	private T getBeanPrototype() {
		// Requires a non-empty collection.
		return beans.iterator().next();
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		super.print(graphics, pageFormat, pageIndex);

		// keep track of the y value where we are now printing
		double y = pageFormat.getImageableY();

		// determine the x-boundary of the page
		double width = pageFormat.getImageableWidth();

		// the printable height of the page
		double height = pageFormat.getImageableHeight();

		// get the number of rows in the data model
		int rowCount = beans.size();
		if (rowCount == 0) {
			return Printable.NO_SUCH_PAGE;
		}

		// get the font height
		FontMetrics fontMetrics = graphics.getFontMetrics();
		int fontHeight = fontMetrics.getHeight();

		// update Y to account for the space needed to print the column headers
		y += fontHeight;

		// print column headers
		int columnCount = columnHeaders.length;
		for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
			graphics.drawString(columnHeaders[columnIndex], columnX[columnIndex],
					(int) y);
			// draw header underlines
			int columnWidth = fontMetrics.stringWidth(columnHeaders[columnIndex]);
			graphics.drawLine(columnX[columnIndex], (int) (y + 2),
					columnX[columnIndex] + columnWidth, (int) (y + 2));
			// stop if we are beyond the edge of the printable area
			if (columnX[columnIndex + 1] > width) {
				break;
			}
		}
		// reduce the height by the space taken by the column headers
		height -= fontHeight;

		// calculate the maximum number of imageable rows on this page
		int imageableRowCount = (int) Math.floor((height / fontHeight));

		int startingRow = imageableRowCount * pageIndex;
		if (startingRow >= rowCount) {
			return Printable.NO_SUCH_PAGE;
		}
		int endingRow = startingRow + imageableRowCount;
		if (endingRow > rowCount) {
			endingRow = rowCount;
		}
		// print data rows
		int row = -1;
		// A Collection has no index, so each page walks from the first bean and skips the earlier
		// rows. The iteration order must stay the same between calls.
		for (T bean : beans) {
			row++;
			// only print the rows belonging to this page
			if (row < startingRow) {
				continue;
			}
			if (row >= endingRow) {
				break;
			}
			y += fontHeight;
			for (int column = 0; column < printableProperties.length; column++) {
				Object value = BeanService.getPropertyValue(bean,
						printableProperties[column]);
				if (value == null) {
					// A null value leaves the cell blank and also skips the edge check below for
					// this column.
					continue; // value is null - skip to the next column
				}
				else {
					String sValue = value.toString();
					graphics.drawString(sValue, columnX[column], (int) y);
				}
				// stop if we are beyond the edge of the printable area
				if (columnX[column + 1] > width) {
					break;
				}
			}
		}
		return Printable.PAGE_EXISTS; // we succeeded
	}

	@Override
	protected String[] getColumnHeaders() {
		// Headers set by the client take precedence; otherwise the property names themselves are
		// used as headers.
		if (columnHeaders != null) {
			return columnHeaders;
		}
		return getPrintableProperties();
	}

	@Override
	protected int[] getColumnX(FontMetrics fontMetrics, PageFormat pageFormat) {
		int columnCount = getColumnHeaders().length;
		int [] columnX = new int[columnCount + 1];

		if (printableProperties == null) {
			printableProperties = getPrintableProperties();
		}

		double x = pageFormat.getImageableX();
		for (int column = 0; column < printableProperties.length; column++) {
			columnX[column] = (int) x; // new run position
			int dataWidth = fontMetrics.stringWidth(columnHeaders[column]);
			for (T bean : beans) {
				Object value = BeanService.getPropertyValue(bean,
						printableProperties[column]);
				if (value == null) {
					continue; // value is null -- skip to the next row
				}
				else {
					String sValue = value.toString();
					dataWidth = Math.max(dataWidth, fontMetrics.stringWidth(sValue));
				}
			}
			// Each column is as wide as its header or its widest value, plus spacing. For example,
			// a 40-wide header, a widest value of 65 and spacing 10 move the next column 75 to the
			// right.
			x += dataWidth + columnSpacing;
		}
		// This sentinel lies past any page width, so reads of columnX[column + 1] stay in bounds
		// and never stop the last column.
		columnX[columnCount] = Integer.MAX_VALUE;
		return columnX;
	}
}
