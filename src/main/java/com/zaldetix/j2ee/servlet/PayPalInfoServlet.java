/*
 * When the servlet starts, it reads the payPalURL, business, notifyURL, returnURL, cancelURL and
 * continueButtonText init parameters into a PayPalInfo. It then stores that object in the
 * ServletContext under the name given by the contextAttribute parameter, where other components
 * can read it. The background colour and submit flag are not read from parameters, so they keep
 * their defaults of 0 and true.
 */
package com.zaldetix.j2ee.servlet;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class PayPalInfoServlet extends JMServlet
{
	@Override
	public void init() throws ServletException
	{
		super.init();
		
        String contextAttribute = this.getInitParameter("contextAttribute");
		String payPalURL = this.getInitParameter("payPalURL");
		String business = this.getInitParameter("business");
		PayPalInfo payPalInfo = new PayPalInfo(payPalURL, business);
        payPalInfo.setNotifyURL(this.getInitParameter("notifyURL"));
        payPalInfo.setReturnURL(this.getInitParameter("returnURL"));
        payPalInfo.setCancelURL(this.getInitParameter("cancelURL"));
        payPalInfo.setContinueButtonText(this.getInitParameter("continueButtonText"));
        ServletContext context = this.getServletContext();
        context.setAttribute(contextAttribute, payPalInfo);
	}
}
