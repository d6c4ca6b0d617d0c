/*
 * Holds a page's navigator fields, such as application name and version, languages, platform, user
 * agent, and the cookie and online flags. Each string setter URL-encodes its value and keeps at
 * most a fixed number of encoded characters. Ints and booleans are stored as given, and the minor
 * version can also be set from text. The property map built in addProperties uses the same name on
 * both sides for all twelve fields.
 */
package com.zaldetix.swing.applet;

import com.zaldetix.util.NumberUtility;

public class DOMNavigator extends DOMObject {

	private static final long serialVersionUID = -3847538276704613435L;
	private String appCodeName;
	private int appMinorVersion;
	private String appName;
	private String appVersion;
	private String browserLanguage;
	private boolean cookieEnabled;
	private String cpuClass;
	private boolean onLine;
	private String platform;
	private String systemLanguage;
	private String userAgent;
	private String userLanguage;

	public DOMNavigator() {
		super("navigator");
		// The string fields start out empty, which matches what each setter stores for a null
		// argument, because encodeString turns null into an empty string.
		appCodeName = "";
		appName = "";
		appVersion = "";
		browserLanguage = "";
		cpuClass = "";
		platform = "";
		systemLanguage = "";
		userAgent = "";
		userLanguage = "";
	}

	/**
	 * This is called from the DOMObject constructor before the body of this constructor runs, so
	 * it must not rely on the fields set there.
	 */
	protected void addProperties() {
		addProperty("appCodeName", "appCodeName");
		addProperty("appMinorVersion", "appMinorVersion");
		addProperty("appName", "appName");
		addProperty("appVersion", "appVersion");
		addProperty("browserLanguage", "browserLanguage");
		addProperty("cookieEnabled", "cookieEnabled");
		addProperty("cpuClass", "cpuClass");
		addProperty("onLine", "onLine");
		addProperty("platform", "platform");
		addProperty("systemLanguage", "systemLanguage");
		addProperty("userAgent", "userAgent");
		addProperty("userLanguage", "userLanguage");
	}

	public String getAppCodeName() {
		return appCodeName;
	}

	public void setAppCodeName(String appCodeName) {
		this.appCodeName = encodeString(appCodeName);
		// An accented letter encodes to a six-character escape such as %C3%A9, so it takes six of
		// the 16 places.
		this.appCodeName = conformToFixedLength(this.appCodeName, 16);
	}

	public int getAppMinorVersion() {
		return appMinorVersion;
	}

	public void setAppMinorVersion(int appMinorVersion) {
		this.appMinorVersion = appMinorVersion;
	}

	public void setAppMinorVersion(String minorVersion) {
		// Null input and text that NumberUtility.isInteger rejects both leave the stored minor
		// version unchanged. Accepted text is trimmed before Integer.parseInt.
		if (minorVersion == null) {
			return;
		} else if (NumberUtility.isInteger(minorVersion)) {
			setAppMinorVersion(Integer.parseInt(minorVersion.trim()));
		}
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = encodeString(appName);
		this.appName = conformToFixedLength(this.appName, 64);
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = encodeString(appVersion);
		this.appVersion = conformToFixedLength(this.appVersion, 512);
	}

	public String getBrowserLanguage() {
		return browserLanguage;
	}

	public void setBrowserLanguage(String browserLanguage) {
		this.browserLanguage = encodeString(browserLanguage);
		this.browserLanguage = conformToFixedLength(this.browserLanguage, 32);
	}

	public boolean isCookieEnabled() {
		return cookieEnabled;
	}

	public void setCookieEnabled(boolean cookieEnabled) {
		this.cookieEnabled = cookieEnabled;
	}

	public String getCpuClass() {
		return cpuClass;
	}

	public void setCpuClass(String cpuClass) {
		this.cpuClass = encodeString(cpuClass);
		// Only 10 encoded characters are kept for the CPU class.
		this.cpuClass = conformToFixedLength(this.cpuClass, 10);
	}

	public boolean isOnLine() {
		return onLine;
	}

	public void setOnLine(boolean onLine) {
		this.onLine = onLine;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = encodeString(platform);
		this.platform = conformToFixedLength(this.platform, 32);
	}

	public String getSystemLanguage() {
		return systemLanguage;
	}

	public void setSystemLanguage(String systemLanguage) {
		this.systemLanguage = encodeString(systemLanguage);
		this.systemLanguage = conformToFixedLength(this.systemLanguage, 32);
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = encodeString(userAgent);
		// User agent strings keep up to 512 encoded characters.
		this.userAgent = conformToFixedLength(this.userAgent, 512);
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public void setUserLanguage(String userLanguage) {
		this.userLanguage = encodeString(userLanguage);
		this.userLanguage = conformToFixedLength(this.userLanguage, 16);
	}

}
