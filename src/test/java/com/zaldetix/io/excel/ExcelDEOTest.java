/*
 * Writes a small .xls workbook with Apache POI into a temporary directory and reads it back
 * through ExcelDEO. It checks cell values by row index and column letter, rows mapped onto Person
 * beans, row comparison, column-letter conversion in ExcelRetrievalArgument, and loading a
 * properties file into AppProperties. Row indexes start at 0 and include the label row, so Ann is
 * row 1 and Bob row 2.
 */
package com.zaldetix.io.excel;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.io.ApplicationPropertiesBeanMap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelDEOTest {

	/** A bean the sheet's rows are loaded into. */
	public static class Person {
		/**
		 * loadData fills these fields through the setters named by the ColumnPropertyMaps below.
		 */
		private String name, city, nick;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
		public String getNick() { return nick; }
		public void setNick(String nick) { this.nick = nick; }
	}

	/** people.xls, sheet "people": Name/Age/City, Ann/31/Paris, Bob/42/Rome; Ann also has "annie" in column AA. */
	static String writePeople(Path dir) throws Exception {
		File file = dir.resolve("people.xls").toFile();
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			HSSFSheet sheet = wb.createSheet("people");
			Object[][] data = {{"Name", "Age", "City"}, {"Ann", 31, "Paris"}, {"Bob", 42, "Rome"}};
			for (int r = 0; r < data.length; r++) {
				HSSFRow row = sheet.createRow(r);
				row.createCell(0).setCellValue((String) data[r][0]);
				// Ages are numeric cells, which is why the DEO returns 42 as the Double 42.0.
				if (data[r][1] instanceof Integer) row.createCell(1).setCellValue((Integer) data[r][1]);
				else row.createCell(1).setCellValue((String) data[r][1]);
				row.createCell(2).setCellValue((String) data[r][2]);
			}
			// cells E..Z of Ann's row (D left empty), so that the row's 27th column is AA
			for (int c = 4; c < 26; c++) sheet.getRow(1).createCell(c).setCellValue("-");
			// Index 26 is the 27th column, AA.
			sheet.getRow(1).createCell(26).setCellValue("annie");
			wb.write(out);
		}
		return file.getPath();
	}

	@Test
	void readsSheetIntoDEOAndBeans(@TempDir Path dir) throws Exception {
		ExcelDEO<Person> deo = new ExcelDEO<>(writePeople(dir));
		// The label row counts, so there are three rows.
		assertEquals(3, deo.retrieve());
		assertEquals("Ann", deo.getValue(1, "A"));   // column A is the DEO's column 0
		assertEquals(42.0, deo.getValue(2, "B"));
		assertEquals("annie", deo.getValue(1, "AA"));
		// Column D, index 3, was never created and reads as null.
		assertNull(deo.getValue(1, "D"));
		// A row's column indexes start at 0, so 26 is AA, whereas ExcelRetrievalArgument counts
		// from 1.
		assertEquals("AA", deo.getRow(1).getColumnName(26));
		assertEquals("people", ((ExcelRowObject) deo.getRow(0)).getSheetName());

		List<ColumnPropertyMap<?, ?>> maps = new ArrayList<>(Arrays.asList(
				new ColumnPropertyMap<>("A", "name"), new ColumnPropertyMap<>("C", "city"),
				new ColumnPropertyMap<>("AA", "nick")));
		// The label row becomes a bean too, so entries 1 and 2 are Ann and Bob.
		List<Person> people = new ArrayList<>(deo.loadData(maps, Person.class));
		assertEquals(3, people.size());
		assertEquals("Ann", people.get(1).getName());
		assertEquals("Rome", people.get(2).getCity());
		assertEquals("annie", people.get(1).getNick());
	}

	@Test
	void rowsOfEqualValuesCompareBySheet(@TempDir Path dir) throws Exception {
		ExcelDEO<Object> deo = new ExcelDEO<>(writePeople(dir));
		deo.retrieve();
		// A second DEO is opened on the first one's file name.
		ExcelDEO<Object> again = new ExcelDEO<>(deo.getExcelFileName());
		again.retrieve();
		// Two reads of the same file give equal rows, so compareTo returns 0.
		assertEquals(0, deo.getRow(2).compareTo(again.getRow(2)));
	}

	@Test
	void retrievalArgumentNamesColumnsFromOne() {
		assertEquals("A", new ExcelRetrievalArgument(1, "x").getColumnName());
		assertEquals("Z", new ExcelRetrievalArgument(26, "x").getColumnName());
		assertEquals("AA", new ExcelRetrievalArgument(27, "x").getColumnName());
		// AA is 1 × 26 + 1 = 27.
		assertEquals(27, new ExcelRetrievalArgument("AA", "x").getColumnNumber());
		// Column letters are read regardless of case.
		assertEquals(1, new ExcelRetrievalArgument("a", "x").getColumnNumber());
	}

	@Test
	void loadsPropertiesFileIntoAppProperties(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("app.properties");
		// Every value in the file is text, yet labelRow and beginDataRow must come back as the
		// numbers 3 and 4.
		Files.write(file, Arrays.asList("spreadsheetPath=/data/rules.xls", "dataSheet=Data", "labelRow=3", "beginDataRow=4"));
		AppProperties props = new AppProperties();
		new ApplicationPropertiesBeanMap(file.toString(), props);
		assertEquals("/data/rules.xls", props.getSpreadsheetPath());
		assertEquals("Data", props.getDataSheet());
		assertEquals(3, props.getLabelRow());
		assertEquals(4, props.getBeginDataRow());
	}
}
