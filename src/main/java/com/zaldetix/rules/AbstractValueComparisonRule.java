package com.zaldetix.rules;

import com.zaldetix.util.comparator.AnyObjectComparator;

/**
 * This class can be extended to implement objects that represent rules such
 * that the rule will be true if the values of two provided parameters are
 * equal, not equal, less than, greater than, less than or equal to and greater
 * than or equal to can be compared.
 *
 * This abstract class can be used to implement objects that can be used as
 * rules with selection, search, etc. methods, such as
 * {@code AbstractSelector#select(java.util.Collection, Rule)}, to filter data
 * based upon the properties of some object.
 *
 * @see AbstractSelector
 * @see com.zaldetix.rules.Rule
 * @see com.zaldetix.processors.SelectFilter
 */
public abstract class AbstractValueComparisonRule implements Rule {
    /**
     * These values are also indexes into OPERATORS, where "=" is 0 and "<=" is 5. Renumbering any
     * of them breaks the string operator lookup.
     */
    public static final int IS_EQUAL_TO = 0;
    public static final int IS_NOT_EQUAL_TO = 1;
    public static final int IS_GREATER_THAN = 2;
    public static final int IS_LESS_THAN = 3;
    public static final int IS_GREATER_THAN_OR_EQUAL_TO = 4;
    public static final int IS_LESS_THAN_OR_EQUAL_TO = 5;
    protected static final String[] OPERATORS = { "=", "!=", ">", "<", ">=", "<=" };
    private AnyObjectComparator comparator;

    public AbstractValueComparisonRule() {
        comparator = new AnyObjectComparator(1);
    }

    protected AnyObjectComparator getComparator() {
        return comparator;
    }

    /**
     * The source is the left operand, so IS_GREATER_THAN asks whether source is greater than
     * value.
     */
    public boolean isTrue(Object source, int operator, Object value) {
        // The comparison is computed once, and only the sign of the result is used below.
        int comparison = comparator.compare(source, value);
        switch (operator) {
        case IS_EQUAL_TO:
            if (comparison != 0)
                return false;
            break;
        case IS_NOT_EQUAL_TO:
            if (comparison == 0)
                return false;
            break;
        case IS_GREATER_THAN:
            if (comparison <= 0)
                return false;
            break;
        case IS_LESS_THAN:
            if (comparison >= 0)
                return false;
            break;
        case IS_GREATER_THAN_OR_EQUAL_TO:
            if (comparison < 0)
                return false;
            break;
        case IS_LESS_THAN_OR_EQUAL_TO:
            if (comparison > 0)
                return false;
            break;
        }
        return true;
    }

}
