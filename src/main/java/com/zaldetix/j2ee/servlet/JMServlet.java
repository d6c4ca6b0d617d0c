package com.zaldetix.j2ee.servlet;

import com.zaldetix.beans.UserAgentInfo;
import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBObject;
import com.zaldetix.util.DateTime;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base servlet class providing session and helper functionality.
 */
public abstract class JMServlet extends HttpServlet {

  protected static final String CONTENT_TYPE = "text/html";
  /**
   * This field holds the session from whichever request set it last, across all threads.
   * getSession() reads the per-thread value instead.
   */
  protected HttpSession session;
  /**
   * Set on every doPost and never cleared, so a thread keeps its last session until its next
   * doPost.
   */
  private final ThreadLocal<HttpSession> currentSession = new ThreadLocal<HttpSession>();
  protected HashMap<String, String> initParameters;
  /**
   * Time in milliseconds above which showTimeElapsed prints.
   */
  private long executionTimeThreshold = 500L;

  public JMServlet() {
    initParameters = new HashMap<String, String>();
  }

  @Override
  public void init() throws ServletException {
    super.init();
    String value;

    // Copied once at init time, so getInitParameters() serves these values from the map.
    final Enumeration<String> parms = getInitParameterNames();

    while ( parms.hasMoreElements() ) {
      String name = parms.nextElement();
      value = getInitParameter( name );
      initParameters.put( name, value );
    }
  }

  /**
   * Performs the doPost method.
   */
  @Override
  public void doGet( HttpServletRequest request, HttpServletResponse response )
          throws ServletException, IOException {
    // GET and POST are handled the same way.
    doPost( request, response );
  }

  /**
   * Retrieves the session object from the request and sets certain attributes
   * on the session object. Subclasses will provide specific functionality.
   */
  @Override
  public void doPost( HttpServletRequest request, HttpServletResponse response )
          throws ServletException, IOException {
    // Subclasses call this first. It sets the content type and makes getSession() valid for the
    // current thread.
    response.setContentType( CONTENT_TYPE );
    HttpSession session = request.getSession( true );
    this.session = session;
    currentSession.set( session );

    // sessionKey is the session's first-request time in milliseconds and is set once. The
    // sessionKey and userAgentInfo request attributes are set only on that first request.
    Long sessionKey = ( Long ) session.getAttribute( "sessionKey" );
    if ( sessionKey == null ) {
      sessionKey = System.currentTimeMillis();
      session.setAttribute( "sessionKey", sessionKey );
      request.setAttribute( "sessionKey", sessionKey );
      // save the User-Agent info in attribute
      request.setAttribute( "userAgentInfo", getUserAgentInfo( request ) );
    }
  }

  /**
   * Allows access to subclass to the session object.
   */
  protected HttpSession getSession() {
    return currentSession.get();
  }

  /**
   * Static convenience method to indicate that the user associated with the
   * request is valid or not.
   */
  protected static boolean isSessionValid( HttpServletRequest request ) {
    // false means a missing session is not created here.
    HttpSession session = request.getSession( false );
    if ( session == null ) {
      return false;
    } else {
      try {
        // fails when the session key is missing or not a Long
        ( ( Long ) session.getAttribute( "sessionKey" ) ).longValue();
        return true;
      } catch ( Exception ex ) {
        return false;
      }
    }
  }

  /**
   * Convenience method to get the sessionKey attribute value from the session
   * object.
   */
  protected long getSessionKey() {
    // Valid only after doPost on this thread. A missing key throws NullPointerException.
    return ( ( Long ) getSession().getAttribute( "sessionKey" ) ).longValue();
  }

  /**
   * Convenience method to get the initParameters object instance variable.
   */
  protected HashMap<String, String> getInitParameters() {
    // This is the live map, so changes made by callers are seen by the servlet.
    return initParameters;
  }

  /**
   * Helper method to return the value for the specified cookie from an array of
   * cookies.
   */
  protected static String getCookieValue( String cookieName, Cookie[] cookies ) {

    // check the array of cookies to see if one matches the name 
    // specified in cookieName; if so, return it.
    if ( cookies == null ) {
      return null;
    }

    // The first cookie with an exactly matching name wins. The method returns null if none
    // matches.
    for ( Cookie cookie : cookies ) {
      if ( cookie.getName().equals( cookieName ) ) {
        String cookieValue = cookie.getValue();
        return cookieValue;
      }
    }
    return null;
  }

