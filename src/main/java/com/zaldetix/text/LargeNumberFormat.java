package com.zaldetix.text;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An implementation of java.text.NumberFormat which formats
 * large numbers into a string which presents the number
 * in a human-readable (or pleasing) format.  For instance,
 * a number which is normally displayed as 1258000000 could
 * be formatted by LargeNumberFormat as "1.26B".  Parsing
 * of formatted strings is not supported.
 * <p>
 * LargeNumberFormat optionally takes a single argument to the
 * constructor - the format string to use for numbers
 * which do not fall into a pre-defined range (default "#0").
 * The format string is used to create a java.text.DecimalFormat
 * number formatter, and the format argument follows
 * the rules for constructing java.text.DecimalFormat
 * formatters.
 * <p>
 * Once an instance of LargeNumberFormat has been 
 * constructed, at least one formatting rule must be added
 * before it can be used to format numbers.
 */
public class LargeNumberFormat extends NumberFormat {

    /**
     * Rules stay null until the first one is added, and format() throws until then. Rules are
     * tried in insertion order, and the first one that matches wins.
     */
    private ArrayList<LargeNumberFormatRule> formattingRules;
    private String defaultFormat;
    private NumberFormat defaultFormatter;
    
    public LargeNumberFormat() {
       setDefaultFormat("#0");
    }
    
    /**
     * this() installs "#0" first. A null argument then leaves getDefaultFormat() returning null
     * while the "#0" formatter stays in use.
     */
    public LargeNumberFormat(String defaultFormat) {
        this();
        setDefaultFormat(defaultFormat);
    }
    
    public String getDefaultFormat() {
        return defaultFormat;
    }
    
    public void setDefaultFormat(String format) {
        this.defaultFormat = format;
        // A null pattern replaces only the stored string and keeps the previous formatter.
        if (defaultFormat != null) {
            this.defaultFormatter = new DecimalFormat(format);
        }
    }
    
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        
        if (formattingRules == null) {
            throw new IllegalStateException("No formatting rules have been set.  " +
            		"You must provide at least one formatting rule for an instance of " +
            		getClass().getName());
        }
        
        // Loop through the list of formatting rules until you find one which
        // can be applied to the given number.
        for (LargeNumberFormatRule rule : formattingRules) {
            // Ranges of different rules may overlap, so the order in which rules were added
            // decides the output.
            if (rule.appliesToNumber(number)) {
                NumberFormat formatter = rule.getNumberFormat();
                // For example, 1258000000 with divisor 1e9 becomes 1.258, which a "#0.00" pattern
                // renders as "1.26" before the suffix "B" is added.
                number = rule.getNumberToFormat(number);
                if (rule.getPrefix() != null) {
                    toAppendTo.append(rule.getPrefix());
                }
                toAppendTo.append(formatter.format(number));
                if (rule.getSuffix() != null) {
                    toAppendTo.append(rule.getSuffix());
                }
                return toAppendTo;
            }            
        }
        
        // If you've made it through the list of rules and have not found a rule to apply
        // to this number, then use the default formatter to format the number. 
        toAppendTo.append(defaultFormatter.format(number));
        return toAppendTo;
    }
    
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        // Longs whose magnitude is above 2^53 lose precision in the conversion to double.
        return format((double) number, toAppendTo, pos);
    } // end format(long, StringBuffer, FieldPosition)
    
    public Number parse(String source, ParsePosition parsePosition) {
        System.out.println("LargeNumberFormat.parse(source, parsePosition)");
        return null;
    }
    
    public void addLargeNumberFormatRule(LargeNumberFormatRule rule) {
        // A null rule is ignored. Duplicate rules are kept, but only the first copy can ever
        // match.
        if (rule == null) {
            return;
        }
        
        if (formattingRules == null) {
            formattingRules = new ArrayList<LargeNumberFormatRule>();
        }
        
        formattingRules.add(rule);        
    } // end addLargeNumberFormatRule(LargeNumberFormatRule)
    
    
    /**
     * Ranges are inclusive at both ends. The negative rules divide by a positive divisor, so the
     * sign carries into the output: -2500 becomes "-2.5K" with a "#0.0" pattern.
     */
    public void createStandardFormattingRules(String largeNumberFormatStr) {
        // thousands, millions, billions and trillions, positive then negative
        addLargeNumberFormatRule(new LargeNumberFormatRule(1e3, 999999, 1e3, largeNumberFormatStr, "K"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(1e6, 999999999, 1e6, largeNumberFormatStr, "M"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(1e9, 999999999999L, 1e9, largeNumberFormatStr, "B"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(1e12, 999999999999999L, 1e12, largeNumberFormatStr, "T"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(-999999, -1e3, 1e3, largeNumberFormatStr, "K"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(-999999999, -1e6, 1e6, largeNumberFormatStr, "M"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(-999999999999L, -1e9, 1e9, largeNumberFormatStr, "B"));
        addLargeNumberFormatRule(new LargeNumberFormatRule(-999999999999999L, -1e12, 1e12, largeNumberFormatStr, "T"));
    } // end createStandardFormattingRules(String)
    
} // end class LargeNumberFormat
