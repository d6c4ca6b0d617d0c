package com.zaldetix.io;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;

/**
 * <p>Class for writing java beans to files using the {@link XMLEncoder}
 * and {@link FileOutputStream}.</p>
 */
public class BeanFileWriter<T> {
	
	private T object;
	private File file;
	
	public BeanFileWriter() { /* do nothing */ }
	
	/**
	 * Writes immediately, so a null file or object makes this constructor throw
	 * IllegalStateException.
	 */
	public BeanFileWriter(File file, T object)
	{
		setFile(file);
		setObject(object);
		write();
	}
	
	public BeanFileWriter(String fileName, T object)
	{
		this(new File(fileName), object);
	}
	
	public T getObject() {
		return object;
	}
	
	public void setObject(T object) {
		this.object = object;
	}
	
	public File getFile() {
		return file;
	}
	
	public void setFile(File file) {
		this.file = file;
	}
	
	/**
	 * <p>Writes the given object to the file as set in the constructor.</p>
	 * @throws IllegalStateException if either the file or the object have
	 * not been set
	 * @throws RuntimeException thrown whenever any other {@link Exception}
	 * is thrown while writing the file and object.  The message contains
	 * the text of the original exception.
	 */
	public void write() throws IllegalStateException, RuntimeException {
		if ((file == null) || (object == null))
			throw new IllegalStateException("BeanFileWriter.write():  Either the file or the object has not been set");

		try {
			// Overwrites any existing file.
			FileOutputStream fw = new FileOutputStream(file);
			XMLEncoder encoder = new XMLEncoder(fw);
			encoder.writeObject(object);
			encoder.flush();
			// Closing the encoder also closes the underlying stream.
			encoder.close();
			fw.flush();
			fw.close();
		} catch (Exception e) {
			// As in BeanFileReader, the original exception survives only as message text.
			throw new RuntimeException("BeanFileWriter.write():\n" + e);
		}
	}
}
