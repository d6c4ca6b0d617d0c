/*
 * Drives the web layer end to end through one WebContainer started over a temporary document base,
 * backed by a test database whose two tables are recreated before and dropped after all tests.
 * Requests go through web.get, web.post and web.send, and web.session() gives the container-side
 * session of that client, so tests that read or set session attributes first need a request that
 * created one. The tests cover start-up and ping, viewing and editing tables, the shopping cart
 * with its PayPal form, the file manager, uploads and session logging. Some tests rest on rows and
 * ids left by the edits of others within the same table, so web_edit is only touched by one test.
 */
package com.zaldetix.j2ee.servlet;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zaldetix.business.entity.User;
import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.jdbc.TestDatabase;
import com.zaldetix.jdbc.util.ColumnDisplayInfo;
import com.zaldetix.jdbc.util.DEO2HTMLTable;

class ServletsTest {
	@TempDir
	static Path dir;
	static WebContainer web;
	static DBObject db;

	@BeforeAll
	static void start() throws Exception {
		db = TestDatabase.open("zaldetix_test");
		// Dropping first lets the creates succeed even if an interrupted run left the tables
		// behind; web_edit's auto_increment gives Ann id 1 and Bob id 2, which the update test
		// relies on.
		TestDatabase.execute(db, "drop table if exists web_view", "drop table if exists web_edit",
				"create table web_view (id int primary key, name varchar(20))",
				"insert into web_view values (1,'Ann'),(2,'Bob'),(3,'Bea'),(4,'Cy')",
				"create table web_edit (id int auto_increment primary key, name varchar(20))",
				"insert into web_edit (name) values ('Ann'),('Bob')");
		web = new WebContainer(dir);
	}

	@AfterAll
	static void stop() throws Exception {
		// The container is stopped before its tables are dropped and the connection closed.
		web.stop();
		TestDatabase.execute(db, "drop table web_view", "drop table web_edit");
		db.disconnect();
	}

	private static List<String> cells(String html) {
		List<String> cells = new ArrayList<String>();
		// DOTALL and the lazy group let a cell span lines while stopping at its own </td>; the \s*
		// around it trims the padding.
		Matcher m = Pattern.compile("<td>\\s*(.*?)\\s*</td>", Pattern.DOTALL).matcher(html);
		while (m.find()) cells.add(m.group(1));
		return cells;
	}

	private static List<Object> names(String table) throws Exception {
		// Ordering by id makes the returned names comparable against a fixed list.
		SQLDEO<Object> deo = new SQLDEO<Object>(db, "select name from " + table + " order by id");
		deo.retrieve();
		List<Object> names = new ArrayList<Object>();
		for (int row = 0; row < deo.getRowCount(); row++) names.add(deo.getValue(row, 0));
		return names;
	}

	@Test
	void initializationServletBootsContextAndPingAnswersValid() throws Exception {
		// The initialization servlet left the pool under commonPool, the error path as the docBase
		// plus "/error/", and an inactive interval of 30.
		assertInstanceOf(ConnectionPool.class, web.servletContext().getAttribute("commonPool"));
		assertEquals(web.docBase() + "/error/", web.servletContext().getAttribute("errorPath"));
		assertEquals(30, web.servletContext().getAttribute("inactiveInterval"));
		// Ping reports each check as name=valid on a line of its own.
		assertEquals("tomcat=valid\ndbConnection=valid\n", web.get("Ping").body());
	}

