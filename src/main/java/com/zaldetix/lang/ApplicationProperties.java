package com.zaldetix.lang;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.Date;

/**
 * The ApplicationProperties class holds the application name, version, and startup
 * properties for applications. The ApplicationProperties can be loaded from
 * Properties files via a BeanMap for easy storage of application properties. It 
 * implements Comparable so that ApplicationProperties instances can be ordered.
 * 
 */
public class ApplicationProperties extends JMBean 
	implements Comparable<ApplicationProperties> {
	
	/**
	 * These defaults remain until a properties file or a setter replaces them.
	 */
	private String applicationName = "No Name";
	
	private String versionNumber = "No Version";
	
	private Date versionDate = new Date();
	
	/**
	 * Derived once from the construction-time date. setVersionDate does not update it.
	 */
	private String copyrightYears = versionDate.getYear() + "";

	/**
	 * Gets the application name. 
	 * 
	 * @return the name of hte application.
	 */
	public String getApplicationName() {
		
		return applicationName;

	} // end getApplicationName
	
	/**
	 * Sets the application's name.
	 * 
	 * @param applicationName the name of the application.
	 */
	public void setApplicationName(String applicationName) {
		
		this.applicationName = applicationName;

	} // end setApplicationName
	
	/**
	 * Gets the application's version number.
	 * 
	 * @return the application's version number. The default is "No Version"
	 */
	public String getVersionNumber() {
		
		return versionNumber;

	} // end getVersionNumber
	
	/**
	 * Sets the application's version number.
	 * 
	 * @param versionNumber the version number to set
	 */
	public void setVersionNumber(String versionNumber) {
		
		this.versionNumber = versionNumber;

	} // end setVersionNumber
	
	/**
	 * Gets the application's version date. The initial date is set 
	 * to the date at which the ApplicationProperties object is  
	 * created until it is changed
	 * 
	 * @return a Date object for the version's date
	 */
	public Date getVersionDate() {
		
		return versionDate;

	} // end getVersionDate
	
	/**
	 * Sets the application's version date.
	 * 
	 * @param versionDate the application's version date, as a 
	 * String value. 
	 */
	public void setVersionDate(String versionDate) {
		
		setVersionDate(new Date(versionDate));

	} // end setVersionDate
	
	/**
	 * Sets the application's version date.
	 * 
	 * @param versionDate the new version date for the application
	 */
	public void setVersionDate(Date versionDate) {
		
		this.versionDate = versionDate;

	} // end setVersionDate
	
	/**
	 * Gets the copyright years for the application. The initial
	 * copyright years is set to the current year when the 
	 * ApplicationProperties object is created.
	 * 
	 * @return the application's copyright years, as a String
	 */
	public String getCopyrightYears() {
		
		return copyrightYears;
	
	} // end getCopyrightYears
	
	/**
	 * Sets the application's copyright years, as a 
	 * String.
	 * 
	 * @param copyrightYears a String for the copyright years 
	 */
	public void setCopyrightYears(String copyrightYears) {
		
		this.copyrightYears = copyrightYears;
	
	} // end setCopyrightYears
	
	/**
	 * Orders this ApplicationProperties after another ApplicationProperties
	 * instance. Implements the Comparable interface. ApplicationProperties instances 
	 * are ordered first by application name, then by version date in ascending order 
	 * (older versions before newer versions).
	 * 
	 * @return 0 if the ApplicationProperties are equal, a positive value if
	 * this is greater than that, or a negative value if this is less than that.
	 */
	@Override
	public int compareTo(ApplicationProperties that) {

		// Null sorts before any instance.
		if (that == null) {
			return 1;
		}

		if (this.equals(that)) {
			return 0;
		}

		int cmp = compare(this.applicationName, that.applicationName);
		
		if (cmp != 0) {
			return cmp;
		}

		return compare(this.versionDate, that.versionDate);

	} // end compareTo
	
	/**
	 * Indicates whether another object equals this ApplicationProperties
	 * object. ApplicationProperties equality is tested on application name,
	 * copyright years, version date, and version number.
	 * 
	 * @param o the other object to check for equality
	 * @return true if the objects are equal, and false if they aren't 
	 */
	@Override
	public boolean equals(Object o) {

		if (o == null) {
			return false;
		}

		if (this == o) {
			return true;
		}

		if (o instanceof ApplicationProperties) {

			ApplicationProperties that = (ApplicationProperties) o;
			
			if	(
				areEqual(this.applicationName, that.applicationName) &&
				areEqual(this.copyrightYears, that.copyrightYears)	 &&
				areEqual(this.versionDate, that.versionDate)		 &&
				areEqual(this.versionNumber, that.versionNumber)
				) {
				
				return true;
			}

			return false;
		}

		return false;

	} // end equals
	
	/**
	 * Returns a String representation of this ApplicationProperties object. The 
	 * application name, version, version date, and copyright years are returned in
	 * an easily readable format. 
	 */
	@Override
	public String toString() {
		
		return "Application Name: " + getApplicationName() + "\n" +
			   "Version Number: " + getVersionNumber() + "\n" + 
			   "Version Date: " + getVersionDate() + "\n" +
			   "Copyright Years: " + getCopyrightYears();
	
	} // end toString
	
} // end ApplicationProperties class
