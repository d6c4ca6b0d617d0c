package com.zaldetix.j2ee.servlet;

import com.zaldetix.j2ee.servlet.utility.HttpRequestParameterBeanMap;
import com.zaldetix.jdbc.TableDEO;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Date;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class UpdateTableServlet extends JMServlet
{
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		super.doPost(request, response);
		
		UpdateTableBean bean = new UpdateTableBean();
		new HttpRequestParameterBeanMap<UpdateTableBean>(request, bean);
		
		HttpSession session = request.getSession(true);
		
		@SuppressWarnings("unchecked")
        TableDEO<?> deo = (TableDEO) session.getAttribute("deo");
		
		// Make sure the request is from the same table as the table DEO
		// (just in case that someone modifies the html between the requester and response pages)
		String tableName = bean.getTableName();
		
		if (tableName == null)
		{
    		PrintWriter out = response.getWriter();
            out.write("Internal Server Error (UpdateTableServlet): The request tableName parameter is NULL");
    		return;
		}		
		if (deo == null)
		{
    		PrintWriter out = response.getWriter();
            out.write("Internal Server Error (UpdateTableServlet): The session deo attribute is NULL");
    		return;
		}
		
		if (tableName.equalsIgnoreCase(deo.getTableName()) == false)
		{
    		PrintWriter out = response.getWriter();
            out.write("Internal Server Error (UpdateTableServlet): Request: " + tableName + 
                      " <> DEO: " + deo.getTableName());
    		return;		
		}
		
		// rowCount is required. A missing or non-numeric value throws NumberFormatException before
		// any row is changed.
		int rowCount = Integer.parseInt(request.getParameter("rowCount"));		
		
		// Get required information related to the request and dao
		ArrayList<String> columnNames = new ArrayList<String>(deo.getColumnNames());
		// columnTypes[c] is read for columnNames.get(c), so both are taken to follow the same
		// column order.
		int[] columnTypes = deo.getColumnTypes();
	
		// Fields arrive as "row-column" parameters. For example, "2-price" is the price column of
		// row 2, and "2-delete" marks row 2 for deletion.
		for (int row = 0; row < rowCount; row++)
		{
			// Check to see if the row is to be deleted
			String deleted = request.getParameter(row + "-delete");
			
			// Any "row-delete" value, even an empty one, deletes the row, and that row's column
			// fields are then ignored.
			if (deleted == null)
			{
				for (int c = 0; c < columnNames.size(); c++)
				{
					String columnName = columnNames.get(c);
					String value = request.getParameter(row + "-" + columnName);
					
					// Protect from null pointer exceptions
					value = (value == null) ? "" : value.trim();
					
					// Perform standard null value protection
					int valueLength = value.length();

					Object columnValue = null;
					
					// Get the correct value
					switch (columnTypes[c])
					{
						case Types.DATE:
							// The text goes through the project's date parser and becomes epoch
							// milliseconds for java.sql.Date. TIME does the same for
							// java.sql.Time.
							columnValue = new Date(new com.zaldetix.util.Date(value).getCalendar().getTime().getTime());
						break;
						
						case Types.TIME:
							columnValue = new Time(new com.zaldetix.util.Time(value).getCalendar().getTime().getTime());
						break;
						
						case Types.BOOLEAN:
							// null values are handled via the default parseBoolean() function (return value = false)
							columnValue = Boolean.parseBoolean((valueLength == 0) ? "false" : value);
						break;
						
						case Types.REAL:
						case Types.FLOAT:
							// null values are manually handled; need to convert into a string representation of 0 to avoid
							// NumberFormatExceptions thrown by the Float constructor
							columnValue = new Float((valueLength == 0) ? "0" : value);
						break;
						
						case Types.DECIMAL:
						// DECIMAL is held as a Double here, not as a BigDecimal.
						case Types.DOUBLE:
							// null values are manually handled; need to convert into a string representation of 0 to avoid
							// NumberFormatExceptions thrown by the Double constructor
							columnValue = new Double((valueLength == 0) ? "0" : value);
						break;
						
						case Types.INTEGER:
						// Both integer types become Long. For example, "" gives 0L and "12" gives
						// 12L.
						case Types.SMALLINT:
							// null values are manually handled; need to convert into a string representation of 0 to avoid
							// NumberFormatExceptions thrown by the Long constructor
							columnValue = new Long((valueLength == 0) ? "0" : value);
						break;
							
						case Types.CHAR:
						case Types.VARCHAR:
							columnValue = value;
						break;
						
						// Unlisted types still receive the trimmed string, so the column is set
						// rather than skipped.
						default:
							System.out.println("UpdateTableServlet.doPost():  Types Not Caught: " + columnTypes[c]);
							columnValue = value;
						break;
					}
					deo.setValue(row, columnName, columnValue);
				}
			}
			else
			{
				deo.deleteRow(deo.getRow(row));
			}
		}
		try
		{
			// The "add" row below is inserted only if update and retrieve both succeed. On failure
			// the error is written and no redirect happens.
			deo.update();
			deo.retrieve();
		}
		catch (Exception e)
		{
			PrintWriter out = response.getWriter();
			out.write("Internal Server Error (UpdateTableServlet): Update Failed<br>" + e + "<br>");
			e.printStackTrace(out);
			return;
		}
		
		if ("add".equals(bean.getAction()))
		{
			deo.insertRow();
		}
		
		// bean.getId() picks which admin content page is shown after the update.
		response.sendRedirect("index.jsp?page=Admin&content=" + bean.getId());		
	}
}
