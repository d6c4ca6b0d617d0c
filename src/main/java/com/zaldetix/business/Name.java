/*
 * Holds a person's name as separate salutation, first, middle, last and generation strings, filled
 * through setters, the chained constructors, or by parsing one full-name string. Parsing trims the
 * input and tries a fixed list of regular expressions in order, covering the "First [Middle]
 * Last[, Gen]" and "Last, First [Middle][, Gen]" layouts, and the first full match assigns its
 * captured groups to the fields. Equality compares all five parts, while ordering compares last,
 * then first, then middle name.
 */
package com.zaldetix.business;

import com.zaldetix.beans.JMBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Name represents the name of a person. A name is composed of multiple
 * parts: salutation, first name, middle name, last name and generation (e.g.,
 * Jr., Sr., III, I, etc.)
 */
public class Name extends JMBean implements Comparable<Name> {
    private static final long serialVersionUID = -647003824241786682L;

    /**
     * Each group is one run of word characters, optionally ending in a dot so an initial such as
     * "J." is accepted; a hyphen or apostrophe inside a name makes the whole pattern fail.
     */
    private static final Pattern NORMAL_TWO_NAME = Pattern.compile("(\\w+\\.?)\\s(\\w+)");
    private static final Pattern NORMAL_TWO_NAME_GEN = Pattern.compile("(\\w+\\.?)\\s(\\w+),\\s*(\\w+\\.?)");
    private static final Pattern NORMAL_THREE_NAME = Pattern.compile("(\\w+\\.?)\\s(\\w+\\.?)\\s(\\w+)");
    private static final Pattern NORMAL_THREE_NAME_GEN = Pattern.compile("(\\w+\\.?)\\s(\\w+\\.?)\\s(\\w+),\\s*(\\w+\\.?)");
    /**
     * Address layouts put the last name first, then a comma and at most one space, so "Smith,
     * John" gives group 1 Smith and group 2 John.
     */
    private static final Pattern ADDRESS_TWO_NAME = Pattern.compile("(\\w+),\\s?(\\w+\\.?)");
    private static final Pattern ADDRESS_TWO_NAME_GEN = Pattern.compile("(\\w+),\\s?(\\w+\\.?),\\s*(\\w+\\.?)");
    private static final Pattern ADDRESS_THREE_NAME = Pattern.compile("(\\w+),\\s?(\\w+\\.?)\\s(\\w+\\.?)");
    private static final Pattern ADDRESS_THREE_NAME_GEN = Pattern.compile("(\\w+),\\s?(\\w+\\.?)\\s(\\w+\\.?),\\s*(\\w+\\.?)");

    /*
    * The order of these patterns is important. Care should be taken when reordering them.
    * Patterns with more matches (by virtue of more groups) should come before less-complex patterns
    * in order for the first evaluator to match the most complex pattern along the way.
    * Doing otherwise may cause the parsing methods to throw exceptions or, worse yet,
    * to quietly mistakenly assign a name compontent value to the wrong piece of information
    * (for instance if it assigned the generation as the last name.)
    */
    private static final Pattern[] patterns = {NORMAL_THREE_NAME_GEN, NORMAL_THREE_NAME, NORMAL_TWO_NAME_GEN, NORMAL_TWO_NAME, ADDRESS_THREE_NAME_GEN, ADDRESS_THREE_NAME, ADDRESS_TWO_NAME_GEN, ADDRESS_TWO_NAME};
    private String firstName;
    private String middleName;
    private String lastName;
    private String generation;
    private String salutation;

    public Name() {
        super();
    }

    /**
     * A null or blank string leaves every field null, and so does a string that matches no
     * pattern, which only writes a message to standard error.
     */
    public Name(String fullName) {
        super();
        parseName(fullName);
    }

    /**
     * The wider constructors chain through this one, each adding one more part on top of the first
     * and last name.
     */
    public Name(final String firstName, final String lastName) {
        setFirstName(firstName);
        setLastName(lastName);
    }

    public Name(final String firstName, final String middleName, final String lastName) {
        this(firstName, lastName);
        setMiddleName(middleName);
    }

    public Name(final String firstName, final String middleName, final String lastName, final String generation) {
        this(firstName, middleName, lastName);
        setGeneration(generation);
    }

    public Name(final String salutation, final String firstName, final String middleName, final String lastName, final String generation) {
        this(firstName, middleName, lastName, generation);
        setSalutation(salutation);
    }

    /**
     * Stops at the first pattern that matches the whole trimmed string; parsing never sets the
     * salutation.
     */
    private void parseName(final String name) {
        if (name == null || name.trim().length() == 0) {
            return;
        }

        // Because matches() needs the full string, "John Smith, Jr." fails both three-name normal
        // patterns at the comma and is taken by NORMAL_TWO_NAME_GEN, giving first John, last
        // Smith, generation Jr.
        for (Pattern p : patterns) {
            if (parseWithPattern(p, name.trim())) {
                return;
            }
        }

        // Reached only when no pattern matched; the fields keep the values they already had, which
        // are null when called from the constructor.
        System.err.println(new StringBuilder("Name.parseName(): Name [").append(name).append("] could not be parsed.").toString());
    }

