package com.zaldetix.j2ee.xml;

import com.zaldetix.util.StringUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class implementation of an XML element. Elements encapsulate funcionality of
 * XML elements (nodes). An element is represented by a name and a value; each
 * element can, but does not have to, have child nodes. Element names are Strings
 * of characters following with XML standards.
 */
public class XMLElement implements Cloneable {

	/**
	 * Reference to the element's parent (if any) 
	 */
	private XMLElement parentNode;

	/**
	 * The child node(s) of this element
	 */
	private ArrayList<XMLElement> childNodes;

	/**
	 * The attribute(s) of this element
	 */
	private ArrayList<XMLAttribute> attributes;

	/**
	 * The name of the element
	 */
	private String name;

	/**
	 * The value of the element
	 */
	private String value;

	/**
	 * Namespace prefix of the element
	 */
	private String namespacePrefix;

	/**
	 * Namespace URI of the element
	 */
	private String namespaceURI;


	/**
	 * Constructs an element with a given name
	 * 
	 * @param name
	 */
	public XMLElement( String name ) {
		setName(name);
		childNodes = new ArrayList<XMLElement>();
	}


	/**
	 * Constructs an XML element based on a Java XML element
	 * 
	 * @param xmlNode
	 */
	public XMLElement( Node xmlNode ) {
		this( xmlNode, null );
	}


	/**
	 * Constructs an XML element based on a Java XML element and a child of
	 * another XML element
	 * 
	 * @param xmlNode The DOM node this element is built from
	 * @param parentNode The parent element of this element
	 */
	public XMLElement( Node xmlNode, XMLElement parentNode ) {

		if ( xmlNode == null ) {
			return;
		}

		// Set the parent node and element name
		setParentNode(parentNode);
		setName(xmlNode.getNodeName());
		setValue(xmlNode.getNodeValue());

		setNamespacePrefix(xmlNode.getPrefix());
		setNamespaceURI(xmlNode.getNamespaceURI());

		// Assign any child nodes to this element
		childNodes = new ArrayList<XMLElement>();
		NodeList nodeList = xmlNode.getChildNodes();
		if ( nodeList == null ) {
			return;
		}

		int nodeCount = nodeList.getLength();
		for ( int i = 0; i < nodeCount; i++ ) {

			Node node = nodeList.item(i);
			short nodeType = node.getNodeType();

			if ( nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE ) {
	
				// If the node is a text node, set the node's value element
				String nodeValue = node.getNodeValue();
				if ( nodeValue != null ) {
					setValue(nodeValue);
				}
	
				// TODO Remove during debugging
				if ( getName().equals("content") && nodeValue == null ) {
					System.out.println("Content Node is Null");
				}
	
			} else if ( nodeType == Node.ELEMENT_NODE ) {

				// Add child element nodes to the collection of child nodes
				childNodes.add(new XMLElement(node, this));
			}
		}

		// Whitespace alone between child elements is layout (indentation, line ends), not a value
		if ( childNodes.size() > 0 && value != null && value.trim().length() == 0 ) {
			value = null;
		}

		// Assign any attributes to this element
		attributes = new ArrayList<XMLAttribute>();
		NamedNodeMap attNodes = xmlNode.getAttributes();
		if ( attNodes == null ) {
			return;
		}

		int attCount = attNodes.getLength();
		for ( int i = 0; i < attCount; i++ ) {

			Node attribute = attNodes.item(i);
			String attName = attribute.getNodeName();
			String attValue = attribute.getNodeValue();

			attributes.add( new XMLAttribute( attName, attValue ) );
		}
	}


	/**
	 * Copy constructor to create a deep copy of another XML element.
	 * 
	 * @param element The source XML element
	 */
	public XMLElement( XMLElement element )
	{
		// Copy the name and values...simple assignment
		setName(element.name);
		setValue(element.value);

		setNamespacePrefix(element.namespacePrefix);
		setNamespaceURI(element.namespaceURI);

		// Set the parent to the same as the element being cloned
		setParentNode(element.parentNode);

		// Recursively clone any child nodes
		ArrayList<XMLElement> childNodes = new ArrayList<XMLElement>( element.childNodes.size() );
		for ( XMLElement cn : element.getNodes() ) {

			// Clone any child nodes of the element being cloned
			try {
				XMLElement childCopy = (XMLElement)cn.clone();
				childCopy.setParentNode( this );
				childNodes.add( childCopy );
			} catch ( CloneNotSupportedException e ) {
				e.printStackTrace();
			}
		}
		this.childNodes = childNodes;

		// Recursively clone any attributes
		if ( element.attributes == null ) {
			return;
		}
		ArrayList<XMLAttribute> attributes = new ArrayList<XMLAttribute>( element.attributes.size() );
		for ( XMLAttribute att : element.getAttributes() ) {

			// Clone any attributes of the element being cloned
			try {
				attributes.add( (XMLAttribute)att.clone() );
			} catch ( CloneNotSupportedException e ) {
				e.printStackTrace();
			}
		}

		this.attributes = attributes;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		return new XMLElement( this );
	}


