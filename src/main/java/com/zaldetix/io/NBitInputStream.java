package com.zaldetix.io;

import com.zaldetix.beans.nbit.NBit;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class is a wrapper for an input stream that allows reads of an input stream based
 * on explicit number of bits.
 */
public class NBitInputStream {

	/** The input stream used to read bits from. */
	private InputStream inputStream;
	
	/** Byte buffer used to contain the current byte read from the input stream. */
	private int currentByte;
	
	/** 
	 * The 0-7 position of the current bit of the byte contained in {@link #currentByte}.
	 * When this variable's value is equal to 7, then the next call to {@link #read(int)}
	 * will call the input stream's {@link InputStream#read()} method
	 * to get the next byte to read from.
	 */
	private int bitPosition;
	
	/**
	 * Array used to mask the {@link #currentByte} and get the current bit of the byte.
	 */
	private static final int[] BITMASK = { 128, 64, 32, 16, 8, 4, 2, 1 };

	/**
	 * Constructs a new NBitInputStream with the specified inputStream connected to it.
	 */
	public NBitInputStream(InputStream inputStream) {
		if (inputStream == null) throw new IllegalArgumentException(
				"NBitInputStream must have a valid input stream.");
		this.inputStream = inputStream;
		// -1 means no byte has been read yet, so the first call to getNextBit fetches one.
		this.bitPosition = -1;
	}

	/**
	 * Reads some number of bits from this input stream and returns them as an NBit.
	 */
	public NBit read(int numberOfBits)
		throws IOException {
		NBit value = new NBit();
		// At end of stream the loop stops early and returns the bits read so far, possibly none.
		// Callers must check the bit count.
		try {
			while (numberOfBits > 0) {
				value.append(getNextBit());
				numberOfBits--;
			}
		}
		catch (EOFException eof) {
			// eat this exception and just fall thru, giving the number of bits
			// available to return
		}
		catch (IOException ioEx) {
			throw ioEx;
		}

		return value;
	}

	private boolean getNextBit()
		throws IOException, EOFException {

		// get a new byte off the stream if the last bit of the current byte
		// was just read.
		if (bitPosition == -1 || bitPosition == 7) {
			// Reset before reading, so after end of stream the next call tries the stream again.
			bitPosition = -1;
			currentByte = inputStream.read();
			if (currentByte == -1) throw new EOFException();
		}
		
		bitPosition++;
		// Bits come out most significant first. For byte 160 (10100000), three reads give true,
		// false, true.
		if ( (currentByte & BITMASK[bitPosition]) == BITMASK[bitPosition] ) return true;
		return false;
	}
}
