package com.zaldetix.lang;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers for primitive types and their wrapper classes, used to match
 * arguments to method and constructor parameters.
 */
public final class Types {

	private static final List<Class<?>> PRIMITIVES = Arrays.<Class<?>>asList(
			boolean.class, char.class, byte.class, short.class, int.class, long.class, float.class, double.class);

	private static final List<Class<?>> WRAPPERS = Arrays.<Class<?>>asList(
			Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class);

	private static final Object[] DEFAULT_VALUES = {
			Boolean.FALSE, Character.valueOf('\0'), Byte.valueOf((byte) 0), Short.valueOf((short) 0),
			Integer.valueOf(0), Long.valueOf(0L), Float.valueOf(0f), Double.valueOf(0d) };

	private Types() {
		// to prohibit instantiation
	}

	/**
	 * Returns the value a field of the primitive <var>type</var> takes by default
	 * (false, '\0' or zero), or null if <var>type</var> is not primitive.
	 */
	public static Object getDefaultPrimitiveValue(Class<?> type) {
		int index = PRIMITIVES.indexOf(type);
		return index < 0 ? null : DEFAULT_VALUES[index];
	}

	/**
	 * Returns true if <var>type</var> is the wrapper class of a primitive type.
	 */
	public static boolean isPrimitiveWrapper(Class<?> type) {
		return WRAPPERS.contains(type);
	}

	/**
	 * Weighs how well a value of the <var>wrapper</var> class matches a parameter of
	 * the <var>primitive</var> type: 10 when it unboxes to that type, 5 when it
	 * widens to it, and 0 when it cannot be passed.
	 */
	public static int getPrimitiveMatchWeight(Class<?> primitive, Class<?> wrapper) {
		int from = WRAPPERS.indexOf(wrapper);
		int to = PRIMITIVES.indexOf(primitive);
		if (from < 0 || to < 0) {
			return 0;
		}
		if (from == to) {
			return 10;
		}
		// widening: byte to short and up, short and char to int and up, then int, long, float, double
		boolean widens = from > 0 && to > from && to >= 4 || from == 2 && to == 3;
		return widens ? 5 : 0;
	}

} // end Types class
