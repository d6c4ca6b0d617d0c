/*
 * Loads a whole text file into memory as a list of lines, one entry per line without its line
 * terminator. Reading happens at once whenever a file name is given, either in a constructor or
 * later through setFileName, and earlier lines are discarded first.
 */
package com.zaldetix.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class ASCFileReader {

	private String fileName;
	private ArrayList<String> data;
	
	public ASCFileReader(File file) throws IOException {
		this(file.getAbsolutePath());
	}
	
	public ASCFileReader(String fileName) throws IOException
	{		
		data = new ArrayList<String>();
		setFileName(fileName);
	}
	
	private void readData() throws IOException
	{
		// A null or empty name fails here, before any file is opened.
		if ((fileName == null) || (fileName.equals(""))) {
			throw new FileNotFoundException("File Name is not set");
		}
		
		try {
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);
			String line;
			do {
				line = br.readLine();
				if (line != null) {
					data.add(line);
				}
			} while (line != null);

			br.close();
			fr.close();
		} catch (IOException ioe) {
			System.err.println(ioe);
			System.err.println("Error processing: " + fileName);
			throw ioe;
		}
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public void setFileName(String newFileName) throws IOException
	{		
		fileName = newFileName;		
		// Clearing first keeps lines from an earlier file out of the new result.
		data.clear();
		readData();
	}
	
	public Collection<String> getData()
	{
		return data;
	}
}
