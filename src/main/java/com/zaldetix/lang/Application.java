package com.zaldetix.lang;

import com.zaldetix.io.ApplicationPropertiesBeanMap;
import com.zaldetix.jdbc.ConnectionInfo;
import com.zaldetix.util.logging.LogManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds process-wide state: the attribute map with its change listeners, the runtime properties
 * and the two log managers. The last constructed instance is the one getApplication returns.
 */
public abstract class Application {

	public static final String PROPERTIES_FILE_NAME  = "Application.propertiesFileName";
	public static final String PROPERTIES            = "Application.properties";
	public static final String CLASSPATH             = "Application.classpath";
	public static final String PROGRAM_PARAMETERS    = "Application.programArgs"; 
	public static final String DB_CONNECTION_INFO    = "Application.dbConnectionInfo";
	public static final String DATA_CACHE            = "Application.dataCache";
	
	/**
	 * Listeners registered under this key hear about every attribute. The map compares keys with
	 * equals, so a caller passing an equal string reaches the same slot.
	 */
	private static final String ALL_ATTRIBUTES_KEY = new String("{-{-{all attributes}-}-}");

	public static Application getApplication() {
		return application;
	}
	/**
	 * Null until an Application constructor reaches the assignment below. Each later construction
	 * replaces it.
	 */
	private static Application application;
	
	private LogManager log;
	
	private LogManager err;
	
	private ApplicationProperties applicationProperties;
	
	private HashMap<Object, Object> attributes = new HashMap<Object, Object>();
	
	private HashMap<Object, ArrayList<AttributeChangeListener>> attributeChangeListeners = new HashMap<Object, ArrayList<AttributeChangeListener>>();

	/**
	 * Overrides of getPropertiesFileName, createApplicationPropertiesObject and processArguments
	 * run from here, before the subclass's own field initializers, so they must not depend on
	 * subclass fields.
	 */
	protected Application(String[] args) {
		
		attributes.put(CLASSPATH, new ClassPath());

		if (getPropertiesFileName() != null) {
			loadProperties(getPropertiesFileName(), getApplicationProperties());
		}

		// Set after properties are loaded but before processArguments, so argument handling can
		// already reach this instance through getApplication.
		application = this;
		
		attributes.put(PROGRAM_PARAMETERS, args);
		
		processArguments(args);
		
		// Keeps whatever processArguments set up through setApplicationLogging, or what overridden
		// getters return. With neither, both loggers stay null.
		log = getApplicationLogManager();
		err = getErrorLogManager();
		
	} // end constructor
	
	public HashMap<Object, Object> getAttributes() {
		return attributes;
	}
	
	public String[] getArguments() {
		return (String[]) getAttribute(PROGRAM_PARAMETERS);
	}
	
	/**
	 * Classes that implement Application should override this method to process the application
	 * arguments. They need to interpret the arguments and call the appropriate actions.
	 *
	 *@param args a String[] containing the arguments to the program
	 */
	public void processArguments(String[] args) {
		// by default, nothing is done
	}
	
	/**
	 * Returns the name of the application's Properties file. This method is used to determine
	 * which properties file, if any, needs to be used. The default property file name is 
	 * the name of the Class that extends the Application class, with ".properties" appended to
	 * the end. The default location for this file is the current working directory. If the
	 * required properties file is stored somewhere else, then the full path should be 
	 * included. This method can be overridden to provide a different property file name and
	 * location. 
	 * 
	 * @return the name and path (if applicable) of the application proeprties file, or
	 * null if no properties file is to be used.
	 */
	public String getPropertiesFileName() {
		
		// derive the default Properties file name from the Application object's Class name
		// (the class name is used, without a package specification, if any, with .properties
		// appended to the end). If none of these properties files exist, report to the 
		// user that the method is incorrectly defined to include your name for the 
		// properties file, and return null
		String className = getClass().getName();
		// With no package, lastIndexOf gives -1 and substring(0) keeps the whole name. For
		// example, com.x.MyApp gives MyApp.
		int lastDot = className.lastIndexOf('.');
		String rawClassName = className.substring(lastDot + 1);
		String propertiesFileName = rawClassName + ".properties";
		// Resolved against the working directory.
		File propertiesFile = new File(propertiesFileName);
		
		if (propertiesFile.exists()) {
			// Returns the name without the extension, e.g. "MyApp". loadProperties appends
			// ".properties" again.
			return rawClassName;
		}

		System.out.println("Application.getPropertiesFileName(): You must override to provide the" +
				" proper name for the application's properties file.");
		
		return null;

	}

