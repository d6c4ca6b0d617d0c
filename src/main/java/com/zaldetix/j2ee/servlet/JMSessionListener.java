package com.zaldetix.j2ee.servlet;

import com.zaldetix.util.Date;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/** This listener can be enabled by adding the following lines to an application web.xml
 *  <listener>
 *      <listener-class>com.zaldetix.j2ee.servlet.JMSessionListener</listener-class>
 *  </listener>
 */
public class JMSessionListener implements HttpSessionListener
{
	public void sessionCreated(HttpSessionEvent event) 
    {
        HttpSession session = event.getSession();
        System.out.println("Session " + session.getId() + " Created: " + session.getCreationTime());
    }
    public void sessionDestroyed(HttpSessionEvent event) 
    {
        HttpSession session = event.getSession();
        // Destruction logs the time of this callback as Date text, while creation logs
        // getCreationTime() as raw epoch milliseconds, so the two lines differ in format.
        System.out.println("Session " + session.getId() + " Destroyed: " + new Date().toString());
    }
}
