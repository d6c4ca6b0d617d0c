package com.zaldetix.j2ee.servlet;

/**
 * The request parameters of UpdateTableServlet: the table edited, the action
 * ("add" appends a blank row) and the id of the page content to return to.
 */
public class UpdateTableBean
{
    private String tableName;
    private String action;
    private String id;

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
