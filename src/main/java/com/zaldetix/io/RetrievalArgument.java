package com.zaldetix.io;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;

import java.util.Arrays;

/**
 * A <code>RetrievalArgument</code> prescribes a logical condition for retrieving zero or more rows from a
 * database table or an Excel spreadsheet. This class is used to build up a list of conditions to submit
 * to a DAO argument for filtering the rows retrieved from the database or spreadsheet. The conditions
 * in the list will be logically combined to produce a "WHERE clause" for the retrieval query. Each
 * <code>RetrievalArgument</code> object maps to a single logical condition in the resulting WHERE clause.
 * 
 * String values wrapped in single or double quotes have those quotes removed when the value is set, so
 * <code>new RetrievalArgument("STATUS", "'PAID'")</code> holds the value <code>PAID</code>.
 * 
 * <pre>
 * RetrievalArgument ra1 = new RetrievalArgument("ID", "<", 5);
 * RetrievalArgument ra2 = new RetrievalArgument("INVOICE_DATE", ">=", "2017-01-02");
 * RetrievalArgument ra3 = new RetrievalArgument("AMOUNT", ">", 45.23);
 * RetrievalArgument ra4 = new RetrievalArgument("STATUS", "=", "PAID");
 * ra1.setLogicalOperator("AND");
 * ra2.setLogicalOperator("AND");
 * ra3.setLogicalOperator("OR");
 * 
 * List&lt;RetrievalArgument&gt; retrievalArgs = new ArrayList&lt;&gt;();
 * retrievalArgs.add(ra1);
 * retrievalArgs.add(ra2);
 * retrievalArgs.add(ra3);
 * retrievalArgs.add(ra4);
 * 
 * for (RetrievalArgument ra : retrievalArgs) {
 *     System.out.println(ra);
 * }
 * 
 * Would print:
 * 
 * ID < 5 AND
 * INVOICE_DATE >= 2017-01-02 AND
 * AMOUNT > 45.23 OR
 * STATUS = PAID and
 * </pre>
 */
public class RetrievalArgument extends JMBean implements Comparable<RetrievalArgument> {
    private String columnName;
    private String operator;
    private Object value;
    private String logicalOperator;
    
    /**
     * Constructor that uses default values for operator and logical operator. Default operator
     * is "=" and default logical operator is "and".
     * @param columnName
     * @param value
     */
    public RetrievalArgument(String columnName, Object value) {
        this(columnName, "=", value, "and");
    }
    
    /**
     * Constructor that assumes default value for operator (uses "=").
     * @param columnName
     * @param value
     * @param logicalOperator
     */
    public RetrievalArgument(String columnName, Object value, String logicalOperator) {
        this(columnName, "=", value, logicalOperator);
    }
    
    /**
     * Constructor that assumes default value for logical operator. Default logical
     * operator is "and".
     * @param columnName
     * @param operator
     * @param value
     */
    public RetrievalArgument(String columnName, String operator, Object value) {
        this(columnName, operator, value, "and");
    }
    
    /**
     * Constructor that assumes no default values.
     * @param columnName
     * @param operator
     * @param value
     * @param logicalOperator
     */
    public RetrievalArgument(String columnName, String operator, Object value, String logicalOperator) {
        setColumnName(columnName);
        setValue(value);
        setOperator(operator);
        setLogicalOperator(logicalOperator);
    }
    
    /**
     * @return the columnName
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * @return the value
     */
    public Object getValue() {
        return value;
    }
    
    /**
     * @return logical operator such as '&&', 'AND', 'OR', etc., padded with a space on each side.
     */
    public String getLogicalOperator() {
        return logicalOperator;
    }
    
    /**
     * @param columnName the columnName to set
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * @param value the value to set; a String wrapped in quotes has the quotes removed
     */
    public void setValue(Object value) {
        
        // Only String values are examined. A string that, once trimmed, starts with ' or " and
        // ends with ' or " loses its first and last characters, so "  'PAID'  " becomes PAID. The
        // two quote characters need not match.
        if (value instanceof String) {
            String sValue = ((String) value).trim();
            if (sValue.length() > 0 &&
                    (sValue.startsWith("'") || sValue.startsWith("\"")) && (sValue.endsWith("'") || sValue.endsWith("\""))) {
                sValue = sValue.substring(1, sValue.length() - 1);
                this.value = sValue;
                return;
            }
        }
        
        // Non-strings, and strings without surrounding quotes, are stored exactly as passed,
        // untrimmed.
        this.value = value;
    }
    
    /**
     * @return the operator
     */
    public String getOperator() {
        return operator;
    }

    /**
     * @param operator the operator to set
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    /**
     * 
     * @param logicalOperator logical operator such as '&&', 'AND', 'OR', etc.
     */
    public void setLogicalOperator(String logicalOperator) {
        // The operator is stored with a space on each side, so "AND" is held as " AND " and null
        // as " null ". getLogicalOperator() returns the padded form, equals() compares it, and
        // toString() trims it back off.
        this.logicalOperator = new StringBuilder(" ").append(logicalOperator).append(" ").toString();
    }
    
    @Override
    public int compareTo(RetrievalArgument that) {
        // A null argument sorts before this one. Equal arguments return 0. Otherwise the order
        // depends on the column name alone.
        if (that == null) return 1;
        if (this.equals(that)) return 0;
        return compare(columnName, that.columnName);
    }
    
    @Override
    public int hashCode() {
        return BeanService.getHashCode(this);
    }
    
    @Override
    public boolean equals(Object o) {
        
        if (o == null) return false;
        if (this == o) return true;
        
        if (o instanceof RetrievalArgument) {
            RetrievalArgument that = (RetrievalArgument) o;
            // Column name, operator and logical operator are compared ignoring case, and the value
            // with its own equals(). So "id" "=" 5 "and" equals "ID" "=" 5 "AND".
            if (this.columnName.equalsIgnoreCase(that.columnName)
                    && this.operator.equalsIgnoreCase(that.operator)
                    && this.value.equals(that.value)
                    && this.logicalOperator.equalsIgnoreCase(that.logicalOperator)) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
        
    }
    
    /**
     * @return A text representation of this class.
     */
    @Override
    public String toString() {
        
        // String.valueOf makes a null column name print as "null" instead of failing.
        StringBuilder sb =
            new StringBuilder(new StringBuilder(String.valueOf(columnName)).append(" ").append(operator).append(" ").toString());
        
        // Add the value.  The value can be an Object[].
        if (value instanceof Object[]) {
            // Array values print their elements, for example [1, 2, 3], rather than an identity
            // string.
            sb.append(Arrays.toString((Object[]) value));
        }
        else {
            sb.append(value);
        }
        
        // The padding is trimmed and one space put back, so the line ends like "ID < 5 AND".
        sb.append(new StringBuilder(" ").append(logicalOperator.trim()).toString());
        
        return sb.toString();
    }
    
}
