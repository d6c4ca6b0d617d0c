package com.zaldetix.util.comparator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares two Strings using their regular expression match.  This is a built
 * in convenience for using a Pattern object to compare similar Strings.  This
 * comparator uses the explicit part of the Pattern (its first group, or the
 * whole match if the Pattern has no group) as opposed to the complete Strings
 * to sort their values.  For example comparing the Strings
 * <ul>
 * <li>999 - A trash document</li>
 * <li>003 - Project documents</li>
 * </ul>
 * the resulting order using this Comparator and the Pattern
 * <ul><li>(\d\d\d).*</li></ul>
 * would be:
 * <ul>
 * <li>003 - Project documents</li>
 * <li>999 - A trash document</li>
 * </ul>
 *
 * If either String does not match the Pattern, the complete Strings are
 * compared.
 */
public class RegexComparator extends AbstractStringComparator {

    private Pattern pattern;

    public RegexComparator( String regex ) {
        this( Pattern.compile( regex ) );
    }
    /**
     * A null pattern is accepted here, but compare then throws IllegalStateException.
     */
    public RegexComparator( Pattern pattern ) {
        setPattern( pattern );
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void setPattern( Pattern pattern ) {
        this.pattern = pattern;
    }

    public int compare( String s1, String s2 ) {
        if( pattern == null ) {
            throw new IllegalStateException( "RegexComparator.compare():  " +
                                              "The Pattern is null" );
        }

        String match1, match2;
        Matcher matcher1 = pattern.matcher( s1 );
        Matcher matcher2 = pattern.matcher( s2 );

        // matches() needs the whole string to match. If either string fails, both are compared in
        // full.
        if( matcher1.matches() && matcher2.matches() ) {

            // With (\d\d\d).*, "003 - Project documents" yields "003".
            match1 = matcher1.groupCount() > 0 ? matcher1.group( 1 ) : matcher1.group();

            match2 = matcher2.groupCount() > 0 ? matcher2.group( 1 ) : matcher2.group();

            // The captured text is compared as a String, so "10" sorts before "9".
            return match1.compareTo( match2 );
        }

        return s1.compareTo( s2 );
    }
}
