package com.zaldetix.util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class eliminates the confusion of java.util.Date and java.sql.Date.
 * It represents a day of the calendar: months are numbered from 1 (January) to 12 (December)
 * and week days as in java.util.Calendar, from 1 (Sunday) to 7 (Saturday).
 * Two Dates are equal when they fall on the same year, month and day; the time of day
 * kept by the underlying Calendar is ignored.
 * 
 */
public class Date implements Comparable<Date>, Serializable, Cloneable {
	private static final long serialVersionUID = -4830284537197628390L;
	
	/**
	 * The format of dates in SQL, yyyy-MM-dd (for example 2007-05-26); it is the default format of a Date
	 */
	public final static SimpleDateFormat SQL_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	
	//The forms of date strings that can be parsed (applied to the trimmed, lower-cased string)
	private final static Pattern YEAR_MONTH_DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
	private final static Pattern MONTH_DAY_YEAR = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})");
	private final static Pattern DAY_MONTHNAME_YEAR = Pattern.compile("(\\d{1,2})\\s+([a-z]+)\\.?\\s+(\\d{4})");
	private final static Pattern MONTHNAME_DAY_YEAR = Pattern.compile("([a-z]+)\\.?\\s+(\\d{1,2}),?\\s+(\\d{4})");
	private final static Pattern COMPRESSED = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})");
	
	//variables
	private SimpleDateFormat format = SQL_FORMAT;
	private Calendar calendar;
	
	/**
	 * The default constructor, for today's date
	 */
	public Date() {
		calendar = new GregorianCalendar();
	}
	
	/**
	 * The constructor for creating a new Date object with a given Calendar.
	 * 
	 * @param date The date that this object will represent. The Calendar is copied, so later
	 * changes to it do not affect this Date.
	 */
	public Date(Calendar date) {
		calendar = (Calendar) date.clone();
	}
	
	/**
	 * Constructor for creating a Date object from a string that represents the date.
	 * 
	 * @param date A string describing the date. Case and surrounding spaces do not matter.
	 * It should be in one of these forms:
	 * <pre>
	 * yyyy-MM-dd       for example 2007-05-26
	 * MM/dd/yyyy       for example 05/26/2007
	 * dd MMM yyyy      for example 26 May 2007
	 * MMM dd[,] yyyy   for example May 26, 2007
	 * yyyyMMdd         for example 20070526
	 * 
	 * 			where:
	 * 				yyyy = the 4-digit year
	 * 				MM = the month from 1 to 12, with or without a leading zero
	 * 				dd = the day of the month, with or without a leading zero
	 * 				MMM = the English month name or its first three (or more) letters
	 * </pre>
	 * @throws DateException If the string is null, is not one of those forms, has other text
	 * left over (such as a time of day) or names a day that does not exist.
	 */
	public Date(String date) throws DateException {
		int[] monthDayYear = parse(date);
		calendar = new GregorianCalendar(monthDayYear[2], monthDayYear[0] - 1, monthDayYear[1]);
	}
	
	/**
	 * Constructor for creating a Date object with the given date components.
	 * 
	 * @param month The month, from 1 (January) to 12 (December)
	 * @param day The day of the month, from 1
	 * @param year The 4-digit year
	 * @throws DateException If the given month, day or year are invalid.
	 */
	public Date(int month, int day, int year) throws DateException {
		validate(month, day, year);
		calendar = new GregorianCalendar(year, month - 1, day);
	}
	
	/**
	 * Constructor for creating a Date object with the given milliseconds.
	 *
	 * @param timeInMilliseconds The time represented in milliseconds from the Unix epoch. 
	 */
	public Date(long timeInMilliseconds) {
		this();
		calendar.setTimeInMillis(timeInMilliseconds);
	}
	
	/**
	 * Constructor for creating a Date given a java.util.Date object (or one of its subclasses,
	 * such as java.sql.Date and java.sql.Timestamp).
	 * 
	 * @param date The date to represent
	 */
	public Date(java.util.Date date) {
		this(date.getTime());
	}
	
	/**
	 * Tests whether the given string can be parsed as a Date.
	 * 
	 * @param date The string to test
	 * 
	 * @return true if new Date(date) would succeed, otherwise false
	 */
	public static boolean isDate(String date) {
		try {
			parse(date);
			return true;
		} catch (DateException e) {
			return false;
		}
	}
	
	/**
	 * Gets a copy of this Date's calendar object.
	 * 
	 * @return A clone of the Date's calendar object. It keeps the time of day this Date was 
	 * created with (midnight when it was created from a string or from its components).
	 */
	public Calendar getCalendar() {
		return (Calendar) calendar.clone();
	}
	
	/**
	 * @return The 4-digit year of this Date
	 */
	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}
	
	/**
	 * @return The month of this Date, from 1 (January) to 12 (December)
	 */
	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}
	
	/**
	 * @return The day of the month of this Date, from 1
	 */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * @return The day of the week of this Date, from 1 (Sunday) to 7 (Saturday), as 
	 * java.util.Calendar numbers them
	 */
	public int getWeekDay() {
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Sets the year of this Date. If the day does not exist in that year (February 29), the
	 * last day of the month is used.
	 * 
	 * @param year The new 4-digit year. It should be 1 or more.
	 * @throws DateException If the given year is invalid.
	 */
	public void setYear(int year) throws DateException {
		int month = getMonth();
		validate(month, 1, year);
		int day = Math.min(getDay(), DateMetaData.getDaysInMonth(month - 1, year));
		calendar.set(year, month - 1, day);
	}
	
	/**
	 * Sets the month of this Date. If the day does not exist in that month, the last day 
	 * of the month is used.
	 * 
	 * @param month The new month, from 1 (January) to 12 (December)
	 * @throws DateException If the given month is not in the range 1 to 12.
	 */
	public void setMonth(int month) throws DateException {
		int year = getYear();
		validate(month, 1, year);
		int day = Math.min(getDay(), DateMetaData.getDaysInMonth(month - 1, year));
		calendar.set(year, month - 1, day);
	}
	
	/**
	 * Sets the day of the month of this Date.
	 * 
	 * @param day The new day of the month, from 1 to the number of days in the month
	 * @throws DateException If the given day does not exist in the month.
	 */
	public void setDay(int day) throws DateException {
		validate(getMonth(), day, getYear());
		calendar.set(Calendar.DAY_OF_MONTH, day);
	}
	
	/**
	 * Sets the value of this Date.
	 * 
	 * @param month The month, from 1 (January) to 12 (December)
	 * @param day The day of the month, from 1
	 * @param year The 4-digit year
	 * @throws DateException If the given month, day or year are invalid.
	 */
	public void setDate(int month, int day, int year) throws DateException {
		validate(month, day, year);
		calendar.set(year, month - 1, day);
	}
	
	/**
	 * Sets the year, month and day of this Date to those of the given Date.
	 * 
	 * @param date The Date to copy the year, month and day from
	 */
	public void setDate(Date date) {
		setDate(date.getMonth(), date.getDay(), date.getYear());
	}
	
	/**
	 * Parses a date string in one of the forms accepted by {@link #Date(String)}.
	 * 
	 * @param date The string to parse
	 * 
	 * @return The month (1 to 12), day and year of the date, in that order
	 * @throws DateException If the string is null, is not one of those forms, has other text
	 * left over (such as a time of day) or names a day that does not exist.
	 */
	private static int[] parse(String date) throws DateException {
		//check that the given date is not null
		if(date == null) {
			throw new DateException("The given date cannot be null.");
		}
		
		//trim and lower-case the given date
		String lcDate = date.trim().toLowerCase();
		
		int month = -1;
		int day = -1;
		int year = -1;
		Matcher m;
		
		//try each of the known forms on the whole string
		if((m = YEAR_MONTH_DAY.matcher(lcDate)).matches() || (m = COMPRESSED.matcher(lcDate)).matches()) {
			year = Integer.parseInt(m.group(1));
			month = Integer.parseInt(m.group(2));
			day = Integer.parseInt(m.group(3));
		} else if((m = MONTH_DAY_YEAR.matcher(lcDate)).matches()) {
			month = Integer.parseInt(m.group(1));
			day = Integer.parseInt(m.group(2));
			year = Integer.parseInt(m.group(3));
		} else if((m = DAY_MONTHNAME_YEAR.matcher(lcDate)).matches()) {
			day = Integer.parseInt(m.group(1));
			month = getMonthNumber(m.group(2));
			year = Integer.parseInt(m.group(3));
		} else if((m = MONTHNAME_DAY_YEAR.matcher(lcDate)).matches()) {
			month = getMonthNumber(m.group(1));
			day = Integer.parseInt(m.group(2));
			year = Integer.parseInt(m.group(3));
		} else {
			throw new DateException("The date \"" + date + "\" is not a valid date.");
		}
		
		//check that the components name a real day
		validate(month, day, year);
		
		return new int[] {month, day, year};
	}
	
	/**
	 * Finds the month number of a lower-case English month name or abbreviation.
	 * 
	 * @param name The month name, or at least its first three letters
	 * 
	 * @return The month from 1 (January) to 12 (December), or -1 if the name is not a month
	 */
	private static int getMonthNumber(String name) {
		if(name.length() >= 3) {
			for(int i = 0; i < DateMetaData.MONTH_NAMES.length; i++) {
				if(DateMetaData.MONTH_NAMES[i].toLowerCase().startsWith(name)) {
					return i + 1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Checks that the given components name a day that exists.
	 * 
	 * @param month The month, from 1 to 12
	 * @param day The day of the month
	 * @param year The year, 1 or more
	 * @throws DateException If the month, day or year are invalid
	 */
	private static void validate(int month, int day, int year) throws DateException {
		if(year < 1) {
			throw new DateException("The year " + year + " is invalid.");
		}
		if(month < 1 || month > 12) {
			throw new DateException("The month " + month + " is invalid.");
		}
		if(day < 1 || day > DateMetaData.getDaysInMonth(month - 1, year)) {
			throw new DateException("The day " + day + " is invalid for " + month + "/" + year + ".");
		}
	}
	
	/** 
	 * Moves the Date forward or backward
	 * 
	 * @param days The number of days to move the Date; negative values move it back in time. 
	 */
	public void addDays(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}
	
	/** 
	 * Moves the Date forward or backward. If the day does not exist in the resulting month,
	 * the last day of that month is used.
	 * 
	 * @param months The number of months to move the Date; negative values move it back in time. 
	 */
	public void addMonths(int months) {
		calendar.add(Calendar.MONTH, months);
	}
	
	/** 
	 * Moves the Date forward or backward. February 29 becomes February 28 in a year that 
	 * is not a leap year.
	 * 
	 * @param years The number of years to move the Date; negative values move it back in time. 
	 */
	public void addYears(int years) {
		calendar.add(Calendar.YEAR, years);
	}
	
	/** 
	 * Tests whether this date comes before the given Date
	 * 
	 * @param that The Date to test whether this Date occurs before
	 * 
	 * @return Returns true if this Date's day comes chronologically before that Date's day.
	 * Returns false if that Date is null.
	 */
	public boolean isBefore(Date that) {
		return that != null && compareTo(that) < 0;
	}
	
	/**
	 * Tests whether this date comes after the given Date
	 * 
	 * @param that The Date to test whether this Date occurs after
	 * 
	 * @return Returns true if this Date's day comes chronologically after that Date's day.
	 * Returns false if that Date is null.
	 */
	public boolean isAfter(Date that) {
		return that != null && compareTo(that) > 0;
	}
	
	/**
	 * Tests whether this date lies in the given range, both ends included.
	 * 
	 * @param start The first day of the range; null for a range without a beginning
	 * @param end The last day of the range; null for a range without an end
	 * 
	 * @return Returns true if this Date is neither before start nor after end
	 */
	public boolean isBetween(Date start, Date end) {
		return !isBefore(start) && !isAfter(end);
	}
	
	/**
	 * Gets the date format that is currently being used by this Date to display the date as a string.
	 * 
	 * @return The current SimpleDateFormat object that this Date is currently using. 
	 */
	public SimpleDateFormat getFormat() {
		return format;
	}
	
	/**
	 * Sets the date format for this Date to use when displaying the date as a string.
	 * 
	 * @param format The SimpleDateFormat to use to format the date as a string. If null, this function
	 * returns without modifying the format and leaves the previous format in place.
	 */
	public void setFormat(SimpleDateFormat format) {
		if(format == null) return;
		this.format = format;
	}
	
	/**
	 * Creates an identical clone of this Date. The underlying Calendar object is cloned too
	 * and the clone uses the same format.
	 * 
	 * @return An identical clone of this Date
	 */
	public Object clone() {
		Date that = new Date(calendar);
		that.format = format;
		return that;
	}
	
	/**
	 * Creates a java.util.Date object from this object.
	 * 
	 * @return A new java.util.Date object for the instant held by this Date's calendar
	 */
	public java.util.Date toJavaUtilDate() {
		return calendar.getTime();
	}
	
	/**
	 * Creates a java.sql.Date object from this object.
	 * 
	 * @return A new java.sql.Date object for midnight, local time, of this Date's day
	 */
	public java.sql.Date toJavaSQLDate() {
		return new java.sql.Date(new GregorianCalendar(getYear(), getMonth() - 1, getDay()).getTimeInMillis());
	}
	
	/**
	 * Compares this date to the given Date.
	 * 
	 * @param that The Date to compare with this date.
	 * 
	 * @return After comparing the years, months and days of the two dates, the function returns: 
	 * <pre>
	 * 			0 if the dates are equal
	 * 			a negative value if this date occurs before the given date
	 * 			a positive value if this date occurs after the given date
	 * </pre>
	 */
	public int compareTo(Date that) {
		int yearCmp = getYear() - that.getYear();
		if(yearCmp != 0) return yearCmp;
		
		int monthCmp = getMonth() - that.getMonth();
		if(monthCmp != 0) return monthCmp;
		
		return getDay() - that.getDay();
	}
	
	/**
	 * Compares the given object to this Date.
	 * 
	 * @param o The object to compare this Date to
	 * 
	 * @return Returns true if the given object is a Date with the same year, month and day
	 */
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof Date)) return false;
		
		return compareTo((Date) o) == 0;
	}
	
	/**
	 * @return A hash code computed from the year, month and day of this Date
	 */
	public int hashCode() {
		return (getYear() * 100 + getMonth()) * 100 + getDay();
	}
	
	/**
	 * Gets the date represented by this Date object as a String. In order to do this, this method
	 * uses the SimpleDateFormat that is returned by getFormat().
	 * 
	 * @see com.zaldetix.util.Date#getFormat()
	 * 
	 * @return The date represented by this Date object formatted as a String
	 */
	public String toString() {
		//format a copy so that shared formats are safe and the calendar's time zone is used
		SimpleDateFormat dateFormat = (SimpleDateFormat) format.clone();
		dateFormat.setTimeZone(calendar.getTimeZone());
		return dateFormat.format(calendar.getTime());
	}
}
