package com.zaldetix.j2ee.jsp.tags;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zaldetix.j2ee.servlet.WebContainer;
import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBMySQLObject;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.TestDatabase;

/** Every jm tag in JSP pages (src/test/resources/com/zaldetix/j2ee/webapp) compiled by the container. */
class TagsTest {
	@TempDir
	static Path dir;
	static WebContainer web;
	static DBObject db;

	/** A pool whose connections refuse to connect again once given back: using one after its release fails. */
	static class StrictPool extends ConnectionPool {
		/**
		 * Identity, not equals, so only the exact instance given back counts as released.
		 */
		final Set<DBObject> released = Collections.newSetFromMap(new IdentityHashMap<DBObject, Boolean>());

		StrictPool() {
			super(null);
		}

		@Override
		public DBObject getConnection() {
			// A new object per call, so a release marks only that one; the connection details come
			// from system properties with local defaults.
			return new DBMySQLObject(System.getProperty("db.host", "127.0.0.1"), "zaldetix_test",
					System.getProperty("db.user", "root"), System.getProperty("db.password", "")) {
				@Override
				public Connection connect() throws SQLException {
					if (released.contains(this)) throw new SQLException("connection used after its release");
					return super.connect();
				}
			};
		}

		@Override
		public void releaseConnection(DBObject connection) {
			// Marked before disconnecting, so any later connect on it throws.
			released.add(connection);
			try {
				connection.disconnect();
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@BeforeAll
	static void start() throws Exception {
		db = TestDatabase.open("zaldetix_test");
		TestDatabase.execute(db, "drop table if exists web_tag",
				"create table web_tag (id int auto_increment primary key, name varchar(20))",
				"insert into web_tag (name) values ('Al')");
		web = new WebContainer(dir);
		// Pages look the pool up under the name strictPool.
		web.servletContext().setAttribute("strictPool", new StrictPool());
		// Multi-byte UTF-8 text, so the file has more bytes than characters.
		Files.writeString(web.docBase().resolve("utf8.txt"), "Zürich → Genève");
		Path dated = Files.createDirectories(web.docBase().resolve("dated"));
		for (String name : new String[] { "a.txt", "b.txt", "c.log" }) {
			// The day is the first letter's offset plus 4 (a → 4, b → 5, c → 6), giving each file
			// a distinct modification time.
			Files.writeString(dated.resolve(name), name).toFile().setLastModified(
					LocalDateTime.of(2020, 5, name.charAt(0) - 'a' + 4, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
		}
	}

	@AfterAll
	static void stop() throws Exception {
		// The container stops first, so no page is still using web_tag when it is dropped.
		web.stop();
		TestDatabase.execute(db, "drop table web_tag");
		db.disconnect();
	}

	private static String page(String path) throws Exception {
		var response = web.get(path);
		// The body becomes the failure message, so a JSP error shows in the report.
		assertEquals(200, response.statusCode(), response.body());
		return response.body();
	}

	@Test
	void beanInvokeSetAndListTags() throws Exception {
		String page = page("beans.jsp");
		// the beanParam in useBean's body reaches the constructor, invokeParam the method
		assertTrue(page.contains("bean=abcdef"), page);
		assertTrue(page.contains("iterate=[0:20][1:30][2:40]"), page);
		assertTrue(page.contains("char=A"), page);
		assertTrue(page.contains("time=13.45"), page);
		assertTrue(page.contains("random=7"), page);
		// two unseeded draws by one pooled handler differ
		assertTrue(page.contains("differ=true"), page);
		// without a time attribute a pooled handler shows the time of each request
		String now = page.replaceAll("(?s).*now=(\\S+).*", "$1");
		// A short pause so that the time shown can differ between the two requests.
		Thread.sleep(5);
		assertNotEquals(now, page("beans.jsp").replaceAll("(?s).*now=(\\S+).*", "$1"));
	}

	@Test
	void databaseTags() throws Exception {
		String page = page("data.jsp?name=Dee");
		assertTrue(page.contains("inserted=true"), page);
		// deo retrieves before it gives its connection back
		assertTrue(page.contains("results=(Dee)"), page);
		assertTrue(page.contains("first=Al"), page);
		// with its deo attribute the given DEO is the one retrieved
		assertTrue(page.contains("all=(Al)(Dee)"), page);
	}

	@Test
	void calendarWithEvent() throws Exception {
		String page = page("calendar.jsp");
		// February 2025 from Sunday 26 January: 6 full weeks of 7 days
		assertEquals(28, page.split("<td class=\"d\"").length - 1, page);
		assertEquals(14, page.split("<td class=\"n\"").length - 1, page);
		// The event gets its own row right after the week row whose last cell is 14.
		assertTrue(page.matches("(?s).*>\\s*14\\s*</td>\\s*</tr>\\s*<tr>\\s*<td>\\s*Valentine\\s*</td>.*"), page);
		// events with only a date (one handler, used twice) each belong to their one day
		assertEquals(1, page.split("Pay").length - 1, page);
		assertEquals(1, page.split("Rent").length - 1, page);
	}

	@Test
	void fileAndPlayerTags() throws Exception {
		String page = page("files.jsp");
		assertTrue(page.contains("text=first line\nsecond line\n"), page);
		// a UTF-8 file has fewer characters than bytes: only those read are kept
		assertTrue(page.contains("utf8=[Zürich → Genève]"), page);
		assertTrue(page.contains("fields=[[first, line], [second, line]]"), page);
		assertTrue(page.contains("lmd=2020-05-06"), page);
		// Only .txt files, newest first: b.txt before a.txt.
		assertTrue(page.contains("files=b.txt;a.txt;"), page);
		assertTrue(page.contains("<EMBED src=\"movie.swf\""), page);
		assertTrue(page.contains("<OBJECT id=\"mp\""), page);
	}

	@Test
	void captchaWritesItsJpeg() throws Exception {
		String page = page("captcha.jsp");
		Matcher m = Pattern.compile("src=\"(images/captcha-[^\"]+\\.jpg)\"").matcher(page);
		assertTrue(m.find(), page);
		byte[] jpeg = Files.readAllBytes(web.docBase().resolve(m.group(1)));
		// 0xFFD8 is the JPEG start-of-image marker.
		assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
		// The key on the page must equal the session's captcha attribute.
		assertTrue(page.contains("key=" + web.session().getAttribute("captcha")), page);
	}
}
