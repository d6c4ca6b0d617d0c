/*
 * Answers a health check by writing "tomcat=valid" first. It then gets a database connection and
 * runs "select 1 pingValue", mapping the rows into PingBean objects. It finishes with
 * "dbConnection=valid", or with "dbConnection=invalid" plus a reason or stack trace.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.SQLDEO;
import com.zaldetix.lang.StackTrace;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PingServlet extends JMServlet
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		super.doPost(request, response);		
		
        final PrintWriter out = response.getWriter();
		final String dbQuery = "select 1 pingValue";

        out.println("tomcat=valid");
		
        DBObject connection = null;		
		// If getting the connection fails, the method returns before the try/finally below, so
		// releaseConnection only ever sees a connection that was obtained.
		try
		{
			connection = this.getConnection();
		}
		catch (Exception e)
		{
            final StackTrace st = new StackTrace();
			out.println("dbConnection=invalid.\n" + st.getStackTrace(e));
			return;
		}
		
		try
		{
			final SQLDEO<PingBean> sqlDEO = new SQLDEO<PingBean>(connection, dbQuery);
            
            final Collection<PingBean> results = sqlDEO.retrieve(PingBean.class);
            
            // An empty result counts as a failed database check even though the query ran without
            // error.
            if (results.size() == 0)
            {
    			out.println("dbConnection=invalid.  Result size = 0");
                return;
            }
		}
		catch (Exception e)
		{
            final StackTrace st = new StackTrace();
			out.println("dbConnection=invalid.\n" + st.getStackTrace(e));
			return;
		}
		finally
		{
			// Runs on every path out of the try, including the empty-result return and the
			// exception return.
			this.releaseConnection(connection);
		}
		
        out.println("dbConnection=valid");
	}
}
