package com.zaldetix.j2ee.servlet;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;

public class UploadServlet extends JMServlet
{
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
    	super.doPost(request, response);
    	
    	final ServletContext context = this.getServletContext();
    	
		String contentRoot = (String)context.getAttribute("contentRoot");
		
		// Specify the destination directory    	
        String uploadPath = contentRoot + (String)context.getAttribute(this.getUploadPath());
        
    	DiskFileUpload fu = new DiskFileUpload();
    	fu.setRepositoryPath("/temp");
    	final PrintWriter out = response.getWriter();
    	
    	try
    	{
    		List<?> fileItems = fu.parseRequest(request, 4092, Long.MAX_VALUE, uploadPath);
    		Iterator<?> i = fileItems.iterator();
    		
    		while (i.hasNext())
    		{
    			final FileItem fi = (FileItem)i.next();
    			final String fileName = fi.getName();
    			
    			if (fileName != null && fileName.length() != 0)
    			{
    				final File file = new File(fileName);
    				if (file.getName().toLowerCase().matches(".*\\.jspx?"))
    				{
    					// a page the container would run as a script
    					response.sendError(HttpServletResponse.SC_FORBIDDEN);
    					return;
    				}
    				fi.write(new File(uploadPath + file.getName()));
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		out.println(e);
    		return;
    	}
    	
		response.sendRedirect(this.getRedirect());
    }
    
    String getUploadPath()
    {
    	return this.getInitParameter("uploadPath");
    }
    
    String getRedirect()
    {
    	return this.getInitParameter("redirect");
    }
}
