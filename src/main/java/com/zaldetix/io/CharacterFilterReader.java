package com.zaldetix.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * <p>Implementation of {@link FilterReader} that filters out certain characters.
 * Only integers are tested for filtering because {@link Reader#read()} returns an
 * integer.</p>
 */
public class CharacterFilterReader extends FilterReader {
	
	private ArrayList<Integer> exceptions;
	
	public CharacterFilterReader(Reader in) {
		super(in);
		exceptions = new ArrayList<Integer>();
	}
	
	public CharacterFilterReader(Reader in, int... exceptions) {
		this(in);

		for (int c: exceptions)
			addException(c);
	}
	
	/**
	 * Duplicate codes are stored once.
	 */
	public void addException(int c) {
		Integer ch = new Integer(c);
		if (!exceptions.contains(ch))
			exceptions.add(ch);
	}
	
	/**
	 * <p>Reads the next un-filtered character from the reader.</p>
	 */
	public int read() throws IOException {
		int c = 0;
		Integer i = null;
		do {
			c = super.read();
			// End of stream passes straight through, even if -1 was added as an exception.
			if (c == -1) return c;
			i = new Integer(c);
		} while (exceptions.contains(i));
		
		return c;
	}

	public int read(char[] cbuf) throws IOException {
		return read(cbuf, 0, cbuf.length);
	}
	
	/**
	 * Reads one character at a time until len is filled or the stream ends. Returns -1 only when
	 * nothing was read, and 0 when len is 0.
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {
		
		int i = 0;
		while (i < len) {
			int c = read();
			
			// if reached EOF on first "read()", then return EOF:
			if ((c == -1) && (i == 0)) 
				return -1;
			
			// if reached EOF but already read some characters, then return what was read			            
			if (c == -1)
				return i;

			cbuf[off] = (char)c;
			i++;
			off++;
		}
		return len;
	}
}
