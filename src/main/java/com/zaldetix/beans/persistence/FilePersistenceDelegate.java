/*
 * Has the java.beans encoder rebuild a File from a single path string.
 */
package com.zaldetix.beans.persistence;

import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.io.File;

public class FilePersistenceDelegate extends PersistenceDelegate
{
	@Override
	protected java.beans.Expression instantiate(Object oldInstance, java.beans.Encoder out)
	{
		File       file     = (File) oldInstance;
		// A relative path is resolved against the working directory first, so "data.txt" run from
		// /work is written as "/work/data.txt".
		String     fileName = file.getAbsolutePath();
		Expression value    = new Expression(file, file.getClass(), "new", new Object[]{fileName});

		return value;
	}
}