	/**
	 * @return the parentNode
	 */
	public XMLElement getParentNode() {
		return parentNode;
	}

	/**
	 * @param parentNode the parentNode to set
	 */
	public void setParentNode(XMLElement parentNode) {
		this.parentNode = parentNode;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue( String value ) {

		// If the value isn't necessary, don't set it...empty or a lone newline
		// character that is most likely an effect of the parser
		if ( value == null || value.length() == 0 ||  value.length() == 1 && value.charAt(0) == '\n' ) {
			return;
		}

		// If the existing value is null, set it to the passed in value
		if ( this.value == null ) {
			this.value = value;

		} else {
			String currentValue = this.value;
			this.value = currentValue + value;
		}
	}


	/**
	 * @return the namespacePrefix
	 */
	public String getNamespacePrefix() {
		return namespacePrefix;
	}


	/**
	 * @param namespacePrefix the namespacePrefix to set
	 */
	public void setNamespacePrefix(String namespacePrefix) {
		this.namespacePrefix = namespacePrefix;
	}


	/**
	 * @return the namespaceURI
	 */
	public String getNamespaceURI() {
		return namespaceURI;
	}


	/**
	 * @param namespaceURI the namespaceURI to set
	 */
	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}


	/**
	 * @return true if this element is a leaf node (no children) with no value
	 */
	public boolean isEmpty(){

		// Determine if any children nodes exist
		boolean noChildren = true;
		if ( childNodes != null && childNodes.size() != 0 ) {
			noChildren = false;
		}

		// Determine if a value is assigned to this node
		boolean noValue = true;
		if ( value != null && value.length() != 0 ) {
			noValue = false;
		}

		// If no children nodes exist nor are there any values, return true
		return ( noChildren && noValue );
	}


	/**
	 * Returns the first child node of this Node with the specified name.
	 * 
	 * @param nodeName
	 * @return
	 */
	public XMLElement getNode( String nodeName ) {
		Collection<XMLElement> nodes = getNodes( nodeName );
		if ( nodes.size() == 0 ) {
			return null;
		}

		// Return the first node in the list
		return nodes.iterator().next();
	}


	/**
	 * Returns a list with all the child nodes of this Node
	 * 
	 * @return
	 */
	public Collection<XMLElement> getNodes() {
		return childNodes;
	}


	/**
	 * Returns the nodes matching an XPath-like search expression; a leading
	 * double slash makes the search recursive.
	 * 
	 * @param searchExpression
	 * @return
	 */
	public Collection<XMLElement> getNodes( String searchExpression ) {

		// Determine if XPath-like nodes must remove the leading slashes
		boolean recursiveSearch = false;
		if ( searchExpression.startsWith("//" ) ) {

			// Trim the leading characters and make recursive
			searchExpression = searchExpression.substring(2);
			recursiveSearch = true;
		}

		// Find more matches nodes recursively
		return getNodes( searchExpression, recursiveSearch );
	}


