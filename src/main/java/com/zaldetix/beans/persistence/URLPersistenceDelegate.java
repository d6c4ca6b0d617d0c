/*
 * Has the java.beans encoder rebuild a URL through the URL(String) constructor; mutatesTo rejects
 * null or other-class candidates.
 */
package com.zaldetix.beans.persistence;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.net.URL;

public class URLPersistenceDelegate extends PersistenceDelegate
{
	@Override
	protected Expression instantiate( Object oldInstance, Encoder out ) {
		URL url = (URL) oldInstance;
		// toString() returns the full external form with protocol, host, path and query, which
		// URL(String) can parse.
		String urlStr = url.toString();
		Expression value = new Expression( url, url.getClass(), "new",
				                           new Object[]{ urlStr }
		);
		return value;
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
