package com.zaldetix.util;

import java.io.PrintStream;

/**
 * The SystemPrintStreamListener listens for messages intercepted by the SystemPrintStreamInterceptor and is notified 
 * when a message has been intercepted.
 *
 */
public interface SystemPrintStreamListener {
	/**
	 * Called when the SystemPrintStreamInterceptor intercepts output that was sent to the output stream that it is 
	 * replacing. Whichever one (out or err) the SystemPrintStreamInterceptor has replaced will be the output stream
	 * that is passed to this method. The intercepted message will be in the form of a string.
	 * 
	 * @param out The output stream that was written to and intercepted (System.out or System.err)
	 * @param message The message that was intercepted 
	 */
	public void messageIntercepted(PrintStream out, String message);
}
