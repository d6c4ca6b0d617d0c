/*
 * Holds a named node with lists of attributes and child elements, guarded by an ElementSchema that
 * decides what may be added, and renders the tree as indented markup. Each addition asks the
 * schema for a count. A count of -1 means no list was created, so everything is rejected. A count
 * of 0 accepts anything. Otherwise the name must match a schema entry or an allowed attribute.
 * toString recurses through the children and shares one static indent counter across all
 * instances.
 */
package com.zaldetix.j2ee.sgml;

import com.zaldetix.util.StringUtility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Instances of this always represent a document root element,
 * which can contain a collection of data elements (Elements). 
 *
 */

public class RootElement 
{
	/**
	 * Static, so every instance shares it; toString raises it around each child render and lowers
	 * it afterward, so the nesting depth becomes leading spaces.
	 */
	private static int indention = 0;
	private String name;
	private ArrayList<ElementAttribute> attributes;
		
	private ArrayList<Element> elements;
	private ElementSchema schema;
	
	public RootElement(String name)
	{
		this.name = name;
		attributes = new ArrayList<ElementAttribute>();
		elements = new ArrayList<Element>();
		// A fresh schema has neither list, so both counts are -1 and this element accepts no
		// children or attributes until a list is allowed or filled.
		schema = new ElementSchema();
	}
	
	public RootElement(String name, ElementSchema schema)
	{
		this(name);
		setSchema(schema);
	}

	public String getName() 
	{ 
		return name; 
	}
	
	public ElementSchema getSchema() { return schema; }

	public boolean isEmpty()
	{
		if(elements.size() == 0)
		{
			return true;
		}
		else
			return false;
	}
	
	public void addElement(Element e)
		throws IllegalElementException
	{
		if(e==null)
			throw new IllegalElementException("NULL elements are not allowed");
		
		// Here a bare RootElement with the default schema rejects every child.
		if(schema.getElementCount()==-1)
			throw new IllegalElementException("No elements are allowed in the \"" +
											  name + "\" element.");
		
		// The parent is set before the schema check, so a rejected child still points here;
		// IllegalElementException(Element) reads that parent for its message.
		e.setParent(this);
		// A count of zero means an allowed but empty entry list, which accepts any child name.
		if(schema.getElementCount() == 0)
		{
			// Add all elements: no scheme/schema
			elements.add(e);
		}
		else if(schema.hasEntry(e.getName()))
		{
			// Matching follows each entry's case-sensitivity, which defaults to true, so an entry
			// "item" rejects a child named "Item".
			elements.add(e);
		}
		else
		{
			throw new IllegalElementException(e);
		}
	}
	
	public void addElement(String textContent)
		throws IllegalElementException
	{
		// Text becomes a child named "#PCDATA", so under a non-empty schema it is accepted only if
		// "#PCDATA" is an entry.
		addElement(new TextElement(textContent));
	}

	
	public Collection<Element> getElements(String elementTag)
	{
		ArrayList<Element> elementList = new ArrayList<Element>();
		
		for(Element element: elements)
		{
			// Unlike getAttribute below, this lookup ignores case.
			if(element.getName().equalsIgnoreCase(elementTag))
			{
				elementList.add(element);
			}
		}
		return elementList;
	}
	
	public void addAttribute(String name, String value) 
		throws DuplicateAttributeException, IllegalAttributeException
	{
		addAttribute(new ElementAttribute(name, value));
	}
	
