package com.zaldetix.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

/**
 * The SubstitutionReader reads characters from a decorated Reader and applies substitution rules to characters.
 * Substitution rules map a single character to a replacement string.  This mechanism can be
 * used to clean, normalize or filter the contents of a Reader as data is read from it.
 * 
 */
public class SubstitutionReader extends FilterReader {

    private HashMap<Character, String> substitutionMap;
    /**
     * Holds the characters of the current replacement still to be returned.
     * replacementCharacterOffset points at the next one.
     */
    private char[] replacementBuffer;
    private int replacementCharacterOffset = 0;

    /**
     * 
     * @param in The base or inner reader to decorate and read characters from.
     */
    public SubstitutionReader(Reader in) {
        super(in);
        this.substitutionMap = new HashMap<Character, String>();
    }

    /**
     * 
     * @param original the character to replace
     * @param replacement the character to substitute for it
     */
    public void addSubstitionMap(char original, char replacement) {
        addSubstitionMap(original, "" + replacement);
    }

    /**
     * 
     * @param original the character to replace
     * @param replacement the text to substitute for it
     */
    public void addSubstitionMap(char original, String replacement) {
        substitutionMap.put(original, replacement);
    }

    /**
     * @see java.io.FilterReader#read()
     */
    @Override
    public int read() throws IOException {

        // Pending replacement characters are drained before anything more is read from the inner
        // reader.
        if (replacementBuffer != null) {
            if (replacementCharacterOffset == replacementBuffer.length) {
                replacementBuffer = null;
            } else {
                return replacementBuffer[replacementCharacterOffset++];
            }
        }
        int c = super.read();

        // End of stream (-1) is looked up as a char as well. With no mapping for it, -1 is
        // returned unchanged.
        String replacement = substitutionMap.get((char)c);
        if (replacement == null) {
            replacementBuffer = null;
            return c;
        }
        // The recursive call returns the first replacement character. Mapping '&' to "and" yields
        // 'a', 'n', 'd' over three calls. An empty replacement drops the character, because the
        // recursive call finds the buffer exhausted and reads the next input character.
        replacementBuffer = replacement.toCharArray();
        replacementCharacterOffset = 0;
        return read();
    }

    /**
     * @see java.io.FilterReader#read(char[])
     */
    @Override
    public int read(char cbuf[]) throws IOException {
        return read(cbuf, 0, cbuf.length);
    }

    /**
     * @see java.io.FilterReader#read(char[], int, int)
     */
    @Override
    public int read(char cbuf[], int off, int len) throws IOException {
        // Characters are pulled one at a time through read() so substitutions apply. The result is
        // len when the buffer fills, fewer at end of stream, and -1 only if nothing was read.
        int i = 0;
        while (i < len) {
            int c = read();
            if (c == -1 && i == 0) {
                return -1;
            } else if (c == -1) {
                return i;
            }
            cbuf[off] = (char) c;
            i++;
            off++;
        }
        return len;
    }
}
