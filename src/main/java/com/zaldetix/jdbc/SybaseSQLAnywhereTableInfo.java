/*
 * String constants naming table types, for telling tables, views, system objects and global
 * temporary tables apart.
 */
package com.zaldetix.jdbc;

public class SybaseSQLAnywhereTableInfo extends TableInfo {
	public static String TYPE_GLOBAL_TEMPORARY = "GLOBAL TEMPORARY";
	public static String TYPE_SYSTEM_TABLE = "SYSTEM TABLE";
	public static String TYPE_SYSTEM_VIEW = "SYSTEM VIEW";
	public static String TYPE_TABLE = "TABLE";
	public static String TYPE_VIEW = "VIEW";
	
	
}
