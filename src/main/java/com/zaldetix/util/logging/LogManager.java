package com.zaldetix.util.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Writes a log file which can take over System.out and/or System.err, so that
 * everything the application prints goes into the file.
 */
public class LogManager {

	private final PrintStream systemOut = System.out;
	private final PrintStream systemErr = System.err;
	private final PrintStream log;

	/**
	 * Opens the log file.
	 *
	 * @param fileName the name of the log file
	 * @param captureSystemOut true to redirect System.out into the file
	 * @param captureSystemErr true to redirect System.err into the file
	 * @param append true to add to an existing file, false to start it anew
	 * @throws IOException if the file cannot be opened
	 */
	public LogManager(String fileName, boolean captureSystemOut, boolean captureSystemErr, boolean append) throws IOException {
		log = new PrintStream(new FileOutputStream(fileName, append), true);
		if (captureSystemOut) {
			System.setOut(log);
		}
		if (captureSystemErr) {
			System.setErr(log);
		}
	}

	/**
	 * Restores System.out and System.err to the streams they were when this log was opened.
	 */
	public void resetSystemStreams() {
		System.setOut(systemOut);
		System.setErr(systemErr);
	}

	public void flush() {
		log.flush();
	}

	public void close() {
		log.close();
	}

} // end LogManager class
