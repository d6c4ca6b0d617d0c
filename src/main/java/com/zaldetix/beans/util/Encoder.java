package com.zaldetix.beans.util;

import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Comparison;

/**
 * Encoder encodes dangerous characters within a String value.
 * Use this class before storing user provided text in a database or writing
 * the text to a browser.
 */
public final class Encoder
{
	/**
	 * Encodes the given text by replacing dangerous characters with HTML safe text.
	 */
    public static String encode( String text )
    {
        if ( text == null || text.length() == 0 ) {
            return text;
        }
        
        // The two arrays are paired by index, so entries must be added or removed in both at the
        // same place.
        char     badChars[]  = { '<',   '>',    '&',     '\'',   '%',     '"',     '\n',  '\r'};
        String   goodStrings[] = {"&lt;","&gt;","&amp;","&#39;","&#37;","&quot;","%0A", "%0D"};
        StringBuilder stringBuilder = new StringBuilder();
        char          chars[]       = text.toCharArray();
        
        // A single pass over the original characters means the entities written here are never
        // encoded again. "a<b" becomes "a&lt;b", and "%0A" in the input becomes "&#37;0A", so it
        // does not decode to a newline.
        for (char ch : chars)
        {
            if (Comparison.isIn(ch, badChars) )
            {
                int index = ArrayUtility.indexOf(ch, badChars);
                stringBuilder.append(goodStrings[index]);
            }
            else
            {
                stringBuilder.append(ch);
            }
        }

        return stringBuilder.toString();
    }
    
    /**
     * Reverses the replacements made by encode(String).
     */
    public static String decode( String text )
    {
        if ( text == null || text.length() == 0 ) {
            return text;
        }
        
        // Order matters. "%0D" and "%0A" go first, so a "%" restored from "&#37;" is not read as a
        // line break. "&amp;" goes last, so "&amp;lt;" decodes to "&lt;" and not to "<".
        String oldStrings[] = {"%0D", "%0A", "&lt;","&gt;","&#39;","&#37;","&quot;","&amp;"};
        String newChars[]     = {"\r",  "\n",  "<",   ">",   "'",    "%",    "\"",    "&"};
        String s = text;
        
        for (byte i=0; i<oldStrings.length; i++)
        {
            // replaceAll treats the entries as regular expressions and replacements. The current
            // entries hold no metacharacters, "$" or "\", but new ones would need quoting.
            s = s.replaceAll(oldStrings[i], newChars[i]);
        }
        return s;
    }
}
