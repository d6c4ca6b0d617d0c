/*
 * Makes the java.beans encoder write a Boolean as a call to its String constructor.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;

public class BooleanPersistenceDelegate extends PersistenceDelegate
{
    @Override
    protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out) {
        Boolean boolValue = (Boolean) oldInstance;
		// toString() yields "true" or "false", which the Boolean(String) constructor parses back
		// to the same value.
		Expression expression = new Expression( boolValue, boolValue.getClass(), "new",
				                                new Object[]{ boolValue.toString() }
		                                       );
	    return expression;
    }
}
