package com.zaldetix.util;

import java.util.Arrays;
import java.util.Calendar;

/**
 * ChronologicalTabulationEntry corresponds to a cron tabulation
 * entry when interacting with the cron service in the Linux/Unix
 * operating system.
 */
public class ChronologicalTabulationEntry {

	/**
	 * These select which field set() changes. They are not Calendar field constants.
	 */
	public static final int SECOND						= 0;
	public static final int MINUTE						= 1;
	public static final int HOUR							= 2;
	public static final int DAY_OF_MONTH				= 3;
	public static final int DAY_OF_WEEK					= 4;
	public static final int MONTH							= 5;
	public static final int YEAR							= 6;
	
	/**
	 * Arrays are indexed directly by Calendar values. Seconds and minutes run 0-59, hours 0-23,
	 * day of month 1-31, day of week 1-7 with Sunday as 1, and months 0-11 with January as 0.
	 */
	private boolean[] second							= new boolean[60];
	private boolean[] minute							= new boolean[60];
	private boolean[] hour								= new boolean[24];
	private boolean[] dayOfMonth						= new boolean[32];
	private boolean[] dayOfWeek						= new boolean[8];
	private boolean[] month								= new boolean[12];
	
	// this array must always be kept in numerical order
	private int[] year = null;
	/**
	 * With the default multiplier of 1, the current year and every later year are valid, and
	 * earlier years are not.
	 */
	private int baseYear = Calendar.getInstance().get(Calendar.YEAR);
	private int yearMultiplier = 1;
	
	
	
	/**
	 * Constructor:  sets up a default entry under which every
	 * time is valid.
	 */
	public ChronologicalTabulationEntry() {
		fillSet(second, true);
		fillSet(minute, true);
		fillSet(hour, true);
		fillSet(dayOfMonth, true);
		fillSet(dayOfWeek, true);
		fillSet(month, true);
		
		// offset the 0elements
		dayOfMonth[0] = false;
		dayOfWeek[0] = false;
	} // end constructor
	
	
	/**
	 * Returns whether an event occurs at the given time under the rules currently
	 * set up for this cron tabulation entry.
	 * 
	 * @param refTime
	 * @return
	 */
	public boolean isTimeValid(Calendar refTime) {
		if (second[refTime.get(Calendar.SECOND)] && 
			 minute[refTime.get(Calendar.MINUTE)] && 
			 hour[getHour(refTime)] &&
			 dayOfMonth[refTime.get(Calendar.DAY_OF_MONTH)] &&
			 dayOfWeek[refTime.get(Calendar.DAY_OF_WEEK)] &&
			 month[refTime.get(Calendar.MONTH)] &&
			 isYearValid(refTime.get(Calendar.YEAR))) {
			return true;
		}
		
		return false;
	} // end isTimeValid(Calendar)
	
