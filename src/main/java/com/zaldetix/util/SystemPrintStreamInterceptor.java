package com.zaldetix.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * <p>
 * The SystemPrintStreamInterceptor is an implementation of the java.io.PrintStream class that intercepts output that is sent
 * to it. It can be used to intercept messages that are sent to the System.out or System.err output streams and/or forward the
 * messages to those original streams. 
 * </p>
 * <p>
 * It does this by substituting one of the System out or err streams with an instance of the SystemPrintStreamInterceptor 
 * class. The interceptor is constructed by passing it an instance of the original stream being intercepted. In the constructor,
 * it sets the System.out or System.err variable to reference this interceptor, which records all output messages.  
 * </p>
 *
 */
public class SystemPrintStreamInterceptor extends PrintStream {
	/**
	 * When true, each call is also passed on to the replaced stream after the listeners have been
	 * notified.
	 */
	private boolean forward;
	/**
	 * This is the stream that was replaced. It is handed to every listener as the out argument.
	 */
	private PrintStream originalStream;
	/**
	 * Stays null until the first listener is added. sendEvent treats null and empty alike.
	 */
	private ArrayList<SystemPrintStreamListener> listeners;
	
	/**
	 * Constructor for a stream interceptor that listens on System.out or System.err. It substitutes itself for either the
	 * System.out or System.err. The interceptor constructor can be passed either System.out or System.err (basically, the 
	 * the stream that is to be intercepted), whereupon it sets itself up appropriately.
	 * 
	 * @param streamToIntercept This can be either System.out or System.err
	 * @param forward Set to true to forward all messages to the original stream.
	 */
	public SystemPrintStreamInterceptor(PrintStream streamToIntercept, boolean forward) {
		//Creates a dummy, do-nothing OutputStream that will be ignored
		super(new OutputStream() {
			// Bytes that reach the superclass stream are dropped. Only the overrides below notify
			// listeners and forward output.
			public void write(int b) {}
		});
		
		//checks whether the stream to intercept is System.out
		if(streamToIntercept == System.out) {
			//remember the old System.out and insert the interceptor into System.out
			originalStream = System.out;
			// Comparison is by identity, so any stream that is not the current System.out object,
			// including null, takes the System.err branch.
			System.setOut(this);
		} else {
			//remember the old System.err and insert the interceptor into System.err
			originalStream = System.err;
			// The saved stream is read from System.err itself, not from the argument.
			System.setErr(this);
		}
		
		this.forward = forward;
	}

	/**
	 * @see java.io.PrintStream#print(boolean)
	 */
	public void print(boolean b) {
		// Every override follows the same order: listeners first, then forwarding. A listener that
		// throws stops the forward.
		sendEvent(b + "");
		
		if(forward) originalStream.print(b);
	}

	/**
	 * @see java.io.PrintStream#print(char)
	 */
	public void print(char c) {
		sendEvent(c + "");
		if(forward) originalStream.print(c);
	}

	/**
	 * @see java.io.PrintStream#print(char[])
	 */
	public void print(char[] s) {
		// A null array makes new String throw before anything is forwarded.
		sendEvent(new String(s));
		if(forward) originalStream.print(s);
	}

	/** 
	 * @see java.io.PrintStream#print(double)
	 */
	public void print(double d) {
		sendEvent(d + "");
		if(forward) originalStream.print(d);
	}

	/** 
	 * @see java.io.PrintStream#print(float)
	 */
	public void print(float f) {
		sendEvent(f + "");
		if(forward) originalStream.print(f);
	}

	/** 
	 * @see java.io.PrintStream#print(int)
	 */
	public void print(int i) {
		sendEvent(i + "");
		if(forward) originalStream.print(i);
	}

	/** 
	 * @see java.io.PrintStream#print(long)
	 */
	public void print(long l) {
		sendEvent(l + "");
		if(forward) originalStream.print(l);
	}

	/**
	 * @see java.io.PrintStream#print(java.lang.Object)
	 */
	public void print(Object obj) {
		// String.valueOf gives listeners the text "null" for a null object.
		sendEvent(String.valueOf(obj));
		if(forward) originalStream.print(obj);
	}

	/**
	 * @see java.io.PrintStream#print(java.lang.String)
	 */
	public void print(String s) {
		// A null string reaches listeners as null, not as the text "null".
		sendEvent(s);
		if(forward) originalStream.print(s);
	}

