/*
 * Holds a page's location fields, such as host, path, port and search string. Each string is
 * URL-encoded and cut to a fixed length when set, and the port is kept as an int that can also be
 * set from text. The property map links page names to bean names, which differ in case for
 * hostname and pathname.
 */
package com.zaldetix.swing.applet;

import com.zaldetix.util.NumberUtility;

/**
 * A class that holds location information pertaining to the DOM
 * (document object model) of a HTML page.
 */
public class DOMLocation extends DOMObject {

	private static final long serialVersionUID = -7983191287136676154L;
	private String hash;
	private String host;
	private String hostName;
	private String href;
	private String pathName;
	private int port;
	private String protocol;
	private String search;

	public DOMLocation() {
		super("location");
	}

	protected void addProperties() {
		addProperty("hash", "hash");
		addProperty("host", "host");
		// The key is the lowercase page name, while the value must match the getter getHostName
		// for DOMObject to read it.
		addProperty("hostname", "hostName");
		addProperty("href", "href");
		addProperty("pathname", "pathName");
		addProperty("port", "port");
		addProperty("protocol", "protocol");
		addProperty("search", "search");
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = encodeString(hash);
		this.hash = conformToFixedLength(this.hash, 1024);
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = encodeString(host);
		this.host = conformToFixedLength(this.host, 64);
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = encodeString(hostName);
		this.hostName = conformToFixedLength(this.hostName, 64);
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = encodeString(href);
		this.href = conformToFixedLength(this.href, 512);
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = encodeString(pathName);
		// Only 32 encoded characters are kept, so a longer path is cut off.
		this.pathName = conformToFixedLength(this.pathName, 32);
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setPort(String port) {
		if (port == null) {
			return;
		} else if (NumberUtility.isInteger(port)) {
			setPort(Integer.parseInt(port.trim()));
		}
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = encodeString(protocol);
		this.protocol = conformToFixedLength(this.protocol, 16);
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = encodeString(search);
		this.search = conformToFixedLength(this.search, 256);
	}

}
