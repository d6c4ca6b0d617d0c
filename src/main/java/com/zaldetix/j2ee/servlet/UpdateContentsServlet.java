/*
 * Saves posted text to a file under the web application root. The request parameters are copied
 * into an UpdateContentsBean that supplies the file name and contents. The write happens only when
 * the session holds an administrator User and the resolved file lies inside the root; otherwise
 * the response is 403.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.business.entity.User;
import com.zaldetix.j2ee.servlet.utility.HttpRequestParameterBeanMap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateContentsServlet extends JMServlet
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		super.doPost(request, response);
		
		UpdateContentsBean bean = new UpdateContentsBean();
		new HttpRequestParameterBeanMap<UpdateContentsBean>(request, bean);
		
		final String fileName = bean.getFileName();
		final String contents = bean.getContents();
		
		final String fullFileName = this.getServletContext().getRealPath(fileName);
		
		// Both paths are made canonical, which resolves ".." segments and symbolic links before
		// the prefix test. Adding File.separator stops a sibling such as "/app-old" from matching
		// the root "/app".
		final String rootPath = new File(this.getServletContext().getRealPath("/")).getCanonicalPath();
		final File target = new File(fullFileName).getCanonicalFile();
		final String targetPath = target.getPath();
		// The session attribute "user" must be a User or absent; a missing user is refused just
		// like a non-administrator.
		final User person = (User) getSession().getAttribute("user");
		if (person == null || !person.isAdministrator()
			|| !targetPath.startsWith(rootPath + File.separator))
		{
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		
		final FileWriter fw = new FileWriter(target);
		fw.write(contents);
		fw.flush();
		fw.close();
		
		// Set the HTTP 204 (No Content) status code since we're not processing a response
		response.sendError(HttpServletResponse.SC_NO_CONTENT);		
	}
}
