/*
 * Counts how often each value occurs, keyed by the value's equals and hashCode in a HashMap.
 * start() clears the counts and the total, and each aggregate() call adds one to a value's count
 * and to the total. The getters read these counts as raw numbers, as Fractions of the total, or as
 * fresh maps and lists built from the keys.
 */
package com.zaldetix.util;

import com.zaldetix.lang.MutableInteger;
import com.zaldetix.math.Fraction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CountAggregator<T> implements AggregatorFunction<T> {

    private HashMap<T, MutableInteger> counts;
    /**
     * Number of elements counted since the last start(); skipped nulls are not included.
     */
    private int totalCount;
    private boolean ignoreNull;
    
    public CountAggregator() {
        counts = new HashMap<T, MutableInteger>();
        setIgnoreNull(false);
    }
    
    public boolean isIgnoreNull() {
        return ignoreNull;
    }

    public void setIgnoreNull(boolean ignoreNull) {
        this.ignoreNull = ignoreNull;
    }

    public int getTotalCount() {
        return totalCount;
    }
    
    /**
     * Returns -1, not 0, for a value never counted.
     */
    public int getCountOf(T element) {
        MutableInteger count = counts.get(element);
        if (count == null) {
            return -1;
        } else {
            return count.getValue();
        }
    }
    
    /**
     * The total is the denominator: after aggregating a, a and b, the Fraction for a is built from
     * 2 and 3.
     */
    public Fraction getFrequencyOf(T element) {
        MutableInteger count = counts.get(element);
        if (count == null) {
            return null;
        } else {
            return new Fraction(count.getValue(), totalCount);
        }
    }
    
    public Collection<T> getElements() {
        return new ArrayList<T>(counts.keySet());
    }
    
    public Map<T, Integer> getCounts() {
        HashMap<T, Integer> counts = new HashMap<T, Integer>();
        for (T element : this.counts.keySet()) {
            counts.put(element, getCountOf(element));
        }
        return counts;
    }
    
    public Map<T, Fraction> getFrequencies() {
        HashMap<T, Fraction> freqs = new HashMap<T, Fraction>();
        for (T element : counts.keySet()) {
            freqs.put(element, getFrequencyOf(element));
        }
        return freqs;
    }
    
    public void start() {
        counts.clear();
        totalCount = 0;
    }
    
    public void aggregate(T value) {
        
        // With ignoreNull off, null is counted as an ordinary key, which HashMap accepts.
        if (ignoreNull && value == null) {
            return;
        }
        
        MutableInteger count = counts.get(value);
        if (count == null) {
            counts.put(value, new MutableInteger(1));
        } else {
            count.increment();
        } // end if
        totalCount++;
    } // end aggregate(T)

} // end class CountAggregator<T>
