/*
 * Builds a tree of conditions: each node joins its retrieval arguments and child groups with AND
 * or OR, can be negated, and carries an evaluation order. Since the constructor is private,
 * instances come only from the two factory methods. Nothing in this class evaluates the tree; it
 * stores it for other code to read.
 */
package com.zaldetix.io;

import java.util.ArrayList;

public class LogicalGroup {

	//------------------------------------------------------------------
	// Class variables
	//------------------------------------------------------------------
	private enum OPERATORS {
		/**
		 * The private enum limits operators to these two; outside code can obtain a group only
		 * through the two factory methods.
		 */
		AND,
		OR,
	};

	//------------------------------------------------------------------
	// Static methods
	//------------------------------------------------------------------

	public static final LogicalGroup createANDGroup() {
		return new LogicalGroup(OPERATORS.AND);
	}

	public static final LogicalGroup createORGroup() {
		return new LogicalGroup(OPERATORS.OR);
	}

	//------------------------------------------------------------------
	// Instance variables
	//------------------------------------------------------------------

	private ArrayList<LogicalGroup> groups = new ArrayList<LogicalGroup>();
	/**
	 * Defaults to false, so a new group is not negated until setNot(true).
	 */
	private boolean                 not;
	private OPERATORS               operator;
	private ArrayList<RetrievalArgument>
	                                groupArguments;
	/**
	 * Stored as given and defaults to 0; no ordering is applied here.
	 */
	private int                     evaluationOrder;

	private LogicalGroup(OPERATORS operator) {
		super();
		this.setOperator(operator);
	}

	/**
	 * Null is ignored; the same group can be added more than once, since the list allows
	 * duplicates.
	 */
	public void addGroup(LogicalGroup group) {
		if (group == null) return;
		this.groups.add(group);
	}

	/**
	 * ArrayList.remove drops only the first matching entry; LogicalGroup does not override equals,
	 * so matching is by identity.
	 */
	public void removeGroup(LogicalGroup group) {
		if (group == null || groups.size() == 0) return;
		this.groups.remove(group);
	}

	public void addRetrievalArgument(RetrievalArgument argument) {
		if (argument == null) return;
		// The argument list is created lazily, so getGroupArguments returns null until the first
		// add or a setter call.
		if (groupArguments == null) groupArguments = new ArrayList<RetrievalArgument>();
		this.groupArguments.add(argument);
	}

	public void removeRetrievalArgument(RetrievalArgument argument) {
		// Null input or a list never created makes this a no-op.
		if (argument == null || groupArguments == null) return;
		this.groupArguments.remove(argument);
	}

	/**
	 * Returns the live list, so changes made by the caller alter this group.
	 */
	public ArrayList<LogicalGroup> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<LogicalGroup> groups) {
		this.groups = groups;
	}

	public boolean isNot() {
		return not;
	}

	public void setNot(boolean not) {
		this.not = not;
	}

	public OPERATORS getOperator() {
		return operator;
	}

	public void setOperator(OPERATORS operator) {
		this.operator = operator;
	}

	/**
	 * May return null; see the lazy creation in addRetrievalArgument.
	 */
	public ArrayList<RetrievalArgument> getGroupArguments() {
		return groupArguments;
	}

	public void setGroupArguments(ArrayList<RetrievalArgument> groupArguments) {
		this.groupArguments = groupArguments;
	}

	public int getEvaluationOrder() {
		return evaluationOrder;
	}

	public void setEvaluationOrder(int evaluationOrder) {
		this.evaluationOrder = evaluationOrder;
	}

}