	/**
	 * NOTE: The algorithm used by this method does not locate nodes in the same
	 * manner as the XPath definitions.
	 * 
	 * @param searchExpression
	 * @return
	 */
	private Collection<XMLElement> getNodes( String searchExpression, boolean isRecursive ) {

		// Create a local list that will end up holding the elements of the value child list
		ArrayList<XMLElement> nodes = new ArrayList<XMLElement>();

		// Strip a leading slash from the search expression
		if ( searchExpression.startsWith("/" ) ) {
			searchExpression = searchExpression.substring(1);
		}

		// Determine if the next search node needs to be found
		String searchPattern = null;
		String nextSearchPattern = null;

		// Determine if the next search node contains information
		int slashPos = searchExpression.indexOf('/');
		if ( slashPos == -1 ) {
			searchPattern = searchExpression;
		} else {

			// Split the search pattern into 2 strings
			searchPattern = StringUtility.getLeftSubstring(searchExpression, slashPos);
			nextSearchPattern = searchExpression.substring(slashPos);

		}

		Pattern pattern = Pattern.compile( searchPattern );

		// Iterate over the list of child nodes and then attempt to find the correct node
		// to match the search term
		for ( XMLElement node : childNodes ) {

			String nodeName = node.getName();
			Matcher matcher = pattern.matcher( nodeName );

			// The search pattern matches the node name. If this is the last node in 
			// the pattern, this is the node being sought; assign the node to the nodes
			// collection.
			if ( matcher.matches() ) {

				if ( nextSearchPattern == null ) {
					nodes.add( node );

				} else {
					// This node was found but additional nodes remain to be located, pass
					// away the remaining search expression to find the children nodes of 
					// the match node.
					nodes.addAll( node.getNodes( nextSearchPattern, isRecursive ) );
				}
			}

			// If this is a recursive search, this node is being searched for children as well.
			// The search expression does not change since the aren't navigating down the
			// hierarchy.
			if ( isRecursive ) {
				nodes.addAll( node.getNodes( searchExpression, isRecursive ) );
			}
		}

		return nodes;
	}


	/**
	 * @param attribute
	 */
	public void addAttribute( XMLAttribute attribute ) {
		if ( attribute == null ) {
			return;
		}
		if ( attributes == null ) {
			attributes = new ArrayList<XMLAttribute>();
		}
		attributes.add( attribute );
	}


	/**
	 * @return the attributes
	 */
	public Collection<XMLAttribute> getAttributes() {
		return attributes;
	}


	/**
	 * Retrieve the attribute with the given name
	 * 
	 * @param name
	 * @return
	 */
	public XMLAttribute getAttribute(String name) {

		if ( attributes == null || attributes.size() == 0 ) {
			return null;
		}

		// Find the attribute with the given name
		for ( XMLAttribute attribute : attributes ) {
			if ( attribute.getName().equals(name) ) {
				return attribute;
			}
		}

		// No match!
		return null;
	}


	/**
	 * Retrieves the first attribute based on its name. Null is returned if no
	 * match is found.
	 * 
	 * @param attributeName The name of the attribute to retrieve; case
	 *               insensitive search performed
	 * @return Retrieves the first attribute based on its name; null if no attribute
	 *		found
	 */
	public String getAttributeValue( String attributeName ) {
		if ( attributes == null ) {
			return null;
		}

		for ( XMLAttribute attribute : attributes ) {

			if ( attribute.getName().equalsIgnoreCase(attributeName) ) {
				return attribute.getValue();
			}
		}

		return null;
	}


	/**
	 * Remove the given attribute from this element's attribute collection
	 * @param attribute
	 */
	public void removeAttribute( XMLAttribute attribute ) {
		if ( attributes == null || attributes.size() == 0 ) {
			return;
		}
		attributes.remove(attribute);
	}


	/**
	 * Add an element to this node
	 * 
	 * @param node
	 */
	public void addNode(XMLElement node) {
		node.setParentNode(this);
		childNodes.add(node);
	}


	/**
	 * Removes an element as a child node of this object
	 * 
	 * @param node
	 */
	public void removeNode(XMLElement node) {
		childNodes.remove(node);
	}


	/**
	 * Inserts the new node element in this instances child node collection
	 * immediately before an existing node
	 * 
	 * @param existingNode The existing child node
	 * @param newNode The new node to insert into node collection
	 */
	public void insertNodeBefore( XMLElement existingNode, XMLElement newNode ) {

		// Insert the new child node before the node encountered
		for ( int i = 0; i < childNodes.size(); i++ ) {
			XMLElement node = childNodes.get(i);
			if ( node == existingNode ) {
				newNode.setParentNode( this );
				childNodes.add( i, newNode );
				break;
			}
		}

		return;
	}


	/**
	 * Swaps an existing XMLElement child node of this instance {@code oldNode}
	 * with a new instance of an XMLElement {@code newNode}
	 * 
	 * @param oldNode Existing XMLElement instance (child) to remove as a child of
	 *               this instance
	 * @param newNode Instance of XMLElement to insert as a child of this instance
	 *               in place of {@code oldNode}
	 */
	public void replaceNode( XMLElement oldNode, XMLElement newNode ) {

		// Replace the old child node with the new one where it is encountered
		for ( int i = 0; i < childNodes.size(); i++ ) {
			XMLElement node = childNodes.get(i);
			if ( node == oldNode ) {

				newNode.setParentNode( oldNode.getParentNode() );
				childNodes.set( i , newNode );
				break;
			}
		}
	}