	/**
	 * Returns when the next event occurs, starting with the
	 * given reference time.  (The given reference time itself
	 * will not be checked to see whether it qualifies as an
	 * event time.)
	 * 
	 * @param refTime
	 * @return
	 */
	public Calendar getNextTime(Calendar refTime) {
		// Working on clones leaves the caller's Calendar unchanged.
		Calendar thisTime = (Calendar) refTime.clone();
		Calendar nextTime = (Calendar) refTime.clone();	
		
		// start out with a one-second offset
		nextTime.add(Calendar.SECOND, 1);
		thisTime.add(Calendar.SECOND, 1);

		// if seconds is invalid, bump it to the next valid value.
		if (!second[nextTime.get(Calendar.SECOND)]) {
			// Calendar.add carries overflow into higher fields. At second 58 with only second 10
			// set, the count is 12, which lands on :10 of the next minute.
			nextTime.add(Calendar.SECOND, getCountToNextEntry(second, nextTime.get(Calendar.SECOND)));
		}
		
		// if minutes is invalid, bump it to the next valid value
		// (set the seconds to the earliest available second)
		if (!minute[nextTime.get(Calendar.MINUTE)]) {
			nextTime.add(Calendar.MINUTE, getCountToNextEntry(minute, nextTime.get(Calendar.MINUTE)));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
		// if hour is invalid, bump it to the next valid value
		// (and set the minute and second to the earliest time available)
		int clockhour = getHour(nextTime);
		if (!hour[clockhour]) {
			nextTime.add(Calendar.HOUR, getCountToNextEntry(hour, clockhour));
			nextTime.set(Calendar.MINUTE, getEarliestElement(minute));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
		// if week of day is invalid, bump it up to the next valid value
		// (and set the smaller elements to the earliest available time)
		if (!dayOfWeek[nextTime.get(Calendar.DAY_OF_WEEK)]) {
			// Suppose only Monday (2) is set and the day is Saturday (7). The count is 2 because
			// index 0 is skipped.
			nextTime.add(Calendar.DAY_OF_WEEK, getCountToNextEntry(dayOfWeek, nextTime.get(Calendar.DAY_OF_WEEK)));
			nextTime.set(Calendar.HOUR_OF_DAY, getEarliestElement(hour));
			nextTime.set(Calendar.MINUTE, getEarliestElement(minute));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
/*
 * It is possible for week-of-day to overflow into an invalid
 * day-of-month value.
 */
		
		// if dayOfMonth is invalid, bump it to the next valid value
		// (and set the smaller elements to the earliest available time)
		if (!dayOfMonth[nextTime.get(Calendar.DAY_OF_MONTH)]) {
			// The count depends on the actual length of the month, so days 29-31 are skipped in
			// shorter months.
			nextTime.add(Calendar.DAY_OF_MONTH, getCountToNextDOM(nextTime.get(Calendar.DAY_OF_MONTH), nextTime));
			nextTime.set(Calendar.HOUR_OF_DAY, getEarliestElement(hour));
			nextTime.set(Calendar.MINUTE, getEarliestElement(minute));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
/*
 * It is possible for week-of-day or month-day to overflow
 * into an invalid month value.
 */
		
		// if month is invalid, bump it up to the next valid value
		// (and set the smaller elements to the earliest available time)
		if (!month[nextTime.get(Calendar.MONTH)]) {
			nextTime.add(Calendar.MONTH, getCountToNextEntry(month, nextTime.get(Calendar.MONTH)));
			nextTime.set(Calendar.DAY_OF_MONTH, getEarliestElement(dayOfMonth));
			nextTime.set(Calendar.HOUR_OF_DAY, getEarliestElement(hour));
			nextTime.set(Calendar.MINUTE, getEarliestElement(minute));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
		// if the year is invalid, bump it to the next valid year (and
		// set it to the earliest available elements		
		if (!isYearValid(nextTime.get(Calendar.YEAR))) {
			nextTime.add(Calendar.YEAR, getCountToNextYear(nextTime.get(Calendar.YEAR)));
			nextTime.set(Calendar.MONTH, getEarliestElement(month));
			nextTime.set(Calendar.DAY_OF_MONTH, getEarliestElement(dayOfMonth));
			nextTime.set(Calendar.HOUR_OF_DAY, getEarliestElement(hour));
			nextTime.set(Calendar.MINUTE, getEarliestElement(minute));
			nextTime.set(Calendar.SECOND, getEarliestElement(second));
		}
		
		return nextTime;		
	} // end getNextTime(Calendar)
	
	/**
	 * Returns <tt>true</tt> if the provided year is a valid value under
	 * the current settings; <tt>false</tt> otherwise.
	 * 
	 * @param year
	 * @return
	 */
	private boolean isYearValid(int year) {
		// A null list means the arithmetic series starting at baseYear. A multiplier of 0 or less
		// matches baseYear only.
		if (this.year == null) {
			int aYear = baseYear;
			while (yearMultiplier > 0 && aYear < year) {
				aYear += yearMultiplier;
			}
			if (aYear == year) {
				return true;
			} else {
				return false;
			}
		} else {
			for (int i = 0; i < this.year.length; i++) {
				if (this.year[i] == year) {
					return true;
				}
			}
			return false;
		}
	} // end isYearValid(int)
	
	private static int getHour(Calendar time) {
		// HOUR runs 0-11, with noon stored as 0, so adding 12 for PM gives the same 0-23 value as
		// HOUR_OF_DAY.
		int clockhour = time.get(Calendar.HOUR);
		if (time.get(Calendar.AM_PM) == Calendar.PM) {
			clockhour += 12;
		}
		return clockhour;
	}
	
	/**
	 * Returns a value which indicates how many values
	 * are in between the current setting and the next
	 * set value.
	 * 
	 * @param index
	 * @param startPoint
	 * @return
	 */
	private int getCountToNextEntry(boolean[] index, int startPoint) {
		// The count is the number of steps forward to the next true entry, wrapping past the end.
		// If no entry is set, it runs through the whole array.
		int n = 1;
		
		for (int i = startPoint + 1; i < index.length; i++) {
			if (index[i] == true) {
				return n;
			}
			n++;
		}
		
		if (index == dayOfWeek) {
			// Without this decrement, the unused index 0 would count as a step, and Saturday to
			// Monday would come out as 3.
			n--;  // DAY_OF_WEEK setting is 1-based, not 0-based.
		}
		
		for (int i = 0; i <= startPoint; i++) {
			if (index[i] == true) {
				return n;
			}
			n++;
		}
		
		return n;
	} // end getCountToNextEntry(boolean[], int)
	
	
	/**
	 * Returns a value which indicates how many values
	 * are in between the current day of the month setting
	 * and the next valid value.  Note that this value 
	 * can vary depending on the day of the month.  For
	 * instance, November has only 30 days, so the next valid
	 * day-of-month value after November 30 would be December 1,
	 * a difference of one day.
	 * 
	 * @param day
	 * @param ref
	 * @return
	 */
	private int getCountToNextDOM(int day, Calendar ref) {
		int lastDOM = ref.getActualMaximum(Calendar.DAY_OF_MONTH);
		int n = 1;
		
		// Suppose the date is Nov 30 and only day 1 is set. The first loop finds nothing, and the
		// wrap returns 1, which reaches Dec 1.
		for (int i = day + 1; i <= lastDOM; i++) {
			if (dayOfMonth[i]) {
				return n;
			}
			n++;
		}
		
		for (int i = 1; i <= day; i++) {
			if (dayOfMonth[i]) {
				return n;
			}
			n++;
		}
		
		return n;
	} // end getCountToNextDOM(int, Calendar)
	
	
	/**
	 * Returns the number of years that it takes to arrive at
	 * the next valid year, or 0 if there is none.
	 * 
	 * @param year
	 * @return
	 */
	private int getCountToNextYear(int year) {
		// A return of 0 means no later valid year exists, so the caller's add leaves the year
		// unchanged.
		if (this.year == null) {
			int aYear = baseYear;
			while (yearMultiplier > 0 && aYear <= year) {
				aYear += yearMultiplier;
			}
			if (aYear <= year) {
				return 0;
			}
			return aYear - year;
		} else {
			int i = 0;
			// This scan relies on the list being sorted. With {2020, 2022} and 2022 as the current
			// year, it returns 0.
			while (i < this.year.length && this.year[i] <= year) {
				i++;
			}
			if (i >= this.year.length) {
				return 0;
			} else {
				return (this.year[i] - year);
			}
		}
	} // end getCountToNextYear(int)
	
	
	private static int getEarliestElement(boolean[] set) {
		for (int i = 0; i < set.length; i++) {
			if (set[i] == true) {
				return i;
			}
		}
		// An array with no true entry yields 0.
		return 0;
	} // end getEarliestElement(boolean[])
	
	
	/**
	 * Sets the <tt>index</tt> element of the specified time element to <tt>state</tt>.
	 * If <tt>state</tt> = <tt>true</tt>, then all other elements are set to
	 * <tt>false</tt> before the specified element is set to <tt>true</tt>.
	 * The YEAR setting is ignored here.
	 * <p>
	 * This method throws IllegalArgumentException if the index is out of range
	 * or the setting cannot be resolved.
	 * 
	 * @param setting
	 * @param index
	 * @param state
	 */
	public void set(int setting, int index, boolean state) {
		switch (setting) {
			case SECOND:		set(second, index, state, 0, 59); break;
			case MINUTE:		set(minute, index, state, 0, 59); break;
			case HOUR:			set(hour, index, state, 0, 23);	break;
			case DAY_OF_MONTH:	set(dayOfMonth, index, state, 0, 31); break;
			case DAY_OF_WEEK:	set(dayOfWeek, index, state, 0, 7);	break;
			case MONTH:			set(month, index, state, 0, 11); break;
			case YEAR: break;
			default:
				throw new IllegalArgumentException("The provided setting cannot be resolved.");
		} // end switch
	} // end set(int, int, boolean)
	
	
	/**
	 * When state is true, the index becomes the only active value. When false, only that index is
	 * cleared.
	 */
	private static void set(boolean[] set, int index, boolean state, int min, int max) {
		validateIndex(index, min, max);
		if (state == true) {
			// if this state is true, then make sure all of the others are false
			fillSet(set, false);
		}
		set[index] = state;
	}
	
	
	/**
	 * Sets the indicated <tt>index</tt> elements of the specified set to the desired
	 * <tt>state</tt>.  If <tt>state</tt> = <tt>true</tt>, then all other elements 
	 * of the set <tt>setting</tt> are set to <tt>false</tt> before the indicated 
	 * elements are set to their respective states. For the YEAR setting the
	 * indexes are passed to setYear(int[]).
	 * <p>
	 * This method throws IllegalArgumentException if an index is out of range
	 * or the setting cannot be resolved.
	 * 
	 * @param setting
	 * @param index
	 * @param state
	 */
	public void set(int setting, int[] index, boolean state) {
		switch (setting) {
			case SECOND:		set(second, index, state, 0, 59); break;
			case MINUTE:		set(minute, index, state, 0, 59); break;
			case HOUR:			set(hour, index, state, 0, 23);	break;
			case DAY_OF_MONTH:	set(dayOfMonth, index, state, 0, 31); break;
			case DAY_OF_WEEK:	set(dayOfWeek, index, state, 0, 7);	break;
			case MONTH:			set(month, index, state, 0, 11); break;
			case YEAR:			setYear(index); break;
			default:
				throw new IllegalArgumentException("The provided setting cannot be resolved.");
		} // end switch
	} // end set(int, int[], boolean)
	
	private static void set(boolean[] set, int[] index, boolean state, int min, int max) {
		// Every index is validated before anything changes, so a bad index leaves the set
		// untouched.
		for (int i = 0; i < index.length; i++) {
			validateIndex(index[i], min, max);
		}
		if (state == true) {
			fillSet(set, false);
		}
		for (int i = 0; i < index.length; i++) {
			set[index[i]] = state;
		}
	}
	
	
	// this method throws IllegalArgumentException
	private static void validateIndex(int index, int min, int max) {
		if (index < min || index > max) {
			throw new IllegalArgumentException(
					"Cannot use the given index of " + index + ". " +
					"It must be in a range from " + min + " to " + max + ".");
		}
	}
	
	
	/**
	 * Sets all elements of the given time segment to <tt>true</tt>;
	 * the <tt>state</tt> argument is not used.
	 * 
	 * @param setting
	 * @param state
	 */
	public void set(int setting, boolean state) {
		// These reset every entry to true, index 0 included.
		switch (setting) {
			case SECOND:		fillSet(second, true); break;
			case MINUTE:		fillSet(minute, true); break;
			case HOUR:			fillSet(hour, true); break;
			case DAY_OF_MONTH:	fillSet(dayOfMonth, true); break;
			case DAY_OF_WEEK:	fillSet(dayOfWeek, true); break;
			case MONTH:			fillSet(month, true); break;
			case YEAR:			throw new RuntimeException("Use setYear(int year) instead.");
			default:
				throw new IllegalArgumentException("The provided setting cannot be resolved.");
		} // end switch
	} // end set(int, boolean)
	
	private static void fillSet(boolean[] set, boolean state) {
		int l = set.length;
		for (int i = 0; i < l; i++) {
			set[i] = state;
		}
	}
	
	
	/**
	 * Sets and activates the year based on the given year.  Automatically
	 * deactivates all other years.
	 * 
	 * @param year
	 */
	public void setYear(int year) {
		// A frequency of 0 stops the series stepping, so only this year matches.
		setYear(year, 0);
	}
	
	/**
	 * Sets the year beginning with the given <tt>startYear</tt>, and every
	 * <tt>frequency</tt>th year thereafter.  For instance,
	 * setYear(1990, 5) sets the year to activate in 1990, 1995, 2000, etc.<br>
	 * setYear(2006, 2) sets the year to activate every other year, beginning
	 * in 2006.  
	 * 
	 * @param startYear
	 * @param frequency
	 */
	public void setYear(int startYear, int frequency) {
		baseYear = startYear;
		yearMultiplier = frequency;
		year = null;
	}
	
	
	/**
	 * Sets the year component of this cron entry to run the jobs on
	 * the specific years given.
	 * 
	 * @param years
	 */
	public void setYear(int[] years) {
		// No copy is made, so the caller's array is sorted in place, and later changes to it
		// affect this entry.
		year = years;
		Arrays.sort(this.year);
	}
	
} // end class ChronologicalTabulationEntry
