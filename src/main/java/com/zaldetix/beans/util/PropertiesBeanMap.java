package com.zaldetix.beans.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Creates a Bean Map where the named properties are obtained from a
 * properties file instead of another JMBean.
 * <br><br>
 * See the documentation for the parent class {@link BeanPropertyMap} for more
 * details about the behavior of this object.
 * 
 */
public class PropertiesBeanMap<T> extends BeanPropertyMap<T> {

    /**
     * The file is reopened and reread on every getMap call. It is not cached.
     */
    private File propertiesFile;
    
    /**
     * Default map between a bean and a properties file.
     * 
     * @param propertiesFile Properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     */
    public PropertiesBeanMap(File propertiesFile, T bean) {
        // Debug output is off by default.
        this(propertiesFile, bean, false);
    }
    
    /**
     * Map between a bean and a properties file and sets the debug mode.
     * 
     * @param propertiesFile Properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param debug The debug mode
     */
    public PropertiesBeanMap(File propertiesFile, T bean, boolean debug) {
        
        // The parent must be constructed before the file is set.
        super(bean, debug);
        // The file is set before loadBean so that getMap, if reached while loading, opens this
        // file. With a null file, FileInputStream throws NullPointerException, which neither catch
        // block handles.
        this.setPropertiesFile(propertiesFile);
        this.loadBean(); // automatically load the bean
    }
    
    /**
     * Map between a bean and a properties file and sets an alternate
     * property name to use for this map.  The parent class uses the actual
     * properties name, while subclasses may want to use their own.  This
     * is particularly useful when loading different properties to the same
     * bean when the property values are nth level classes with the same
     * name within the bean.    
     * 
     * @param propertiesFile Properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param defaultPropertyNameMap Map containing default property
     * names.  The key in the map should match the name of the property in the 
     * current bean being loaded with the new properties, while the value in the map 
     * should be the name of the property to look for in the new map.  
     */
    public PropertiesBeanMap(File propertiesFile, T bean, Map<String, String> defaultPropertyNameMap) {
    	// Debug output is off by default.
    	this(propertiesFile, bean, defaultPropertyNameMap, false);
    }
    
    /**
     * Map between a bean and a properties file and sets an alternate
     * property name to use for this map.  The parent class uses the actual
     * properties name, while subclasses may want to use their own.  This
     * is particularly useful when loading different properties to the same
     * bean when the property values are nth level classes with the same
     * name within the bean.   Also sets the debug mode for this map. 
     * 
     * @param propertiesFile Properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param defaultPropertyNameMap Map containing default property
     * names.  The key in the map should match the name of the property in the 
     * current bean being loaded with the new properties, while the value in the
     * map should be the name of the property to look for in the new map.  
     * @param debug The debug mode
     */
    public PropertiesBeanMap(File propertiesFile, T bean, 
    		Map<String, String> defaultPropertyNameMap, boolean debug) {
        
        super(bean, defaultPropertyNameMap, debug);
        // As in the other constructor, the file has to be in place before loadBean runs.
        this.setPropertiesFile(propertiesFile);
        this.loadBean(); // automatically load the bean
    }
    
    
    /**
     * Default map between a bean and a properties file.
     * 
     * @param propertiesFileName Name of properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     */
    public PropertiesBeanMap(String propertiesFileName, T bean) {
        this(propertiesFileName, bean, false);
    }
    
    /**
     * Map between a bean and a properties file and sets the debug mode.
     * 
     * @param propertiesFileName Name of properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param debug The debug mode
     */
    public PropertiesBeanMap(String propertiesFileName, T bean, boolean debug) {            
        // A relative name resolves against the process working directory.
        this(new File(propertiesFileName), bean, debug);
    }
    
    /**
     * Map between a bean and a properties file and sets an alternate
     * property name to use for this map.  The parent class uses the actual
     * properties name, while subclasses may want to use their own.  This
     * is particularly useful when loading different properties to the same
     * bean when the property values are nth level classes with the same
     * name within the bean.    
     * 
     * @param propertiesFileName  Name of properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param defaultPropertyNameMap Map containing default property
     * names.  The key in the map should match the name of the property in the 
     * current bean being loaded with the new properties, while the value in the
     * map should be the name of the property to look for in the new map.  
     */
    public PropertiesBeanMap(String propertiesFileName, T bean, 
    		Map<String, String> defaultPropertyNameMap) {
    	this(propertiesFileName, bean, defaultPropertyNameMap, false);
    }
    
    /**
     * Map between a bean and a properties file and sets an alternate
     * property name to use for this map.  The parent class uses the actual
     * properties name, while subclasses may want to use their own.  This
     * is particularly useful when loading different properties to the same
     * bean when the property values are nth level classes with the same
     * name within the bean.    
     * 
     * @param propertiesFileName Name of properties file containing desired properties.
     * @param bean The bean to be loaded with the properties file.
     * @param defaultPropertyNameMap Map containing default property
     * names.  The key in the map should match the name of the property in the 
     * current bean being loaded with the new properties, while the value in the
     * map should be the name of the property to look for in the new map.  
     * @param debug The debug mode
     */
    public PropertiesBeanMap(String propertiesFileName, T bean, 
    		Map<String, String> defaultPropertyNameMap, boolean debug) {
        // A relative name resolves against the process working directory.
        this(new File(propertiesFileName), bean, defaultPropertyNameMap, debug);
    }
    
    /////////// Getters & Setters //////////
    
    /**
     * @return the propertiesFile
     */
    public File getPropertiesFile() {
        return propertiesFile;
    }

    /**
     * @param propertiesFile the propertiesFile to set
     */
    public void setPropertiesFile(File propertiesFile) {
        this.propertiesFile = propertiesFile;
    }
    
    /**
     * {@inheritDoc}
     */
    public Map<String,Object> getMap() {
        
        // A new map is built on every call, so callers never share or modify each other's results.
        Map<String,Object> propertyMap = new HashMap<String,Object>();
        
        // Load the properties from the file
        Properties properties = new Properties();
        // A missing or unreadable file is not rethrown. The stack trace is printed and the map
        // holds whatever was loaded, possibly nothing.
        try {
            FileInputStream fin = new FileInputStream(this.propertiesFile);
            // Properties.load on an InputStream reads the file as ISO 8859-1.
            properties.load(fin);
            fin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Import each property in the properties into the map of named properties
        for (Object pKey : properties.keySet()) {
            // Keys and values read by Properties.load are Strings, so this cast holds. Values go
            // into the map as text with no type conversion.
            String key = (String) pKey;
            Object value = properties.get(key);
            propertyMap.put(key, value);
            
            if (this.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append("PropertiesBeanMap.getMap(): parameter=value: ");
                sb.append(key);
                sb.append("=");
                sb.append(value);
                System.out.println(sb.toString());
            }
        }
        
        // The size counts distinct keys. A key repeated in the file keeps its last value.
        if (this.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append("PropertiesBeanMap.getMap(): Property Map Size: ");
            sb.append(propertyMap.size());
            System.out.println(sb.toString());
        }
        
        return propertyMap;
    }
}