	/**
	 * Get the application runtime properties. The properties default to applicationName
	 * "No Name", versionNumber "No Version", versionDate today, and copyrightYears the
	 * current year. There are getters and setters for each of these four fields in the
	 * ApplicationProperties object.
	 * 
	 * @return the ApplicationProperties instance holding application runtime properties,
	 * created on first access.
	 */
	public final ApplicationProperties getApplicationProperties() {
		// Created on first call. During construction this runs only when a properties file name
		// was found.
		if (applicationProperties == null) {
			applicationProperties = createApplicationPropertiesObject();
		}
		return applicationProperties;
	}
	
	/**
	 * Creates an ApplicationProperties object. This method can be overridden to create an
	 * ApplicationProperties subclass if necessary.
	 * 
	 * @return a new ApplicationProperties object
	 */
	protected ApplicationProperties createApplicationPropertiesObject() {
		
		return new ApplicationProperties();

	} // end createApplicationPropertiesObject
	
	/**
	 * Listeners run after the map is updated. A key that is already present, even one holding
	 * null, gets attributeChanged, including when the value is the same. The key must not be null,
	 * because listener lookup calls equals on it.
	 */
	public void setAttribute(Object attributeKey, Object attribute) {
		
		if (attributes.containsKey(attributeKey)) {
			Object oldValue = attributes.get(attributeKey);
			attributes.put(attributeKey, attribute);
			for (AttributeChangeListener listener : getInterestedListeners(attributeKey)) {
				listener.attributeChanged(attributeKey, oldValue, attribute);
			}
		}
		else {
			attributes.put(attributeKey, attribute);
			for (AttributeChangeListener listener : getInterestedListeners(attributeKey)) {
				listener.attributeAdded(attributeKey, attribute);
			}
		}
		
	} // end setAttribute
	
	public Object getAttribute(Object attributeKey) {
		return attributes.get(attributeKey);
	}
	
	/**
	 * Returns null both for an absent key and for a stored null. Listeners are notified only when
	 * the key was present.
	 */
	public Object removeAttribute(Object attributeKey) {
		
		Object attribute = null; 
		
		if (attributes.containsKey(attributeKey)) {
			attribute = attributes.remove(attributeKey);
			for (AttributeChangeListener listener : getInterestedListeners(attributeKey)) {
				listener.attributeRemoved(attributeKey, attribute);
			}
		}
		
		return attribute;
		
	} // end removeAttribute
	
	/**
	 * All-attribute listeners come first, then key-specific ones. For the all-attributes key
	 * itself only that list applies. The result is never null.
	 */
	private ArrayList<AttributeChangeListener> getInterestedListeners(Object key) {
		
		ArrayList<AttributeChangeListener> allListeners = 
			attributeChangeListeners.get(ALL_ATTRIBUTES_KEY);
		
		if (!key.equals(ALL_ATTRIBUTES_KEY)) {
			if (allListeners == null) {
				allListeners = attributeChangeListeners.get(key);
			}
			else {
				ArrayList<AttributeChangeListener> keyListeners = 
					attributeChangeListeners.get(key);
				if (keyListeners != null) {
					// copy so the registered all-attribute listener list stays unchanged
					allListeners = new ArrayList<AttributeChangeListener>(allListeners);
					allListeners.addAll(keyListeners);
				}
			}
		}
		
		if (allListeners == null) {
			allListeners = new ArrayList<AttributeChangeListener>();
		}
		
		return allListeners;
		
	} // end getInterestedListeners
	
	public ClassPath getClassPath() {
		ClassPath classPath = (ClassPath) attributes.get(CLASSPATH);
		return classPath;
	}

	public ConnectionInfo getDatabaseConnectionInfo() {
		ConnectionInfo connectionInfo = (ConnectionInfo) getAttribute(DB_CONNECTION_INFO);
		return connectionInfo;
	}
	
