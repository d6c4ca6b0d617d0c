/*
 * Holds a name-to-value table of application settings, keyed by the public string constants, with
 * getters for the common ones. The constructor seeds twelve keys with empty strings.
 * JMInitializationServlet walks getAttributes and fills each value from a context init parameter
 * through setAttribute. Subclasses can add their own keys to the protected map, and those keys are
 * then filled the same way.
 */
package com.zaldetix.j2ee.servlet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Contains attribute constants for the application.
 */
public class AttributeConstants {

  public static final String SERVER_NAME              = "serverName";
  public static final String HOST_NAME                = "hostName";
  public static final String CONTENT_ROOT             = "contentRoot";
  public static final String CONTENT_PATH             = "contentPath";
  public static final String IMAGES_PATH              = "imagesPath";
  public static final String CSS_PATH                 = "cssPath";
  public static final String JS_PATH                  = "jsPath";
  public static final String ERROR_PATH               = "errorPath";
  public static final String DB_LOCATION              = "dbLocation";
  public static final String DB_NAME                  = "dbName";
  public static final String DB_USER                  = "dbUser";
  public static final String DB_PASSWORD              = "dbPassword";
  /**
   * This key and the three after it are not seeded into the map; the init servlet stores them
   * directly as context attributes.
   */
  public static final String INACTIVE_INTERVAL        = "inactiveInterval";
  public static final String ACTIVE_USERS             = "activeUsers";
  public static final String COMMON_CONNECTION_POOL   = "commonPool";
  public static final String CONNECTION_POOL          = "connectionPool";

  /**
   * Seeded values stay "" until setAttribute replaces them.
   */
  protected HashMap<String, String> attributes = new HashMap<String, String>();

  public AttributeConstants() {
    // Only these keys are listed by getAttributes, and so only these are loaded from context
    // parameters unless a subclass adds more.
    String[] ATTRIBUTES = { 
      SERVER_NAME,
      HOST_NAME,
      CONTENT_ROOT,
      CONTENT_PATH,
      IMAGES_PATH,
      CSS_PATH,
      JS_PATH,
      ERROR_PATH,
      DB_LOCATION,
      DB_NAME,
      DB_USER,
      DB_PASSWORD
    };
    for ( int i = 0; i < ATTRIBUTES.length; i++ ) {
      attributes.put( ATTRIBUTES[i], "" );
    }
  }

  public Collection<String> getAttributes() {
    // A fresh list of keys in HashMap order, so callers can iterate it while setAttribute updates
    // the map.
    return new ArrayList<String>( attributes.keySet() );
  }
  
  public void setAttribute(String key, String value) {
    attributes.put(key, value);
  }

  
  public String getAttribute(String attribute) {
    // Returns "" for a seeded key that was never set and null for a key that was never added.
    return attributes.get(attribute);
  }

  public String getHostName() {
    return getAttribute( HOST_NAME );
  }

  public String getContentRoot() {
    return getAttribute( CONTENT_ROOT );
  }

  public String getContentPath() {
    return getAttribute( CONTENT_PATH );
  }

  public String getImagesPath() {
    return getAttribute( IMAGES_PATH );
  }

  public String getCssPath() {
    return getAttribute( CSS_PATH );
  }

  public String getJsPath() {
    return getAttribute( JS_PATH );
  }

  public String getErrorPath() {
    return getAttribute( ERROR_PATH );
  }

  public String getdbLocation() {
    return getAttribute( DB_LOCATION );
  }

  public String getDbName() {
    return getAttribute( DB_NAME );
  }

  public String getDbUser() {
    return getAttribute( DB_USER );
  }

  public String getDbPassword() {
    return getAttribute( DB_PASSWORD );
  }

}
