package com.zaldetix.print;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.io.excel.ExcelDEO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Prints onto an image the size of a default PageFormat, one pixel per point, and checks pixels,
 * with the imageable area starting at 72.
 */
class PrinterTest {

	/** A bean printed by BeanPrinter. */
	public static class City {
		private final String name;
		private final String country;
		private final int people;
		public City(String name, String country, int people) { this.name = name; this.country = country; this.people = people; }
		public String getName() { return name; }
		public String getCountry() { return country; }
		public int getPeople() { return people; }
	}

	private BufferedImage page;
	private int fontHeight;

	/** Prints page 0 and 1 onto a white letter page; returns both results. */
	private int[] print(Printable printable) throws Exception {
		PageFormat format = new PageFormat();
		page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		g.setColor(Color.BLACK);
		// The font height comes from the same Graphics the printables draw with, so the expected
		// line positions match.
		fontHeight = g.getFontMetrics().getHeight();
		// Page 1 draws onto the same image as page 0. When it is NO_SUCH_PAGE it must leave the
		// image unchanged, which the blank-below checks rely on.
		int[] result = {printable.print(g, format, 0), printable.print(g, format, 1)};
		g.dispose();
		return result;
	}

	/** Whether any pixel in rows [top, bottom) is dark. */
	private boolean ink(int top, int bottom) {
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < page.getWidth(); x++)
				if ((page.getRGB(x, y) & 0xFF) < 128) return true;
		return false;
	}

	/** The second data line ends past two columns as wide as the widest value: each column starts past the widest of the one before. */
	private void assertColumnsStartPast(String widest) {
		// A new Graphics of the same image has the same default font the printables measured with.
		int width = page.createGraphics().getFontMetrics().stringWidth(widest);
		// The second data line is the third line: it starts two font heights below 72, and its ink
		// is looked for from 2 px into it.
		int top = 72 + 2 * fontHeight + 2, right = 0;
		for (int y = top; y < top + fontHeight - 2; y++)
			for (int x = 0; x < page.getWidth(); x++)
				if ((page.getRGB(x, y) & 0xFF) < 128) right = Math.max(right, x);
		// With the widest value w pixels wide and a 10 px gap, two columns from x = 72 end at 72 +
		// 2(w + 10). The last value must lie past that.
		assertTrue(right > 72 + 2 * (width + 10), right + " <= " + (72 + 2 * (width + 10)));
	}

	/** Header line plus the given rows, each one font height below the imageable top (72). */
	private void assertLines(int rows) {
		int top = 72;
		// The header underline runs 2 px below the header line, at the left margin.
		assertTrue((page.getRGB(72, top + fontHeight + 2) & 0xFF) < 128, "header underline");
		for (int line = 1; line <= rows + 1; line++) {
			// Each line must have ink somewhere in its band of one font height, skipping the first
			// 2 px.
			assertTrue(ink(top + (line - 1) * fontHeight + 2, top + line * fontHeight), "line " + line);
		}
		// From half a line below the last expected line to the bottom nothing is drawn: no extra
		// row, and nothing from page 1.
		assertFalse(ink(top + (rows + 1) * fontHeight + fontHeight / 2, page.getHeight()));
	}

	/** An ExcelDEO retrieved from a sheet of the given rows. */
	private static ExcelDEO<Object> sheet(Path file, String[][] data) throws Exception {
		// Writes an .xls with one sheet named "cities"; every cell is a string.
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file.toFile())) {
			HSSFSheet sheet = wb.createSheet("cities");
			for (int r = 0; r < data.length; r++) {
				HSSFRow row = sheet.createRow(r);
				for (int c = 0; c < data[r].length; c++) row.createCell(c).setCellValue(data[r][c]);
			}
			wb.write(out);
		}
		ExcelDEO<Object> deo = new ExcelDEO<>(file.toString());
		deo.retrieve();
		return deo;
	}

	@Test
	void printsDEOOntoPage(@TempDir Path dir) throws Exception {
		ExcelDEO<Object> deo = sheet(dir.resolve("people.xls"), new String[][] {{"Ann", "Paris"}, {"Bob", "Rome"}, {"Cy", "Oslo"}});
		// Three rows fit on one page, so page 1 does not exist.
		assertArrayEquals(new int[] {Printable.PAGE_EXISTS, Printable.NO_SUCH_PAGE}, print(new DEOPrinter(deo)));
		assertLines(3);

		// a deleted row is left out: the page is that of a sheet without it
		deo.deleteRow(0);
		print(new DEOPrinter(deo));
		// Snapshot taken before the next print replaces the page image.
		int[] printed = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
		print(new DEOPrinter(sheet(dir.resolve("two.xls"), new String[][] {{"Bob", "Rome"}, {"Cy", "Oslo"}})));
		// Pixel for pixel, the page equals that of a sheet that never had the row.
		assertArrayEquals(page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth()), printed);

		// each column starts past the widest value of the one before: the last line ends with "y" after two long names
		print(new DEOPrinter(sheet(dir.resolve("long.xls"), new String[][] {{"Constantinople", "a", "x"}, {"b", "Constantinople", "y"}})));
		assertColumnsStartPast("Constantinople");
	}

	@Test
	void printsBeansOntoPage() throws Exception {
		BeanPrinter<City> printer = new BeanPrinter<>(List.of(new City("Paris", "France", 2100000), new City("Rome", "Italy", 2800000)));
		assertArrayEquals(new int[] {Printable.PAGE_EXISTS, Printable.NO_SUCH_PAGE}, print(printer));
		assertLines(2);

		// as with DEOPrinter, each column starts past the widest value of the one before
		printer = new BeanPrinter<>(List.of(new City("Constantinople", "a", 1), new City("b", "Constantinople", 2)));
		// The printed properties are set in this order.
		printer.setPrintableProperties(new String[] {"name", "country", "people"});
		print(printer);
		assertColumnsStartPast("Constantinople");
		// the headers are the printed properties: no "class" header is drawn in the left margin
		assertTrue(Arrays.stream(page.getRGB(0, 72, 72, fontHeight + 3, null, 0, 72)).allMatch(rgb -> rgb == -1));

		// no beans: no page, and nothing drawn
		assertArrayEquals(new int[] {Printable.NO_SUCH_PAGE, Printable.NO_SUCH_PAGE}, print(new BeanPrinter<City>(List.of())));
	}
}
