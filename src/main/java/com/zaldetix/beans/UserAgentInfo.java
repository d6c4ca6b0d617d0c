package com.zaldetix.beans;

/**
 * The browser's User-Agent request header, as stored by JMServlet in the
 * request attribute "userAgentInfo".
 */
public class UserAgentInfo extends JMBean {

    private static final long serialVersionUID = 1L;

    private String userAgent;

    public UserAgentInfo(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
