package com.zaldetix.io;

import com.zaldetix.beans.util.BeanPropertyMap;
import com.zaldetix.lang.ApplicationProperties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>{@link BeanPropertyMap} implementation that works with the basic
 * {@link ApplicationProperties} implementation.</p>
 */
public class ApplicationPropertiesBeanMap extends BeanPropertyMap<ApplicationProperties> {
	
	private File propertiesFile;
	
	public ApplicationPropertiesBeanMap(String propertiesFileName, ApplicationProperties bean)
	{
		this(new File(propertiesFileName), bean);
	}
	
	public ApplicationPropertiesBeanMap(File propertiesFile, ApplicationProperties bean)
	{
		super(bean);
		// The file is assigned before loadBean() so that getMap() can read it if loading calls it.
		this.propertiesFile = propertiesFile;
		
		loadBean(); // load the bean from the file right now:
	}
	
	public ApplicationPropertiesBeanMap(File propertiesFile, ApplicationProperties bean, Map<String, String> defaultPropertyNameMap)
	{
		super(bean, defaultPropertyNameMap);
		this.propertiesFile = propertiesFile;
		
		loadBean(); // load the bean from the file right now:
	}

	/**
	 * <p>Reads from the properties file set in the constructor.</p>
	 */
	@Override
	public Map<String, Object> getMap()
	{
		// Rereads the file on every call. A missing or unreadable file is only logged, so the
		// result is then empty or holds the entries loaded before the error.
		Map<String, Object> map = new HashMap<String, Object>();
		
		// load the properties file
		Properties properties = new Properties();
		try {
			FileInputStream fin;
			fin = new FileInputStream(propertiesFile);		
			properties.load(fin);
			fin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// copy all the values from the properties object and put them in the map
		for (Object pKey: properties.keySet())
		{
			// Properties.load only produces String keys and values, so this cast holds for loaded
			// files.
			String key = (String)pKey;
			Object value = properties.get(key);
			map.put(key, value);			
		}
		
		return map;
	}
}
