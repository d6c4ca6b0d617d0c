package com.zaldetix.util;

/**
 * Use this class to aggregate a collection of numerical values (<code>List</code>,
 * <code>Array</code>, etc.).  Use the <code>getSum</code>, <code>getMinimum</code>,
 * <code>getMaximum</code>, <code>getAverage</code>, and <code>getCount</code> methods to access
 * the relevant values of this set of numerical values.
 */
public class NumericalAggregator implements AggregatorFunction<Number>
{
    private double sum;
    private double minimum;
    private double maximum;
    private long count;

    public double getSum() { return this.sum; }

    public double getMinimum() { return this.minimum; }
    public double getMaximum() { return this.maximum; }
    /**
     * With nothing aggregated this is 0.0 / 0 in double arithmetic, which is NaN.
     */
    public double getAverage() { return this.sum / this.count; }
    public long getCount() {return this.count; }

    public void start()
    {
        sum = 0;
        // The extreme sentinels are replaced by the first value. Until then they are what
        // getMinimum and getMaximum return. start() must run before aggregate().
        this.minimum = Double.MAX_VALUE;
        this.maximum = -Double.MAX_VALUE;
        this.count = 0;
    }

    public void aggregate(Number value)
    {
        // A null value throws NullPointerException.
        double number = value.doubleValue();
        this.sum += number;
        if (number < this.minimum) this.minimum = number;
        if (number > this.maximum) this.maximum = number;
        this.count += 1;
    }

}
