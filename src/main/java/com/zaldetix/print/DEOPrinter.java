package com.zaldetix.print;

import com.zaldetix.io.DEO;
import com.zaldetix.io.IORowObject;
import com.zaldetix.util.StringUtility;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

/**
 * Prints the rows of a DEO, taking the column count and the column names from row 0.
 */
public class DEOPrinter extends AbstractColumnPrinter {
	private DEO<?, ?> deo;

	public DEOPrinter(DEO<?, ?> deo) {
		this.deo = deo;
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
		int rowCount = deo.getRowCount();
		if (rowCount == 0) {
			return Printable.NO_SUCH_PAGE;
		}

		// get the font height
		FontMetrics fontMetrics = graphics.getFontMetrics();
		int fontHeight = fontMetrics.getHeight();

		// update Y to account for the space needed to print the column headers
		y += fontHeight;

		// get the number of columns in the data model, and the names of the
		// columns will be determined in getColumnHeaders()
		IORowObject ior = deo.getRow(0);
		// Every row is read with indices below this count, and explicitly set headers need at
		// least this many entries.
		int columnCount = ior.getColumnCount();

		// print column headers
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
		// A page whose first row lies past the data ends printing.
		if (startingRow >= rowCount) {
			return Printable.NO_SUCH_PAGE;
		}
		int endingRow = startingRow + imageableRowCount;
		if (endingRow > rowCount) {
			endingRow = rowCount;
		}
		// print data rows
		ArrayList<IORowObject> rows = deo.getRows();
		// Rows are read by index, so only the rows of this page are visited.
		for (int row = startingRow; row < endingRow; row++) {
			y += fontHeight;
			for (int column = 0; column < columnCount; column++) {
				Object value = rows.get(row).getValue(column);
				if (value == null) {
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
	protected int[] getColumnX(FontMetrics fontMetrics, PageFormat pageFormat) {
		// Needs at least one row, because the column count comes from row 0.
		IORowObject ior = deo.getRow(0);
		int columnCount = ior.getColumnCount();
		int[] columnX = new int[columnCount + 1];
		ArrayList<IORowObject> rows = deo.getRows();
		double x = pageFormat.getImageableX();
		for (int column = 0; column < columnCount; column++) {
			columnX[column] = (int) x; // new run position
			// The width is the wider of the header and the longest non-null value; columnSpacing
			// is then added.
			int dataWidth = fontMetrics.stringWidth(columnHeaders[column]);
			for (int row = 0; row < rows.size(); row++) {
				Object value = rows.get(row).getValue(column);
				if (value == null) {
					continue; // value is null -- skip to the next row
				}
				else {
					String sValue = value.toString();
					dataWidth = Math.max(dataWidth, fontMetrics.stringWidth(sValue));
				}
			}
			x += dataWidth + columnSpacing;
		}
		// This sentinel lies past any page width, so columnX[column + 1] is always in bounds and
		// never triggers the edge stop.
		columnX[columnCount] = Integer.MAX_VALUE;
		return columnX;
	}

	@Override
	protected String[] getColumnHeaders() {
		// Headers set by the client are used as given.
		if (columnHeaders != null) {
			return columnHeaders;
		}

		// break the column names into words by inserting a space before each
		// upper case character that does not follow another upper case
		// character, setting them to name-cased Strings
		int columnCount = deo.getRow(0).getColumnCount();
		String[] headers = new String[columnCount];
		for (int column = 0; column < columnCount; column++) {

			String columnName = deo.getRow(0).getColumn(column).getColumnName();
			char[] columnChars = columnName.toCharArray();
			char lastChar = ' ';
			StringBuilder sb = new StringBuilder();

			// For example, "unitPrice" becomes "unit Price" and "customerID" becomes "customer
			// ID". A run such as "ID" stays together because only an upper case letter after a
			// non-upper one gets a space.
			for (int c = 0; c < columnChars.length; c++) {
				if (c > 0 && Character.isUpperCase(columnChars[c])
						&& !Character.isUpperCase(lastChar)) {
					sb.append(' ');
				}
				sb.append(columnChars[c]);
				lastChar = columnChars[c];
			}
			headers[column] = StringUtility.toNameCase(sb.toString());
		}
		return headers;
	}
}
