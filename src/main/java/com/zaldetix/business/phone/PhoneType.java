/*
 * Six phone kinds; Phone constructors given no type default to TYPE_HOME.
 */
package com.zaldetix.business.phone;

public enum PhoneType {
	TYPE_HOME,
	TYPE_OFFICE,
	TYPE_CELLULAR,
	TYPE_BEEPER,
	TYPE_FAX,
	TYPE_OTHER
}
