/*
 * Orders Class objects by name, either simple or fully qualified depending on a policy field,
 * after null arguments are settled by the inherited null policy.
 */
package com.zaldetix.util.comparator;

public class ClassComparator extends AbstractComparator<Class<?>> {

    public static final int CLASS_ONLY = 0;
    public static final int CLASS_AND_PACKAGE = 1;

    private int comparePolicy;

    /**
     * Defaults to simple names with nulls placed first.
     */
    public ClassComparator() {
        this( CLASS_ONLY, NULLS_ARE_FIRST );
    }

    public ClassComparator( int comparePolicy, int nullHandling ) {
        super( nullHandling );
        this.comparePolicy = comparePolicy;
    }

    public int getComparePolicy() {
        return comparePolicy;
    }

    public void setComparePolicy( int comparePolicy ) {
        this.comparePolicy = comparePolicy;
    }

    public int compare( Class<?> o1, Class<?> o2 ) {
        int cmp = super.compare( o1, o2 );
        if( cmp != 0 ) {
            return cmp;
        }

        if( o1 == null && o2 == null ) {
            return 0;
        }

        if( o1.equals( o2 ) ) {
            return 0;
        }

        // Any policy value other than CLASS_AND_PACKAGE uses the simple name, so under CLASS_ONLY
        // java.util.Date and java.sql.Date compare as 0 though the classes differ.
        String class1Name = (comparePolicy == CLASS_AND_PACKAGE ?
                             o1.getName() : o1.getSimpleName());
        String class2Name = (comparePolicy == CLASS_AND_PACKAGE ?
                             o2.getName() : o2.getSimpleName());

        return class1Name.compareTo( class2Name );
    }
}
