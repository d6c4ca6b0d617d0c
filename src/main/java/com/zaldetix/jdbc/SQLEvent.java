/*
 * Carries a SQL statement with the DBObject it ran against and a type code from the four
 * constants. Setting the text puts a newline before the first "from" and the first "where".
 * Equality, ordering and hashing compare only the text, ignoring case, and ignore dbObject and
 * type.
 */
package com.zaldetix.jdbc;

import com.zaldetix.beans.JMBean;

public class SQLEvent extends JMBean implements Comparable<SQLEvent> {
	
	public static final int SQL_SELECT = 0;
	public static final int SQL_INSERT = 1;
	public static final int SQL_UPDATE = 2;
	public static final int SQL_DELETE = 3;
	
	private DBObject dbObject;
	private String sql;
	private int type;
	
	public SQLEvent(DBObject dbObject, String SQL, int type) {
		this.setDbObject(dbObject);
		this.setSql(SQL);
		this.setType(type);
	}
	
	public DBObject getDbObject() {
		return dbObject;
	}
	public void setDbObject(DBObject dbObject) {
		this.dbObject = dbObject;
	}
	public String getSql() {
		return sql;
	}
	public void setSql(String sql) {
		//Add new lines before the from and where clauses
		sql = beautifyClause(sql, "from", "\n");
		sql = beautifyClause(sql, "where", "\n");
		
		this.sql = sql;
	}
	
	private String beautifyClause(String source, String insertBefore, String stringToInsert) {
		// Only the first match is found, anywhere in the text, even inside a longer word. A match
		// at index 0 is left as it is, and so is one already preceded by stringToInsert, so
		// setting the same text again adds no second newline. Example: "select a from t" finds
		// "from" at 9; the space before it is not "\n", so the result is "select a \nfrom t".
		int startPoint = source.toLowerCase().indexOf(insertBefore.toLowerCase());
		if (startPoint > 0) {
			boolean insert = !(source.subSequence(startPoint - stringToInsert.length(), startPoint).
								toString().
								toLowerCase().
								equals(stringToInsert.toLowerCase()));
			if (insert) {
				StringBuilder sb = new StringBuilder(source);
				sb.insert(startPoint, stringToInsert);
				source = sb.toString();
			}
		}
		return source;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(SQLEvent that) {		
		if (that == null) return 1;
		else if (this.equals(that)) return 0;
		else return this.sql.compareToIgnoreCase(that.sql);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) { 		
		if (o == null) return false;
		else if (this == o) return true;
		else {
			if (o instanceof SQLEvent) {
				SQLEvent that = (SQLEvent)o;
				return this.sql.equalsIgnoreCase(that.sql);
			} else {
				return false;
			}
		}
	}
	
	@Override
	public int hashCode() {
		return hashCodeIgnoreCase(sql);
	}
	
	@Override
	public String toString() {
		return sql;
	}

}
