package com.zaldetix.util.comparator;

/**
 * A helper class for comparing two objects.  The possible comparisons are performed
 * in the following order:
 * <ol>
 * <li>If both of the objects implement the Comparable interface and the
 * attempt to cast them to Comparable works - then the Comparable interface is
 * used to compare the objects</li>
 * <li>If both of the objects are instances of Number - then their double value
 * is compared</li>
 * <li>If neither of the objects are equal:
 *     <blockquote><br/>
 *     {@code o1.equals( o2 ) } - OR - {@code o2.equals( o1 ) }<br/><br/>
 *     </blockquote>
 * then their string value (their own toString() value) is compared using the
 * String.compareTo method</li>
 * </ol>
 */
public class AnyObjectComparator extends AbstractComparator<Object> {

    public AnyObjectComparator() {

    }

    public AnyObjectComparator( int nullHandling ) {
        super( nullHandling );
    }

    /**
     * See {@link java.util.Comparator#compare(Object, Object)}.<br/><br/>
     *
     * This method considers two null objects to be equal.  If only one of the
     * objects is null, the null handling policy decides (see
     * {@link #setNullHandling(int)}).
     */
    public int compare( Object o1, Object o2 ) {

        // Handled first because the base throws on two nulls under NULLS_ARE_NULL.
        if( o1 == null && o2 == null ) {
            return 0;
        }
        // This is nonzero only when exactly one argument is null. Past this point both are
        // non-null.
        int superCmp = super.compare( o1, o2 );
        if( superCmp != 0 ) {
            return superCmp;
        }

        // compareTo across types can throw, for example Integer against Long. Such pairs then
        // reach the Number branch: 1 and 2L compare as 1.0 and 2.0.
        try {
            if( o1 instanceof Comparable && o2 instanceof Comparable ) {
                return ((Comparable) o1).compareTo( o2 );
            }
        }
        catch( ClassCastException cce ) {
            // the objects are not mutually comparable; fall through to the other comparisons
        }

        if( o1 instanceof Number && o2 instanceof Number ) {
            Number n1 = (Number) o1;
            Number n2 = (Number) o2;
            return Double.compare( n1.doubleValue(), n2.doubleValue() );
        }

        // The toString order is used only for unequal objects, so equal objects that are not
        // Comparable give 0.
        if( !o1.equals( o2 ) && !o2.equals( o1 ) ) {
            return (o1.toString()).compareTo( o2.toString() );
        }
        return 0;
    }
}
