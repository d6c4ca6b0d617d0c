package com.zaldetix.rules;

/**
 * Class can be used as an implementation of the {@code Rule} interface to
 * compare a source value with another value using one of the comparison
 * operators defined in {@link AbstractValueComparisonRule}. The rule will be
 * true if the comparison holds.
 *
 * @param <T>
 *            the type of object to be compared
 */
public class SimpleValueRule<T> extends AbstractValueComparisonRule {
    /**
     * The no-argument constructor leaves source and value null and operator 0, which is
     * IS_EQUAL_TO.
     */
    private T source;
    private int operator;
    private T value;

    /**
     * Construct rule with null source and value.
     */
    public SimpleValueRule() {
    }

    /**
     * Construct rule with provided source and value, compared for equality.
     *
     * @param source
     *            the source value of the comparison
     * @param value
     *            the value the source is compared against
     */
    public SimpleValueRule(T source, T value) {
        this(source, IS_EQUAL_TO, value);
    }

    /**
     * Construct rule with provided source, operator and value.
     *
     * @param source
     *            the source value of the comparison
     * @param operator
     *            the type of comparison to use when evaluating the source and value
     * @param value
     *            the value the source is compared against
     */
    public SimpleValueRule(T source, int operator, T value) {
        setSource(source);
        // The operator is expected to be one of the IS_* constants from
        // AbstractValueComparisonRule.
        setOperator(operator);
        setValue(value);
    }

    /**
     * @return the source
     */
    protected T getSource() {
        return source;
    }

    /**
     * @param source
     *            the source to set
     */
    protected void setSource(T source) {
        this.source = source;
    }

    /**
     * @return the operator
     */
    protected int getOperator() {
        return operator;
    }

    /**
     * @param operator
     *            the operator to set
     */
    protected void setOperator(int operator) {
        this.operator = operator;
    }

    /**
     * @return the value
     */
    protected T getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    protected void setValue(T value) {
        this.value = value;
    }

    /**
     * {@inheritDoc} The rule will be true if the source compared to the value
     * satisfies the operator. The comparison engine used comes from the
     * superclass - {@link com.zaldetix.util.comparator.AnyObjectComparator}.
     */
    @Override
    public boolean isTrue() {
        // The source is the left operand. For example, source 3, value 5 and IS_LESS_THAN asks
        // whether 3 is less than 5. Nothing is cached, so values changed through the setters take
        // effect on the next call.
        return isTrue(source, operator, value);
    }

}
