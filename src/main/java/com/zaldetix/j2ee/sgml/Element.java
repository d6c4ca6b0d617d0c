package com.zaldetix.j2ee.sgml;

/**
 * Instances of this class represent a data element which is a
 * container for other elements and a child of a RootElement
 * or parent Element.
 * 
 */

public class Element extends RootElement
{
	private RootElement parent;
	
	public Element(String name) 
	{ 
		super(name);
		// Exact class-name match, so only plain Element instances open the element and attribute
		// lists. Subclasses such as TextElement keep closed lists and reject children and
		// attributes.
		if(this.getClass().getName().equals("com.zaldetix.j2ee.sgml.Element"))
		{
			getSchema().allowElements();
			getSchema().allowAttributes();
		}
	}
	
	public Element(String name, String attribute, String value)
		throws DuplicateAttributeException, 
			   IllegalAttributeException
	{
		this(name);
		addAttribute(attribute, value);
	}
	
	public Element(String name, ElementAttribute attribute)
		throws DuplicateAttributeException,
			   IllegalAttributeException
	{
		this(name);
		addAttribute(attribute);
	}
	
	public Element(String name, ElementAttribute[] attribute)
		throws DuplicateAttributeException, IllegalAttributeException
	{
		this(name);
		for(int i=0; i<attribute.length; i++)
		{
			addAttribute(attribute[i]);
		}
	}
	
	public RootElement getParent() { return parent; }
	void setParent(RootElement parent) 
	{ 
		// A null parent is ignored and the current parent is kept.
		if(parent != null) 
			this.parent = parent; 
	}
}
