package com.zaldetix.j2ee.servlet;

import com.zaldetix.beans.JMBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the parameters for ViewDataServlet: a table name, an order-by list and any number of
 * filters. Each setFilter call adds to the filter list, and getFilter always returns "".
 */
public class ViewDataBean extends JMBean
{
    private String tableName;
    private ArrayList<String> filters;
    private String orderBy;
    
    public ViewDataBean()
    {
        this.filters = new ArrayList<String>();
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }
    
    public String getFilter()
    {
        return "";
    }

    /**
     * Repeated filter parameters accumulate here; the list is never cleared.
     */
    public void setFilter(String filter)
    {
        System.out.println("setFilter(String): " + filter);
        this.filters.add(filter);
    }

    /**
     * Appends every element in array order.
     */
    public void setFilter(String[] filter)
    {
        System.out.println("setFilter(String[]): " + filter);
        this.filters.addAll(Arrays.asList(filter));
    }

    /**
     * Returns the live list, so changes made by the caller also change the bean.
     */
    public ArrayList<String> getFilters()
    {
        return this.filters;
    }
}
