package com.zaldetix.beans.util;

import com.zaldetix.beans.PropertyNotFoundException;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.lang.Types;
import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Comparison;
import com.zaldetix.util.DateTime;
import com.zaldetix.util.Pair;
import com.zaldetix.util.StringUtility;
import com.zaldetix.util.Time;
import com.zaldetix.util.collection.UniqueArrayList;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static utility service methods that operate on JavaBeans:  Simple JavaBeans or user-defined Java classes that meet the
 * following criteria:<ul>
 * <li/>It implements, directly or indirectly, the Serializable interface
 * <li/>It has a no-arg constructor
 * <li/>All persistent fields have public accessor methods (get/set methods)
 * </ul>
 * In more complex object-oriented systems, accessor functions may be used to access inherited properties of superclasses
 * that align with the concept of a JavaBean.
 * The term "property" is used with reference to a persistent field of a simple or complex JavaBean, and this class
 * provides functionality for inspecting and working with the properties of simple and complex JavaBeans.
 * @see Serializable
 */
public final class BeanService {

	// Bean whose own hashCode method is currently being invoked by getHashCode on this thread
	private static final ThreadLocal<Object> hashingBean = new ThreadLocal<Object>();

	// Data type lookup used for performing data coercion when setting JavaBean properties via accessor functions
	private static HashMap<Class<?>, DataTypeConverter<?,?>> coercionMap = new HashMap<Class<?>, DataTypeConverter<?,?>>();

	static {
		// Keys must equal a property's type exactly for a String value to be converted, and
		// primitive properties report their wrapper type, so Integer.class also serves an int
		// property.
		coercionMap.put(Boolean.class, new StringToBooleanConverter());
		coercionMap.put(Integer.class, new StringToIntegerConverter());
		coercionMap.put(Long.class, new StringToLongConverter());
		coercionMap.put(Float.class, new StringToFloatConverter());
		coercionMap.put(Double.class, new StringToDoubleConverter());
		coercionMap.put(Date.class, new StringToUtilDateConverter());
		coercionMap.put(Calendar.class, new StringToCalendarConverter());
		coercionMap.put(Timestamp.class, new StringToTimestampConverter());
		coercionMap.put(com.zaldetix.util.Date.class, new StringToDateConverter());
		coercionMap.put(Time.class, new StringToTimeConverter());
		coercionMap.put(DateTime.class, new StringToDateTimeConverter());
	}

	/** Don't allow instantiation; this is a static utility class */
	private BeanService() {}

	/**
	 * Returns an instance of the JavaBean class specified by className.  The class must implement the JavaBean specification, but this is not enforced by this method (basically,
	 * this is true if and only if the target class has a public no-arg constructor).
	 * 
	 * @return an Object instantiation of the JavaBean class specified by className
	 * @throws ClassNotFoundException if there is an error loading the target class
	 * @throws InstantiationException if there is an error creating an new instance of the target class (e.g. if the class has no no-arg constructor)
	 * @throws IllegalAccessException if the target class's no-arg constructor cannot be accessed publicly
	 */
	public static Object getBean(final String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Class.forName resolves the name with the class loader that loaded BeanService.
		return getBean(Class.forName(className));
	}

	/**
	 * Returns an instance of the JavaBean class specified by className.  The class must implement the JavaBean specification, but this is not enforced by this method (basically,
	 * this is true if and only if the target class has a public no-arg constructor).
	 * 
	 * @return an instance of the JavaBean class specified by className
	 * @throws InstantiationException if there is an error creating an new instance of the target class (e.g. if the class has no no-arg constructor)
	 * @throws IllegalAccessException if the target class's no-arg constructor cannot be accessed publicly
	 */
	public static <CT> CT getBean(final Class<CT> type) throws InstantiationException, IllegalAccessException {
		// Class.newInstance rethrows any exception from the no-arg constructor as it is, checked
		// ones included, without wrapping it.
		return type.newInstance();
	}

