package com.zaldetix.j2ee.xml;

/**
 * Class implementation of an XML attribute: a name and a value belonging to
 * an XMLElement.
 */
public class XMLAttribute implements Cloneable {

	/**
	 * The name of the attribute
	 */
	private String name;

	/**
	 * The value of the attribute
	 */
	private String value;


	/**
	 * Constructs an attribute with a name and a value
	 * 
	 * @param name
	 * @param value
	 */
	public XMLAttribute( String name, String value ) {
		this.name = name;
		this.value = value;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}


	/**
	 * @return the attribute as name="value", the value XML-escaped
	 */
	@Override
	public String toString() {
		return name + "=\"" + value.replace( "&", "&amp;" ).replace( "<", "&lt;" )
				.replace( "\"", "&quot;" ) + "\"";
	}

}
