package com.zaldetix.util;

import com.zaldetix.lang.ExceptionUtility;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * This class eliminates the confusion of java.util.Date and java.sql.Time.
 * 
 */
public class Time implements Comparable<Object>, Serializable, Cloneable {
	/**
	 * Keep this value unchanged so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 3237912715639071099L;
	
	//Time format objects for printing easily formatted time strings
	public final static SimpleDateFormat FULL_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");
	/**
	 * These formats are shared by every Time. SimpleDateFormat is not thread-safe, and toString
	 * locks the instance while formatting.
	 */
	public final static SimpleDateFormat LONG_FORMAT_24 = new SimpleDateFormat("HH:mm:ss");
	public final static SimpleDateFormat LONG_FORMAT_12 = new SimpleDateFormat("hh:mm:ss a");
	public final static SimpleDateFormat SHORT_FORMAT_24 = new SimpleDateFormat("HH:mm");
	public final static SimpleDateFormat SHORT_FORMAT_12 = new SimpleDateFormat("hh:mm a");
	public final static SimpleDateFormat COMPRESSED_FORMAT = new SimpleDateFormat("HHmmss");
	
	//variables
	private SimpleDateFormat format = LONG_FORMAT_24;
	/**
	 * Holds a full date and instant, but equals, compareTo and hashCode look only at hour, minute
	 * and second.
	 */
	private Calendar calendar;
	
	/**
	 * The default constructor
	 */
	public Time() {
		calendar = Calendar.getInstance();
	}
	
	/**
	 * The constructor for creating a new Time object with a given Calendar.
	 * 
	 * @param time The date and time that this object will represent
	 */
	public Time(Calendar time) {
		// The Calendar is stored, not copied, so later changes to it show through this Time.
		calendar = time;
	}
	
	/**
	 * Constructor for creating a Time object from a string that represents the time.
	 * 
	 * @param time A string in the form of hh:mm[:ss][.ffff]
	 */
	public Time(String time) throws TimeException {
		// setTime clears the calendar, so the current date from this() is replaced by the epoch
		// date.
		this();
		setTime(time);
	}
	
	/**
	 * Constructor for creating a Time object with the given time components.
	 * 
	 * @param hour The hour for the time desired
	 * @param minute The hour minute for the time desired
	 * @param second The second for the time desired
	 */
	public Time(int hour, int minute, int second) throws TimeException {
		this();
		setTime(hour, minute, second);
	}
	
	/**
	 * Constructor for creating a Time object with the given milliseconds.
	 *
	 * @param timeInMilliseconds The time represented in milliseconds from the Unix epoch. 
	 */
	public Time(long timeInMilliseconds) {
		this();
		calendar.setTimeInMillis(timeInMilliseconds);
	}
	
	/**
	 * Constructor for creating a Time given a java.sql.Timestamp object.
	 * 
	 * @param timestamp The time stamp containing the time information
	 */
	public Time(Timestamp timestamp) {
		this(timestamp.getTime());
	}
	
	/**
	 * Gets a copy of this Time's calendar object.
	 * 
	 * @return A clone of the Time's calendar object from which you can extract any information (such as year, month, day). 
	 */
	public Calendar getCalendar() {
		return (Calendar) calendar.clone();
	}
		
	/**
	 * @return The hour of this Time
	 */
	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
	
