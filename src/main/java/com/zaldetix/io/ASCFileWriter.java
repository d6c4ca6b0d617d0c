package com.zaldetix.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;

/**
 * <p>Class to save delimited files.</p>
 */
public class ASCFileWriter {
	
	public ASCFileWriter(String fileName, String data) throws IOException {
		this(new File(fileName), data);
	}
	
	public ASCFileWriter(File file, String data) throws IOException {
		writeData(file, data);
	}

	/**
	 * <p>Saves files given a {@link Collection} of data.</p>
	 * @param fileName
	 * @param data
	 * @throws IOException
	 */
	public ASCFileWriter(String fileName, Collection<String> data) throws IOException {
		this(new File(fileName), data);
	}
	
	/**
	 * <p>Saves files given a {@link File} and a {@link Collection} of data.</p>
	 * @param file
	 * @param data
	 * @throws IOException
	 */
	public ASCFileWriter(File file, Collection<String> data) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String line: data) {
			sb.append(line);
			// Every line, including the last, ends with '\n'; an empty collection writes an empty
			// file.
			sb.append('\n');
		}
		writeData(file, sb.toString());
	}
	
	private static void writeData(File file, String data) throws IOException
	{
		final int CONSERVATIVE_BUFFER_SIZE = 65535;		
		int dataLength = data.length();
		// BufferedWriter rejects a size of zero, hence the floor of 1. Large data gets a
		// quarter-size buffer: 100000 chars gives 25000, while 10 chars gives 10.
		int bufferSize = (dataLength > CONSERVATIVE_BUFFER_SIZE) ? dataLength/4 : Math.max(dataLength, 1);
		
		// Replaces any existing file content.
		FileWriter fw = new FileWriter(file);
		BufferedWriter bw = new BufferedWriter(fw, bufferSize);	

		bw.write(data);
		bw.flush();
		fw.flush();
		bw.close();
		fw.close();
	}
}
