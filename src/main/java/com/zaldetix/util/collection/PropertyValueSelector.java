package com.zaldetix.util.collection;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.util.Pair;
import com.zaldetix.util.comparator.AnyObjectComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Selects an element if, for every property added with addPropertyValueMap(),
 * the element's property value compares to the given <i>value</i> according
 * to the given comparison type. To select based on multiple conditions, add
 * multiple property value maps; an element is selected only if all
 * conditions hold.
 * <p>
 * <ul>
 * <li>Single comparison between element property and object: IS_EQUAL_TO,
 * IS_NOT_EQUAL_TO, IS_LESS_THAN, IS_GREATER_THAN, IS_LESS_THAN_OR_EQUAL_TO,
 * IS_GREATER_THAN_OR_EQUAL_TO, MATCHES, NOT_MATCHES
 * </li>
 * <li>Comparison between the element property and each object of an array or
 * Collection given as the value: IS_IN, IS_NOT_IN
 * </li>
 * <li>Test of the element property alone, the value being ignored: IS_NULL,
 * IS_NOT_NULL
 * </li>
 * </ul>
 * <p>
 * This class is not thread safe.
 * <p>
 * 
 * @param <E> The class type of the elements.
 * 
 * @see CollectionSelector
 * @see CollectionExecutor
 * @see RegexSelector
 * @see InstanceSelector
 * @see IndexSelector
 */
public class PropertyValueSelector<E> extends CollectionSelector<E> {

	
	// comparison types
	public static final int IS_EQUAL_TO = 0;
	public static final int IS_NOT_EQUAL_TO = 1;
	public static final int IS_GREATER_THAN = 2;
	public static final int IS_LESS_THAN = 3;
	public static final int IS_GREATER_THAN_OR_EQUAL_TO = 4;
	public static final int IS_LESS_THAN_OR_EQUAL_TO = 5;
	public static final int IS_IN = 6;
	public static final int IS_NOT_IN = 7;
	public static final int MATCHES = 8; // for Strings
	public static final int NOT_MATCHES = 9; // for Strings
	public static final int IS_NULL = 100;
	public static final int IS_NOT_NULL = 101;
	
	// list to hold the property name, provided objects, and type of operations of each condition
	private ArrayList<Pair<String, Pair<Object, Integer>>> valueMap = new ArrayList<Pair<String, Pair<Object, Integer>>>();
	private AnyObjectComparator comparator = new AnyObjectComparator(1);
	
	/**
	 * Construct a PropertyValueSelector. At least one property value map
	 * must be added before elements are selected, otherwise an
	 * IllegalStateException is thrown.
	 * 
	 * @param lst col to select elements from
	 * @throws NullPointerException if the given Collection is null
	 */
	public PropertyValueSelector(Collection<? extends E> lst) throws NullPointerException {
		
		super(lst);
		
	}
	
	/**
	 * Construct a PropertyValueSelector with one IS_EQUAL_TO property value map.
	 * 
	 * @param lst col to select elements from
	 * @param propertyName name of the property for reflection
	 * @param value value of the property to check
	 * @throws NullPointerException if the given Collection is null
	 */
	public PropertyValueSelector(Collection<? extends E> lst, String propertyName, Object value)
													throws NullPointerException {
		
		this(lst);
		addPropertyValueMap(propertyName, value);
		
	}
	
	/**
	 * Adds an IS_EQUAL_TO comparison between the given value and the element
	 * property. Each call of this method adds another condition that must
	 * hold. For example, "the first name matches P.* AND the last name matches
	 * K.*" would be constructed with:
	 * <pre>
	 *  selector.addPropertyValueMap("firstName", "P.*", MATCHES);
	 *  selector.addPropertyValueMap("lastName", "K.*", MATCHES);
	 * </pre>
	 * <p>
	 * 
	 * @param propertyName name of the property for reflection
	 * @param value value of the property to check
	 * @see #addPropertyValueMap(String, Object, int)
	 */
	public void addPropertyValueMap(String propertyName, Object value) {
		
		addPropertyValueMap(propertyName, value, IS_EQUAL_TO);
		
	}
	
	/**
	 * Adds a property value map to check when an element is tested.
	 * <p>
	 * 
	 * @param propertyName name of the property for reflection
	 * @param value value of the property to check
	 * @param flag type of comparison based on the PropertyValueSelector static flags
	 * @throws IllegalArgumentException if the property name is null or the
	 * 									comparison type is not valid
	 * @see AnyObjectComparator
	 * @see #IS_EQUAL_TO
	 */
	public void addPropertyValueMap(String propertyName, Object value, int flag) {
		
		if (propertyName == null) {
			
			throw new IllegalArgumentException("The property name cannot be "
					+ "null in PropertyValueSelector.addPropertyValueMap()");
			
		}
		
		if (!validateComparisonType(flag)) {
			
			throw new IllegalArgumentException("The value for comparisonType "
					+ "for PropertyValueSelector.addPropertyValueMap() is not valid.");
			
		}
		
		valueMap.add(new Pair<String, Pair<Object, Integer>>(propertyName, new Pair<Object, Integer>(value, flag)));
		
	}
		
