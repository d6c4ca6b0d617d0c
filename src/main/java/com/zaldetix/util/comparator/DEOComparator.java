/*
 * Orders IORowObject rows by a list of column sort keys, each with a name, a priority number and a
 * direction. Keys are re-sorted after every add so lower priority numbers are compared first, and
 * the first column whose values differ decides. Null rows go to the inherited null policy; a row
 * missing a named column raises NullPointerException.
 */
package com.zaldetix.util.comparator;

import com.zaldetix.io.IOColumnObject;
import com.zaldetix.io.IORowObject;

import java.util.ArrayList;
import java.util.Collections;

public class DEOComparator extends AbstractComparator<IORowObject> {

    public static final String DIRECTION_ASCENDING = "A";
    public static final String DIRECTION_DESCENDING = "D";

    /**
     * Sort key for one column; its natural order is priority number, then column name, then
     * direction, which is the order the key list is kept in.
     */
    public static class ColumnOrderInfo implements Comparable<ColumnOrderInfo> {

        private String columnName;
        private int order;
        private String direction;

        ColumnOrderInfo( String columnName, int order, String direction ) {
            this.columnName = columnName;
            this.order = order;
            this.direction = direction;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDirection() {
            return direction;
        }

        public int getOrder() {
            return order;
        }

        public int compareTo( ColumnOrderInfo that ) {

            if( equals( that ) ) {
                return 0;

            }
            int orderCmp = order - that.order;
            if( orderCmp != 0 ) {
                return orderCmp;

            }
            int nameCmp = columnName.compareTo( that.columnName );
            if( nameCmp != 0 ) {
                return nameCmp;

            }
            return direction.compareTo( that.direction );
        }

        /**
         * Equal only when order, column name and direction all match, agreeing with compareTo
         * returning 0.
         */
        public boolean equals( Object o ) {
            if( o == null ) {
                return false;

            }
            if( this == o ) {
                return true;

            }
            if( o instanceof ColumnOrderInfo ) {
                ColumnOrderInfo that = ( ColumnOrderInfo ) o;
                if( order == that.order && columnName.equals( that.columnName ) &&
                        direction.equals( that.direction ) ) {
                    return true;

                }
            }

            return false;
        }

        public String toString() {
            return "" + columnName + " - " + order + " " + direction;
        }
    }

    /**
     * This collection is kept sorted at all times (depending on the order)
     */
    private ArrayList<ColumnOrderInfo> columnOrderInfo = new ArrayList<ColumnOrderInfo>();

    public void addColumnOrderInfo( String columnName, int order ) {
        addColumnOrderInfo( columnName, order, DEOComparator.DIRECTION_ASCENDING );
    }

    public void addColumnOrderInfo( String columnName, int order, String direction ) {
        // Re-sorting after each add makes add order irrelevant: adding ("b", 2) then ("a", 1)
        // gives [a, b], so column a is compared first.
        columnOrderInfo.add( new ColumnOrderInfo( columnName, order, direction ) );
        Collections.sort( columnOrderInfo );
    }

    /**
     * Returns the list itself; entries added through it skip the re-sort done by
     * addColumnOrderInfo.
     */
    public ArrayList<ColumnOrderInfo> getColumnOrderInfo() {
        return columnOrderInfo;
    }

    public int compare( IORowObject row1, IORowObject row2 ) {

        int c = super.compare( row1, row2 );
        if( c != 0 ) {
            return c;
        }

        for( ColumnOrderInfo cinfo : columnOrderInfo ) {
            IOColumnObject col1 = row1.getColumn( cinfo.getColumnName() );
            IOColumnObject col2 = row2.getColumn( cinfo.getColumnName() );
            if( col1 == null || col2 == null ) {
                throw new NullPointerException( "DEOComparator.compare found a null " +
                        "column for " + cinfo.getColumnName() );
            }

            int cmp = col1.compareTo( col2 );
            // Only DIRECTION_DESCENDING negates the result; any other direction string sorts
            // ascending.
            if( cinfo.getDirection().equals( DIRECTION_DESCENDING ) ) {
                cmp *= -1;
            }
            // A tie on this column passes to the next key; a tie on all keys returns 0.
            if( cmp != 0 ) {
                return cmp;
            }
        }

        return 0;
    }
}
