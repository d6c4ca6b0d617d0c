/*
 * Holds the single column read back by the ping query; -1 means no value has been set.
 */
package com.zaldetix.j2ee.servlet;

public class PingBean
{
    private long pingValue;

    public PingBean()
    {
        this.pingValue = -1;
    }
    
    public long getPingValue()
    {
        return pingValue;
    }

    public void setPingValue(long pingValue)
    {
        this.pingValue = pingValue;
    }
}
