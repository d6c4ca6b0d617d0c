/*
 * Holds a page's document fields as a bean. Each string is URL-encoded and cut to a fixed length
 * when set. addProperties maps each page property name to the bean property of the same name, and
 * DOMObject reads the values through that map when comparing, hashing and printing.
 */
package com.zaldetix.swing.applet;

import com.zaldetix.util.DateTime;

/**
 * A class that holds document level information pertaining
 * to a DOM (document object model) of a HTML page.
 */
public class DOMDocument extends DOMObject {

	private static final long serialVersionUID = -3505527370303812582L;
	private String cookies;
	private String domain;
	private DateTime lastModified;
	private String referrer;
	private String title;
	private String url;

	public DOMDocument() {
		super("document");
	}

	protected void addProperties() {
		addProperty("cookies", "cookies");
		addProperty("domain", "domain");
		addProperty("lastModified", "lastModified");
		addProperty("referrer", "referrer");
		addProperty("title", "title");
		addProperty("url", "url");
	}

	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		// A null cookie string is stored as empty. The 1024 limit counts encoded characters, so a
		// value with non-ASCII text keeps fewer source characters.
		this.cookies = encodeString(cookies);
		this.cookies = conformToFixedLength(this.cookies, 1024);
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = encodeString(domain);
		this.domain = conformToFixedLength(this.domain, 32);
	}

	public DateTime getLastModified() {
		return lastModified;
	}

	/**
	 * Stored as given, with no encoding or truncation.
	 */
	public void setLastModified(DateTime lastModified) {
		this.lastModified = lastModified;
	}

	public void setLastModified(String lastModified) {
		// Parsing of the text is left to the DateTime constructor.
		setLastModified(new DateTime(lastModified));
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = encodeString(referrer);
		this.referrer = conformToFixedLength(this.referrer, 256);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = encodeString(title);
		this.title = conformToFixedLength(this.title, 128);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = encodeString(url);
		this.url = conformToFixedLength(this.url, 2048);
	}
}
