package com.zaldetix.io;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.AsynchMethodInvoker;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * This class converts a given {@code Reader} into an
 * {@code InputStream}. This is achieved by an internal pipe that
 * connects two streams, the one ({@code ReaderInputStream} itself)
 * being the source, and the other one ({@code OutputStream})
 * receiving the content of the connected {@code Reader}.
 * 
 * This class is thread safe.
 * 
 */
public class ReaderInputStream
	extends InputStream
{
	private final Reader reader;

	private final Writer writer;

	private final PipedInputStream inputPipe;

	/**
	 * Constructs a {@code ReaderInputStream} which tries to convert
	 * otherReader into an InputStream.
	 * 
	 * @param otherReader
	 *            Reader to be converted into InputStream.
	 * @throws IOException
	 */
	public ReaderInputStream(Reader otherReader)
		throws IOException
	{
		this(otherReader, null);
	}

	/**
	 * Constructs a {@code ReaderInputStream} which tries to convert
	 * otherReader into an InputStream which behaves like an input stream
	 * encoded in encoding.
	 * 
	 * @param otherReader
	 *            Reader to be converted
	 * @param encoding
	 *            the encoding to use. <code>null</code> means platform
	 *            default
	 * @throws IOException
	 */
	public ReaderInputStream(Reader otherReader, String encoding)
		throws IOException
	{
		// copy() is started by its name through AsynchMethodInvoker, so renaming it stops the pipe
		// from being filled.
		synchronized (this) {
			this.reader = otherReader;

			inputPipe = new PipedInputStream();
			// Writes into this pipe block while its buffer is full, until read calls drain it.
			final OutputStream outPipe = new PipedOutputStream(
					inputPipe);
			writer = (encoding == null) ? new OutputStreamWriter(
					outPipe) : new OutputStreamWriter(outPipe,
							encoding);
		}

		// Tell ourselves to fill the pipe.
		new AsynchMethodInvoker<Object>(this, "copy");
	}

	@Override
	public int read()
		throws IOException
	{
		// Blocks until copy() supplies bytes. Returns -1 once the writer is closed and the buffer
		// is drained.
		return inputPipe.read();
	}

	@Override
	public int read(byte[] b)
		throws IOException
	{
		return inputPipe.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len)
		throws IOException
	{
		return inputPipe.read(b, off, len);
	}

	@Override
	public long skip(long n)
		throws IOException
	{
		return inputPipe.skip(n);
	}

	@Override
	public int available()
		throws IOException
	{
		return inputPipe.available();
	}

	@Override
	public synchronized void close()
		throws IOException
	{
		// Each close reports its own error, and that error does not stop the remaining closes.
		close(reader);
		close(writer);
		close(inputPipe);
	}

	/**
	 * Just a convenience method. Closes a {@code Closeable}
	 * 
	 * @param cl
	 *            the {@code Closeable}
	 */
	private static void close(Closeable cl)
	{
		try {
			cl.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads {@code otherReader}'s data and pipes it to the internal
	 * {@code OutputStream}
	 */
	@Reflected
	private void copy()
	{
		// Reads up to 8192 characters per pass.
		final char[] buffer = new char[1024 * 8];

		try {
			while (true) {
				final int n;
				synchronized (reader) {
					n = reader.read(buffer);
				}

				if (n == -1)
					break;

				synchronized (writer) {
					writer.write(buffer, 0, n);
					// Flushing after each chunk pushes the encoded bytes into the pipe, rather
					// than holding them in the writer's buffer.
					writer.flush();
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			/*
			 * We can't put `inputPipe.close();`, with no more
			 * characters from outputPipe will cause read method of
			 * inputPipe throw `IOException: Write end dead`.
			 * 
			 * Note: close adaptee's input and piped output streams.
			 */
			close(reader);
			// Closing the writer closes the piped output, which lets readers see end of stream.
			close(writer);
		}
	}
}
