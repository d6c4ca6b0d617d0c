/*
 * Shows a database table as an HTML page. The request parameters go into a ViewDataBean. Its table
 * name picks a TableDEO, each filter becomes a retrieval argument joined with "and", and the
 * comma-separated orderBy becomes ordered sort columns. After retrieve, DEO2HTMLTable renders the
 * rows. The connection is released in finally on every path, and a SQLException is rethrown as a
 * ServletException.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.j2ee.servlet.utility.HttpRequestParameterBeanMap;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.jdbc.JDBCRetrievalArgument;
import com.zaldetix.jdbc.TableDEO;
import com.zaldetix.jdbc.util.DEO2HTMLTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ViewDataServlet extends JMServlet
{    
    // Each filter is either "col op value" or "col between value1 and value2"; all filters are combined with "and".
    @Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		super.doPost(request, response);
        
        final ViewDataBean bean = new ViewDataBean();
        new HttpRequestParameterBeanMap<ViewDataBean>(request, bean, true);

		final DBObject connection = this.getConnection();
		
        try
        {        
            final TableDEO<?> deo = new TableDEO<Object>(connection, bean.getTableName());
            
            // Add the filters to the DEO
            for (String filter : bean.getFilters())
            {                
                // Parse the filter arguments
                final String[] exprOps = filter.split(" ");
                // Splitting on single spaces means values cannot contain spaces, and doubled
                // spaces create empty tokens: "age  > 5" gives [age, "", >, 5], four tokens, which
                // is rejected below.
                final String col = exprOps[0].trim();

                // Special Case - between expression
                if (filter.contains(" between "))
                {
                    // The third and fifth terms are the range bounds
                    final String beginVal = exprOps[2];
                    // For "price between 10 and 20" the tokens are [price, between, 10, and, 20],
                    // so the range is 10 to 20.
                    final String endVal = exprOps[4];
                    
                    JDBCRetrievalArgument ra =
                        new JDBCRetrievalArgument(col, "between", new String [] {beginVal, endVal}, "and");
                    
                    deo.addRetrievalArgument(ra);
                }
                // col op value
                else if (exprOps.length == 3)
                {
                    // The operator is lowercased, so "LIKE" and "like" behave the same; the "
                    // between " test above is case-sensitive, so "BETWEEN" ends up here and is
                    // rejected for having five tokens.
                    final String op = exprOps[1].trim().toLowerCase();
                    String val = exprOps[2].trim();
                    
                    if (op.equals("like"))
                    {
                        // Makes a prefix match: "name like Jo" searches for "Jo%".
                        val += "%"; // Add wildcard for like expressions
                    }
                    
                    JDBCRetrievalArgument ra = new JDBCRetrievalArgument(col, op, val, "and");
                    deo.addRetrievalArgument(ra);
                }
                else
                {
                    System.out.println("ViewDataServlet.doPost(request, response): Filter Expression " +
                                       "token count is incorrect: " + Arrays.toString(exprOps));
    
                    // Ends with status 400; the finally block still releases the connection.
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST, 
                                       "Filter operation token count is incorrect: " + filter);
                    return;
                }
            }
            
            // Parse all order by expressions and add them to the order by list
            int order = 0;
            String orderByExpression = bean.getOrderBy();
            
            if (orderByExpression != null)
            {
                final String[] cols = orderByExpression.split(",");
                
                for (String col : cols)
                {
                    // Sort positions follow list order: "name, age" gives name position 0 and age
                    // position 1.
                    deo.addOrderBy(col.trim(), order++);
                }
            }
        
            deo.retrieve();
            final DEO2HTMLTable converter = new DEO2HTMLTable(deo);
            final String html = converter.toHTML();
        
            final PrintWriter writer = response.getWriter();
            
            writer.write("<html><head><style>table, th, td { border: 1px solid black;}</style></head><body>");
            writer.write(html);
            writer.write("</html></body>");        
            writer.flush();
        }
        catch (SQLException e)
        {
            // Only SQL failures are wrapped here; an IOException from the writer passes through
            // unchanged.
            throw new ServletException(e);
        }
        finally
        {
            this.releaseConnection(connection);
        }
	}
}
