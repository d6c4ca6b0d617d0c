package com.zaldetix.beans;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The base class of the framework's JavaBeans.  It carries a lazily created
 * {@link PropertyChangeSupport} whose source is this bean, the
 * {@link PropertyGetDelegate}s that resolve properties on demand, and the
 * null-safe comparison helpers used by the subclasses' <code>equals</code>
 * and <code>compareTo</code> methods.
 */
public class JMBean implements PropertyChangeNotifier, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until getPropertyChangeSupport is first called, so a bean that never gets a listener
     * never creates one.
     */
    private PropertyChangeSupport propertyChangeSupport;

    /**
     * Null until the first delegate is added; getDelegateFor treats null as having no delegates.
     */
    private ArrayList<PropertyGetDelegate<?, ?>> propertyGetDelegates;

    public JMBean() {
    }

    /**
     * Returns the property change support of this bean, creating it on first use.
     *
     * @return the support which fires this bean's property change events
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        return propertyChangeSupport;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    /**
     * Registers a delegate which resolves one of this bean's properties.
     *
     * @param delegate the delegate to add
     */
    public void addPropertyGetDelegate(PropertyGetDelegate<?, ?> delegate) {
        if (propertyGetDelegates == null) {
            propertyGetDelegates = new ArrayList<PropertyGetDelegate<?, ?>>();
        }
        propertyGetDelegates.add(delegate);
    }

    /**
     * Returns the first registered delegate for the named property.
     *
     * @param propertyName the name of the property
     * @return the delegate, or null if none was registered for the property
     */
    public PropertyGetDelegate<?, ?> getDelegateFor(String propertyName) {
        if (propertyGetDelegates != null) {
            // Delegates are searched in the order they were added, so for a property with several
            // delegates the earliest one wins and the rest are never asked.
            for (PropertyGetDelegate<?, ?> delegate : propertyGetDelegates) {
                if (delegate.isDelegateFor(propertyName)) {
                    return delegate;
                }
            }
        }
        return null;
    }

    /**
     * Compares two values by their natural order; null comes first.
     *
     * @return a negative number, zero or a positive number as <var>a</var> is less than,
     *         equal to or greater than <var>b</var>
     */
    public static <T extends Comparable<? super T>> int compare(T a, T b) {
        int cmp = compareForNull(a, b);
        // 100 is the value compareForNull uses for "neither is null". compareTo is called only in
        // that case, so it never runs on a null.
        return cmp != 100 ? cmp : a.compareTo(b);
    }

    /**
     * Compares two objects for null only.
     *
     * @return 0 if both are null, -1 if only <var>a</var> is null, 1 if only <var>b</var>
     *         is null, and 100 if neither is null (the objects are still to be compared)
     */
    public static int compareForNull(Object a, Object b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        // 100 lies outside -1..1, so callers can tell it apart from a finished null comparison.
        return b == null ? 1 : 100;
    }

    /**
     * Null-safe <code>equals</code>: two nulls are equal.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Null-safe <code>equalsIgnoreCase</code>: two nulls are equal.
     */
    public static boolean areEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Hash code that agrees with <code>areEqualIgnoreCase</code>: 0 for null.
     */
    public static int hashCodeIgnoreCase(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Mapping each char to upper case and then to lower case gives the same value for any
            // two chars equalsIgnoreCase treats as equal, so strings that compare equal hash
            // alike. For "Ab" and "aB": 31 * 97 + 98 = 3105. Overflow wraps, as in
            // String.hashCode.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
