package com.zaldetix.j2ee.servlet.utility;

import com.zaldetix.beans.util.BeanPropertyMap;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A BeanPropertyMap that loads a bean from the parameters of an HTTP request.
 * A parameter given once is mapped to its String value, a parameter given
 * more than once to the String[] of its values.
 *
 * @param <T> Type of the bean to be populated
 */
public class HttpRequestParameterBeanMap<T> extends BeanPropertyMap<T> {

	/**
	 * The request whose parameters load the bean
	 */
	private HttpServletRequest request;


	/**
	 * Loads the bean from the request's parameters with debugging turned off.
	 *
	 * @param request The request whose parameters are loaded
	 * @param bean    The bean to populate
	 */
	public HttpRequestParameterBeanMap( HttpServletRequest request, T bean ) {
		this( request, bean, false );
	}


	/**
	 * Loads the bean from the request's parameters.
	 *
	 * @param request The request whose parameters are loaded
	 * @param bean    The bean to populate
	 * @param isDebug Flag used to turn debugging mode on and off
	 */
	public HttpRequestParameterBeanMap( HttpServletRequest request, T bean, boolean isDebug ) {
		super( bean, isDebug );
		this.request = request;
		loadBean();
	}


	/**
	 * {@inheritDoc}
	 */
	public Map<String, Object> getMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		Enumeration<String> names = request.getParameterNames();
		while ( names.hasMoreElements() ) {
			String name = names.nextElement();
			String[] values = request.getParameterValues( name );
			map.put( name, values.length == 1 ? values[0] : values );
		}
		return map;
	}
}
