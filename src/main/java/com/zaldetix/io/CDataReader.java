package com.zaldetix.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * <p>Convenience methods for reading C words and double words from
 * the {@link RandomAccessFile}.</p>
 */
public final class CDataReader {
	
	private CDataReader() { /* do nothing */ }	
	
	/**
	 * <p>Reads a C word from the given file, always returning a positive number.</p>
	 */
	public static int readWord(RandomAccessFile raf) throws IOException {
		
		byte[] bSize = new byte[2];
		raf.read(bSize);
		// Little-endian: bytes {0x34, 0x12} give 0x1234. Masking stops sign extension, so results
		// stay in 0..65535.
		return ((((bSize[1] & 0x00FF) << 8) | ((bSize[0] & 0x00FF) & 0x0FF)));
	}
	
	public static long readDoubleWord(RandomAccessFile raf) throws IOException {
		
		byte[] bSize = new byte[4];
		raf.read(bSize);
		// The long cast keeps a top byte of 0x80 or more positive, giving a range of
		// 0..4294967295.
		return ((long) (bSize[3] & 0x00FF) << 24) | ((bSize[2] & 0x00FF) << 16) | ((bSize[1] & 0x00FF) << 8) | ((bSize[0] & 0x00FF) & 0x0FF);
	}
}
