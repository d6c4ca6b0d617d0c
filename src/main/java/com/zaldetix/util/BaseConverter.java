package com.zaldetix.util;

public final class BaseConverter {

	/**
	 * The out-of-base indicator symbol.
	 */
	public static final char baseSymbol = '7';
	
	
	/**
	 * Prevent instantiation
	 */
	private BaseConverter() { }
	
	
	/**
	 * Converts the provided string <tt>dv</tt> in base <tt>fromBase</tt> to
	 * <tt>toBase</tt>.<br>
	 * Examples:<br>
	 * convertToBase("11110000", 2, 16)										= "F0"<br>
	 * convertToBase("377", 8, 16)												= "FF"<br>
	 * convertToBase("FF", 16, 7)												= "513"
	 * 
	 * @param dv
	 * @param fromBase
	 * @param toBase
	 * @return
	 */
	public static String convertToBase(String dv, long fromBase, long toBase) {
		// The value passes through a double, so integers above 2^53 lose precision.
		double d = convertBaseXToBase10(dv, fromBase);
		return convertBase10ToBaseX(d, toBase);
	} // end convertToBase(String, long, long)
	
	
	/**
	 * Returns a double which is the base 10 equivalent of the 
	 * provided value <tt>dv</tt> in base <tt>fromBase</tt>.
	 * 
	 * @param dv
	 * @param fromBase
	 * @return
	 */
	public static double convertBaseXToBase10(String dv, long fromBase) {
		if (fromBase == 10) {
			return Double.parseDouble(dv);
		}
		
		boolean negative = false;
		char c;
		double d = 0;
		int dvl = dv.length();
		for (int i = 0; i < dvl; i++) {
			c = dv.charAt(i);
			// A '-' anywhere marks the result negative. Exponents are counted from the right end,
			// so a leading sign does not shift the digit weights.
			if (c == '-') {
				negative = true;
			} else {
				// Characters below 'A' map to value minus '0', uppercase letters map from 10
				// upward, and lowercase letters do the same only up to base 36. For example, 'F'
				// becomes 15.
				c -= (c < 65) ? 48 : (c < 97 || fromBase > 36) ? 55 : 87;
				d += c * Math.pow(fromBase, (dvl - (i+1)));
			}
		}
		
		return negative ? d * -1 : d;
	} // end convertBaseXToBase10(String, long)
	
	
	/**
	 * Returns a string of base <tt>toBase</tt> which represents the base-10
	 * number <tt>v</tt>.  
	 * 
	 * @param v
	 * @param toBase
	 * @return
	 */
	public static String convertBase10ToBaseX(double v, long toBase) {
		if (toBase == 10) {
			// Base 10 returns the double's own text, so 255 comes back as "255.0".
			return Double.toString(v);
		}
		
		StringBuilder cValue = new StringBuilder("");
		char c;
		int r;
		boolean negative = false;
		
		if (v < 0) {
			v *= -1;
			negative = true;
		}
				
		// Any fraction is dropped by the long casts. For example, 255 to base 7 emits 3, then 1,
		// then the final 5, and the reversal produces "513".
		while (v > toBase - 1) {
			r = (int) ((long) v % toBase);

			if (r > 9 && toBase > 10) {
				c = (char) (r + 55);
			} else {
				c = (char) (r + 48);
			}

			cValue.append(c);
			
			v = (long) v/toBase;
		} // end while (v > toBase - 1)
		
		if (v > 9 && toBase > 10) {
			cValue.append((char) (v + 55));
		} else {
			cValue.append(Long.toString((long) v));
		}
		
		if (negative) {
			// The sign is appended last so that, after the reversal, it comes first.
			cValue.append('-');
		}
		
		
		// the digits were appended least significant first, so reverse them
		char[] chs = cValue.toString().toCharArray();
		char[] newChs = new char[chs.length];
		for (int i = 0; i < chs.length; i++) {
			newChs[chs.length - (i+1)] = chs[i];
		}
		
		String value = new String(newChs);
		
		return value;
	} // end convertBase10ToBaseX(double, long)
	
} // end class BaseConverter