	public void addAttribute(ElementAttribute attribute)
		throws DuplicateAttributeException, IllegalAttributeException
	{
		// Duplicates are detected through ElementAttribute equality, before any schema check.
		if(attributes.contains(attribute))
			throw new DuplicateAttributeException(attribute);
		
		if(schema.getAttributeCount()== -1)
			throw new IllegalAttributeException("Attributes are not allowed for " +
												"the \"" + getName() + "\" " +
			 									"element.");
		
		if(schema.getAttributeCount()== 0)
		{
			// Add all attributes: no scheme/schema
			attributes.add(attribute);
		}
		else if(schema.hasAttribute(attribute.getName()))
		{
			// The schema lookup ignores case, so "ID" finds an allowed "id", which
			// addAttribute(String) stores lowercased.
			ElementAttribute schemaAttribute = schema.getAttribute(attribute.getName());
			if(schemaAttribute.isValueAllowed(attribute.getValue()))
			{
				attributes.add(attribute);
			}
			else
			{
				throw new IllegalAttributeException("The value \"" +
						attribute.getValue() + "\" for attribute \"" +
						attribute.getName()+ "\" in \"" +
						getName() + "\" is not permitted.");
			}
		}
		else
		{
			throw new IllegalAttributeException(attribute);
		}
	}
	
	public void addAttributes(ElementAttribute[] attributes)
		throws DuplicateAttributeException, IllegalAttributeException
	{
		for(int i=0; i< attributes.length; i++)
		{
			addAttribute(attributes[i]);
		}
	}
	
	public ElementAttribute getAttribute(String attributeName)
	{
		for(ElementAttribute attribute: attributes)
		{
			if(attribute.getName().equals(attributeName))
			{
				return attribute;
			}
		}
		return null;
	}
	
	/**
	 * Set the value of a element attribute.  If the attribute does not 
	 * exist, it will be added to the element's attributes and have the
	 * passed value.  If not, the current value is replaced.
	 * 
	 * @param attributeName
	 * @param attributeValue
	 */
	public void setAttributeValue(String attributeName, Object attributeValue)
	{
		ElementAttribute attribute = getAttribute(attributeName);
		if(attribute==null)
		{
			try
			{
				// Attempt to add the attribute; this is permitted only
				// if this element's schema allows for this attribute.
				addAttribute(attributeName, attributeValue.toString());
			}
			catch(DuplicateAttributeException e)
			{
				System.err.println("Should not be thrown\n" + e);
			}
			catch(IllegalAttributeException e)
			{
				// This method declares no checked exceptions, so a schema rejection surfaces as an
				// unchecked exception that keeps the original cause.
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}
		else
		{
			// Set existing attribute value
			attribute.setValue(attributeValue.toString());
		}
	}
	
	public void setSchema(ElementSchema schema)
	{
		if(schema != null)
			this.schema = schema;
	}

	public void appendSchema(String[] subElements)
	{
		for(int i=0; i<subElements.length; i++)
			schema.addEntry(new SchemaEntry(subElements[i]));
	}
	
	public void addPermittedAttributes(String[] attributes)
	{
		for(int i=0; i<attributes.length; i++)
			schema.addAttribute(attributes[i]);
	}
	
	public String toString()
	{
		Element lastElement = null;
		StringBuilder sb = new StringBuilder();
		
		// The indent is captured before the child loop changes the counter, so the closing tag
		// lines up with the opening one.
		String indent = StringUtility.createStringOfCharacters(' ', indention);
		
		sb.append('\n');
		sb.append(indent);
		sb.append('<');
		sb.append(getName());
		
		// Add all attributes
		for(ElementAttribute attribute: attributes)
		{
			sb.append(' ');
			sb.append(attribute.toString());
		}

		// Handle the case for an empty element (ex: <EmptyElement />)
		if(isEmpty())
		{
			sb.append("/>");
			return sb.toString();
		}

		// Add all contained elements
		sb.append('>');
		for(Element element: elements)
		{
			indention++;
			lastElement = element;
			sb.append(lastElement.toString());
			indention--;
		}
		
		// After text the closing tag follows directly, as in "<b>hi</b>". After an element child,
		// which ends with a newline, the closing tag is indented on its own line.
		if(!(lastElement instanceof TextElement))
			sb.append(indent);
		sb.append("</" + getName() + ">\n");
		
		return sb.toString();
	}
}
