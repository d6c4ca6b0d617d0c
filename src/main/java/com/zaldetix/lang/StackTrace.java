package com.zaldetix.lang;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Displays or returns the stack trace of a Throwable.
 */
public class StackTrace {

	public StackTrace() {
	}

	/**
	 * Prints the stack trace of <var>t</var> to System.err.
	 *
	 * @param t the Throwable whose stack trace is displayed
	 */
	public StackTrace(Throwable t) {
		System.err.print(getStackTrace(t));
	}

	/**
	 * Returns the stack trace of <var>t</var>, as printed by <code>printStackTrace()</code>.
	 *
	 * @param t the Throwable whose stack trace is returned
	 * @return the stack trace as a String
	 */
	public String getStackTrace(Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace, true));
		return trace.toString();
	}

} // end StackTrace class
