/*
 * Encodes an Integer as a call to its String constructor and prints a trace line to standard
 * output each time one is encoded.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;

public class IntegerPersistenceDelegate extends PersistenceDelegate
{
    @Override
    protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out) {
	    Integer integerValue = (Integer) oldInstance;

	    System.out.println("IntegerPersistenceDelegate.instantiate(oldInstance, out): " + integerValue.toString());

		// toString() gives the decimal form, e.g. -42 becomes "-42", which Integer(String) parses
		// back.
		Expression expression = new Expression(oldInstance, oldInstance.getClass(), "new",
				                               new Object[]{ integerValue.toString() }
		                                      );
	    return expression;
    }
}
