/*
 * Encodes a Locale through its three-argument constructor and accepts any non-null Locale as a
 * candidate for reuse in mutatesTo.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.util.Locale;

public class LocalePersistenceDelegate extends PersistenceDelegate
{
    @Override
    protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out) {
	    Locale locale    = (Locale) oldInstance;
	    // Missing parts come back as empty strings, so a French-in-France locale is written as
	    // "fr", "FR", "".
	    Expression value = new Expression( locale, locale.getClass(), "new", new Object[]{locale.getLanguage(), locale.getCountry(), locale.getVariant()} );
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
