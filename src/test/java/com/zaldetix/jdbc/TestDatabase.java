package com.zaldetix.jdbc;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/** Connections to the test server (system properties db.host, db.user, db.password) and SQL set-up. */
public final class TestDatabase {
	private TestDatabase() {}

	/**
	 * open() connects at once. The defaults are a local server, user root and an empty password.
	 */
	public static DBObject open(String database) throws SQLException {
		DBObject db = new DBMySQLObject(System.getProperty("db.host", "127.0.0.1"), database,
				System.getProperty("db.user", "root"), System.getProperty("db.password", ""));
		db.connect();
		return db;
	}

	public static void execute(DBObject db, String... statements) throws SQLException {
		for (String sql : statements) {
			// Blank pieces are skipped because splitting a script on ';' leaves one after the last
			// statement.
			if (!sql.isBlank()) db.executeUpdate(sql);
		}
	}

	/** Runs the `common` schema shipped with the main code (it only creates what is missing). */
	public static DBObject openCommon() throws Exception {
		DBObject db = open("common");
		try (InputStream in = TestDatabase.class.getResourceAsStream("/com/zaldetix/business/entity/common.sql")) {
			// Whole-line -- comments are removed before the split, so a ';' in a comment cannot
			// break a statement. A ';' inside a string literal would still split one.
			String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
			execute(db, sql.split(";"));
		}
		return db;
	}
}