  /**
   * Helper method which returns a UserAgentInfo object from the request header
   * of the browser.
   */
  protected static UserAgentInfo getUserAgentInfo( HttpServletRequest request ) {
    String userAgentHeader = request.getHeader( "User-Agent" );
    UserAgentInfo userAgentInfo = new UserAgentInfo( userAgentHeader );
    return userAgentInfo;
  }

  /**
   * Helper method to just get the toplevelfolder in the application.
   */
  protected String getRealPath() {
    // "." maps to the application root. The container returns null when it cannot map the path to
    // a real file.
    return getRealPath( "." );
  }

  /**
   * Helper method to get the real path of the application space by specifying
   * the file and/or directory.
   */
  protected String getRealPath( String pathFragment ) {
    return getServletContext().getRealPath( pathFragment );
  }

  /**
   * Helper method to get a database connection.
   */
  protected DBObject getConnection() {
    // "connectionPool" is AttributeConstants.CONNECTION_POOL, which exists only when dbName was
    // not blank. Without it, the pool lookup yields null and getConnection() throws
    // NullPointerException.
    return getConnection( "connectionPool" );
  }

  /**
   * Helper method to release a database connection.
   */
  protected void releaseConnection( DBObject connection ) {
    releaseConnection( connection, "connectionPool" );
  }

  /**
   * Helper method to get a database connection from the application-level
   * ConnectionPool object stored on the ServletContext (aka application)
   * under the given attribute name.
   */
  protected DBObject getConnection( String connectionAttributeName ) {
    // Connections must be released under the same attribute name they were taken from.
    final ServletContext context = getServletContext();

    final ConnectionPool connectionPool =
                         ( ConnectionPool ) context.getAttribute( connectionAttributeName );
    final DBObject connection = connectionPool.getConnection();
    return connection;
  }

  /**
   * Helper method to release a database connection back to the application-level
   * ConnectionPool object.
   */
  protected void releaseConnection( DBObject connection,
                                    String connectionAttributeName ) {
    final ServletContext context = getServletContext();

    final ConnectionPool connectionPool =
                         ( ConnectionPool ) context.getAttribute( connectionAttributeName );
    connectionPool.releaseConnection( connection );
  }

  /**
   * Includes the resource at the given path in the response.
   */
  protected void include( String path, HttpServletRequest request,
                          HttpServletResponse response )
          throws ServletException, IOException {
    ServletContext application = getServletContext();
    // The path must start with "/" and is resolved against the context root.
    RequestDispatcher dispatcher = application.getRequestDispatcher( path );
    dispatcher.include( request, response );
  }

  /**
   * Sends a forward to another program.
   */
  protected void sendForward( String path, HttpServletRequest request,
                              HttpServletResponse response )
          throws ServletException, IOException {
    ServletContext application = getServletContext();
    RequestDispatcher dispatcher = application.getRequestDispatcher( path );
    // Throws IllegalStateException if the response is already committed.
    dispatcher.forward( request, response );
  }

  /**
   * Sends an error message back to browser.
   */
  protected void sendError( String message, HttpServletResponse response,
                            int errorCode )
          throws IOException {
    log( message );
    // Throws IllegalStateException if the response is already committed.
    response.sendError( errorCode, message );
  }

  /**
   * Provide method for testing to check request parameters.
   */
  protected static void dumpRequestParameters( HttpServletRequest request ) {
    Enumeration<String> requestParameterNames = request.getParameterNames();
    while ( requestParameterNames.hasMoreElements() ) {
      String name = requestParameterNames.nextElement();
      String value = request.getParameter( name );
      System.out.println( "JMServlet.dumpRequestParameters(request): Parameter = (" + name + ", " + value + ")" );
    }
  }

  public long getExecutionTimeThreshold() {
    return executionTimeThreshold;
  }

  public void setExecutionTimeThreshold( long executionTimeThreshold ) {
    this.executionTimeThreshold = executionTimeThreshold;
  }

  /**
   * Prints only above the threshold and returns the current time, so calls can chain. With
   * threshold 500, fromTime 1000 and now 1700, it prints 700ms and returns 1700.
   */
  protected long showTimeElapsed( String event, long fromTime ) {
    long currentTime = System.currentTimeMillis();
    long difference = currentTime - fromTime;

    if ( difference > executionTimeThreshold ) {
      System.out.printf( "%s.showTimeElapsed(): %s - Time elapsed after '%s': %dms\n",
              this.getClass().getName(),
              new DateTime().toString(),
              event,
              difference );
    }

    return currentTime;
  }
}
