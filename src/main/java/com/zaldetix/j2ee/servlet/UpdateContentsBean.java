package com.zaldetix.j2ee.servlet;

/**
 * The request parameters of UpdateContentsServlet: the file (relative to the
 * application's root) and its new contents.
 */
public class UpdateContentsBean
{
    private String fileName;
    private String contents;

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getContents()
    {
        return contents;
    }

    public void setContents(String contents)
    {
        this.contents = contents;
    }
}
