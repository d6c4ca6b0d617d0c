package com.zaldetix.jdbc;

/**
 * One expression of the order by clause of a SQLDEO: the expression, its place
 * among the other order by expressions and its direction.
 */
public class ColumnOrderInfo implements Comparable<ColumnOrderInfo> {

	private String expression;
	private int order;
	private boolean ascending;

	/**
	 * @param expression
	 *            A column name or a more complex expression
	 * @param order
	 *            The place of this expression in relation to the other order by expressions
	 * @param ascending
	 *            true for ascending order; false for descending order
	 */
	public ColumnOrderInfo(String expression, int order, boolean ascending) {
		this.expression = expression;
		this.order = order;
		this.ascending = ascending;
	}

	/**
	 * @return the column name or expression to order by
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * @return the place of this expression among the order by expressions
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @return true for ascending order; false for descending order
	 */
	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Orders by the place in the order by clause.
	 */
	@Override
	public int compareTo(ColumnOrderInfo that) {
		return Integer.compare(order, that.order);
	}
}
