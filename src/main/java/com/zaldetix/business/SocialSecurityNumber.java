package com.zaldetix.business;

import com.zaldetix.beans.JMBean;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the number as three ints, not text, so leading zeros come back only through toString.
 */
public class SocialSecurityNumber extends JMBean implements Comparable<SocialSecurityNumber> {
    private static final long serialVersionUID = -7139575051128996505L;
    /**
     * Each hyphen is optional on its own: "123456789", "123-45-6789" and "12345-6789" all match.
     */
    private static Pattern SSNPattern = Pattern.compile("^(\\d{3})-?(\\d{2})-?(\\d{4})$");
    private static DecimalFormat threeDigitFormat = new DecimalFormat("000");
    private static DecimalFormat twoDigitFormat = new DecimalFormat("00");
    private static DecimalFormat fourDigitFormat = new DecimalFormat("0000");
    private int first;
    private int second;
    private int third;

    public SocialSecurityNumber() {
        super();
    }

    /**
     * No range check here. toString pads to width but prints wider values in full: (1, 2, 3) gives
     * "001-02-0003", and a third part of 12345 prints as "12345".
     */
    public SocialSecurityNumber(final int first, final int second, final int third) {
        this();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public SocialSecurityNumber(final String number) throws SocialSecurityFormatException {
        super();
        setSocialSecurityNumber(number);
    }

    public String getSocialSecurityNumber() {
        return toString();
    }

    public void setSocialSecurityNumber(final String ssn) throws SocialSecurityFormatException {
        // This check rejects any character besides digits and '-', spaces included, before the
        // pattern runs.
        if (ssn == null || hasInvalidCharacters(ssn)) {
            throw new SocialSecurityFormatException(ssn);
        }

        Matcher matcher = SSNPattern.matcher(ssn);
        // With ^ and $, find() must cover the whole string. Fields are assigned only after both
        // checks pass, so a rejected value leaves the previous number in place.
        boolean found = matcher.find();

        if (!found) {
            throw new SocialSecurityFormatException(ssn);
        }

        // Groups are at most four digits, so parseInt cannot overflow.
        first = Integer.parseInt(matcher.group(1));
        second = Integer.parseInt(matcher.group(2));
        third = Integer.parseInt(matcher.group(3));
    }
    private static boolean hasInvalidCharacters(final String ssn) {
        String validChars = "0123456789-";
        char[] ssnChars = ssn.toCharArray();

        for (int i = 0; i < ssnChars.length; i++) {
            if (validChars.indexOf(ssnChars[i]) == -1) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Compares this object with the specified object for order. Returns a negative
     * integer, zero, or a positive integer as this object is less than, equal to,
     * or greater than the specified object.<p>
     * The implementor must ensure signum(<tt>x.compareTo(y)</tt>) == -signum(<tt>y.compareTo(x)</tt>)
     * for all x and y. (This implies that <tt>x.compareTo(y)</tt> must throw an
     * exception iff <tt>y.compareTo(x)</tt> throws an exception.<p>
     * 
     * The implementor must also ensure that the relation is transitive:
     *     <tt>(x.compareTo(y)>0 && y.compareTo(z)>0)</tt> implies <tt>x.compareTo(z)>0</tt>.
     * Finally, the implementor must ensure that <tt>x.compareTo(y)==0</tt> implies
     * that signum(<tt>x.compareTo(z)</tt>) == signum(<tt>y.compareTo(z)</tt>) for
     * all z.
     */
    @Override
    public int compareTo(final SocialSecurityNumber that) {
        if (this.equals(that)) {
            return 0;
        }

        // Subtraction stays exact while each part holds a parsed value of 0 to 9999.
        int cmp = this.first - that.first;

        if (cmp != 0) {
            return cmp;
        } else {
            cmp = this.second - that.second;

            if (cmp != 0) {
                return cmp;
            } else {
                return this.third - that.third;
            }
        }
    }
    
    /**
     * Compares this object with the Social Security Number given as a String
     * for order. Returns a negative integer, zero, or a positive integer as this
     * object is less than, equal to, or greater than the parsed number.
     * 
     * @param strSSN the string to compare to this object
     * @return 1 if strSSN is null, 0 if strSSN is equivalent or is not a valid
     * Social Security Number, otherwise the result of comparing this object
     * with the parsed number.
     */
    public int compareTo(final String strSSN) {
        if( strSSN == null ) {
            return 1;
        }
        
        try {
            return compareTo(new SocialSecurityNumber(strSSN));
        } catch (SocialSecurityFormatException e) {
            return 0;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o instanceof SocialSecurityNumber) {
            final SocialSecurityNumber that = (SocialSecurityNumber) o;

            if (this.first == that.first
             && this.second == that.second
             && this.third == that.third) {
                return true;
            } else {
                return false;
            }

        } else if (o instanceof String) {
            try {
                return equals(new SocialSecurityNumber((String) o));
            } catch (SocialSecurityFormatException ex) {
                return false;
            }

        } else {
            return false;
        }
    }
    
    @Override
    public String toString() {
        // Example: parts 123, 45 and 6789 print as "123-45-6789". The no-argument constructor
        // prints "000-00-0000".
        return new StringBuilder(String.valueOf(threeDigitFormat.format(this.first))).append("-").append(twoDigitFormat.format(this.second)).append("-").append(fourDigitFormat.format(this.third)).toString();
    }    
}
