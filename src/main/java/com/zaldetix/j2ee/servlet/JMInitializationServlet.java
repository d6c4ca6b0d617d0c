/*
 * Sets up application-wide state in the ServletContext at start-up, for subclasses that supply
 * their own AttributeConstants. init copies each key's context init parameter, with "[name]"
 * references expanded, into both a context attribute and the constants object, and stores the
 * constants under "constants". It then parses the inactive interval and creates an empty
 * active-user list. Finally it builds a connection pool for the "common" database, plus one for
 * the configured database name when that name is not blank. Any failure in these steps is rethrown
 * as a ServletException.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.jdbc.ConnectionPool;
import com.zaldetix.jdbc.DBMySQLObject;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public abstract class JMInitializationServlet extends JMServlet {

  @Override
  public void init( ServletConfig config ) throws ServletException {
    // Must run before getServletContext(), which depends on the stored config; it also calls
    // JMServlet.init(), which loads the servlet's init parameters.
    super.init( config );
    try {
      ServletContext context = getServletContext();

      AttributeConstants constants = getAttributeConstants();
      Collection<String> attributes = constants.getAttributes();

      for ( String attribute : attributes ) {
        String contextParameter = context.getInitParameter( attribute );
        if ( contextParameter == null ) {
          // A missing context parameter is stored as an empty string rather than null.
          contextParameter = "";
  }
        contextParameter = replaceParameterArgument( contextParameter, context );
        context.setAttribute( attribute, contextParameter );
        // Keeps the constants object in step with the context attribute for the same key.
        constants.setAttribute( attribute, contextParameter );
      }
      context.setAttribute( "constants", constants );

      String strInactiveInterval = context.getInitParameter( AttributeConstants.INACTIVE_INTERVAL );
      // Integer.valueOf throws on a missing or non-numeric value, so the inactiveInterval context
      // parameter is required; the catch below turns the failure into a ServletException.
      Integer inactiveInterval = Integer.valueOf( strInactiveInterval );
      context.setAttribute( AttributeConstants.INACTIVE_INTERVAL, inactiveInterval );

      context.setAttribute( AttributeConstants.ACTIVE_USERS, new ArrayList<String>() );

      // Uses the same location and credentials as the main database, with the database name fixed
      // as "common".
      DBMySQLObject commonObject = new DBMySQLObject(
              ( String ) context.getAttribute( AttributeConstants.DB_LOCATION ),
              "common",
              ( String ) context.getAttribute( AttributeConstants.DB_USER ),
              ( String ) context.getAttribute( AttributeConstants.DB_PASSWORD ) );
      ConnectionPool commonPool = new ConnectionPool( commonObject );
      context.setAttribute( AttributeConstants.COMMON_CONNECTION_POOL, commonPool );

      String dbName = ( String ) context.getAttribute( AttributeConstants.DB_NAME );

      // A blank name, including the "" stored for a missing parameter, leaves "connectionPool"
      // unset, and JMServlet.getConnection() looks up that attribute.
      if ( dbName != null && dbName.trim().length() > 0 ) {
        DBMySQLObject dbConnection = new DBMySQLObject(
                ( String ) context.getAttribute( AttributeConstants.DB_LOCATION ),
                dbName,
                ( String ) context.getAttribute( AttributeConstants.DB_USER ),
                ( String ) context.getAttribute( AttributeConstants.DB_PASSWORD ) );
        ConnectionPool dbPool = new ConnectionPool( dbConnection );
        context.setAttribute( AttributeConstants.CONNECTION_POOL, dbPool );
      }
    } catch ( Exception ex ) {
      throw new ServletException( "Error with database.", ex );
    }
  }

  /**
   * Subclasses need to provide their own particular AttributeConstants.
   */
  protected abstract AttributeConstants getAttributeConstants();

  /**
   * Replaces each "[name]" in the parameter with the value of the context
   * init parameter of that name.
   */
  private String replaceParameterArgument( String parameter, ServletContext context ) {
    int leftBracket = parameter.indexOf( '[' );
    if ( leftBracket == -1 ) {
      return parameter;
  }
    int rightBracket = parameter.indexOf( ']' );
    // Uses the first '[' and the first ']', then recurses until no '[' is left: "[root]/img" with
    // root "/srv/app" becomes "/srv/app/img".
    String replaceParameterName = parameter.substring( leftBracket + 1, rightBracket );
    String parameterValue = context.getInitParameter( replaceParameterName );
    // The name becomes part of a regular expression and the value a replacement string, so
    // metacharacters in either are interpreted rather than copied; every occurrence of that name
    // is replaced in one pass.
    String newValue = parameter.replaceAll( "\\[" + replaceParameterName + "]", parameterValue );
    return replaceParameterArgument( newValue, context );
  }
}
