package com.zaldetix.j2ee.sgml;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Instances of this can act as an XML-Schema to define the content
 * of an Element.  It can also be thought of as a "build container"
 * for an XML-Schema, using SchemaEntry collections, wildcards, and content.
 * 
 */

public class ElementSchema
{
	public final static String CONTENT_MIXED = "mixed";
	public final static String CONTENT_ELEMENT_ONLY = "elementOnly";
	public final static String CONTENT_EMPTY = "empty";
	public final static String CONTENT_CONTENT_ONLY = "contentOnly";

	private String contentType = CONTENT_MIXED;
		
	/**
	 * Null means no elements are allowed. An empty list means any element is allowed. A non-empty
	 * list allows only its entries.
	 */
	private ArrayList<SchemaEntry> entries;
	/**
	 * Same three states as entries: null allows none, empty allows any, non-empty allows only the
	 * listed names.
	 */
	private ArrayList<ElementAttribute> allowedAttributes;
	
	public ElementSchema() { }
	
	/**
	 * Create a schema with the provided SchemaEntry array, but don't allow
	 * attributes.
	 * 
	 * @param entries
	 */
	public ElementSchema(SchemaEntry[] entries)
	{
		this();
		for(int i=0; i< entries.length; i++)
		{
			addEntry(entries[i]);
		}
	}
	
	public ElementSchema(SchemaEntry[] entries, String[] allowedAttributes)
	{
		this(entries);
		
		for(int i=0; i<allowedAttributes.length; i++)
			addAttribute(allowedAttributes[i]);
	}
	
	/**
	 * Allow elements in this schema by instancing the SchemaEntry list.
	 * 
	 * Calling this doesn't add any elements, it just allows elements to be
	 * added.
	 */
	public void allowElements()
	{
		entries = new ArrayList<SchemaEntry>();
	}
	
	/**
	 * Return true if this schema does not allow elements.
	 * 
	 */
	public boolean isEmpty() 
	{ 
		// Tests for a null list, not a zero size, so an allowed but empty list returns false.
		if(entries == null)
		{
			return true;
		}
		return false;
	}

	public void addEntry(SchemaEntry entry)
	{
		// Even a null entry creates the list, which switches the schema from allowing no elements
		// to allowing any.
		if(entries == null)
			entries = new ArrayList<SchemaEntry>();
		
		if(entry != null)
			entries.add(entry);
	}
	
	public void removeAll(String[] elements)
	{
		for(int i=0; i< elements.length; i++)
		{
			removeEntry(elements[i]);
		}
	}
	
	public void removeEntry(String elementName)
	{
		if(entries == null) { return; }
		Iterator<SchemaEntry> i = entries.iterator();
		while(i.hasNext())
		{
			SchemaEntry entry = i.next();
			// Removing every entry leaves an empty list, which then allows any element rather than
			// none.
			if(entry.getTag().equals(elementName))
			{
				i.remove();
			}
		}
	}
	public boolean hasEntry(SchemaEntry entry)
	{
		if(entries == null) { return false; }
		return entries.contains(entry);
	}
	
	public boolean hasEntry(String entry)
	{
		if(entries == null) { return false; }
		
		for(SchemaEntry schemaEntry: entries)
		{
			// SchemaEntry.equals accepts a String and compares it with the tag, using that entry's
			// case setting.
			if(schemaEntry.equals(entry))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public String getContentType() { return contentType; }
	public void setContentType(String contentType) 
	{ 
		this.contentType = contentType; 
	}
	
	public int getElementCount()
	{
		// -1 (not allowed) is kept distinct from 0 (any allowed); RootElement.addElement depends
		// on this difference.
		if(entries == null) { return -1; }
		else return entries.size();
	}
	
	public void allowAttributes()
	{
		allowedAttributes = new ArrayList<ElementAttribute>();
	}
	
	public int getAttributeCount() 
	{
		if(allowedAttributes == null)
			return -1;
		return allowedAttributes.size(); 
	}
	
	public boolean hasAttribute(String attributeName)
	{
		if(allowedAttributes == null)
			return false;
		
		if(getAttribute(attributeName)!= null)
		{
			return true;
		}
		return false;
	}
	
	public void addAttribute(String attributeName)
	{
		if(allowedAttributes == null)
			allowedAttributes = new ArrayList<ElementAttribute>();
		
		if(attributeName != null)
			allowedAttributes.add(new ElementAttribute(attributeName.toLowerCase()));
	}
	public ElementAttribute getAttribute(String attributeName)
	{
		if(allowedAttributes == null)
			return null;

		for(ElementAttribute attribute: allowedAttributes)
		{
			if(attribute.getName().equalsIgnoreCase(attributeName))
			{
				return attribute;
			}
		}
		return null;
	}
}