	/**
	 * Returns an instance of the JavaBean class specified by className, passing in <code>parameters</code> to the constructor of the JavaBean.
	 * 
	 * @param parameters must match the parameters of a constructor available in the JavaBean's class; the parameters are passed to the constructor to instantiate and return the
	 *                   JavaBean instance
	 * @return an instance of the JavaBean class specified by className
	 * @throws ClassNotFoundException if there is an error loading the target class
	 * @throws InvocationTargetException if there is an error creating an new instance of the target class.  The target exception is the exception that occurred in the
	 *                                   constructor.
	 * @throws IllegalArgumentException if a constructor signature that takes the specified parameters is not found
	 * @throws IllegalAccessException if the JavaBean class cannot be accessed; these arguments must be passed in to the target class's no-arg constructor cannot be accessed
	 *                                publicly
	 */
	public static Object getBean(final String className, final Object... parameters) throws ClassNotFoundException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
		return getBean(Class.forName(className), parameters);
	}

	/**
	 * Returns an instance of the JavaBean class specified by className, passing in <code>parameters</code> to the constructor of the JavaBean.
	 * 
	 * @param parameters must match the parameters of a constructor available in the JavaBean's class; the parameters are passed to the constructor to instantiate and return the
	 *                   JavaBean instance
	 * @return an instance of the JavaBean class specified by className
	 * @throws InvocationTargetException if there is an error creating an new instance of the target class.  The target exception is the exception that occurred in the
	 *                                   constructor.
	 * @throws IllegalArgumentException if a constructor signature that takes the specified parameters is not found
	 * @throws IllegalAccessException if the target class's no-arg constructor cannot be accessed publicly
	 */
	public static <CT> CT getBean(final Class<CT> type, final Object... parameters) throws IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {

		// Find constructor with param types specified in parmList
		Constructor<?> constructor = findConstructor(type, parameters);
		// Null here means no declared constructor scored above zero for these arguments.
		if (constructor == null) {
			throw new IllegalArgumentException("BeanService.getBean(type, parameters):  No matching constructor found for " + type.getName());
		}
		// Lets a chosen non-public constructor be invoked as well.
		constructor.setAccessible(true);

		// Set default values for primitive fields, if the value has been set as null value
		Class<?>[] parmTypes = constructor.getParameterTypes();
		// Constructor.newInstance rejects null for a primitive parameter, so such nulls become the
		// type's default value; this writes into the caller's parameters array.
		for (int i = 0; i < parmTypes.length; i++) {
			if (parmTypes[i].isPrimitive() && parameters[i] == null) {
				parameters[i] = Types.getDefaultPrimitiveValue(parmTypes[i]);
			}
		}
		CT newInstance = (CT) constructor.newInstance(parameters);
		return newInstance;		
	}

	/**
	 * Returns the constructor for the <var>parmList</var> specified, or null if a constructor with the specified parameter list could not be found.
	 * 
	 * @param parmList
	 * @return the constructor for the <var>parmList</var> specified, or null if a constructor with the specified parameter list could not be found
	 */
	private static Constructor<?> findConstructor(final Class<?> type, final Object... parmList) {

		// Scores every declared constructor with the right arity and keeps the highest; a
		// candidate is dropped as soon as one argument cannot fit its parameter.
		Constructor<?> constructor = null;
		int maxWeight = 0;
		// Iterate over all constructors for the class represented by <var>type</type> to find one that matches the passed-in parmList
		Constructor<?>[] constructors = type.getDeclaredConstructors();
		for (int i = 0; i < constructors.length; i++) {
			// Get the parameter types for this constructor and compare to param types specified in parmList
			Class<?>[] parmTypes = constructors[i].getParameterTypes();
			// If the # of params don't match, move to the next constructor
			if (parmTypes.length != parmList.length) {
				continue;
			}
			// Per argument: exact class or null scores 10, an assignable class 5, an interface
			// match 10, and a wrapper for a primitive whatever Types.getPrimitiveMatchWeight
			// gives; e.g. (String, Integer) against (String, Object) scores 10 + 5 = 15.
			int weight = 0;
			// Perform match weight algorithm
			for (int j = 0; j < parmList.length; j++) {
				// If the parm is a null value, set weight to 10 because it could match any field type
				if (parmList[j] == null) {
					// A null argument fits any parameter, primitives included, because getBean
					// substitutes the primitive default later.
					weight += 10;
					continue;
				}
				// The object type of the current parameter
				Class<?> parmClass = parmList[j].getClass();
				if (parmTypes[j].equals(parmClass)) {
					weight += 10;
				} else if (parmTypes[j].isAssignableFrom(parmClass)) {
					weight += 5;
				} else if (parmTypes[j].isPrimitive() && Types.isPrimitiveWrapper(parmClass)) {
					int w = Types.getPrimitiveMatchWeight(parmTypes[j], parmClass);
					// A weight of zero means this wrapper cannot feed that primitive, which rules
					// out the whole constructor.
					if (w == 0) {
						weight = 0;
						break;
					}
					weight += w;
				} else if (parmClass.isInterface() && isInterfaceCompatible(parmTypes[j], parmClass)) {
					weight += 10;
				} else if (parmTypes[j].isInterface() && isInterfaceCompatible(parmClass, parmTypes[j])) {
					weight += 10;
				} else {
					weight = 0;
					break;
				}
			}
			// Strictly greater, so among equal scores the first one in getDeclaredConstructors
			// order wins, and that order is not specified by the platform.
			if (weight > maxWeight) {
				maxWeight = weight;
				constructor = constructors[i];
			}
		}
		return constructor;		
	}

	/**
	 * Returns true if <var>type</var> is compatible with <var>interfaceType</var>, which is true if <var>interfaceType</var> is one of the interfaces directly declared by
	 * <var>type</var>, or, when <var>type</var> declares no interfaces, by the nearest superclass that does
	 * @param type
	 * @param interfaceType
	 * @return true if <var>type</var> is compatible with <var>interfaceType</var>
	 */
	private static boolean isInterfaceCompatible(final Class<?> type, final Class<?> interfaceType) {
		// Only interfaces declared directly on a class are compared, never their superinterfaces:
		// a class declaring only List does not match Collection.
		Class<?>[] classInterfaces = type.getInterfaces();
		// Superclasses are consulted only while the current class declares no interfaces at all.
		if (classInterfaces.length == 0) {
			// Object ends the walk up the class chain.
			if (type.equals(Object.class)) {
				return false;
			} else {
				// Check the superclass interfaces type
				Class<?> ancestor = type.getSuperclass();
				return isInterfaceCompatible(ancestor, interfaceType);
			}
		}
		for (int i = 0; i < classInterfaces.length; i++) {
			// Return true if the interfaceType is one of the interfaces in classInterfaces
			if (interfaceType.equals(classInterfaces[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns list of all property name's as defined by the accessor methods, reported in their lowerCamelCase form (i.e. the same form as declared in the Class definition).
	 * 
	 * @param bean the instance of the JavaBean required to implement java.io.Serializable
	 * @return a list of all property name's as reported by the &quot;get&quot; methods, reported in their lowerCamelCase form (i.e. the same form as declared in the Class definition)
	 * 
	 * @throws NullPointerException if the Class of the input param bean is null
	 * @see Serializable
	 * @see Field#getName()
	 */
	public static ArrayList<String> getPropertyNames(final Object bean) {
		// Names come from public zero-argument, non-void methods, so getClass contributes "class"
		// and methods such as size contribute their plain name.
		Method[] accessors = getBeanAccessors(bean);
		UniqueArrayList<String> propertyNames = new UniqueArrayList<String>();
		for (Method method: accessors) {
			String methodName = method.getName();
			// hashCode, toString and clone are not properties even though they pass the accessor
			// filter.
			if (methodName.startsWith("set") || Comparison.isIn(methodName, EXEMPT_BEAN_PROPERTIES)) {
				continue;
			}
			// If the current method type is some sort of accessor, then add the method's property name to the reported property list
			if (methodName.startsWith("get")) {
				methodName = methodName.substring(3);
				// For example getFirstName becomes firstName and isActive becomes active; any
				// other name is kept unchanged.
				methodName = methodName.toLowerCase().charAt(0) + methodName.substring(1);
			} else if (methodName.startsWith("is")) {
				methodName = methodName.substring(2);
				methodName = methodName.toLowerCase().charAt(0) + methodName.substring(1);
			}
			// UniqueArrayList keeps one entry when a get and an is method map to the same name.
			propertyNames.add(methodName);
		}
		return propertyNames;
	}

	/**
	 * Returns list of all property name's as defined by the <i>set</i> accessor methods, reported in their lowerCamelCase form.  I.e. a <i>set</i> method with a method name of
	 * <code>setFirstName</code> will report a mutable property of <i>firstName</i>.
	 * 
	 * @param bean the instance of the JavaBean required to implement java.io.Serializable
	 * @return a list of all property name's as reported by the &quot;set&quot; methods, reported in their lowerCamelCase form (i.e. the same form as declared in the Class definition)
	 * 
	 * @throws NullPointerException if the Class of the input param bean is null
	 * @see Serializable
	 * @see Field#getName()
	 */
	public static ArrayList<String> getMutablePropertyNames(final Object bean) {
		// Every mutator already starts with "set", so the branch below always runs; setFirstName
		// becomes firstName.
		Method[] mutators = getBeanMutators(bean);
		UniqueArrayList<String> propertyNames = new UniqueArrayList<String>();
		for (Method method: mutators) {
			String methodName = method.getName();
			if (methodName.startsWith("set")) {
				methodName = methodName.substring(3);
				methodName = methodName.toLowerCase().charAt(0) + methodName.substring(1);
			}
			propertyNames.add(methodName);
		}
		return propertyNames;
	}

	/**
	 * Returns true if and only <code>source</code> is a valid input parameter for <code>expression</code> to be evaluated on the given object.
	 * 
	 * @param source
	 * @param expression
	 * @return true if and only <code>source</code> is a valid input parameter for <code>expression</code> to be evaluated on the given object
	 * @throws NullPointerException if one or more of the input parameters are null
	 */
	public static boolean hasProperty(final Object source, final String expression) throws NullPointerException {
		if (source == null) {
			throw new NullPointerException("BeanService.hasProperty(source, expression):  Source cannot be null");
		}
		if (expression == null) {
			throw new NullPointerException("BeanService.hasProperty(source, expression):  Expression cannot be null");
		}

		// The getter really runs here. Any RuntimeException, including one thrown inside the
		// getter, yields false; since only RuntimeException is caught, PropertyNotFoundException
		// must be unchecked.
		try {
			getPropertyValue(source, expression);
		} catch (RuntimeException e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the JavaBean property type of expression from the JavaBean <b>source</b>.  The property type is the return type of the JavaBean's accessor function for the
	 * specified property.  The <b>expression</b> argument may use the (dot) property selector to denote nested properties.  For example, if the injected source class's
	 * intermediateBean field has a leaf property city which itself is a JavaBean, then the following returns the expected data type:<ul>
	 * <pre>
	 * 	BeanService.getPropertyType(source, "intermediateBean.city");
	 * </pre>
	 * </ul>
	 * This method and all recursively embedded methods require access to the actual class's accessors (getXXX methods).  If the corresponding get method cannot be found,
	 * then this method throws a PropertyNotFoundException.  If the property value at the given level of nesting is null, the corresponding get method is queried to determine the return
	 * type of the property, which is returned when the corresponding get method is found.
	 * 
	 * @param source
	 * @param expression
	 * @return the property type of expression from the JavaBean source
	 * @throws NullPointerException if source or expression are <code>null</code>
	 * @throws PropertyNotFoundException if the property identified by <var>expression</var> is not a property of <var>source</var>
	 */
	public static Class<?> getPropertyType(final Object source, final String expression) throws NullPointerException, PropertyNotFoundException {
		if (source == null) {
			throw new NullPointerException("BeanService.getPropertyType(source, expression):  Source cannot be null");
		}
		if (expression == null) {
			throw new NullPointerException("BeanService.getPropertyType(source, expression):  Expression cannot be null");
		}
		// The value is read first; the declared return type is used only when that value is null.
		Object expressionValue = getPropertyValue(source, expression);
		if (expressionValue == null) {
			// If the value is null, just use the return type for the method mapped to the property
			Method method = resolveAccessorMethod(source, expression);
			if (method == null) {
				return null;
			} else {
				return method.getReturnType();
			}
		}
		// A primitive getter's value arrives boxed, so an int property reports Integer.class; a
		// subclass instance reports its own class.
		return expressionValue.getClass();
	}
	
	/**
	 * Returns null when the first segment has no accessor on source.
	 */
	private static final Method resolveAccessorMethod(final Object source, final String propertyName) {
		// Dot-delimited propertyName (e.g. embedded property accessors, like request.ngCommunication.currentAgent.firstName
		if (propertyName.contains(".")) {
			int dotPos = propertyName.indexOf('.');
			String prefix = propertyName.substring(0, dotPos);
			Method method = resolveAccessorMethod(source, prefix);
			if (method == null) {
				return null;
			}
			Class<?> returnType = method.getReturnType();
			// Later segments are resolved from the declared return type, not from a live value, so
			// they work when intermediate values are null.
			return getAccessorFor(returnType, propertyName.substring(dotPos + 1));
		}
		// Simple propertyName (no dot-delimiting)
		String[] methodNames = getAccessorMethodCandidateNames(propertyName);
		// The first segment sees only the public methods of the runtime class of source.
		final Method[] methods = getBeanAccessors(source);
		return getMatchingMethod(Arrays.asList(methods), methodNames);
	}
	
	private static Method getAccessorFor(final Class<?> type, final String propertyName) {
		// Dot-delimited propertyName (e.g. embedded property accessors, like request.ngCommunication.currentAgent.firstName
		if (propertyName.contains(".")) {
			int dotPos = propertyName.indexOf('.');
			Method accessor = getAccessorFor(type, propertyName.substring(0, dotPos));
			Class<?> returnType = accessor.getReturnType();
			return getAccessorFor(returnType, propertyName.substring(dotPos + 1));
		}
		// Simple propertyName (no dot-delimiting), start collecting the method candidates - the methods of type and all superclasses
		ArrayList<Method> allMethods = getMethods(type);
		
		String[] accessorCandidates = getAccessorMethodCandidateNames(propertyName);
		
		Method matchingMethod = getMatchingMethod(allMethods, accessorCandidates);
		
		return matchingMethod;
	}
	
	private static Method getMatchingMethod(final List<Method> methods, final String[] methodNames) {
		// Candidate names drive the outer loop, so a better-ranked name wins over method order.
		for (String methodName: methodNames) {
			for (Method method: methods) {
				// Case is ignored, so several candidate names can resolve to the same method.
				if (methodName.equalsIgnoreCase(method.getName())) {
					return method;
				}
			}
		}
		return null;
	}
	
	private static ArrayList<Method> getMethods(final Class<?> type) {
		if (type == null) {
			return null;
		}
		ArrayList<Method> methods = new ArrayList<Method>();
		// Declared methods come before superclass methods, so an override is found before the
		// method it overrides; interface default methods are not included.
		Method[] m = type.getDeclaredMethods();
		methods.addAll(Arrays.asList(m));
		Class<?> superType = type.getSuperclass();
		if (superType != null) {
			methods.addAll(getMethods(superType));
		}
		return methods;
	}

	/**
	 * JavaBean property &quot;getter&quot; method invoker.  Calls the appropriate JavaBean property accessor method &quot;getXXX()&quot;, where XXX is the value of the property
	 * parameter with the first letter uppercased.
	 * <pre>
	 * Example:
	 *   <code>
	 *   getPropertyValue("test", "length");
	 *   </code>
	 *   This returns the length of the &quot;test&quot; string of 4
	 *   
	 *   <code>
	 *   getPropertyValue("test", "");
	 *   </code>
	 *   This throws a StringIndexOutOfBoundsException -- can't get the first character of an empty string
	 * 
	 *   <code>
	 *   Contact contact = <i>some contact</i>;
	 *   
	 *   getPropertyValue(contact, "firstName");
	 *   </code>
	 *   This returns contact.getFirstName()
	 *   
	 *   <code>
	 *   getPropertyValue(contact, "address.streetAddress");
	 *   </code>
	 *   This returns the streetAddress accessor of the contact's address field
	 * </pre>
	 * 
	 * @param source
	 * @param expression
	 * @return the return value of the JavaBean property method &quot;getter&quot; method
	 * @throws NullPointerException if source or expression are null
	 * @throws PropertyNotFoundException if the specified property could not be found within the specified JavaBean object
	 */
	public static final Object getPropertyValue(final Object source, String expression) throws NullPointerException, PropertyNotFoundException {

		if (source == null) {
			throw new NullPointerException("BeanService.getPropertyValue(source, expression):  Source cannot be null");
		}
		if (expression == null) {
			throw new NullPointerException("BeanService.getPropertyValue(source, expression):  Expression cannot be null");
		}
		// Checked before splitting on dots, because operands of an expression such as "a.b + c.d"
		// contain dots themselves.
		if (isExpression(expression)) {
			return processExpression(source, expression);
		}

		// Splits at the first dot and resolves the rest against the intermediate value.
		int dotPos = expression.indexOf('.');
		if (dotPos >= 0) {
			String leftProperty = expression.substring(0, dotPos);
			// compute the embedded property value
			Object value = getPropertyValue(source, leftProperty);
			// A null anywhere along the path yields null instead of a NullPointerException.
			if (value == null) {
				return null;
			}
			expression = expression.substring(dotPos + 1);
			return getPropertyValue(value, expression);
		}

		Object[] parsedExpression = parseIndexExpression(expression);
		expression = (String) parsedExpression[0];

		Object propertyValue = invokeMethod(source, expression);

		// No indices passed in so return the complete property value
		if (propertyValue == null || parsedExpression.length <= 1) {
			return propertyValue;
		}
		Object array = null;
		List<?> list = null;
		String string = null;
		int type = -1;
		// Only arrays, Lists and String/StringBuffer/StringBuilder can be indexed; any other type
		// keeps type -1 and its indices are ignored.
		if (propertyValue.getClass().isArray()) {
			type = 0; // Array
			array = propertyValue;
		} else if (propertyValue instanceof List) {
			type = 1; // List
			list = (List) propertyValue;
		} else if (propertyValue instanceof String || propertyValue instanceof StringBuffer || propertyValue instanceof StringBuilder) {
			type = 2; // CharSequence
			string = propertyValue.toString();
		}
		ArrayList<Object> returnValues = new ArrayList<Object>();
		for (int i = 1; i < parsedExpression.length; i++) {
			if (parsedExpression[i] instanceof Integer) {
				int index = (Integer) parsedExpression[i];
				switch (type) {
				case 0:
					// Array.get boxes elements of primitive arrays; an out-of-range index throws.
					returnValues.add(Array.get(array, index));
					break;
				case 1:
					returnValues.add(list.get(index));
					break;
				case 2:
					returnValues.add(string.charAt(index));
					break;
				}
			}
			// Ranges are inclusive: "items[1-3]" returns elements 1, 2 and 3.
			if (parsedExpression[i] instanceof Pair) {
				@SuppressWarnings("unchecked")
				Pair<Integer, Integer> range = (Pair) parsedExpression[i];
				int beginIndex = range.first;
				int endIndex = range.second;
				for (int m = beginIndex; m <= endIndex; m++) {
					switch (type) {
					case 0:
						returnValues.add(Array.get(array, m));
						break;
					case 1:
						returnValues.add(list.get(m));
						break;
					case 2:
						returnValues.add(string.charAt(m));
						break;
					}
				}
			}
		}

		// One selected element is returned unwrapped, several as an Object[]; nothing selected
		// returns the whole value.
		switch (returnValues.size()) {
		case 0:
			return propertyValue;
		case 1:
			propertyValue = returnValues.get(0);
			return propertyValue;
		default:
			propertyValue = returnValues.toArray();
			return propertyValue;
		}

	}

	/**
	 * Returns true if <var>expression</var> is an arithmetic expression (therefore not an accessor method).
	 * 
	 * @param expression
	 * @return true if <var>expression</var> is an arithmetic expression
	 */
	private static boolean isExpression(final String expression) {
		// A quote outside quotes, or an arithmetic operator outside quotes and brackets, marks an
		// expression; "items[1-3]" is not one, while "a-b" is.
		boolean hasOperator = false;
		boolean inQuotes = false;
		boolean inBrackets = false;

		for (char ch : expression.toCharArray()) {
			switch (ch) {
			case '[':
				if (!inQuotes) {
					inBrackets = true;
				}
				break;
			case ']':
				if (!inQuotes) {
					inBrackets = false;
				}
				break;
			case '\'':
				if (!inQuotes) {
					hasOperator = true;
				}
				inQuotes = !inQuotes;
				break;
			case '+':
			case '-':
			case '*':
			case '/':
			case '%':
			case '^':
				if (!inQuotes && !inBrackets) {
					hasOperator = true;
				}
			}
			if (hasOperator) {
				break;
			}
		}
		return hasOperator;
	}

	/**
	 * Parses the <var>expression</var> into an Object array:  The first element is the property name specified in <var>expression</var> and the remaining elements are the Integer and
	 * Pair elements specified in <var>expression</var>.
	 * <pre>
	 * True examples:
	 *   results[0]    -->  {"results", 0}
	 *   results[1]    -->  {"results", 1}
	 *   results[0-0]  -->  {"results", new Pair(0,0)}
	 *   results[0-1]  -->  {"results", new Pair(0,1)}
	 *   results[1,2,3] -->  {"results", 1, 2, 3}
	 * </pre>
	 * 
	 * Used in the getPropertyValue method to correctly invoke the appropriate accessor method.
	 * 
	 * @param expression
	 * @return the propertyName of the accessor method and any array indices passed in
	 */
	private static Object[] parseIndexExpression(String expression) {
		// Only the first bracket pair is read; text after its closing bracket is ignored.
		// "results[0-2, 5]" gives {"results", Pair(0,2), 5}.
		int leftBracket = expression.indexOf('[');
		if (leftBracket == -1) {
			return new Object[] {expression};
		}
		ArrayList<String> indexValues = new ArrayList<String>();
		if (leftBracket >= 0) {
			int rightBracket = expression.indexOf(']');
			// Get the name of the expression
			String nameExpression = StringUtility.getLeftSubstring(expression, leftBracket);
			// Exclude the brackets from the index expression
			String indexExpression = expression.substring(leftBracket + 1, rightBracket).trim();
			// See if there is a comma-delimited set of indices
			int commaPos = indexExpression.indexOf(',');
			if (commaPos >= 0) {
				for (String indexValue : indexExpression.split(",")) {
					indexValues.add(indexValue.trim());
				}
			} else {
				indexValues.add(indexExpression);
			}
			expression = nameExpression;
		}
		Object returnValue[] = new Object[indexValues.size() + 1];
		returnValue[0] = expression;
		int i = 1;
		for (String indexValue: indexValues) {
			int dashPos = indexValue.indexOf('-');
			if (dashPos >= 0) {
				// A minus sign always separates a range, so indices cannot be negative;
				// non-numeric text throws NumberFormatException.
				String[] indexRangeList = indexValue.split("-");
				int beginRange = Integer.parseInt(indexRangeList[0].trim());
				int endRange = Integer.parseInt(indexRangeList[1].trim());
				Pair<Integer,Integer> rangeList = new Pair<Integer,Integer>(beginRange, endRange);
				returnValue[i++] = rangeList;
			} else { // Must be a singular numeric value
				int index = Integer.parseInt(indexValue.trim());
				returnValue[i++] = index;
			}
		}
		return returnValue;
	}

	/**
	 * Evaluates operands strictly left to right with no precedence: "a + b * c" computes (a + b) *
	 * c.
	 */
	private static final Object processExpression(final Object source, final String expression) {
		String[] operators = {"+", "-", "*", "/", "%", "^"};
		Object lValue = null, rValue = null;
		int tokenType, operatorIndex = 0;
		ArrayList<String> tokens = new ArrayList<String>();
		char[] exprChars = expression.toCharArray();
		StringBuilder sb = new StringBuilder();
		boolean inQuotes = false;
		boolean inBrackets = false;
		char[] ops = "+-*/%^".toCharArray();
		// Parse tokens
		for (char c : exprChars) {
			if (c == '[') {
				sb.append(c);
				inBrackets = true;
			} else if (c == ']') {
				sb.append(c);
				inBrackets = false;
			} else if (c == '\'') {
				sb.append(c);
				// The closing quote ends the token, which still carries its quotes until
				// evaluation strips them.
				if (inQuotes) {
					// End of a chunk of text between quotes so add to list
					if (sb.length() > 0) {
						tokens.add(sb.toString());
						sb.setLength(0);
					}
				}
				inQuotes = !inQuotes;
			} else if (c == ' ' && !inQuotes) {
				// Throw out spaces
				if (sb.length() > 0) {
					tokens.add(sb.toString());
					sb.setLength(0);
				}
			} else if (Comparison.isIn(c, ops) && !inQuotes && !inBrackets) {
				if (sb.length() > 0) {
					tokens.add(sb.toString());
					sb.setLength(0);
				}
				sb.append(c);
				tokens.add(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		if (sb.length() > 0) {
			tokens.add(sb.toString());
		}
		for (String token : tokens) {
			tokenType = ArrayUtility.indexOf(token, operators);
			switch (tokenType) {
			case 0: case 1: case 2: case 3: case 4: case 5:
				operatorIndex = tokenType;
				break;
			default:
				// Quoted literals always stay Strings, so "'5' + 1" yields "51".
				if (token.contains("'")) {
					token = token.replaceAll("'", "");
					// While lValue is null the next operand takes its place, so a null property
					// value drops out of the computation.
					if (lValue == null) {
						lValue = token;
					} else {
						rValue = token;
					}
				} else {
					// Every unquoted token is resolved as a property path, so bare numbers are not
					// read as literals.
					Object propertyValue = getPropertyValue(source, token);
					if (lValue == null) {
						lValue = propertyValue;
					} else {
						rValue = propertyValue;
					}
				}
			}
			
			// The latest operator applies once two operands are present; with no operator at all
			// it stays "+".
			if (rValue != null) {
				// Numeric operands are combined as doubles; e.g. price 2.5 * qty 4 gives Double
				// 10.0.
				if (lValue instanceof Number && rValue instanceof Number) {
					double ldValue = ((Number) lValue).doubleValue();
					double rdValue = ((Number) rValue).doubleValue();
					switch (operatorIndex) {
					case 0:
						ldValue += rdValue;
						break;
					case 1:
						ldValue -= rdValue;
						break;
					case 2:
						ldValue *= rdValue;
						break;
					case 3:
						ldValue /= rdValue;
						break;
					case 4:
						ldValue %= rdValue;
						break;
					case 5:
						ldValue = Math.pow(ldValue, rdValue);
						break;
					}
					lValue = new Double(ldValue);
				} else {
					String lsValue = lValue.toString();
					String rsValue = rValue.toString();
					lValue = lsValue + rsValue;
				}
				rValue = null;
			}
		}
		return lValue;
	}


	/**
	 * Set value of data field <var>property</var> with <var>value</var> specified for the specified <var>source</var> object.  This is done if and only if the <var>property</var> has a
	 * set accessor method (setXXX) and a get accessor method (getXXX) declared in the class (or one of its inherited classes which are visible to <var>source</var>).
	 * 
	 * @param target
	 * @param property
	 * @param value
	 */
	public static final void setPropertyValue(final Object target, final String property, final Object value) {
		// Null target or property is ignored silently.
		if (target == null || property == null) {
			return;
		}
		// Coercion uses the type of the full path, so the getter chain is invoked before any
		// setter.
		Object newValue = coerceToExpectedType(target, property, value);
		// Everything before the last dot locates the object that receives the set call.
		int dotPos = property.lastIndexOf('.');
		// Property is direct so just use it
		if (dotPos == -1) {
			try {
				new MethodInvoker<Object>(target, getSetMethodName(property), newValue).invoke();
			} catch (RuntimeException e) {
				// Without a cause the call details are printed to standard output before
				// rethrowing.
				if (e.getCause() == null) {
					System.out.println("BeanService.setPropertyValue(target=" + target.getClass().getName() + ", property=" + property + ", value=" + value + ")");
					throw e;
				} else if (e.getCause().getClass().equals(NoSuchMethodException.class)) {
					new MethodInvoker<Object>(target, property, newValue).invoke();
				} else {
					throw e;
				}
			}
		} else { // Property is dot-delimited so just use the last property on target
			String propertyToSet = property.substring(dotPos + 1);
			String targetNesting = property.substring(0, dotPos);
			Object actualTarget = getPropertyValue(target, targetNesting);
			try {
				new MethodInvoker<Object>(actualTarget, getSetMethodName(propertyToSet), newValue).invoke();
			} catch (RuntimeException e) {
				if (e.getCause() != null && e.getCause().getClass().equals(NoSuchMethodException.class)) {
					new MethodInvoker<Object>(actualTarget, propertyToSet, newValue).invoke();
				} else {
					throw e;
				}
			}
		}
	}

	/**
	 * Adds <var>targetType</var> and <var>converter</var> to global data type coercion map.
	 * 
	 * @param targetType
	 * @param converter
	 */
	public static final <TargetType, SourceType> void addCoercionMap(final Class<TargetType> targetType, final DataTypeConverter<TargetType, SourceType> converter) {
		if (targetType == null || converter == null) {
			return;
		}
		// The map is shared by all callers; registering a type again replaces its converter.
		coercionMap.put(targetType, converter);
	}

	/**
	 * Removes the data type coercion map specified by <var>targetType</var> from the global data type coercion map.
	 * 
	 * @param targetType
	 */
	public static final <TargetType> void removeCoercionMap(final Class<TargetType> targetType) {
		if (targetType == null) {
			return;
		}
		coercionMap.remove(targetType);
	}

	/**
	 * Converts only String, StringBuilder or StringBuffer values into a registered type, and
	 * Boolean or Number values into String; everything else passes through unchanged.
	 */
	private static final Object coerceToExpectedType(final Object target, final String property, final Object value) {
		if (value == null) {
			return value;
		}
		Class<?> propertyType = null;
		try {
			// An unknown property is not an error here; the value is then passed through as given.
			propertyType = getPropertyType(target, property);
		} catch (PropertyNotFoundException e) {
			// No-op
		}
		if (propertyType == null) {
			return value;
		}
		if (propertyType.equals(value.getClass())) {
			return value;
		}
		if (value instanceof String || value instanceof StringBuilder || value instanceof StringBuffer) {
			String valueToCoerce = value.toString();
			// Matches map keys by equality, so a converter never applies to a subclass of its key.
			for (Class<?> type : coercionMap.keySet()) {
				if (propertyType.equals(type)) {
					@SuppressWarnings("unchecked")
					DataTypeConverter<Object,String> dtc = (DataTypeConverter<Object,String>) coercionMap.get(type);
					return dtc.convert(valueToCoerce);
				}
			}
		}
		if (propertyType.equals(String.class)) {
			if (value instanceof Boolean) {
				return ((Boolean) value).toString();
			} else if (value instanceof Number) {
				return ((Number) value).toString();
			}
		}
		return value;
	}

	/**
	 * Return array of all bean &quot;get&quot;
	 * @param bean
	 * @return array of all bean &quot;get&quot; property inspector methods
	 */
	public static final Method[] getBeanAccessors(final Object bean) {
		ArrayList<Method> beanAccessors = new ArrayList<Method>();
		Method[] methods = bean.getClass().getMethods();
		for (Method method: methods) {
			// Any public method with no parameters and a non-void return type counts, including
			// hashCode, toString and getClass.
			if (method.getName().startsWith("set") || method.getParameterTypes().length != 0 || method.getReturnType().getName().equals("void")) {
				continue;
			}
			beanAccessors.add(method);
		}
		return beanAccessors.toArray(new Method[beanAccessors.size()]);
	}

	/**
	 * Return array of all bean &quot;set&quot; methods
	 * @param bean
	 * @return array of all bean &quot;set&quot; property mutator methods
	 */
	public static final Method[] getBeanMutators(final Object bean) {
		ArrayList<Method> beanMutators = new ArrayList<Method>();
		Method[] methods = bean.getClass().getMethods();
		for (Method method: methods) {
			// Any public method starting with "set" that takes at least one parameter counts,
			// whatever its return type.
			if (!method.getName().startsWith("set") || method.getParameterTypes().length <= 0) {
				continue;
			}
			beanMutators.add(method);
		}
		return beanMutators.toArray(new Method[beanMutators.size()]);
	}

	/**
	 * Null hashes to 0; otherwise starts at 1 and folds each accessor value in with the factor 31.
	 */
	public static final int getHashCode(final Object bean) {
		if (bean == null) {
			return 0;
		}
		int hashCode = 1;
		// Check for the existence of an overriden hashCode method so we don't recurse infinitely
		Method[] accessors = getBeanAccessors(bean);
		for (Method method: accessors) {
			String methodName = method.getName();
			if (!methodName.equals("hashCode")) {
				continue;
			}
			// Delegates only to a hashCode declared by the bean's own class; the thread-local
			// marker lets that hashCode call getHashCode(this) and fall through to the reflective
			// loop instead of recursing forever.
			if (method.getDeclaringClass().equals(bean.getClass()) && hashingBean.get() != bean) {
				// The bean does have its own hashCode method so just return that
				Object previous = hashingBean.get();
				hashingBean.set(bean);
				try {
					return bean.hashCode();
				} finally {
					// Restoring the previous marker keeps nested beans of other instances correct.
					hashingBean.set(previous);
				}
			}
			// Only the first hashCode entry is examined.
			break;
		}

		// Accessor/Field loop
		for (Method method: accessors) {
			String methodName = method.getName();
			// Object methods and the hash helpers themselves are not treated as fields.
			if (methodName.equals("wait") || methodName.equals("notify") || methodName.equals("notifyAll") || methodName.equals("clone") || methodName.equals("toString")
					|| methodName.equals("hashCode") || methodName.equals("getHashCode") || methodName.equals("getClass") 
					|| methodName.equals("getPropertyChangeSupport")) {
				continue;
			}
			try {
				Object fieldValue = new MethodInvoker<Object>(bean, methodName).invoke();
				if (fieldValue == null) {
					// Null values, and getters that throw, each still shift the hash by 31.
					hashCode = 31 * hashCode;
				} else if (fieldValue != bean) {
					if (fieldValue.getClass().isEnum()) {
						hashCode = 31 * hashCode + fieldValue.hashCode();
						continue;
					}
					// Collections and arrays are hashed element by element in iteration order.
					if (fieldValue instanceof Collection<?>) {
						Collection<?> collection = (Collection<?>) fieldValue;
						for (Object c: collection) {
							hashCode = 31 * hashCode + getHashCode(c);
						}
						continue;
					}
					if (fieldValue.getClass().isArray()) {
						Object[] array = (Object[]) fieldValue;
						for (Object element: array) {
							hashCode = 31 * hashCode + getHashCode(element);
						}
						continue;
					}
					hashCode = 31 * hashCode + getHashCode(fieldValue);
				}
			} catch (Exception e) {
				hashCode = 31 * hashCode;
			}
		}
		return hashCode;
	}

	/**
	 * Property order follows getMethods, which the platform leaves unspecified.
	 */
	public static final String toString(final Object bean, final String delimiter) {
		StringBuilder sb = new StringBuilder();
		Object value = null;
		// Enumerate through all accessor methods
		Method[] accessors = getBeanAccessors(bean);
		for (Method method: accessors) {
			String methodName = method.getName();
			if (methodName.equals("wait") || methodName.equals("notify") || methodName.equals("notifyAll") || methodName.equals("clone") || methodName.equals("toString")
					|| methodName.equals("hashCode") || methodName.equals("getHashCode") || methodName.equals("getClass") 
					|| methodName.equals("getPropertyChangeSupport")) {
				continue;
			}
			try {
				value = new MethodInvoker<Object>(bean, methodName).invoke();
			} catch (Exception e) {
				value = e.getMessage();
			}
			// Only the prefix is stripped; the case is not changed, so getFirstName appears as
			// FirstName.
			if (methodName.startsWith("get")) {
				methodName = methodName.substring(3);
			} else if (methodName.startsWith("is")) {
				methodName = methodName.substring(2);
			}
			sb.append(methodName);
			sb.append('=');
			sb.append(String.valueOf(value));
			sb.append(delimiter);
		}
		// Cuts off the trailing delimiter.
		return sb.substring(0, sb.lastIndexOf(delimiter));
	}
	
	/**
	 * Invokes the getter method of the corresponding property name (methodName) on source, trying each accessor candidate name in turn.
	 * 
	 * @param source
	 * @param methodName
	 * @return the value returned by the first candidate accessor method found
	 * @throws PropertyNotFoundException if the <code>methodName</code> could not be found within source
	 */
	private static final Object invokeMethod(final Object source, final String methodName) throws PropertyNotFoundException {
		// Candidates are tried in order; only a missing method moves on to the next, and any other
		// failure from the getter propagates.
		String[] methodNames = getAccessorMethodCandidateNames(methodName);
		Object value = null;
		for (String candidate: methodNames) {
			try {
				value = new MethodInvoker<Object>(source, candidate).invoke();
				return value;
			} catch (RuntimeException e) {
				if (e.getCause() instanceof NoSuchMethodException) {
					continue;
				} else {
					throw e;
				}
			}
		}
		throw new PropertyNotFoundException(methodName);
	}
	
	/**
	 * For "firstName": getFirstName, isFirstName, firstName, getfirstname, isfirstname,
	 * getFIRSTNAME, isFIRSTNAME, firstname, FIRSTNAME. An empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String[] getAccessorMethodCandidateNames(final String propertyName) {
		String lc = propertyName.toLowerCase();
		String uc = propertyName.toUpperCase();
		String[] methodNames = new String[] {
				getGetMethodName(propertyName), getIsMethodName(propertyName), propertyName, "get" + lc, "is" + lc,
				"get" + uc, "is" + uc, lc, uc };
		return methodNames;
	}

	private static String getGetMethodName(final String property) {
		// Only the first character is raised: "url" becomes "getUrl".
		return "get" + property.toUpperCase().charAt(0) + property.substring(1);
	}
	
	private static String getIsMethodName(final String property) {
		return "is" + property.toUpperCase().charAt(0) + property.substring(1);
	}
	
	private static String getSetMethodName(final String property) {
		return "set" + property.toUpperCase().charAt(0) + property.substring(1);
	}

	/**
	 * Properties exempt from getter function prefixes for property inference
	 */
	private static String[] EXEMPT_BEAN_PROPERTIES = {"clone", "hashCode", "toString"};

}
