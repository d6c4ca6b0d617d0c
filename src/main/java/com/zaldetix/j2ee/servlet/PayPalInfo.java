/*
 * Holds the settings needed to send a payment request to PayPal for one business, so that several
 * JSPs and servlets can share a single instance. The constructor sets the PayPal URL and business
 * and turns submit on. The callback URLs, button text and background colour are set afterwards
 * through setters. Equality compares every setting except the submit flag, and ordering falls back
 * to the business name.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.beans.JMBean;

import java.util.Objects;

/** This class bundles all of the information needed to contact PayPal for a given business in one place.  It
 *  allows us to more easily share this information with multiple JSPs/Servlets on the server side.
 *
 */
public class PayPalInfo extends JMBean implements Comparable<PayPalInfo>
{
	private String payPalURL;
    private String business;
    private String notifyURL;
    private String returnURL;
    private String cancelURL;
    private String continueButtonText;
    private int backgroundColorValue;  // only 0 or 1 is accepted
    private boolean submit;
    
    public PayPalInfo(String payPalURL, String business)
    {
    	this.setPayPalURL(payPalURL);
    	this.setBusiness(business); 
    	this.submit = true; // default to true
    }
    
	public String getPayPalURL()
	{
		return payPalURL;
	}
	public void setPayPalURL(String payPalURL)
	{
		this.payPalURL = payPalURL;
	}
	public String getBusiness()
	{
		return business;
	}
	public void setBusiness(String business)
	{
		this.business = business;
	}
	public String getCancelURL()
	{
		return cancelURL;
	}
	public void setCancelURL(String cancelURL)
	{
		this.cancelURL = cancelURL;
	}
	public String getContinueButtonText()
	{
		return continueButtonText;
	}
	public void setContinueButtonText(String continueButtonText)
	{
		this.continueButtonText = continueButtonText;
	}
	public String getNotifyURL()
	{
		return notifyURL;
	}
	public void setNotifyURL(String notifyURL)
	{
		this.notifyURL = notifyURL;
	}
	public String getReturnURL()
	{
		return returnURL;
	}
	public void setReturnURL(String returnURL)
	{
		this.returnURL = returnURL;
	}
	public int getBackgroundColorValue()
	{
		return backgroundColorValue;
	}
	/**
	 * Any value other than 0 or 1 is ignored and the previous value is kept, so
	 * setBackgroundColorValue(2) after setting 1 leaves 1; a new instance holds 0.
	 */
	public void setBackgroundColorValue(int backgroundColorValue)
	{
		if ((backgroundColorValue == 0) || (backgroundColorValue == 1))
			this.backgroundColorValue = backgroundColorValue;
	}
	
	public boolean shouldSubmit()
	{
		return submit;
	}
	
	public void setSubmit(boolean submit)
	{
		this.submit = submit;
	}

	
	/**
	 * A null argument always returns -1, so it sorts after this one. Equal objects return 0;
	 * otherwise the result comes only from the business names, e.g. "Acme" against "Bolt" gives a
	 * negative number.
	 */
	public int compareTo(PayPalInfo that)
	{
		if (that == null)
			return -1;
		else if (this.equals(that))
			return 0;
		else
			return this.business.compareTo(that.business);
	}
	
	/**
	 * Uses Objects.equals for the string fields, so a null field matches only another null, and
	 * the submit flag takes no part in the comparison.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		else if (this == o)
			return true;
		else if (o instanceof PayPalInfo)
		{
			PayPalInfo that = (PayPalInfo) o;
			
			if ((!Objects.equals(this.payPalURL, that.payPalURL)) ||
				(!Objects.equals(this.business, that.business)) ||
				(!Objects.equals(this.notifyURL, that.notifyURL)) ||
				(!Objects.equals(this.returnURL, that.returnURL)) ||
				(!Objects.equals(this.cancelURL, that.cancelURL)) ||
				(this.backgroundColorValue != that.backgroundColorValue) ||
                (!Objects.equals(this.continueButtonText, that.continueButtonText)))
				return false;
			else
				return true;
		}
		else
			return false;
	}
	
	/**
	 * Prints one labelled setting per line, separated by newline characters; unset fields print as
	 * "null".
	 */
	public String toString()
	{
		return 
            "PayPal URL: " + this.payPalURL + "\n" + 
			"Business: " + this.business + "\n" +
			"Notify URL: " + this.notifyURL + "\n" +
			"Return URL: " + this.returnURL + "\n" +
			"Cancel URL: " + this.cancelURL + "\n" + 
			"Continue Button Text: " + this.continueButtonText + "\n" +
			"Background Color Value: " + this.backgroundColorValue + "\n" +
			"Should Submit: " + this.submit;
	}
}
