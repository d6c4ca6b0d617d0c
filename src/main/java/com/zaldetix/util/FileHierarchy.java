/*
 * Builds an in-memory tree of a directory by listing it at construction time and building a child
 * FileHierarchy for each subdirectory, so the whole subtree is read once, up front. getHierarchy
 * flattens the tree into a list in depth-first order.
 */
package com.zaldetix.util;

import java.io.File;
import java.util.ArrayList;

public class FileHierarchy
{
    private File path;
    private ArrayList<FileHierarchy> dirs;
    private ArrayList<File> files;

    public FileHierarchy(String path)
    {
        this(new File(path));
    }

    public FileHierarchy(File path)
    {
        this.path = path;
        File[] fileList = path.listFiles();
        // listFiles gives null when the path is not a listable directory; then dirs and files stay
        // null, and the getters return null rather than empty lists.
        if (fileList == null)
        {
            System.out.println("FileHierarchy.FileHierarchy(File path): Invalid Path=" + path.getAbsolutePath());
            return;
        }
        dirs = new ArrayList<FileHierarchy>();
        files = new ArrayList<File>();
        for (File file : fileList)
        {
            if (file.isDirectory())
            {
                dirs.add(new FileHierarchy(file));
            }
            else
            {
                files.add(file);
            }
        }
    }

    public File getPath()
    {
        return path;
    }

    public ArrayList<FileHierarchy> getDirectories()
    {
        return dirs;
    }

    public ArrayList<File> getFiles()
    {
        return files;
    }
    
    /**
     * Each call builds a new list from the tree as read at construction time; later changes on
     * disk are not seen.
     */
    public ArrayList<File> getHierarchy()
    {
        ArrayList<File> resultSet = new ArrayList<File>();
        _unravel(resultSet, this);
        return resultSet;
    }
    
    private void _unravel(ArrayList<File> resultSet, 
                          FileHierarchy hierarchy)
    {
        // Each directory appears before its own files, and those come before its subdirectories'
        // entries, e.g. root, root/a.txt, root/sub, root/sub/b.txt.
        resultSet.add(hierarchy.getPath());
        // Unlistable paths have no files or directories
        if (hierarchy.getFiles() == null || hierarchy.getDirectories() == null)
        {
            return;
        }
        resultSet.addAll(hierarchy.getFiles());
        for (FileHierarchy fileHierarchy : hierarchy.getDirectories() )
        {
            _unravel(resultSet, fileHierarchy);
        }
    }
}
