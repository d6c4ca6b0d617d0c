/*
 * Encodes a java.sql.Timestamp as a call to its long constructor, and in mutatesTo only a non-null
 * instance of the same class counts as reusable.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.sql.Timestamp;

public class TimestampPersistenceDelegate extends PersistenceDelegate
{
    @Override
    protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out) {
        Timestamp timestamp             = (Timestamp) oldInstance;
		// Milliseconds since the epoch; the Object[] boxes it as a Long, and the decoder unboxes
		// it to match Timestamp(long).
		long      timestampPrimitiveValue = timestamp.getTime();
		Expression expression             = new Expression(timestamp, timestamp.getClass(), "new",
				                                           new Object[]{timestampPrimitiveValue}
		                                                  );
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
