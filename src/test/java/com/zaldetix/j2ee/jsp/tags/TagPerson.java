package com.zaldetix.j2ee.jsp.tags;

/** A row of web_tag as a bean, for the deo tag's beanType. */
public class TagPerson {
	/**
	 * Fields match the id and name columns of web_tag.
	 */
	private int id;
	private String name;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
