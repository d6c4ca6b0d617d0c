/*
 * Combines child rules into one rule under AND or OR, checking them in list order and stopping as
 * soon as the outcome is known. The constructors fill the list and then set the operator, which
 * defaults to OR. Equality and hashing depend on the operator and the rule list, and toString
 * renders the list joined by the operator in parentheses.
 */
package com.zaldetix.rules;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.comparator.CollectionComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CompoundRule extends JMBean implements Rule {
	public static final int AND = 0;
	public static final int OR = 1;
	private ArrayList<Rule> rules;
	private int logicalOperator;

	public CompoundRule() {
		rules = new ArrayList<Rule>();
		setLogicalOperator(OR);
	}

	public CompoundRule(Rule rule1, int operator, Rule rule2) {
		this();
		addRule(rule1);
		addRule(rule2);
		setLogicalOperator(operator);
	}

	public CompoundRule(Collection<Rule> rules, int operator) {
		this();
		// Elements are added as given, so null entries here are not skipped the way addRule skips
		// them.
		this.rules.addAll(rules);
		setLogicalOperator(operator);
	}

	public CompoundRule(Rule[] rules, int operator) {
		this();
		// A null array is treated as empty, so the list stays empty and no exception is thrown.
		List<Rule> ruleList = Arrays.asList(rules != null ? rules : new Rule[0]);
		this.rules.addAll(ruleList);
		setLogicalOperator(operator);
	}

	public void addRule(Rule rule) {
		if (rule == null)
			return;
		rules.add(rule);
	}

	public void removeRule(Rule rule) {
		if (rule == null)
			return;
		// ArrayList.remove(Object) removes only the first element equal to the argument.
		rules.remove(rule);
	}

	public int getLogicalOperator() {
		return logicalOperator;
	}

	public void setLogicalOperator(int logicalOperator) throws IllegalArgumentException {
		switch (logicalOperator) {
		case AND:
		case OR:
			this.logicalOperator = logicalOperator;
			break;
		default:
			throw new IllegalArgumentException("The value (" + logicalOperator + ") provided to " + getClass().getName() + " is not valid.");
		}
	}

	@Override
	public boolean isTrue() {
		boolean ruleState;
		// With OR, the first true child returns true; with AND, the first false child returns
		// false; the remaining children are not evaluated.
		for (Rule rule : rules) {
			ruleState = rule.isTrue();
			if (ruleState && logicalOperator == OR)
				return true;
			if (!ruleState && logicalOperator == AND)
				return false;
		}
		// Reached when no child decided the result, including an empty list: OR gives false and
		// AND gives true.
		if (logicalOperator == OR)
			return false;
		else
			return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + logicalOperator;
		result = prime * result + ((rules == null) ? 0 : rules.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CompoundRule that = (CompoundRule) obj;
		if (logicalOperator != that.logicalOperator)
			return false;
		CollectionComparator<Rule> comparator = new CollectionComparator<Rule>();
		int cmp = comparator.compare(rules, that.rules);
		if (cmp == 0)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("(");
		for (Rule rule : rules) {
			sb.append(rule.toString());
			sb.append(logicalOperator == OR ? " or " : " and ");
		}
		// For rules A and B under AND, the builder holds "(A and B and " here, and cutting five
		// characters leaves "(A and B".
		final int len = sb.length();
		// drop the trailing operator after the last rule
		if (!rules.isEmpty())
			sb.setLength(logicalOperator == OR ? len - 4 : len - 5);
		sb.append(")");
		return sb.toString();
	}

}
