/*
 * Lays out text columns for printing through Printable. Each print call dumps the page format and
 * paper dimensions to standard output, refreshes columnHeaders from getColumnHeaders, and on the
 * first call fills columnX from the graphics font metrics and page format. It then reports no
 * page, so a subclass calls it first and draws rows itself with the shared headers and positions.
 */
package com.zaldetix.print;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public abstract class AbstractColumnPrinter implements Printable {
	protected int columnSpacing = 10;
	protected String[] columnHeaders;
	protected int[] columnX;

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		System.out.println("DEOPrinter.print(graphics, pageFormat, pageIndex="
				+ pageIndex + ")  PageFormatInfo:");
		System.out.println("ImageableX: " + pageFormat.getImageableX());
		System.out.println("ImageableY: " + pageFormat.getImageableY());
		System.out.println("Width: " + pageFormat.getWidth());
		System.out.println("Height: " + pageFormat.getHeight());
		System.out.println("ImageableWidth: " + pageFormat.getImageableWidth());
		System.out.println("ImageableHeight: " + pageFormat.getImageableHeight());
		System.out.println("Orientation: " + pageFormat.getOrientation());

		System.out.println("\nPaper Info:");
		Paper paper = pageFormat.getPaper();
		System.out.println("ImageableX: " + paper.getImageableX());
		System.out.println("ImageableY: " + paper.getImageableY());
		System.out.println("Width: " + paper.getWidth());
		System.out.println("Height: " + paper.getHeight());
		System.out.println("ImageableWidth: " + paper.getImageableWidth());
		System.out.println("ImageableHeight: " + paper.getImageableHeight());

		// get the data column headers, either declared by clients or
		// determined by the subclass
		columnHeaders = getColumnHeaders();

		// gather dimension information
		FontMetrics fontMetrics = graphics.getFontMetrics();
		// Positions are computed only once and reused for every later page, so header or spacing
		// changes made after the first print call do not move the columns.
		if (columnX == null) {
			columnX = getColumnX(fontMetrics, pageFormat);
		}
		return Printable.NO_SUCH_PAGE;
	}

	/**
	 * print overwrites this field with the result of getColumnHeaders, so a value set here
	 * survives only if that method returns it.
	 */
	public void setColumnHeaders(String[] columnHeaders) {
		this.columnHeaders = columnHeaders;
	}

	protected abstract int[] getColumnX(FontMetrics fontMetrics, PageFormat pageFormat);
	protected abstract String[] getColumnHeaders();

	public int getColumnSpacing() {
		return columnSpacing;
	}

	public void setColumnSpacing(int columnSpacing) {
		this.columnSpacing = columnSpacing;
	}
}
