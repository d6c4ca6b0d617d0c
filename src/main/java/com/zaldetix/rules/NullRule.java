package com.zaldetix.rules;

/**
 * Evaluates to true when an object is null or not null (specified
 * by comparisonType) and false for all other conditions.
 *
 * @param <T> The type of object being tested for null
 */
public class NullRule<T> implements Rule {
	public static final int NULL = 0;
	public static final int NOT_NULL = 1;
	private T object;
	private int comparisonType;

	/**
	 * Construct an instance of the rule with a null object and comparison
	 * type NULL, so the rule evaluates to true until a non-null object is set.
	 */
	public NullRule() {
		// With a null object and NULL, the rule is true until a non-null object is set.
		this(null, NULL);
	}

	public NullRule(T object) {
		// Defaults to NULL, so a rule built with a non-null object is false until its type is
		// switched to NOT_NULL.
		this(object, NULL);
	}

	public NullRule(T object, int comparisonType) {
		// Unlike CollectionContainsRule, a null object is accepted because null is exactly what
		// this rule tests.
		setObject(object);
		setComparisonType(comparisonType);
	}

	/**
	 * @return the object
	 */
	public T getObject() {
		return object;
	}

	/**
	 * @param object the object to set
	 */
	public void setObject(T object) {
		this.object = object;
	}

	/**
	 * @return the comparisonType
	 */
	public int getComparisonType() {
		return comparisonType;
	}

	/**
	 * @param comparisonType the comparisonType to set -
	 * <ul>
     * <li>Comparison of an object for NULL returns TRUE if the object is null, FALSE if not null</li>
     * <li>Comparison of an object for NOT_NULL returns FALSE if the object is null, TRUE if not null</li>
	 * </ul>
	 * @throws IllegalArgumentException if a comparisonType other than
	 * NULL or NOT_NULL is provided
	 */
	public void setComparisonType(int comparisonType) throws IllegalArgumentException {
		switch (comparisonType) {
		case NULL:
		case NOT_NULL:
			this.comparisonType = comparisonType;
			break;
		default:
			throw new IllegalArgumentException("The value for comparisonType (" +
					comparisonType + ") in " + "NullRule.setComparisonType(int) is invalid.");
		}
	}

	/* (non-Javadoc)
	 * @see com.zaldetix.rules.Rule#isTrue()
	 */
	@Override
	public boolean isTrue() {
		// For a valid comparisonType, the result is object == null under NULL and object != null
		// under NOT_NULL.
		if (comparisonType == NULL && object == null)
			return true;
		if (comparisonType == NOT_NULL && object != null)
			return true;
		return false;
	}

}
