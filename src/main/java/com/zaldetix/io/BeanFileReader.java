package com.zaldetix.io;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;

/**
 * <p>Class for reading java beans from files using the {@link XMLDecoder}
 * and {@link FileInputStream}.</p>
 */
public class BeanFileReader<T> {
	
	private File file;
	
	/**
	 * Leaves the file null; read() throws IllegalStateException until setFile() is called.
	 */
	public BeanFileReader() { /* do nothing */ }
	
	public BeanFileReader(File file) {
		setFile(file);
	}
	
	public BeanFileReader(String fileName) {
		this(new File(fileName));
	}
	
	public File getFile() {
		return file;
	}
	
	public void setFile(File file) {
		this.file = file;
	}
	
	/**
	 * <p>Reads the file as set in the constructor and returns such read
	 * file as an object.</p>
	 * @return the decoded object
	 * @throws IllegalStateException if the file has not been set
	 * @throws RuntimeException thrown whenever any other {@link Exception}
	 * is thrown while reading the file.  The message contains the text of
	 * the original exception.
	 */
	@SuppressWarnings("unchecked")
	public T read() throws IllegalStateException, RuntimeException {
		if (file == null)
			throw new IllegalStateException("BeanFileReader.read():  The file from which to read has not been set.");

		try {
			FileInputStream fin = new FileInputStream(file);
			XMLDecoder decoder = new XMLDecoder(fin);
			// Only the first object in the file is read. The cast is unchecked, so a wrong T fails
			// with ClassCastException at the caller, not here.
			T object = (T) decoder.readObject();
			decoder.close();
			fin.close();
			return object;			
		} catch (Exception e) {
			// The original exception survives only as message text, not as the cause.
			throw new RuntimeException("BeanFileReader.read():\n" + e);
		}
	}
}
