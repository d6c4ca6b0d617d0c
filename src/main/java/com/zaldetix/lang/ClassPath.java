package com.zaldetix.lang;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.comparator.CollectionComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * ClassPath holds the entries in the Java class path. ClassPath can parse and hold the 
 * entries in the java.class.path system Property, or the entries in any other Property
 * (alternatives to java.class.path are java.ext.dirs and java.library.path).
 * 
 */
public class ClassPath extends JMBean implements Comparable<ClassPath> {

	private String systemProperty;

	private ArrayList<String> entries;

	/**
	 * Constructs a ClassPath for the java.class.path system Property by default.
	 */
	public ClassPath() {
		this("java.class.path");
	}

	/**
	 * Constructs a ClassPath for a particular system Property specified in systemProperty
	 * 
	 * @param systemProperty the system Property for this ClassPath
	 */
	public ClassPath(String systemProperty) {
		// Entries are parsed only here. Later changes to the system property are not seen.
		setSystemProperty(systemProperty);
	}

	/**
	 * Gets the system property for this ClassPath instance
	 * 
	 * @return the system property from which this ClassPath is generated
	 */
	public String getSystemProperty() {
		return systemProperty;
	}

	/**
	 * Sets the system property from which this ClassPath is generated, and parses all
	 * of the property entries (separated by File.pathSeparator) into this ClassPath's entries. Any
	 * previous entries are discarded.
	 * 
	 * @param systemProperty the system property from which this ClassPath instance will
	 * be generated. 
	 */
	private void setSystemProperty(String systemProperty) {

		this.systemProperty = systemProperty;
		this.entries = null;

		// A missing property gives no entries. An empty string gives one empty entry. With ":" as
		// separator, "a.jar:lib" gives [a.jar, lib].
		String classPath = System.getProperty(systemProperty);
		String[] entries = classPath == null ? new String[0] : classPath.split(File.pathSeparator);

		// Copied because Arrays.asList returns a fixed-size list. getEntries hands out this live
		// list.
		setEntries(new ArrayList<String>(Arrays.asList(entries)));

	} // end setSystemProperty

	/**
	 * Gets the class path entries for this ClassPath Object, such as *.jars, *.zips, and
	 * directories.
	 * 
	 * @return the class path entries for the system property.
	 */
	public ArrayList<String> getEntries() {

		return entries;

	} // end getEntries

	/**
	 * Sets the class path entries.
	 * 
	 * @param entries the class path entries to set.
	 */
	private void setEntries(ArrayList<String> entries) {
		this.entries = entries;
	}

	/**
	 * Orders this ClassPath instance after another one. Order is based on the order
	 * of the system property for this ClassPath (case-sensitive), then by the order
	 * of this ClassPath's entries.
	 * 
	 * @return 0 if the ClassPaths are equal, a positive integer if this is after that, or
	 * a negative integer if this is before that.
	 */
	@Override
	public int compareTo(ClassPath that) {

		if (that == null) {
			return 1;
		}

		if (this.equals(that)) {
			return 0;
		}

		// Property names compare case-sensitively before entries are considered.
		int cmp = systemProperty.compareTo(that.systemProperty);

		if (cmp != 0) {
			return cmp;
		}

		return new CollectionComparator<String>().compare(this.entries, that.entries);

	} // end compareTo

	/**
	 * Indicates whether another object is equal to this ClassPath instance. ClassPath
	 * instances are equal iff they compare as equal in both the systemProperty and
	 * entries fields. 
	 * 
	 * @return true if this equals o, and false if this does not equal o. 
	 */
	@Override
	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}

		if (this == o) {
			return true;
		}

		if (o instanceof ClassPath) {

			ClassPath that = (ClassPath) o;

			if (areEqual(this.systemProperty, that.systemProperty) &&
				areEqual(this.entries, that.entries)) {

				return true;
			}

			return false;
		}

		return false;

	} // end equals

	/**
	 * Generates a String representation of this ClassPath object.
	 */
	@Override
	public String toString() {

		// Produces the property name, then one tab-indented entry per line, e.g.
		// "java.class.path:\n\ta.jar\n\t".
		StringBuilder sb = new StringBuilder(systemProperty);
		sb.append(":\n\t");
		for (String entry : entries) {
			sb.append(entry);
			sb.append("\n\t");
		}
		return sb.toString();
	}

} // end ClassPath class