	@Test
	void viewDataRendersFilteredOrderedTable() throws Exception {
		// a repeated filter reaches ViewDataBean.setFilter(String[]), a single one setFilter(String)
		String html = web.get("ViewData?tableName=web_view&filter=id+%3E+1&filter=name+like+B&orderBy=name,id").body();
		// Both filters leave only ids 2 and 3; ordering by name then id puts Bea before Bob, and
		// cells flattens the rows into id, name pairs.
		assertEquals(List.of("3", "Bea", "2", "Bob"), cells(html));
		// The between bounds are inclusive, so both 3 and 4 are kept.
		assertEquals(List.of("3", "Bea", "4", "Cy"), cells(web.get("ViewData?tableName=web_view&filter=id+between+3+and+4").body()));
		// a malformed filter answers 400 and stops there (the bad order by is never run)
		assertEquals(400, web.get("ViewData?tableName=web_view&filter=id+%3E&orderBy=nosuch").statusCode());

		// a column shown under a title and class of its own
		SQLDEO<Object> deo = new SQLDEO<Object>(db, "select id, name from web_view where id = 1");
		deo.retrieve();
		DEO2HTMLTable table = new DEO2HTMLTable(deo);
		ColumnDisplayInfo info = new ColumnDisplayInfo();
		info.setTitle("Name");
		info.setCssClass("n");
		// The display info is keyed by the column name.
		table.addColumnDisplayInfo("name", info);
		String own = table.toHTML();
		// The title replaces the header text, and the class is set on each cell of that column.
		assertTrue(own.contains("<th>Name</th>") && own.contains("<td class=\"n\">"), own);
	}

	@Test
	void updateTableAppliesEditsAddsAndDeletesFromTheForm() throws Exception {
		// The edit form names its inputs row-column with rows counted from 0, keeps each id in a
		// hidden input, and offers a delete box per row.
		String form = web.get("admin.jsp?table=web_edit").body();
		assertTrue(form.contains("action=\"UpdateTable\""), form);
		assertTrue(form.contains("name=\"rowCount\" value=\"2\""), form);
		assertTrue(form.contains("type=\"hidden\" name=\"1-id\" value=\"2\""), form);
		assertTrue(form.contains("type=\"text\" name=\"0-name\" value=\"Ann\""), form);
		assertTrue(form.contains("name=\"1-delete\""), form);

		// Row 0 is renamed to O'Brien, whose apostrophe must survive into SQL, and row 1 (Bob) is
		// flagged for deletion.
		HttpResponse<String> r = web.post("UpdateTable", "tableName", "web_edit", "action", "add", "id", "7", "rowCount", "2",
				"0-id", "1", "0-name", "O'Brien", "1-id", "2", "1-name", "Bob", "1-delete", "1-delete");
		assertEquals(302, r.statusCode(), r.body());
		// The id parameter 7 comes back as content in the redirect target.
		assertTrue(r.headers().firstValue("Location").get().endsWith("index.jsp?page=Admin&content=7"));
		assertEquals(List.of("O'Brien"), names("web_edit"));
		// "add" left a blank row in the session's DEO: the next post fills it
		web.post("UpdateTable", "tableName", "web_edit", "action", "save", "id", "7", "rowCount", "2",
				"0-id", "1", "0-name", "O'Brien", "1-id", "", "1-name", "Cy");
		assertEquals(List.of("O'Brien", "Cy"), names("web_edit"));
		// the form itself posts no action: it saves and redirects all the same
		r = web.post("UpdateTable", "tableName", "web_edit", "id", "7", "rowCount", "2",
				"0-id", "1", "0-name", "O'Brien", "1-id", "3", "1-name", "Dee");
		assertEquals(302, r.statusCode(), r.body());
		assertEquals(List.of("O'Brien", "Dee"), names("web_edit"));
	}

	@Test
	void addToShoppingCartFillsTheCartAndPayPalTagsWriteTheForm() throws Exception {
		HttpResponse<String> r = web.post("AddToShoppingCart", "catalogNumber", "W-1", "description", "Widget",
				"orderQuantity", "2", "price", "10", "shippingPrice", "1", "handlingFee", "0.5", "taxPercentage", "8");
		assertEquals(302, r.statusCode());
		assertTrue(r.headers().firstValue("Location").get().endsWith("paypal.jsp"));
		// the cart is under the session attribute the init parameter names
		assertNotNull(web.session().getAttribute("myCart"));
		String page = web.get("paypal.jsp").body();
		for (String field : new String[] { "cmd\" value=\"_cart", "business\" value=\"shop@example.com",
				"return\" value=\"http://shop.example/thanks", "item_name_1\" value=\"Widget", "quantity_1\" value=\"2",
				"amount_1\" value=\"10", "item_number_1\" value=\"W-1", "handling_cart\" value=\"1.5", "tax\" value=\"1.6" }) {
			assertTrue(page.contains("name=\"" + field + "\""), field + " in " + page);
		}
		// The page submits the form by script once loaded.
		assertTrue(page.contains("payPalForm.submit();"));
		// a page without a PayPalInfo writes no form
		r = web.get("paypal-none.jsp");
		assertEquals(200, r.statusCode(), r.body());
		assertFalse(r.body().contains("<form"), r.body());
	}

