/*
 * Holds one formatting rule: an inclusive numeric range, a divisor, a DecimalFormat pattern and an
 * optional prefix and suffix. LargeNumberFormat tests a number with appliesToNumber, scales it
 * with getNumberToFormat, formats it with getNumberFormat and wraps it with the prefix and suffix.
 * The DecimalFormat is built lazily from the pattern and is discarded whenever the pattern
 * changes. Equality and ordering both look at all six settings.
 */
package com.zaldetix.text;

import com.zaldetix.beans.JMBean;
import com.zaldetix.beans.util.BeanService;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LargeNumberFormatRule extends JMBean implements Comparable<LargeNumberFormatRule> {

    private double minimum;
    private double maximum;
    private double divisor;
    private String format;
    private String prefix;
    private String suffix;
    
    /**
     * Cached formatter built from format by getNumberFormat; setFormat resets it to null so the
     * next call rebuilds it.
     */
    private NumberFormat numberFormat;
    
    public LargeNumberFormatRule() {
        super();
        // A divisor of 1 leaves numbers unscaled when a rule is built empty; the six-argument
        // constructor runs this first and then overwrites it.
        setDivisor(1);
    }
    
    public LargeNumberFormatRule(double minimum, double maximum, String format) {
        this(minimum, maximum, 1.0, format, null, null);
    }
    
    public LargeNumberFormatRule(double minimum, double maximum, double divisor, String format) {
        this(minimum, maximum, divisor, format, null, null);
    }
    
    public LargeNumberFormatRule(double minimum, double maximum, double divisor, String format, String suffix) {
        this(minimum, maximum, divisor, format, null, suffix);
    }
    
    public LargeNumberFormatRule(double minimum, double maximum, double divisor, String format, String prefix, String suffix) {
        this();
        setMinimum(minimum);
        setMaximum(maximum);
        setDivisor(divisor);
        setFormat(format);
        setPrefix(prefix);
        setSuffix(suffix);
    }
    
    /**
     * Both bounds are inclusive: a rule from 1e3 to 999999 matches 1000 and 999999 but not
     * 999999.5.
     */
    public boolean appliesToNumber(double number) {
        if (number < this.minimum || number > this.maximum) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Example: 1258000000 with divisor 1e9 gives 1.258, which "#0.00" renders as 1.26. A zero
     * divisor returns the number unchanged instead of producing infinity.
     */
    public double getNumberToFormat(double actualNumber) {
        if (divisor == 0) {
            return actualNumber;
        } else {
            return actualNumber / divisor;
        }        
    }
    
    public double getMinimum() {
        return this.minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public double getMaximum() {
        return this.maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getDivisor() {
        return this.divisor;
    }

    public void setDivisor(double divisor) {
        this.divisor = divisor;
    }
    
    /**
     * Returns null while format is null; otherwise the first call creates and caches a
     * DecimalFormat for later calls.
     */
    public NumberFormat getNumberFormat() {
        if (this.numberFormat == null && this.format != null) {
            this.numberFormat = new DecimalFormat(this.format);
        }
        return this.numberFormat;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
        this.numberFormat = null;  // force a re-creation of the number format next time
    }
    
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public int compareTo(LargeNumberFormatRule that) {
        
        // A null argument sorts before this rule, and rules that are equal by equals return 0
        // before any field is compared.
        if (that == null)
            return 1;
        if (equals(that))
            return 0;
        
        int cmp = 0;
        
        // Fields are compared in the order minimum, maximum, divisor, format, prefix, suffix. Each
        // numeric difference is cast to int, so minimums of 0.5 and 0.9 give (int) -0.4 = 0 and
        // the comparison moves on to maximum.
        cmp = (int) (this.minimum - that.minimum);
        if (cmp != 0)
            return cmp;
        
        cmp = (int) (this.maximum - that.maximum);
        if (cmp != 0)
            return cmp;

        cmp = (int) (this.divisor - that.divisor);
        if (cmp != 0)
            return cmp;

        cmp = compare(this.format, that.format);
        if (cmp != 0)
            return cmp;
        
        cmp = compare(this.prefix, that.prefix);
        if (cmp != 0)
            return cmp;

        return compare(this.suffix, that.suffix);
    }
    
    @Override
    public boolean equals(Object o) {

        if (o == null)
            return false;
        if (this == o)
            return true;
        
        if (o instanceof LargeNumberFormatRule) {
            LargeNumberFormatRule that = (LargeNumberFormatRule) o;
            // Numbers are matched with exact double equality; the three strings are matched
            // through areEqual.
            if (this.minimum == that.minimum &&
                this.maximum == that.maximum &&
                this.divisor == that.divisor &&
                areEqual(this.format, that.format) &&
                areEqual(this.prefix, that.prefix) &&
                areEqual(this.suffix, that.suffix)) {
                return true;
            } // end if
        } // end if
        
        return false;
    }
    
    /**
     * Returns a String representation of this LargeNumberFormatRule. 
     */
    public String toString() {
        return BeanService.toString(this, ", ");
    } // end toString()
    
} // end class LargeNumberFormatRule
