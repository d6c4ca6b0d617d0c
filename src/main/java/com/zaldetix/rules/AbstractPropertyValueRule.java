package com.zaldetix.rules;

import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Pair;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This abstract class can be extended to implement objects that will represent
 * rules such that the rule will be true if the values of provided properties
 * on a bean have values that match the values in a mapping of properties to
 * values. The class can use equal, not equal, less than, greater than, less
 * than or equal to and greater than or equal to comparisons when comparing
 * values.
 *
 * This abstract class can be used to implement objects that can be used as
 * rules with selection, search, etc. methods, such as
 * {@code AbstractSelector#select(java.util.Collection, Rule)}, to filter data
 * based upon the properties of some object.
 *
 * @param <T>
 *            the object being filtered
 * @see AbstractSelector
 * @see com.zaldetix.rules.Rule
 * @see com.zaldetix.processors.SelectFilter
 * @see com.zaldetix.rules.PropertyValueRule
 * @see com.zaldetix.rules.DynamicBeanPropertyValueRule
 */
public abstract class AbstractPropertyValueRule<T> extends AbstractValueComparisonRule {
	private T bean;
	/**
	 * Keyed by property name, so adding a property again replaces its earlier value and comparison
	 * type. Each property has at most one criterion.
	 */
	private HashMap<String, Pair<Object, Integer>> valueMap;

	/**
	 * Construct a rule with a bean that provides the values to use for rule
	 * evaluations.
	 *
	 * @param bean
	 *            the bean containing the values on which rule decisions will be
	 *            made
	 */
	protected AbstractPropertyValueRule(T bean) {
		// A null bean is rejected here, before the map exists, so no rule is ever built without a
		// bean.
		setBean(bean);
		valueMap = new HashMap<String, Pair<Object, Integer>>();
	}

	/**
	 * Construct a rule with a bean that provides the values to use for rule
	 * evaluations and with initial rule criteria.
	 *
	 * @param bean
	 *            the bean containing the values on which rule decisions will be
	 *            made
	 * @param propertyName
	 *            the rule criteria will be based on the value of this property
	 * @param value
	 *            the object passed as a value parameter needs to match the value
	 *            of the property whose name is specified by the propertyName
	 *            parameter for the Rule to evaluate to true
	 * @throws IllegalArgumentException
	 *             if the propertyName parameter is null
	 */
	protected AbstractPropertyValueRule(T bean, String propertyName, Object value) {
		this(bean);
		addPropertyValueMap(propertyName, value);
	}

	/**
	 * Get the value of the bean attribute.
	 *
	 * @return the value of the bean attribute
	 */
	public T getBean() {
		return bean;
	}

	/**
	 * Set the value of the bean attribute.
	 *
	 * @param bean
	 *            the value to set the bean attribute to
	 * @throws IllegalArgumentException if the provided value is null
	 */
	public void setBean(T bean) throws IllegalArgumentException {
		if (bean == null)
			throw new IllegalArgumentException("The value for bean in " + getClass().getName() + " cannot be null.");
		this.bean = bean;
	}

	/**
	 * Adds a property name and value to the rule based upon the properties and
	 * values of the bean object provided to the rule's constructor. The mapping
	 * defines the rule's logic: if all property values equal the provided values
	 * then the rule will evaluate to true. The parameters to this method are
	 * defined such that the value is equal to the property's value.
	 *
	 * The operator of the comparison is defaulted to the equal operator. To
	 * select a different logical operator use
	 * {@link #addPropertyValueMap(java.lang.String, java.lang.Object, int)}
	 *
	 * @param propertyName
	 *            the rule criteria will be based on the value of this property
	 * @param value
	 *            the object passed as a value parameter needs to match the value
	 *            of the property whose name is specified by the propertyName
	 *            parameter for the Rule to evaluate to true
	 * @throws IllegalArgumentException
	 *             if the propertyName parameter is null
	 * @see #addPropertyValueMap(java.lang.String, java.lang.Object, int)
	 */
	public void addPropertyValueMap(String propertyName, Object value) {
		addPropertyValueMap(propertyName, value, IS_EQUAL_TO);
	}

	/**
	 * Adds a property name and value to the rule based upon the properties and
	 * values of the bean object provided to the rule's constructor. The mapping
	 * defines the rule's logic: if all property values equal the provided values
	 * then the rule will evaluate to true. The parameters to this method are
	 * defined such that the value is equal to the property's value.
	 *
	 * @param propertyName
	 *            the rule criteria will be based on the value of this property
	 * @param value
	 *            the object passed as a value parameter needs to match the value
	 *            of the property whose name is specified by the propertyName
	 *            parameter for the Rule to evaluate to true
	 * @param comparisonType
	 *            the type of comparison used to compare the provided value to the
	 *            property value, valid values are: {@link #IS_EQUAL_TO},
	 *            {@link #IS_GREATER_THAN},
	 *            {@link #IS_GREATER_THAN_OR_EQUAL_TO},
	 *            {@link #IS_LESS_THAN}, {@link #IS_LESS_THAN_OR_EQUAL_TO}, and
	 *            {@link #IS_NOT_EQUAL_TO}.
	 * @throws IllegalArgumentException
	 *             if the propertyName parameter is null
	 */
	public void addPropertyValueMap(String propertyName, Object value, int comparisonType) throws IllegalArgumentException {
		if (propertyName == null)
			throw new IllegalArgumentException("The property name cannot be null in PropertyValueRule.addPropertyValueMap()");
		// A null value is allowed and means the property itself must be null for this entry to
		// match.
		valueMap.put(propertyName, new Pair<Object, Integer>(value, comparisonType));
	}

	/**
	 * Adds a property name and value to the rule based upon the properties and
	 * values of the bean object provided to the rule's constructor. The mapping
	 * defines the rule's logic: if all property values equal the provided values
	 * then the rule will evaluate to true. The parameters to this method are
	 * defined such that the value is equal to the property's value.
	 *
	 * @param propertyName
	 *            the rule criteria will be based on the value of this property
	 * @param value
	 *            the object passed as a value parameter needs to match the value
	 *            of the property whose name is specified by the propertyName
	 *            parameter for the Rule to evaluate to true
	 * @param operator
	 *            the type of comparison used to compare the provided value to the
	 *            property value, valid values are: =, !=, &gt;, &lt;, &gt;=, and
	 *            &lt;=.
	 * @throws IllegalArgumentException
	 *             if the propertyName or operator parameter is null, or if the
	 *             operator is not valid
	 */
	public void addPropertyValueMap(String propertyName, Object value, String operator) throws IllegalArgumentException {
		if (propertyName == null)
			throw new IllegalArgumentException("The property name cannot be null in PropertyValueRule.addPropertyValueMap()");
		if (operator == null)
			throw new IllegalArgumentException("The operator cannot be null in PropertyValueRule.addPropertyValueMap()");
		// The operator's position in OPERATORS becomes the comparison type, so OPERATORS must stay
		// in the same order as the IS_* constants. For example, " >= " trims to ">=", which sits
		// at index 4, the value of IS_GREATER_THAN_OR_EQUAL_TO.
		int comparisonType = ArrayUtility.indexOf(operator.trim(), OPERATORS);
		if (comparisonType == -1)
			throw new IllegalArgumentException("The operator " + operator + " is not valid in PropertyValueRule.addPropertyValueMap()");
		valueMap.put(propertyName, new Pair<Object, Integer>(value, comparisonType));
	}

	/**
	 * Removes a property name and value from the rule's logic. If the provided
	 * property doesn't exist in the rule then no operation occurs.
	 *
	 * @param propertyName
	 *            the name of the property to remove
	 */
	public void removePropertyValueMap(String propertyName) {
		valueMap.remove(propertyName);
	}

	/**
	 * Removes all property values and names from the rule's logic.
	 */
	public void clearMap() {
		valueMap.clear();
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The logic for this class is:
	 * </p>
	 * <p>
	 * If the value for a given name in the property value and name data
	 * structure <strong>is null</strong> then if the property's value on the bean
	 * object is <strong>also null</strong> then true will be returned,
	 * otherwise it is not possible for the property and value pair to be true so
	 * false is returned.
	 * </p>
	 * <p>
	 * If the value for a given name in the property value and name data
	 * structure <strong>is not null</strong> then if the property's value on the
	 * bean object <strong>is null</strong> then false will be returned, since
	 * it's not possible to call an equals method on a null value.
	 * </p>
	 * <p>
	 * If the value for a given name in the property value and name data
	 * structure <strong>is not null</strong> then the property's value will be
	 * compared to the value set in the data structure using the provided
	 * comparison operation, and if the two values are not equal then false will
	 * be returned.
	 * </p>
	 * <p>
	 * If all entries in the property value and name map are successful matches
	 * with the current values on the bean object then true will be returned.
	 * </p>
	 *
	 * @return {@inheritDoc}
	 */
	@Override
	public boolean isTrue() {
		// A rule with no criteria throws rather than answering, so an empty map never matches
		// every bean by default.
		if (valueMap.size() == 0)
			throw new IllegalStateException("There are no properties set for this " + getClass().getName() + ".");
		Object value, eValue;
		int comparisonType;
		// All entries must hold, which makes this a logical AND. The loop returns at the first
		// mismatch, so later properties are not read. HashMap iteration order is unspecified, so
		// which properties get read before a failure can vary.
		for (String key : valueMap.keySet()) {
			Pair<Object, Integer> valuePair = valueMap.get(key);
			value = valuePair.first;
			comparisonType = valuePair.second;
			// The property is read from the bean on every evaluation, so later changes to the bean
			// are reflected in the next call.
			eValue = getPropertyValue(bean, key);
			// A null on exactly one side is a mismatch for every comparison type, including
			// IS_NOT_EQUAL_TO. When both sides are null, the pair still goes on to the comparator.
			if (value == null && eValue != null)
				return false;
			if (value != null && eValue == null)
				return false;
			if (!isTrue(eValue, comparisonType, value))
				return false;
		}
		return true;
	}

	/**
	 * Subclasses decide how a named property is read. Whatever they return, including null, is
	 * treated as the property's current value.
	 */
	protected abstract Object getPropertyValue(T bean, String propertyName);

}
