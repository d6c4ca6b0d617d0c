package com.zaldetix.j2ee.xml;

import com.zaldetix.beans.util.BeanPropertyMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * XMLBeanMap is a BeanPropertyMap implementation that accepts an XMLElement as
 * a representation of data used to populate a JavaBean which adheres to JavaBean
 * naming standards. Refer to BeanPropertyMap class javadoc for more details
 * regarding naming standards.
 * 
 * XMLBeanMap populates an instance of XMLElement to a new Map used to populate
 * a JavaBean. Because populating a JavaBean from XML nodes is a common operation
 * for Java web Apps, using this class will greatly simply this process for some of
 * the most common use cases.
 * 
 * This class loads all the child Element objects using the nodes name as the
 * mapped key. Element objects removed from the collection of Element objects are
 * not loaded appropriately via the BeanPropertiesMap because the removed node
 * cannot be found in the parent Element's node collection.
 * 
 * @param <T> Type of the object to be populated
 */
public class XMLBeanMap<T> extends BeanPropertyMap<T> {

	/**
	 * The root node of the XML to translate into a Map
	 */
	private XMLElement rootNode;


	/**
	 * Constructs a populated XMLBeanMap instance with debugging turned off.
	 * 
	 * @param xmlRoot XMLElement root of the XML document to load
	 * @param bean    The bean to populate
	 */
	public XMLBeanMap( XMLElement xmlRoot, T bean ) {
		this( xmlRoot, bean, false );
	}


	/**
	 * Same as the two-argument constructor, but also prints debug lines to standard output when
	 * isDebug is true.
	 */
	public XMLBeanMap( XMLElement xmlRoot, T bean, boolean isDebug ) {
		super( bean, isDebug );
		// The root is assigned before loadBean runs, and getMap dereferences rootNode, so a null
		// root fails there with a NullPointerException.
		setRootNode(xmlRoot);
		loadBean();
	}


	/**
	 * Constructs a partially to fully populated XMLBeanMap instance. The
	 * PropertyMap Map is used to map PropertyMap properties (as keys) to
	 * names different that those provided in the XML document.
	 *
	 *
	 * @param xmlRoot                XMLElement root of the XML document to load
	 * @param bean
	 * @param propertyMapNames Map that maps property names to names different than
	 *                         those provided by an XML document
	 */
	public XMLBeanMap( XMLElement xmlRoot, T bean, Map<String, String> propertyMapNames ) {
		this( xmlRoot, bean, propertyMapNames, false );
	}


	/**
	 * Constructs a partially to fully populated XMLBeanMap instance. The
	 * PropertyMap Map is used to map PropertyMap properties (as keys) to
	 * names different that those provided in the XML document.
	 *
	 * @param xmlRoot                XMLElement root of the XML document to load
	 * @param bean
	 * @param propertyMapNames Map that maps property names to names different than
	 *                         those provided by an XML document
	 * @param isDebug          Flag used to turn debugging mode on and off
     */
	public XMLBeanMap( XMLElement xmlRoot, T bean, Map<String, String> propertyMapNames, boolean isDebug ) {
		super( bean, propertyMapNames, isDebug );
		// Same order as the other constructor: the root is set first, then loadBean runs.
		setRootNode( xmlRoot );
		loadBean();
	}


	public XMLElement getRootNode() {
		return rootNode;
	}


	public void setRootNode( XMLElement rootNode ) {
		this.rootNode = rootNode;
	}


	/**
	 * Only the root's attributes and its direct children go into one flat map, and grandchildren
	 * add nothing. Later puts win, so for <r><a>1</a><a>2</a></r> the map holds a=2, and a child
	 * named like an earlier attribute replaces that attribute's entry.
	 */
	@Override
	public Map<String, Object> getMap() {

		Map<String, Object> propertyMap = new HashMap<String, Object>();

		// Write all this element's attributes to the property map
		mapAttributes( rootNode, propertyMap );

		// Loop over all the child nodes using their name as the Map key, and
		// print values to screen when debugging
		for ( XMLElement node : rootNode.getNodes() ) {

			// Write this element's attributes to the property map, keyed by attribute name
			mapAttributes( node, propertyMap );

			// Get the key and value of the node
			String parameter = node.getName();
			// This is null when the child has no text, and the null is stored as the entry's
			// value.
			Object value = node.getValue();

			if ( isDebug() ) {
				System.out.printf( "XMLBeanMap.getMap(): [%s]=[%s]\r\n", parameter, String.valueOf( value ) );
			}

			// Write the element to the property map
			propertyMap.put( parameter, value );
		}

		if ( isDebug() ) {
			System.out.printf( "XMLBeanMap.getMap(): Property Map Size: %d\r\n", propertyMap.size() );
		}

		return propertyMap;
	}


	/**
	 * Maps an XMLElement instances attributes to another nodes Map instance.
	 *
	 * @param node The XMLElement instance having its attributes mapped to a
	 *             corresponding Map key/value pair
	 * @param map  The Map to which mapped key value pairs are written
	 */
	private void mapAttributes( XMLElement node, Map<String, Object> map ) {

		Collection<XMLAttribute> attributes = node.getAttributes();
		// Elements built with the String constructor have no attribute list until addAttribute is
		// called.
		if ( attributes == null ) {
			return;
		}
		for ( XMLAttribute attribute : attributes ) {
			// Attributes are added only when a subclass overrides shouldMapAttribute, because the
			// default returns false.
			if ( shouldMapAttribute( node, attribute ) ) {
				String attributeName = attribute.getName();
				String value = attribute.getValue();

				map.put( attributeName, value );
				if ( isDebug() ) {
					System.out.printf( "XMLBeanMap.mapAttributes(): Attribute [%s] with value [%s] of node [%s] is mapped.\r\n",
							attributeName, value, node.getName() );
				}
			}
		}
	}


	/**
	 * Determines if an attribute should be mapped to the object's Map instance.
	 * Classes extending XMLBeanMap can override this implementation to determine if
	 * attributes should be mapped to Map instance keys. Returns false.
	 *
	 * @param node The Node the attribute belongs to
	 * @param attribute The Attribute to determine if it should be mapped or not
	 *
	 * @return True if the attribute should be mapped; false otherwise
	 */
	protected boolean shouldMapAttribute( XMLElement node, XMLAttribute attribute ) {
		// The default leaves out every attribute, so getMap holds only child element values.
		return false;
	}

}
