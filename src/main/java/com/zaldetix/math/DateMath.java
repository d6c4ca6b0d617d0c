package com.zaldetix.math;

import com.zaldetix.util.Date;
import com.zaldetix.util.DateMetaData;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Calendar arithmetic on com.zaldetix.util.Date: differences between dates in whole days,
 * weeks, months or years, and the n-th week day of a month.
 *
 */
public final class DateMath {
	
	// hide the default constructor
	private DateMath() {}
	
	/**
	 * @param start The first date
	 * @param end The second date
	 * 
	 * @return The number of days from start to end; negative if end comes before start
	 */
	public static long getDayDifference(Date start, Date end) {
		return ChronoUnit.DAYS.between(toLocalDate(start), toLocalDate(end));
	}
	
	/**
	 * @param start The first date
	 * @param end The second date
	 * 
	 * @return The number of whole weeks (7 days) from start to end; negative if end comes before start
	 */
	public static long getWeekDifference(Date start, Date end) {
		return ChronoUnit.WEEKS.between(toLocalDate(start), toLocalDate(end));
	}
	
	/**
	 * @param start The first date
	 * @param end The second date
	 * 
	 * @return The number of whole months from start to end, for example 1 from January 15 to
	 * February 15 but 0 to February 14; negative if end comes before start
	 */
	public static long getMonthDifference(Date start, Date end) {
		return ChronoUnit.MONTHS.between(toLocalDate(start), toLocalDate(end));
	}
	
	/**
	 * @param start The first date
	 * @param end The second date
	 * 
	 * @return The number of whole years from start to end; negative if end comes before start
	 */
	public static long getYearDifference(Date start, Date end) {
		return ChronoUnit.YEARS.between(toLocalDate(start), toLocalDate(end));
	}
	
	/**
	 * Finds an occurrence of a week day in a month, for example the second Tuesday of May 2007.
	 * 
	 * @param occurrence Which occurrence of the week day: 1 for the first, 2 for the second, and
	 * so on. If the month has fewer occurrences, the last one is returned (so 5 means "the last").
	 * @param weekDay The day of the week, from 1 (Sunday) to 7 (Saturday), as java.util.Calendar
	 * numbers them
	 * @param month The month, from 1 (January) to 12 (December)
	 * @param year The 4-digit year
	 * 
	 * @return The date of that occurrence of the week day
	 * @throws IllegalArgumentException If the occurrence is less than 1 or the week day is
	 * not in the range 1 to 7
	 * @throws com.zaldetix.util.DateException If the month or year are invalid
	 */
	public static Date getWeekdayOcurrence(int occurrence, int weekDay, int month, int year) {
		if(occurrence < 1) {
			throw new IllegalArgumentException("The occurrence " + occurrence + " is invalid.");
		}
		if(weekDay < 1 || weekDay > 7) {
			throw new IllegalArgumentException("The week day " + weekDay + " is invalid.");
		}
		
		//find the first occurrence of the week day in the month
		Date date = new Date(month, 1, year);
		int day = 1 + (weekDay - date.getWeekDay() + 7) % 7;
		
		//move forward to the wanted occurrence, staying in the month
		int daysInMonth = DateMetaData.getDaysInMonth(month - 1, year);
		int weeks = Math.min(occurrence - 1, (daysInMonth - day) / 7);
		date.setDay(day + weeks * 7);
		
		return date;
	}
	
	/**
	 * @param date The Date to convert
	 * 
	 * @return The LocalDate with the same year, month and day as the given Date
	 */
	private static LocalDate toLocalDate(Date date) {
		return LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
	}
}
