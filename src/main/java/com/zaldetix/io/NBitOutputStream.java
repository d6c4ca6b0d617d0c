package com.zaldetix.io;

import com.zaldetix.beans.nbit.NBit;

import java.io.IOException;
import java.io.OutputStream;

public class NBitOutputStream {

	/** The output stream bits are written to. */
	private OutputStream outputStream;
	
	/** Byte buffer used to contain the current byte to be written to the output stream. */
	private int currentByte;
	
	/** 
	 * The 0-7 position of the current bit of the byte contained in {@link #currentByte}.
	 * When this variable's value reaches 7, the completed byte is written to the
	 * output stream and a new byte is started.
	 */
	private int bitPosition;
	
	/**
	 * Array used to mask the {@link #currentByte} and set the current bit of the byte.
	 */
	private static final int[] BITMASK = { 128, 64, 32, 16, 8, 4, 2, 1 };

	/**
	 * Constructs a new NBitOutputStream with the specified outputStream connected to it.
	 */
	public NBitOutputStream(OutputStream outputStream) {
		if (outputStream == null) throw new IllegalArgumentException(
				"NBitOutputStream must have a valid output stream.");
		this.outputStream = outputStream;
		this.bitPosition = -1;
	}

	/**
	 * Writes a number of bits to this output stream.
	 */
	public void write(NBit nBit)
		throws IOException {
		
		// Ignore if data is null
		if (nBit == null) return;

		int bitCount = nBit.getBitCount();

		// Ignore if no bits to write
		if (bitCount == 0) return;

		// write out the bits
		for (int b = bitCount - 1; b >= 0; b--) {
			this.writeNextBit(nBit.getBit(b));
		}
	}

	private void writeNextBit(boolean bit)
		throws IOException {
		
		bitPosition++;
		if (bit) currentByte = currentByte | BITMASK[bitPosition];
		
		// If current bit is last bit of byte being built, then write out the byte
		if (bitPosition == 7) {
			outputStream.write(currentByte);
			currentByte = 0;
			bitPosition = -1;
		}
	}
	
	/**
	 * Writes out any partially built byte and flushes the output stream.
	 */
	public void flush()
		throws IOException {
		
		if (bitPosition != -1) {
			outputStream.write(currentByte);
			currentByte = 0;
			bitPosition = -1;
		}
		outputStream.flush();
	}
}
