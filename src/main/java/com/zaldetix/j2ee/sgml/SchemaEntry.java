package com.zaldetix.j2ee.sgml;

/**
 * An instance of this is an entry in a schema, where the entry
 * is always identified by a tag (i.e. called an element or element)
 * and is followed by an optional setting of occurrence characters 
 * (?, *, or +).
 * <br/>
 * For example:
 * <ul>
 * <li><b>elementName</b> -- No occurrence limits are set for this
 * 		element.</li>
 * <li><b>elementName?</b> -- This element is optional and 0 or 1
 * 		occurrences are permitted.</li>
 * <li><b>elementName*</b> -- This element is optional with any number
 * 		of occurrences acceptable.</li>
 * <li><b>elementName+</b> -- At least one occurrence is expected
 * 		for this element.</li>
 * </ul>
 *
 */

public class SchemaEntry
{
	private String tag;
	private String defaultValue;
	private int minimumOccurrences;
	private int maximumOccurrences;
	private boolean caseSensitive = true;
	
	/**
	 * Create a SchemaEntry instance with the provided element name tag.
	 * The tag default to be case-sensitive.
	 * 
	 * @param tag
	 */
	public SchemaEntry(String tag)
	{
		defaultValue = "";
		// -1 marks a limit as unset; the tag suffix may replace it.
		minimumOccurrences = -1;
		maximumOccurrences = -1;
		setTag(tag);
	}
	
	public boolean isRequired()
	{
		if(minimumOccurrences > 0)
		{
			return true;
		}
		return false;
	}
	
	public boolean isCaseSensitive() { return caseSensitive; }
	public String getDefaultValue() { return defaultValue; }
	public int getMaximumOccurrences() { return maximumOccurrences; }
	public int getMinimumOccurrences() { return minimumOccurrences; }
	public String getTag() { return tag; }
	
	public void setDefaultValue(String defaultValue)
	{
		if(defaultValue!=null)
			this.defaultValue = defaultValue; 
	}
	
	public void setMaximumOccurrences(int maximumOccurrences) 
	{ 
		// An unset minimum becomes 0 first, so a negative maximum is ignored. Any value below the
		// current minimum is also ignored; with minimum 2, setMaximumOccurrences(1) changes
		// nothing.
		if(minimumOccurrences == -1)
		{
			setMinimumOccurrences(0);
		}
		if(maximumOccurrences >= minimumOccurrences)
		{
			this.maximumOccurrences = maximumOccurrences; 
		}
	}
	
	public void setMinimumOccurrences(int minimumOccurrences)
	{
		// Negative values are ignored, so the minimum cannot return to -1. It is not checked
		// against the maximum.
		if(minimumOccurrences >= 0)
		{
			this.minimumOccurrences = minimumOccurrences;
		}
	}
	/**
	 * Set the tag name and any occurrence characters
	 * found at the end.
	 * 
	 * @param tag
	 */
	private void setTag(String tag)
	{
		char lastChar;
		int tagLen = tag.length();
		// The tag must be non-empty: "" throws StringIndexOutOfBoundsException and null throws
		// NullPointerException.
		lastChar = tag.charAt(tagLen-1);
		
		switch(lastChar)
		{
			case '?':
				minimumOccurrences = 0;
				maximumOccurrences = 1;
				break;
				
			case '*':
				minimumOccurrences = 0;
				break;
				
			case '+':
				minimumOccurrences = 1;
				break;
		}
		
		// Only one suffix is removed. "item?" becomes tag "item" with min 0 and max 1; "item+"
		// gives min 1 and max -1.
		if(lastChar=='?' || lastChar=='*' || lastChar=='+')
		{
			// Remove last character
			tag = tag.substring(0, tagLen - 1);
		}
		this.tag = tag;
	}
	
	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}
	
	public boolean equals(Object entry)
	{
		if(entry instanceof SchemaEntry)
		{
			SchemaEntry that = (SchemaEntry)entry;

			// Only this entry's case setting is used, so a.equals(b) can differ from b.equals(a).
			if(this.isCaseSensitive())
			{
				return tag.equals(that.tag);
			}
			else
			{
				return tag.equalsIgnoreCase(that.tag);
			}
		}
		else if(entry instanceof String)
		{
			String that = (String) entry;
			if(this.isCaseSensitive())
			{
				return this.tag.equals(that);
			}
			else
			{
				return this.tag.equalsIgnoreCase(that);
			}
		}
		else
		{
			return false;
		}
	}
}
