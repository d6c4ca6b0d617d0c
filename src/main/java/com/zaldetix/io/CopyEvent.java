/*
 * Holds the source file, target file and a byte count for one copy status report handed to a
 * CopyStatusListener. The constructor sets all three values through the setters, and each value
 * can be replaced afterward.
 */
package com.zaldetix.io;

import java.io.File;

/**
 * <p>Event passed to implementations of {@link CopyStatusListener}.</p>
 */
public class CopyEvent {
	
	private File sourceFile;
	private File targetFile;
	
	/**
	 * Stored as given, since nothing here checks its range.
	 */
	private long bytesCopied;
	
	public CopyEvent(File sourceFile, File targetFile, long bytesCopied)
	{
		setSourceFile(sourceFile);
		setTargetFile(targetFile);
		
		setBytesCopied(bytesCopied);
	}
	
	public long getBytesCopied() {
		return bytesCopied;
	}
	
	public void setBytesCopied(long bytesCopied) {
		this.bytesCopied = bytesCopied;
	}
	
	public File getSourceFile() {
		return sourceFile;
	}
	
	public void setSourceFile(File sourceFile) {
		this.sourceFile = sourceFile;
	}
	
	public File getTargetFile() {
		return targetFile;
	}
	
	public void setTargetFile(File targetFile) {
		this.targetFile = targetFile;
	}
}