	/** 
	 * @return The minute of this Time
	 */
	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}
	
	/**
	 * @return The second of this Time
	 */
	public int getSecond() {
		return calendar.get(Calendar.SECOND);
	}
	
	/**
	 * @return The millisecond of this Time
	 */
	public int getMillisecond() {
		return calendar.get(Calendar.MILLISECOND);
	}
	
	/**
	 * @return The time zone of this Time
	 */
	public TimeZone getTimeZone() {
		return calendar.getTimeZone();
	}
	
	/**
	 * Gets the difference in seconds between the times of this Time and that Time.
	 * @param that Another Time that is to be compared with this Time
	 * 
	 * @return The difference in seconds between the times of this Time and that Time.
	 * The return can be positive or negative. If this time is before that date, then the
	 * difference will be negative. If this time is after that date, the difference will be 
	 * positive. If both Times represent the same time, the difference will be zero.
	 */
	public long getDifferenceInSeconds(Time that) {
		//set a copy of that date to the same date as this Time
		Calendar thatCalendar = (Calendar) that.calendar.clone();
		// The copy takes this Time's year, month and day, so only the time of day counts. For
		// example, 10:00:30 against 09:59:00 on any date gives 90.
		thatCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		thatCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		thatCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		
		//compute the difference in seconds and return it
		long thisMillis = calendar.getTimeInMillis();
		long thatMillis = thatCalendar.getTimeInMillis();
		// Division truncates toward zero: -1500 ms gives -1 and 999 ms gives 0.
		return (thisMillis - thatMillis) / 1000;
	}
	
	/**
	 * Compares the time of this Time against the time of that Time.
	 * 
	 * @param that The Time to compare with this Time
	 * 
	 * @return The difference in minutes between this Time's time of day and that Time's time of day.
	 * If this Time's time of day is before that Time's time of day, then the difference
	 * will be negative. If this Time's time of day is after that Time's time of day, then
	 * the difference will be positive. If this Time's time of day is the same as that Time's
	 * time of day, then the difference will be zero.
	 */
	public long getDifferenceInMinutes(Time that) {
		//get the difference in seconds
		long secondsDiff = getDifferenceInSeconds(that);
		//convert the difference to minutes and return it
		return (secondsDiff / 60);
	}
	
	/**
	 * Compares the time of this Time against the time of that Time.
	 * 
	 * @param that The Time to compare with this Time
	 * 
	 * @return The difference in hours between this Time's time of day and that Time's time of day.
	 * If this Time's time of day is before that Time's time of day, then the difference
	 * will be negative. If this Time's time of day is after that Time's time of day, then
	 * the difference will be positive. If this Time's time of day is the same as that Time's
	 * time of day, then the difference will be zero.
	 */
	public long getDifferenceInHours(Time that) {
		//get the difference in seconds
		long secondsDiff = getDifferenceInSeconds(that);
		//convert the difference to hours and return it
		return (secondsDiff / 3600);
	}
	
	/** 
	 * Advances the Time forward
	 * 
	 * @param seconds The number of seconds to advance the Time forward in time. 
	 * For a minute or more, you can pass the minutes in seconds. For example, to 
	 * advance the Time forward 5 minutes, you can pass in 300 seconds.
	 */
	public void addSeconds(int seconds) {
		// Calendar.add carries into the date, so 23:59:30 plus 60 gives 00:00:30 on the next day.
		calendar.add(Calendar.SECOND, seconds);
	}
	
	/** 
	 * Advances the Time forward
	 * 
	 * @param minutes The number of minutes to advance the Time forward in time. 
	 * For hours or more, you can pass the hours in minutes. For example, to 
	 * advance the Time forward 2 hours, you can pass in 120 minutes.
	 */
	public void addMinutes(int minutes) {
		calendar.add(Calendar.MINUTE, minutes);
	}
	
	/** 
	 * Advances the Time forward
	 * 
	 * @param hours The number of hours to advance the Time forward in time. 
	 */
	public void addHours(int hours) {
		calendar.add(Calendar.HOUR_OF_DAY, hours);
	}
	
	/** 
	 * Sets the hour of this Time
	 * 
	 * @param hour The new hour for this Time. It should be in the range of 0 to 23.
	 * @throws TimeException If the given hour is not in the range 0 to 23.
	 */
	public void setHour(int hour) throws TimeException {
		if(hour < 0 || hour > 23){
			throw new TimeException("The hour " + hour + " is invalid.");
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour);
	}
	
	/** 
	 * Sets the minute of this Time
	 * 
	 * @param minute The new minute for this Time. It should be in the range of 0 to 59.
	 * @throws TimeException If the given minute is not in the range 0 to 59.
	 */
	public void setMinute(int minute) throws TimeException {
		if(minute < 0 || minute > 59){
			throw new TimeException("The minute " + minute + " is invalid.");
		}
		calendar.set(Calendar.MINUTE, minute);
	}
	
	/** 
	 * Sets the second of this Time
	 * 
	 * @param second The second for this Time. It should be in the range 0 to 59.
	 * @throws TimeException If the given second is not in the range 0 to 59.
	 */
	public void setSecond(int second) throws TimeException {
		if(second < 0 || second > 59){
			throw new TimeException("The second " + second + " is invalid.");
		}
		calendar.set(Calendar.SECOND, second);
	}
	
	/** 
	 * Sets the millisecond of this Time.
	 * 
	 * @param millseconds The new millisecond for this Time. This value is the seconds in milliseconds, that it should be
	 * between 0 and 999.
	 * @throws TimeException If the given millisecond is negative.
	 */
	public void setMillisecond(int millseconds) throws TimeException {
		// Only negative values are rejected. A lenient Calendar carries 1500 into one extra second
		// plus 500 ms.
		if(millseconds < 0){
			throw new TimeException("The fraction " + millseconds + " is invalid");
		}
		calendar.set(Calendar.MILLISECOND, millseconds);
	}
	
	/**
	 * Sets the time zone of this Time
	 * 
	 * @param timeZoneOffset The offset from UTC, in minutes, of the time zone to switch to.
	 * 
	 * @return The amount, in minutes, that the time was changed
	 */
	public int setTimeZone(int timeZoneOffset) {
		//retrieve the current time zone
		TimeZone timezoneA = calendar.getTimeZone();
		
		//check if we are in daylight savings time
		boolean inDaylightSavingsTime = timezoneA.inDaylightTime(new java.util.Date(calendar.getTimeInMillis()));
		
		//get the current offset from GMT in milliseconds
		int rawOffsetA = timezoneA.getRawOffset();
		
		//look up the time zones with the UTC offset of the entered value
		String[] availableIDs = TimeZone.getAvailableIDs(timeZoneOffset * 60000);
		
		//select the first recognized time zone and set it
		calendar.setTimeZone(TimeZone.getTimeZone(availableIDs[0]));
		
		//get the newly set time zone
		TimeZone timezoneB = calendar.getTimeZone();
		
		//get the new offset from GMT, in milliseconds
		int rawOffsetB = timezoneB.getRawOffset();
		
		//find the difference between the existing offset and the new one
		int diff = rawOffsetA - rawOffsetB;
		
		//get the difference in seconds, then compute the difference in minutes
		int diffInSecs = diff / 1000;
		// Example: going from a raw offset of +1 h (3,600,000 ms) to -5 h (-18,000,000 ms) gives
		// 21,600,000 ms, which is 360 minutes.
		int diffInMins = diffInSecs / 60;
		
		//if we are in daylight savings time and the new time zone has no offset from GMT,
		//shift the time forward one more hour
		if(inDaylightSavingsTime && rawOffsetB == 0){
			// This adds 60 only when the old zone was in daylight time at this instant and the new
			// raw offset is exactly zero.
			diffInMins = diffInMins + 60;	
		}
		
		//shift the time forward in the same amount for the time zone
		addMinutes(diffInMins);
		
		// This is the same amount that was passed to addMinutes.
		return diffInMins;
	}
		
	/**
	 * Sets the value of this time.
	 * 
	 * @param hour The hour of the day
	 * @param minute The minute
	 * @param second The second
	 * @throws TimeException If the given hour, minute, or second are invalid.
	 */
	public void setTime(int hour, int minute, int second) throws TimeException {
		// Clearing resets the date to the epoch date and the milliseconds to zero. Fields not set
		// below keep those defaults.
		calendar.clear();
		
		//validate and set the entered hour data
		setHour(hour);
	
		//validate and set the entered minute data
		setMinute(minute);
	
		//validate and set the entered second data
		setSecond(second);
	}
	
	/**
	 * Sets the value of this time.
	 * 
	 * @param time A string describing the time. It should be in some form of this:
	 * <pre>
	 * HH([:]mm[:ss][.ffff][am|a|pm|p])
	 * 
	 * 			where:
	 * 				HH = 0 to 23 or 1 to 12
	 * 				mm = 0 to 59
	 * 				ss = 0 to 59
	 * 				ffff = fraction of a second in millisecond
	 * 				am or pm = indicates that the HH is from 1 to 12
	 * </pre>
	 * @throws TimeException If the given hour, minute, or second are invalid.
	 */
	public void setTime(String time) throws TimeException {
		//check that the given time is not null
		if(time == null) {
			// TimeException is unchecked, so callers are not forced to catch this.
			throw new TimeException("The given time cannot be null.");
		}
		//clear the calendar's time information 
		calendar.clear();
		
		//trim and lower-case the given time
		String lcTime = time.trim().toLowerCase();
		
		//split the lower-cased, trimmed string into elements
		String[] tokens = lcTime.split("[: \\\\.]");
		
		//set up some default values
		int fraction = 0;
		int second = 0;
		int minute = 0;
		int hour = 0;
		
		//check if the time was a time-compressed string and expand it
		if(tokens.length == 1) {
			// Only 4- or 6-character single tokens are expanded. "0930pm" becomes 09, 30 and "pm",
			// which reads as 21:30:00.
			if(lcTime.length() == 4) {
				//format was HHmm
				tokens = new String[2];
				// For example, "0930" becomes "09" and "30".
				tokens[0] = StringUtility.getLeftSubstring(lcTime, 2);
				tokens[1] = lcTime.substring(2);
			} else if(lcTime.length() == 6) {
				//format was HHmmss
				tokens = new String[3];
				// For example, "093015" becomes "09", "30" and "15".
				tokens[0] = StringUtility.getLeftSubstring(lcTime, 2);
				tokens[1] = StringUtility.getLeftSubstring(lcTime.substring(2), 2);
				tokens[2] = lcTime.substring(4);
			}
		} 
		
		//store the length of the tokens
		int tokenCount = tokens.length;
		
		//retrieve the hour value
		hour = getTimeElement(tokens[0]);
		
		//check if the time indicated that the hour is in 12-hour time and correct it
		if((lcTime.endsWith("p") || lcTime.endsWith("pm")) && hour < 12) {
			hour = hour + 12;
		} else if((lcTime.endsWith("a") || lcTime.endsWith("am")) && hour == 12) {
			// "12 am" and "12a" map to hour 0.
			hour = 0;
		}
		
		//transform 24-hour and 12-hour values to a 24-hour value
		while(hour >= 24) {
			// A suffix adds 12 before this check, and values of 24 or more wrap, so 25 becomes 1.
			// An unparsed token (-1) reaches setHour and throws.
			hour = hour - 24;
		}
		
		//set the hour
		setHour(hour);
		
		//check if we have a minute component and process it
		if(tokenCount > 1) {
			//retrieve and save the minutes
			minute = getTimeElement(tokens[1]);
			
			//correct for excessive minutes
			while(minute >= 60) {
				// Minute overflow carries into the hour, so "10:75" gives 11:15. "23:60" throws,
				// because hour 24 is rejected.
				minute = minute - 60;
				hour++;
				setHour(hour);
			}
			
			//set the minute
			setMinute(minute);
		}
		
		//check if we have a second component and process it
		if(tokenCount > 2) {
			//retrieve and save the seconds
			second = getTimeElement(tokens[2]);

			//correct for excessive seconds
			while(second >= 60) {
				// Second overflow carries into the minute and the hour, so "10:59:75" gives
				// 11:00:15.
				second = second - 60;
				minute++;
	
				if(minute > 59) {
					minute = 0;
					hour++;
					setHour(hour);
				}
							
				setMinute(minute);
			}
			
			//set the second
			setSecond(second);
		}
		
		//check if we have a millisecond component and process it
		if(tokenCount > 3) {
			//retrieve and save the milliseconds
			fraction = getTimeElement(tokens[3]);
			// Only the leading digits count, so a trailing suffix such as "5pm" does not change
			// the scale.
			String fractionToken = tokens[3].trim();
			int digitCount = 0;
			while(digitCount < fractionToken.length() && Character.isDigit(fractionToken.charAt(digitCount))) {
				digitCount++;
			}
			
			//transform the fraction to the millisecond
			//if the fraction is one digit, then it is in tenths of a second
			//if the fraction is two digits, then it is in hundredths of a second
			if(fraction >= 0) {
				if(digitCount == 1) {
					// One digit means tenths: ".5" gives 500.
					fraction = fraction * 100;
				} else if(digitCount == 2){
					// Two digits mean hundredths: ".05" parses to 5 and gives 50.
					fraction = fraction * 10;
				} else {
					// Extra digits are truncated, not rounded: ".9999" gives 999. A -1 from an
					// unparsed token skips this block and is rejected by setMillisecond.
					while(digitCount > 3) {
						fraction = fraction / 10;
						digitCount--;
					}
				}
			}
			
			//set the millisecond
			setMillisecond(fraction);
		}
	}
	
	/**
	 * Parses the given token to extract the numeric value of that token and returns it
	 * 
	 * @param token The token to parse the value from
	 * 
	 * @return The extracted numeric value of the token, or -1 if it could not be parsed
	 */
	private int getTimeElement(String token) {
		//the value extracted from the token to return
		int value = -1;
		
		//send the token to lower case
		token = token.toLowerCase();
		
		//check if the token is indicating 12-hour time
		if(token.equals("a") || token.equals("am") || token.equals("p") || token.equals("pm")) {
			// A bare suffix token reads as 0, so "10:30 pm" gets 0 seconds.
			return 0;
		}
		
		//check if the token is an integer
		if(NumberUtility.isInteger(token)) {
			//parse the number and return it
			return Integer.parseInt(token.trim());
		}
		
		//check if the token ends with the 12-hour time indicator
		if(token.endsWith("a") || token.endsWith("p") || token.endsWith("am") || token.endsWith("pm")){
			//find the index of the first 'a' or 'p'
			int suffixIndex = token.indexOf('a');
			// 'a' is searched first. A token with no 'a' falls back to the first 'p', as in
			// "12pm".
			if(suffixIndex == -1) {
				suffixIndex = token.indexOf('p');
			}

			//take the characters before the 12-hour time indicator
			token = token.substring(0, suffixIndex);
			
			//check that the token is a valid token
			if(!NumberUtility.isInteger(token)) {
				return -1;
			}
			
			//parse the number and return it
			return Integer.parseInt(token.trim());
		}
		
		// -1 is rejected by setHour, setMinute, setSecond and setMillisecond.
		return value;
	}
	
	/** 
	 * Tests whether this time comes before the given Time
	 * 
	 * @param that The Time to test whether this Time occurs before
	 * 
	 * @return Returns true if this Time comes chronologically before that Time
	 */
	public boolean isBefore(Time that) {
		// Compares time of day in whole seconds only, so times less than a second apart are
		// neither before nor after each other.
		long diff = getDifferenceInSeconds(that);
		if(diff < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Tests whether this time comes after the given Time
	 * 
	 * @param that The Time to test whether this Time occurs after
	 * 
	 * @return Returns true if this Time comes chronologically after that Time
	 */
	public boolean isAfter(Time that) {
		long diff = getDifferenceInSeconds(that);
		if(diff > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Gets the time format that is currently being used by this Time to display time as a string.
	 * 
	 * @return The current SimpleDateFormat object that this Time is currently using. 
	 */
	public SimpleDateFormat getFormat() {
		// Returns the shared instance, by default the LONG_FORMAT_24 constant, so changing it
		// affects every Time that uses it.
		return format;
	}
	
	/**
	 * Sets the time format for this Time to use when displaying the time as a string.
	 * 
	 * @param format The SimpleDateFormat to use to format the time as a string. If null, this function
	 * returns without modifying the format and leaves the previous format in place.
	 */
	public void setFormat(SimpleDateFormat format) {
		if(format == null) return;
		this.format = format;
	}
	
	/**
	 * Creates an identical clone of this Time. The underlying Calendar object is cloned too.
	 * 
	 * @return An identical clone of this Time
	 */
	public Object clone(){
		// The clone gets a copied calendar but the default format, not this Time's format.
		return new Time((Calendar) calendar.clone());
	}
	
	/**
	 * Creates a java.sql.Time object from this object.
	 * 
	 * @return A new java.sql.Time object corresponding to this Time object
	 */
	public java.sql.Time toJavaSQLTime() {
		// The date part of the instant is carried into the java.sql.Time value as well.
		return new java.sql.Time(calendar.getTime().getTime());
	}
	
	/**
	 * Compares this time to the given object (a Time, Calendar or String).
	 * 
	 * @param o The object to compare with this time.
	 * 
	 * @return After comparing the values of the two times, the function returns: 
	 * <pre>
	 * 			0 if the times are equal
	 * 			a negative value if this time occurs before the given time
	 * 			a positive value if this time occurs after the given time
	 * </pre>
	 */
	public int compareTo(Object o) {
		//check whether the two objects are the same
		if(equals(o)) return 0;
		
		// Milliseconds and the date are ignored, matching equals and hashCode.
		if (o instanceof Time){
			Time that = (Time) o;
			
			//compute the difference in hours, minutes, and seconds
			int hourCmp = getHour() - that.getHour();
			int minCmp = getMinute() - that.getMinute();
			int secCmp = getSecond() - that.getSecond();
			
			//check whether the hours are different then return that difference as an indication
			if(hourCmp != 0) return hourCmp;
			
			//check whether the minutes are different then return that difference as an indication
			if(minCmp != 0) return minCmp;
			
			//at this point, the hours are the same, the minutes are the same, so return the difference in seconds
			return secCmp;
		} else if(o instanceof Calendar) {	
			Time that = new Time((Calendar) o);
			return compareTo(that);
		} else if(o instanceof String) {
			// An unparseable string throws TimeException instead of returning a result.
			Time that = new Time((String) o);
			return compareTo(that);
		} 
		
		//can't compare with a Time
		ExceptionUtility.throwStandardComparableException(this, o);
		return 0;
	}
	
	/**
	 * Compares the given object to this Time.
	 * 
	 * @param o The object to compare this Time to
	 * 
	 * @return Returns true if the given object is equal to this Time
	 */
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null) return false;
		
		if (o instanceof Time) {
			Time that = (Time) o;
		
			int hourCmp = getHour() - that.getHour();
			int minCmp = getMinute() - that.getMinute();
			int secCmp = getSecond() - that.getSecond();
			
			if(hourCmp == 0 && minCmp == 0 && secCmp == 0) {
				return true;
			}
		} else if (o instanceof Calendar) {
			Time that = new Time((Calendar) o);
			return equals(that);
		} else if(o instanceof String) {
			// An unparseable string throws TimeException rather than returning false.
			Time that = new Time((String) o);
			return equals(that);
		}
		
		return false;
	}
	
	/**
	 * @return A hash code based on the hour, minute and second of this Time
	 */
	public int hashCode() {
		// Seconds since midnight, from 0 to 86399. For example, 01:02:03 gives 3723.
		return (getHour() * 60 + getMinute()) * 60 + getSecond();
	}
		
	/**
	 * Gets the time represented by this Time object as a String. In order to do this, this method
	 * uses the SimpleDateFormat that is returned by getFormat().
	 * 
	 * @see com.zaldetix.util.Time#getFormat()
	 * 
	 * @return The time represented by this Time object formatted as a String
	 */
	public String toString() {
		// The lock is taken on the format instance because SimpleDateFormat is not thread-safe and
		// the constants are shared across instances.
		synchronized(format) {
			return format.format(calendar.getTime());
		}
	}
}
