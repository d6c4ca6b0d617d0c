/*
 * Tells the java.beans encoder to rebuild a BigDecimal by calling its String constructor with
 * toString(), and lets a same-class instance be reused in mutatesTo.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.math.BigDecimal;

public class BigDecimalPersistenceDelegate extends PersistenceDelegate
{
	@Override
	protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out)
	{
		BigDecimal bigDecimal           = (BigDecimal) oldInstance;
		String     stringValue          = bigDecimal.toString();
		// The string keeps the scale, so 1.50 is written as "1.50" and read back with scale 2, not
		// as 1.5.
		Expression expression           = new Expression(bigDecimal, bigDecimal.getClass(), "new", new Object[]{stringValue});

		return expression;
	}

	@Override
	protected boolean mutatesTo(Object oldInstance, Object newInstance) {
		if(newInstance == null || oldInstance.getClass() != newInstance.getClass()) {
			return false;
		} else {
			return true;
		}
	}
}
