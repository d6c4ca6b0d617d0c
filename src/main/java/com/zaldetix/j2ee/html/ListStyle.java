/*
 * A list style value that appends a list-style declaration to the inherited style text, holding a
 * marker type limited to a fixed set of names.
 */
package com.zaldetix.j2ee.html;

public class ListStyle extends ElementStyle {

	public static final String DISC = "disc";
	public static final String CIRCLE = "circle";
	public static final String SQUARE = "square";
	public static final String DECIMAL = "1";
	public static final String LOWER_ROMAN = "i";
	public static final String UPPER_ROMAN = "I";
	public static final String LOWER_ALPHA = "a";
	public static final String UPPER_ALPHA = "A";
	public static final String NO_MARKER = "none";
	
	/**
	 * These are the names setType accepts, compared without regard to case.
	 */
	private String[] allowedTypes = {DISC, CIRCLE, SQUARE, DECIMAL, LOWER_ROMAN, UPPER_ROMAN,
								LOWER_ALPHA, UPPER_ALPHA, NO_MARKER};

	/**
	 * Starts as disc, so a name rejected by the constructor leaves disc in place.
	 */
	private String type = DISC;
	
	public ListStyle(String type) {
		this.setType(type);
	}
	
	public ListStyle(ListStyle style) {
		super(style);
		setType(style.getType());
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		for (int i=0; i<allowedTypes.length; i++) {
			// Only a match assigns, so an unknown name keeps the earlier type, and the caller's
			// spelling is stored, so "DISC" stays "DISC".
			if (type.equalsIgnoreCase(allowedTypes[i])) {
				this.type = type;
			}
		}
	}
	
	@Override
	public String getValue() {
		StringBuilder sb = new StringBuilder(super.getValue());
		// Appends the type after the inherited text; for example, type square adds " list-style:
		// square;".
		sb.append(new StringBuilder(" list-style: ").append(this.getType()).append(";").toString());
		return sb.toString();
	}
	
}