	@Test
	void fileManagerListsAndShowsAFileAndUpdateContentsSavesIt() throws Exception {
		// A first request makes sure a session exists before the user is stored in it.
		web.get("Ping");
		// An administrator, under the session attribute user, for the pages under admin/.
		web.session().setAttribute("user", new User() {
			public String getUserName() { return "admin"; }
			public String getPassword() { return ""; }
			public boolean isAdministrator() { return true; }
		});
		String list = web.get("admin/FileManager").body();
		// the first entry links to the parent folder, then one per file of the web app
		assertEquals(Files.list(web.docBase()).count() + 1, list.split("\\?fileID=").length - 1, list);
		Matcher m = Pattern.compile("\\?fileID=(\\d+)\">notes.txt<").matcher(list);
		assertTrue(m.find(), list);
		String shown = web.get("admin/FileManager?fileID=" + m.group(1)).body();
		assertTrue(shown.contains("<textarea name=\"contents\">first line\nsecond line\n</textarea>"), shown);
		m = Pattern.compile("action=\"([^\"]*)\"").matcher(shown);
		assertTrue(m.find());
		// The action is URL-encoded and relative, so it is decoded for comparison and posted under
		// admin/ as it stands.
		assertEquals("UpdateContents?fileName=/notes.txt", URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
		// 204 means the contents were saved and no page is sent back.
		assertEquals(204, web.post("admin/" + m.group(1), "contents", "saved\n").statusCode());
		assertEquals("saved\n", Files.readString(web.docBase().resolve("notes.txt")));
	}

	@Test
	void uploadStoresMultipartFile() throws Exception {
		// A single part under boundary XyZ, field file, named hello.txt, with content "Hello
		// upload"; multipart needs the CRLF separators.
		String body = "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"hello.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nHello upload\r\n--XyZ--\r\n";
		HttpResponse<String> r = web.send(HttpRequest.newBuilder(web.uri("Upload"))
				.header("Content-Type", "multipart/form-data; boundary=XyZ").POST(HttpRequest.BodyPublishers.ofString(body)));
		assertEquals(302, r.statusCode(), r.body());
		assertTrue(r.headers().firstValue("Location").get().endsWith("index.jsp"));
		// The file lands in images/ under the docBase with its own name.
		assertEquals("Hello upload", Files.readString(web.docBase().resolve("images/hello.txt")));
		r = web.send(HttpRequest.newBuilder(web.uri("Upload")).header("Content-Type", "multipart/form-data; boundary=XyZ")
				.POST(HttpRequest.BodyPublishers.ofString(body.replace("hello.txt", "hello.jsp"))));
		assertEquals(403, r.statusCode(), r.body());   // a script the container would run is not stored
		assertFalse(Files.exists(web.docBase().resolve("images/hello.jsp")));
	}

	@Test
	void sessionListenerLogsCreationAndDestruction() throws Exception {
		HttpSession old = web.session();
		// Invalidating any earlier session lets the next request create a fresh one while the log
		// is captured.
		if (old != null) old.invalidate();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// An auto-flushing stream into memory takes the place of System.out so the listener's
		// lines can be read; finally puts the old one back.
		System.setOut(new PrintStream(log, true));
		try {
			web.get("Ping");
			HttpSession session = web.session();
			String created = "Session " + session.getId() + " Created: " + session.getCreationTime();
			session.invalidate();
			assertTrue(log.toString().contains(created), log.toString());
			// The id stays readable after invalidate, so the destruction line can be matched by
			// it.
			assertTrue(log.toString().contains("Session " + session.getId() + " Destroyed: "), log.toString());
		} finally {
			System.setOut(out);
		}
	}
}