	/**
	 * Validates a comparison type flag used for a value/property.
	 * 
	 * @param comparisonType the type flag to validate
	 * @return true if valid, false if invalid
	 */
	private static boolean validateComparisonType(int comparisonType) {
		
		if ((comparisonType >= IS_EQUAL_TO && comparisonType <= NOT_MATCHES)
			|| comparisonType == IS_NULL || comparisonType == IS_NOT_NULL) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/**
	 * Removes every property value map of the given property.
	 * <p>
	 * 
	 * @param propertyName name of the property for reflection
	 */
	public void removePropertyValueMap(String propertyName) {
		
		valueMap.removeIf(condition -> condition.first.equals(propertyName));
		
	}
	
	/**
	 * Removes all property value maps. This PropertyValueSelector
	 * will not be able to select any elements until new property value maps
	 * are added.
	 * <p>
	 * 
	 */
	public void clearMap() {
		
		valueMap.clear();
		
	}
	
	@Override
	protected boolean isElementSelected(E element) {

		if (valueMap.size() == 0) {

			throw new IllegalStateException("There are no properties set for this "
					+ getClass().getName() + ".");

		}

		// loop through the conditions
		for (Pair<String, Pair<Object, Integer>> condition : valueMap) {
			
			String key = condition.first;
			Pair<Object, Integer> valuePair = condition.second;
			
			Object value = valuePair.first;
			int comparisonType = valuePair.second;
			
			// get the current property value from the current element
			Object eValue = BeanService.getPropertyValue(element, key);
			
			switch (comparisonType) {
			
				case IS_NULL: {
					
					if (eValue == null) {
						continue;
					} else {
						return false;
					}
					
				}
					
				case IS_NOT_NULL: {
					
					if (eValue != null) {
						continue;
					} else {
						return false;
					}
					
				}
					
				case IS_EQUAL_TO: {
					
					if (value == null) {
						continue;
					} else if (value.equals(eValue)) {
						continue;
					} else {
						return false;
					}
					
				}

				case IS_NOT_EQUAL_TO: {
				
					if (value == null) {
						continue;
					} else if (!value.equals(eValue)) {
						continue;
					} else {
						return false;
					}
					
				}

				case IS_GREATER_THAN: {
					
					if (comparator.compare(value, eValue) < 0) {
						continue;
					} else {
						return false;
					}
					
				}

				case IS_GREATER_THAN_OR_EQUAL_TO: {
					
					if (comparator.compare(value, eValue) <= 0) {
						continue;
					} else {
						return false;
					}
					
				}
				
				case IS_LESS_THAN: {
					
					if (comparator.compare(value, eValue) > 0) {
						continue;
					} else {
						return false;
					}
					
				}

				case IS_LESS_THAN_OR_EQUAL_TO: {
					
					if (comparator.compare(value, eValue) >= 0) {
						continue;
					} else {
						return false;
					}
					
				}
				
				case IS_IN:
				case IS_NOT_IN: {
					
					// the value must be an object array or Collection holding
					// the candidate objects to compare with the element property
					if (value == null) {
						return false;
					}
	
					ArrayList<Object> arrayElements = new ArrayList<Object>();
	
					if (value.getClass().isArray()) {
						
						arrayElements.addAll(Arrays.asList((Object [])value));
						
					} else if (value instanceof Collection<?>) {
						
						arrayElements.addAll((Collection<?>) value);
						
					}
	
					boolean found = false;
					// loop through the array or collection elements to see if any
					// are equal to the element property
					for (Object v: arrayElements) {
	
						boolean match = v.equals(eValue);
						
						if (match && comparisonType == IS_NOT_IN) {
							return false;
						}
	
						if (match && comparisonType == IS_IN) {
							found = true;
							continue;
						}
	
					}
	
					if (found) {
						continue;
					}
					
					if (comparisonType == IS_IN) {
						return false;
					}
					
					// an IS_NOT_IN has made it to this line because it would have already
					// returned false if it had any matches above.
					continue;
					
				}
							
				case MATCHES:
				case NOT_MATCHES: {
					
					if (value == null && eValue == null
						&& comparisonType == MATCHES) {
						
						continue;
						
					}
					
					// any other combination with a null value is a
					// negative comparison
					if (value == null || eValue == null) {
						
						return false;
						
					}
					
					// match the String form of the property against the regex
					String v1 = (String) value;
					String v2 = eValue.toString();
					
					boolean matches = Pattern.matches(v1, v2);
					
					if (matches && comparisonType == NOT_MATCHES) {
						return false;
					}
					
					if (!matches && comparisonType == MATCHES) {
						return false;
					}
					
					continue;
					
				} // end case
				
			} // end switch

		} // end outer for

		// if this point is reached, then all match statements have passed so
		// return true
		return true;

	}

}
