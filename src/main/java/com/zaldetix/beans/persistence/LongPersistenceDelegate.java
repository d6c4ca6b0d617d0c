/*
 * Makes the java.beans encoder write a Long as a call to its String constructor.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;

public class LongPersistenceDelegate extends PersistenceDelegate
{
    @Override
    protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out) {
	    Long   objectValue = (Long) oldInstance;
	    // Decimal text such as "9000000000" round-trips through Long(String) without losing range.
	    String strValue    = objectValue.toString();
		Expression value   = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{strValue});
		return value;
    }
}