	/**
	 * Determines the hierarchy level of this element. The hierarchy level is determined
	 * by counting the number of parent nodes.
	 * 
	 * @return The hierarchy level of this element in the data model of nodes and
	 * child nodes
	 */
	public int getHierarchyLevel() {

		int level = 0;
		XMLElement parent = getParentNode();
		while ( parent != null ) {

			level++;
			parent = parent.getParentNode();
		}

		return level;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((namespacePrefix == null) ? 0 : namespacePrefix.hashCode());
		result = prime * result + ((namespaceURI == null) ? 0 : namespaceURI.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}


	@Override
	public boolean equals( Object o ) {

		if ( o == null ) {
			return false;
		}

		if ( this == o ) {
			return true;
		}

		if ( ! ( o instanceof XMLElement ) ) {
			return false;
		}
		XMLElement that = (XMLElement)o;

		if ( this.name == null ) {
			if ( that.name != null ) {
				return false;
			}
		} else if ( ! this.name.equals( that.name ) ) {
			return false;
		}

		if ( this.namespacePrefix == null ) {
			if ( that.namespacePrefix != null ) {
				return false;
			}
		} else if ( ! this.namespacePrefix.equals( that.namespacePrefix ) ) {
			return false;
		}

		if ( this.namespaceURI == null ) {
			if ( that.namespaceURI != null ) {
				return false;
			}
		} else if ( ! this.namespaceURI.equals( that.namespaceURI ) ) {
			return false;
		}

		if ( this.value == null ) {
			if ( that.value != null ) {
				return false;
			}
		} else if ( ! this.value.equals( that.value ) ) {
			return false;
		}

		return true;
	}


	private static String escapeText( String text ) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}


	@Override
	public String toString() {

		// Append the element because its a valid element to XML
		StringBuilder sb = new StringBuilder();

		// If this node has no parent, assume it's the root and set its XML header information
		if ( parentNode == null ) {
			sb.append("<?xml version=\"1.0\"?>\r\n");
		}

		// Determine the level in the hierarchy so we can pretty-print the XML
		int hierarchyLevel = getHierarchyLevel();
		String depthTabs = StringUtility.createStringOfCharacters('\t', hierarchyLevel);

		// Write the beginning of the opening tag
		sb.append( depthTabs );
		sb.append("<");

		// Write the namespace to the beginning of the opening tag if valid
		if ( namespacePrefix != null && ! name.startsWith( namespacePrefix ) ) {
			sb.append( namespacePrefix );
			sb.append(":");
		}
		sb.append( name );

		// Add any attributes to the opening tag
		if ( attributes != null && attributes.size() > 0 ) {

			sb.append(" ");
			for ( XMLAttribute attribute : attributes ) {
				sb.append(attribute);
				sb.append(" ");
			}

		}

		// Finish up the opening tag with any namespace declarations
		if ( namespaceURI != null && getAttribute( namespacePrefix == null ? "xmlns" : "xmlns:" + namespacePrefix ) == null ) {

			sb.append(" xmlns");

			// This is a prefix namespace declaration...add letters/colon 
			if ( namespacePrefix != null ) {
				sb.append(":");
				sb.append(namespacePrefix);
			}

			// Finish up the namespace declaration with quotes around the namespcae
			sb.append("=\"");
			sb.append(namespaceURI);
			sb.append("\"");
		}

		// Depending on if there is a value, that defines and ends the opening tag
		if ( value == null && ( childNodes == null || childNodes.size() == 0 ) ) {
			sb.append("/");
		}
		sb.append(">");

		// Write the value to the text of the new element or newline character 
		if ( value != null ) {
			sb.append(escapeText(value));

		} else{
			sb.append("\n");
		}

		// Process any child nodes
		for ( XMLElement element : childNodes ) {
			sb.append(element.toString());
		}

		// Append a closing tag if this element isn't empty; the 'empty'
		// aspect of the opening tag will close it
		if ( value != null || childNodes != null && childNodes.size() > 0 ) {

			// If there are actual child nodes, inject the hierarchy tabs
			if ( childNodes != null && childNodes.size() > 0 ) {
				sb.append( depthTabs );
			}

			// Append the closing tag and any namespace prefix
			sb.append("</");
			if ( namespacePrefix != null && ! name.startsWith( namespacePrefix ) ) {
				sb.append(namespacePrefix);
				sb.append(":");
			}
			sb.append(name);

			sb.append(">\n");
		}			

		return sb.toString();
	}

}