	/**
	 * Adding the same listener twice makes it run twice per change.
	 */
	public void addAttributeChangeListener(AttributeChangeListener listener) {
		addAttributeChangeListener(ALL_ATTRIBUTES_KEY, listener);
	}
	
	public void addAttributeChangeListener(Object key, AttributeChangeListener listener) {
		
		ArrayList<AttributeChangeListener> listeners = attributeChangeListeners.get(key);
		
		if (listeners == null) {
			listeners = new ArrayList<AttributeChangeListener>();
			attributeChangeListeners.put(key, listeners);
		}
	
		listeners.add(listener);
		
	} // end addAttributeChangeListener
	
	public void removeAttributeChangeListener(AttributeChangeListener listener) {
		removeAttributeChangeListener(ALL_ATTRIBUTES_KEY, listener);
	}
	
	/**
	 * Removes only the first occurrence. An emptied list stays registered.
	 */
	public void removeAttributeChangeListener(Object key, AttributeChangeListener listener) {
		
		ArrayList<AttributeChangeListener> listeners = attributeChangeListeners.get(key);
		
		if (listeners == null) {
			return;
		}
	
		listeners.remove(listener);
	
	} // end removeAttributeChangeListener
	
	/**
	 *  Loads properties from the application properties file into the given
	 *  ApplicationProperties bean, and stores the file name and the bean as application
	 *  attributes. If the file name does not end with ".properties", that extension is
	 *  appended. Nothing is loaded if the file name is null.
	 *
	 * @param propertiesFileName the name of the properties file to load, or null to load nothing
	 * @param applicationProperties the object to load the properties into. 
	 */
	public void loadProperties(String propertiesFileName, ApplicationProperties applicationProperties) {
		
		// For example, "MyApp" becomes "MyApp.properties". A name already ending in ".properties"
		// is used as given.
		if (propertiesFileName == null) {
			return;
		}

		if (!propertiesFileName.endsWith(".properties")) {
			propertiesFileName += ".properties";
		}
		
		// Stored before the bean map is built, so the name stays recorded even if that step
		// throws.
		attributes.put(PROPERTIES_FILE_NAME, propertiesFileName);
		
		// The map object is not kept; only applicationProperties is stored below.
		new ApplicationPropertiesBeanMap(propertiesFileName, applicationProperties);
		
		attributes.put(PROPERTIES, applicationProperties);
		
	} // end 2-parameter loadProperties
	
	public String getApplicationLogFileName() {
		
		return "Application.log";

	} // end getApplicationLogFileName
	
	public LogManager getApplicationLogManager() {
		
		return log;

	} // end getApplicationLogManager
	
	public String getErrorLogFileName() {
		
		return "ApplicationError.log";

	} // end getErrorLogFileName
	
	public LogManager getErrorLogManager() {
		
		return err;

	} // getErrorLogManager
	
	public void setApplicationLogging() {
		setApplicationLogging(null, null);
	}
	
	public void setApplicationLogging(String appLogFile, String appErrFile) {
		setApplicationLogging(appLogFile, appErrFile, false);
	}
	
	public void setApplicationLogging(String appLogFile, String appErrFile, boolean append) {

		// Null names fall back to the overridable default file names.
		if (appLogFile == null) {
			appLogFile = getApplicationLogFileName();
		}

		if (appErrFile == null) {
			appErrFile = getErrorLogFileName();
		}

		try {
			
			log = new LogManager(appLogFile, true, false, append); 
			err = new LogManager(appErrFile, false, true, append);
			
		} // end try

		catch (IOException ioEx) {
			
			if (log != null) log.resetSystemStreams(); // no earlier log: the streams were not redirected
			System.err.println("Log File Cannot Be Initialized");

		} // end catch
		
	} // end setApplicationLogging
	
	/**
	 * Both loggers must be set when this is called. Afterwards both are null, so a second call
	 * throws NullPointerException.
	 */
	public void closeApplicationLogging() {
		
		log.flush();
		log.close();

		err.flush();
		err.close();
		
		log.resetSystemStreams();
		log = null;
		err = null;

	} // end closeApplicationLogging
	
} // end class
