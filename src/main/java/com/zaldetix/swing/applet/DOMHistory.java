package com.zaldetix.swing.applet;

/**
 * A class that holds history information pertaining
 * to a DOM (document object model) of a HTML page.
 */
public class DOMHistory extends DOMObject {

	private static final long serialVersionUID = 3552055615783863674L;
	private int length;

	public DOMHistory() {
		super("history");
	}

	protected void addProperties() {
		addProperty("length", "length");
	}

	public int getLength() {
		return length;
	}

	public void setLength(double length) {
		// The double is truncated toward zero, e.g. 2.9 becomes 2; NaN becomes 0.
		this.length = (int) length;
	}
}