	/**
	 * @see java.io.PrintStream#printf(java.util.Locale, java.lang.String, java.lang.Object[])
	 */
	public PrintStream printf(Locale l, String format, Object ... args) {
		// The message is formatted into a buffer to get the exact text. When forwarding, the
		// format runs again, so the argument toString calls run twice.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream newOut = new PrintStream(bout);
		newOut.printf(l, format, args);
		newOut.flush();
		newOut.close();

		// Decodes with the default charset, which is the one the buffer PrintStream used to
		// encode.
		String output = bout.toString();
		sendEvent(output);
		
		if(forward) originalStream.printf(l, format, args);
		return this;
	}

	/**
	 * @see java.io.PrintStream#printf(java.lang.String, java.lang.Object[])
	 */
	public PrintStream printf(String format, Object ... args) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream newOut = new PrintStream(bout);
		newOut.printf(format, args);
		newOut.flush();
		newOut.close();		
		String output = bout.toString();
		sendEvent(output);
	
		if(forward) originalStream.printf(format, args);
		return this;
	}

	/**
	 * @see java.io.PrintStream#println()
	 */
	public void println() {
		// Listeners always get "\n". The forwarded println writes the platform line separator.
		sendEvent("\n");
		if(forward) originalStream.println();
	}

	/**
	 * @see java.io.PrintStream#println(boolean)
	 */
	public void println(boolean x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(char)
	 */
	public void println(char x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(char[])
	 */
	public void println(char[] x) {
		sendEvent(new String(x) + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(double)
	 */
	public void println(double x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(float)
	 */
	public void println(float x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(int)
	 */
	public void println(int x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(long)
	 */
	public void println(long x) {
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(java.lang.Object)
	 */
	public void println(Object x) {
		sendEvent(String.valueOf(x) + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#println(java.lang.String)
	 */
	public void println(String x) {
		// Concatenation turns a null string into "null\n" here, unlike print(String).
		sendEvent(x + "\n");
		if(forward) originalStream.println(x);
	}

	/**
	 * @see java.io.PrintStream#write(byte[], int, int)
	 */
	public void write(byte[] buf, int off, int len) {
		// The bytes of each call are decoded on their own with the default charset.
		sendEvent(new String(buf, off, len));
		if(forward) originalStream.write(buf, off, len);
	}

	/**
	 * @see java.io.PrintStream#write(int)
	 */
	public void write(int b) {
		// Each single-byte write becomes a separate one-character event.
		sendEvent(String.valueOf((char) b));
		if(forward) originalStream.write(b);
	}
	
	/**
	 * Adds a listener that is notified when a message is intercepted.
	 * 
	 * @param listener The SystemPrintStreamListener listener that you want to add. If the 
	 * given listener already in the list, it is still added. If the given listener is null,
	 * it is ignored.
	 */
	public void addPrintStreamListener(SystemPrintStreamListener listener) {
		//check the given listener
		if(listener == null) return;
		
		//create the listeners list if it hasn't been created yet
		if(listeners == null) {
			listeners = new ArrayList<SystemPrintStreamListener>();
		}
		
		//add the listener to the list
		listeners.add(listener);
	}
	
	/**
	 * Removes a listener from the listener list.
	 * 
	 * @param listener The listener to be removed. If the given listener is null, returns
	 * without acting on it.
	 */
	public void removePrintStreamListener(SystemPrintStreamListener listener) {
		if(listener == null) return;
		// ArrayList.remove drops only the first equal entry, so a listener added twice needs two
		// removals.
		if(listeners == null || listeners.size() == 0) return;
		
		listeners.remove(listener);
	}	
	
	/**
	 * Sends an intercepted message to the listeners
	 * 
	 * @param message The message intercepted
	 */
	private void sendEvent(String message) {
		//check that we have listeners to send the intercepted message to
		if(listeners == null || listeners.size() == 0) return;
		
		//send the intercepted message to all listeners
		for(SystemPrintStreamListener listener : listeners) {
			// Listeners run on the printing thread. Printing to System.out from a listener
			// re-enters this interceptor, so write to the given stream instead. Adding or removing
			// listeners during this loop throws ConcurrentModificationException.
			listener.messageIntercepted(originalStream, message);
		}
	}
}