    /**
     * Returns false without touching any field when p does not match the whole name; on a match it
     * sets fields from the groups and returns true.
     */
    private boolean parseWithPattern(final Pattern p, final String name) {
        Matcher m = p.matcher(name);
        if (m.matches()) {
            // The cases have no break, so a two-group match falls through into cases 3 and 4, but
            // each block tests p by reference, so only the block for the matched pattern sets
            // fields.
            switch (m.groupCount()) {
                case 2:
                    if (p == NORMAL_TWO_NAME) {
                        setFirstName(m.group(1));
                        setLastName(m.group(2));
                    }
                    if (p == ADDRESS_TWO_NAME) {
                        // In the address layout group 1 is the last name and group 2 the first.
                        setFirstName(m.group(2));
                        setLastName(m.group(1));
                    }

                case 3:
                    if (p == NORMAL_THREE_NAME) {
                        setFirstName(m.group(1));
                        setMiddleName(m.group(2));
                        setLastName(m.group(3));
                    }
                    if (p == NORMAL_TWO_NAME_GEN) {
                        setFirstName(m.group(1));
                        setLastName(m.group(2));
                        setGeneration(m.group(3));
                    }
                    if (p == ADDRESS_TWO_NAME_GEN) {
                        setFirstName(m.group(2));
                        setLastName(m.group(1));
                        setGeneration(m.group(3));
                    }
                    if (p == ADDRESS_THREE_NAME) {
                        setFirstName(m.group(2));
                        setMiddleName(m.group(3));
                        setLastName(m.group(1));
                    }

                case 4:
                    if (p == NORMAL_THREE_NAME_GEN) {
                        setFirstName(m.group(1));
                        setMiddleName(m.group(2));
                        setLastName(m.group(3));
                        setGeneration(m.group(4));
                    }
                    // For "Smith, John Q., Jr." this gives last Smith, first John, middle Q. and
                    // generation Jr.
                    if (p == ADDRESS_THREE_NAME_GEN) {
                        setFirstName(m.group(2));
                        setMiddleName(m.group(3));
                        setLastName(m.group(1));
                        setGeneration(m.group(4));
                    }
            }

            return true;
        } else {
            return false;
        }
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGeneration() {
        return this.generation;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public String getSalutation() {
        return this.salutation;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public void setGeneration(final String generation) {
        this.generation = generation;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(final String middleName) {
        this.middleName = middleName;
    }

    public void setSalutation(final String salutation) {
        this.salutation = salutation;
    }

    /**
     * A null argument sorts before this name. Salutation and generation count only in the equals
     * check; otherwise last, first, then middle names decide, with null parts on this side
     * replaced by empty strings before the inherited compare.
     */
    @Override
    public int compareTo(final Name that) {
        if (that == null) {
            return 1;
        }

        if (this.equals(that)) {
            return 0;
        }

        final String thisLastName = this.lastName == null ? "" : this.lastName;

        int lastNameCmp = compare(thisLastName, that.lastName);

        if (lastNameCmp == 0) {
            final String thisFirstName = this.firstName == null ? "" : this.firstName;

            int firstNameCmp = compare(thisFirstName, that.firstName);

            if (firstNameCmp == 0) {
                final String thisMiddleName = this.middleName == null ? "" : this.middleName;

                return compare(thisMiddleName, that.middleName);
            } else {
                return firstNameCmp;
            }
        } else {
            return lastNameCmp;
        }
    }

    /**
     * Two names are equal only when all five parts match through the inherited areEqual helper;
     * any argument that is not a Name gives false.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o instanceof Name) {
            final Name that = (Name) o;
            if (areEqual(this.salutation, that.salutation)
                    && areEqual(this.firstName, that.firstName)
                    && areEqual(this.middleName, that.middleName)
                    && areEqual(this.lastName, that.lastName)
                    && areEqual(this.generation, that.generation)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins the present parts with spaces and adds the generation after a comma, so Dr., Ann, Lee
     * and III give "Dr. Ann Lee, III"; without a last name the result keeps a trailing space, and
     * with no parts at all it is "Name is NULL".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if (this.salutation != null) {
            sb.append(new StringBuilder(String.valueOf(this.salutation)).append(" ").toString());
        }

        if (this.firstName != null) {
            sb.append(new StringBuilder(String.valueOf(this.firstName)).append(" ").toString());
        }

        if (this.middleName != null) {
            sb.append(new StringBuilder(String.valueOf(this.middleName)).append(" ").toString());
        }

        if (this.lastName != null) {
            sb.append(this.lastName);
        }

        if (this.generation != null) {
            sb.append(new StringBuilder(", ").append(this.generation).toString());
        }

        if (sb.length() == 0) {
            sb.append("Name is NULL");
        }

        return sb.toString();
    }
}
