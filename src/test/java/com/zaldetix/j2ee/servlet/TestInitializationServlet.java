package com.zaldetix.j2ee.servlet;

/** The application's JMInitializationServlet, as a library caller writes it. */
public class TestInitializationServlet extends JMInitializationServlet {
	/**
	 * A plain AttributeConstants is returned, so the servlet works with the default attribute
	 * names.
	 */
	@Override
	protected AttributeConstants getAttributeConstants() {
		return new AttributeConstants();
	}
}
