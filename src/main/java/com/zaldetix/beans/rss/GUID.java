/*
 * Plain bean holding an RSS guid's name and a permalink flag, exposed as properties "name" and
 * "permalink".
 */
package com.zaldetix.beans.rss;

import com.zaldetix.beans.JMBean;

public class GUID extends JMBean
{
	private boolean isPermalink;
	private String name;

	public boolean isPermalink() {
		return isPermalink;
	}

	public void setPermalink( boolean permalink ) {
		isPermalink = permalink;
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}
}
