/*
 * start() resets the aggregation; aggregate() then takes one element per call.
 */
package com.zaldetix.util;

public interface AggregatorFunction<T> {

    public void start();
    
    public void aggregate(T element);
    
} // end interface AggregatorFunction<T>
