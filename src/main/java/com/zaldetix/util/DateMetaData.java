/*
 * Static calendar helpers: day and month names with optional abbreviation, parsing of names back
 * to numbers, weekday and leap-year tests, month lengths, and recognition of twelve named
 * holidays. Calendar-based methods use java.util.Calendar numbering (months 0–11, Sunday = 1). The
 * int overloads take 0-based indexes into the name arrays, and the overloads for the package's
 * Date type shift its values before delegating. The holiday checks turn a Calendar into year,
 * 1-based month, day and weekday, then test the private predicates in a fixed order.
 */
package com.zaldetix.util;

import java.util.Calendar;

public final class DateMetaData
{
   /**
    * 24 × 60 × 60 seconds and 24 × 60 minutes; the millisecond value is the seconds value times
    * 1000.
    */
   public static final long SECONDS_IN_A_DAY      = 86400;
   public static final long MILLISECONDS_IN_A_DAY = 86400000;
   public static final long MINUTES_IN_A_DAY      = 1440;


   /**
    * A mode is used as the number of leading characters to keep, e.g. 3 turns Wednesday into Wed.
    * MODE_ALL is recognised by equality and keeps the whole name, so its value is never used as a
    * length.
    */
   public static final int          MODE_FIRST_LETTER = 1;
   public static final int          MODE_FIRST_TWO    = 2;
   public static final int          MODE_FIRST_THREE  = 3;
   public static final int          MODE_ALL          = 10;

   /**
    * Indexed 0–11 and 0–6 respectively, matching Calendar.MONTH and Calendar.DAY_OF_WEEK minus
    * one.
    */
   public static final String[]     MONTH_NAMES       = { "January", "February", "March", "April",
                                                          "May", "June", "July", "August", "September",
                                                          "October", "November", "December" };
   public static final String[]     DAY_NAMES         = { "Sunday", "Monday", "Tuesday", "Wednesday",
                                                          "Thursday", "Friday", "Saturday" };

   /**
    * Private constructor: the class has only static members and is not meant to be instantiated.
    */
   private DateMetaData()
   {
   }

   public static String getDayOfWeek(Calendar date, int mode)
   {
      //java.util.Calendar Sunday=1, go figure. the API in general
      //is for a 0-based enumeration, but they went with the standard
      //calendar day-of-week enumeration (starts from 1)
      return getDayOfWeek( date.get(Calendar.DAY_OF_WEEK) - 1, mode );
   }

   /**
    * Subtracts one like the Calendar overload, so getWeekDay is treated as 1-based with Sunday =
    * 1.
    */
   public static String getDayOfWeek(Date date, int mode)
   {
      return getDayOfWeek( date.getWeekDay() - 1, mode );
   }

   /**
    * day must be 0–6 with Sunday = 0, and mode must not exceed the name's length unless it is
    * MODE_ALL; otherwise the array access or substring throws. Example: day 1 with MODE_FIRST_TWO
    * gives Mo.
    */
   public static String getDayOfWeek(int day, int mode)
   {
      return DAY_NAMES[day].substring(0, (mode == MODE_ALL) ? DAY_NAMES[day].length() : mode);
   }

   /**
    * Builds a new array on each call, so callers may change it without touching MONTH_NAMES. With
    * mode 3, May stays May and September becomes Sep; any mode above 3 other than MODE_ALL throws
    * on May.
    */
   public static String[] getMonthNames(int mode)
   {
      String[] names = new String[MONTH_NAMES.length];

      for(int i=0; i<names.length; i++)
      {
         names[i] = MONTH_NAMES[i].substring(0, (mode == MODE_ALL) ? MONTH_NAMES[i].length() : mode);
      }

      return names;
   }

   /**
    * Calendar.MONTH is already 0-based, so it indexes MONTH_NAMES directly.
    */
   public static String getMonthName(Calendar c, int mode)
   {
      return getMonthName( c.get(Calendar.MONTH), mode );
   }

   /**
    * Shifts the Date month down by one to index MONTH_NAMES, the same way getDaysInMonth(Date)
    * does.
    */
   public static String getMonthName(Date date, int mode)
   {
      return getMonthName( date.getMonth() - 1, mode );
   }

   public static String getMonthName(int month, int mode)
   {
      return MONTH_NAMES[month].substring(0, (mode == MODE_ALL) ? MONTH_NAMES[month].length() : mode);
   }

   /**
    * Matching ignores case and accepts full names as well as three-letter and two-letter forms.
    * Results follow Calendar.DAY_OF_WEEK (Sunday = 1 … Saturday = 7), unlike the 0-based index
    * taken by getDayOfWeek(int, int). Unknown text returns -1.
    */
   public static int getDayNumber(String day)
   {
      day = day.toLowerCase();

      if(    day.equals("sunday")    || day.equals("sun")  || day.equals("su"))	return 1;
      else if( day.equals("monday")    || day.equals("mon")  || day.equals("mo")) return 2;
      else if( day.equals("tuesday")   || day.equals("tue")  || day.equals("tu")) return 3;
      else if( day.equals("wednesday") || day.equals("wed")  || day.equals("we"))	return 4;
      else if( day.equals("thursday")  || day.equals("thu")  || day.equals("th"))return 5;
      else if( day.equals("friday")    || day.equals("fri")  || day.equals("fr")) return 6;
      else if( day.equals("saturday")  || day.equals("sat")  || day.equals("sa"))return 7;
      else                                                                       return -1;
   }

   /**
    * Results follow Calendar.MONTH (January = 0 … December = 11), so they can index MONTH_NAMES
    * directly. September also accepts sept, and unknown text returns -1.
    */
   public static int getMonthNumber(String month)
   {
      month = month.toLowerCase();

      if     (month.equals("january")   || month.equals("jan"))  return 0;
      else if(month.equals("february")  || month.equals("feb"))  return 1;
      else if(month.equals("march")     || month.equals("mar"))  return 2;
      else if(month.equals("april")     || month.equals("apr"))  return 3;
      else if(month.equals("may")       || month.equals("may"))  return 4;
      else if(month.equals("june")      || month.equals("jun"))  return 5;
      else if(month.equals("july")      || month.equals("jul"))  return 6;
      else if(month.equals("august")    || month.equals("aug"))  return 7;
      else if(month.equals("september") || month.equals("sept") || month.equals("sep")) return 8;
      else if(month.equals("october")   || month.equals("oct"))  return 9;
      else if(month.equals("november")  || month.equals("nov"))  return 10;
      else if(month.equals("december")  || month.equals("dec"))  return 11;
      else                                                       return -1;
   }

   /**
    * Saturday and Sunday return false and every other day returns true; holidays are not
    * considered.
    */
   public static boolean isWeekday(Calendar c)
   {
      switch( c.get(Calendar.DAY_OF_WEEK) )
      {
         case Calendar.SUNDAY:
         case Calendar.SATURDAY:   return false;
      }

      return true;
   }

   public static boolean isWeekday(Date date)
   {
      // getWeekDay is compared with Calendar constants, so it must use the same Sunday = 1
      // numbering.
      switch( date.getWeekDay() )
      {
         case Calendar.SUNDAY:
         case Calendar.SATURDAY:   return false;
      }

      return true;
   }

   /**
    * This utility method returns the last day
    * of the given month and year.  Note that
    * the month,year should be in the Calendar sense,
    * so therefore the month is 0-based [0,11].
    */
   public static int getDaysInMonth(Calendar c)
   {
   	int month = c.get(Calendar.MONTH);
      int year  = c.get(Calendar.YEAR);
      return getDaysInMonth(month, year);
   }

	public static int getDaysInMonth(Date date)
	{
		int month = date.getMonth() - 1;  //Date months are 1-based, this lookup is 0-based
		int year  = date.getYear();
		return getDaysInMonth(month, year);
	}

	/**
	 * This method returns the last day number for the given 0-based month.
	 * @param month The 0-based month value [0,11]
	 * @param year The 4-digit year
	 * @return The last day number for the given 0-based month, with January = 31, February = 28 or 29 (leap year) ...
	 * @throws DateException If the month is invalid
	 */
	public static int getDaysInMonth(int month, int year) throws DateException
	{
		int numDays = 0;

		switch( month )
		{
			case  0:   // Jan
			case  2:   // Mar
			case  4:   // May
			case  6:   // Jul
			case  7:   // Aug
			case  9:   // Oct
			case 11:   // Dec
					numDays = 31;
					break;

			case  3:   // Apr
			case  5:   // Jun
			case  8:   // Sep
			case 10:   // Nov
					numDays = 30;
					break;

			case  1:   // Feb

					// Example: month 1 gives 29 in year 2000 and 28 in year 1900.
					if( isLeapYear(year) )
						numDays = 29;
					else
						numDays = 28;

					break;

			// Any value outside 0–11 ends up here; DateException extends IllegalArgumentException,
			// so callers are not forced to catch it.
			default:   throw new DateException("The month " + month + " is invalid.");
		}

		return numDays;
	}


   public static boolean isLeapYear(int year)
   {
      // Divisible by 4 but not by 100, or divisible by 400: 2024 and 2000 are leap years, while
      // 1900 is not.
      if( ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) )
         return true;
      else
         return false;
   }

   public static int getDaysInYear(int year)
   {
      return isLeapYear(year) ? 366 : 365;
   }

   /**
    * Returns true when any of the twelve predicates matches, and false for a null calendar. The
    * predicates and their order are the same as in getHolidayName.
    */
   public static boolean isHoliday( Calendar date )
   {
   	if( date == null )   return false;

   	int y = date.get(Calendar.YEAR);
   	int m = date.get(Calendar.MONTH);
   	int dn= date.get(Calendar.DAY_OF_WEEK);
   	int d = date.get(Calendar.DAY_OF_MONTH);

   	// Calendar.MONTH is 0-based, while every holiday predicate compares against 1-based months.
   	m += 1;

      if(    isNewYearsDay(m, d)  == false
          && isValentinesDay(m, d)   == false
          && isStPatricksDay(m, d)   == false
          && isEaster(y, m, d, dn)     == false
          && isMothersDay(m, d, dn)    == false
          && isMemorialDay(m, d, dn)   == false
          && isFathersDay(m, d, dn)    == false
          && isJulyFourth(m, d)    == false
          && isLaborDay(m, d, dn)      == false
          && isHalloween(m, d)     == false
          && isThanksgiving(m, d, dn)  == false
          && isChristmas(m, d)     == false )
          return false;
      else
         return true;
   }

   public static boolean isHoliday( Date date )
   {
     return isHoliday( date.getCalendar() );
   }

   /**
    * Tests the predicates in the same order as isHoliday and returns the name of the first match.
    * It returns the empty string for null or for an ordinary day.
    */
   public static String getHolidayName( Calendar date )
   {
   	if( date == null )   return "";

   	int y = date.get(Calendar.YEAR);
   	int m = date.get(Calendar.MONTH);
   	int dn= date.get(Calendar.DAY_OF_WEEK);
   	int d = date.get(Calendar.DAY_OF_MONTH);

   	m += 1;

      if(    isNewYearsDay(m, d))     return "New Year's Day";
      else if( isValentinesDay(m, d))   return "Valentine's Day";
      else if( isStPatricksDay(m, d))   return "St. Patrick's Day";
      else if( isEaster(y, m, d, dn))   return "Easter";
      else if( isMothersDay(m, d, dn))  return "Mother's Day";
      else if( isMemorialDay(m, d, dn))return "Memorial Day";
      else if( isFathersDay(m, d, dn))  return "Father's Day";
      else if( isJulyFourth(m, d))      return "Fourth of July";
      else if( isLaborDay(m, d, dn))    return "Labor Day";
      else if( isHalloween(m, d))       return "Halloween";
      else if( isThanksgiving(m, d, dn))return "Thanksgiving";
      else if( isChristmas(m, d))       return "Christmas";
      else                              return "";
   }

   public static String getHolidayName( Date date )
   {
      return getHolidayName( date.getCalendar() );
   }

   private static boolean isNewYearsDay(int month, int day)
   {
      if(month != 1)  return false;
      if(day != 1)    return false;
      return true;
   }

   private static boolean isValentinesDay(int month, int day)
   {
      if( month != 2 )  return false;
      if( day != 14 )   return false;
      return true;
   }

   private static boolean isStPatricksDay(int month, int day)
   {
      if( month != 3 )  return false;
      if( day != 17 )   return false;
      return true;
   }

   /**
    * The weekday test comes first because Easter is always a Sunday, so other days skip the
    * computation. The rest derives the Gregorian Easter month and day from the year alone and
    * compares them with the given date.
    */
   private static boolean isEaster(int year, int month, int day, int dayNumber)
   {
      if( dayNumber != Calendar.SUNDAY )  return false;

      //Gregorian Easter date computation

      int goldenNumber   = year % 19;
      int century        = year / 100;
      // All divisions here and below are integer divisions, so each quotient is truncated before
      // the next step.
      int gregorianEpact = (century - (century / 4) - ((8 * century + 13) / 25) + 19 * goldenNumber + 15) % 30;
      int days2PaschalFullMoon   = gregorianEpact - (gregorianEpact / 28) * ( 1 - (29 / (gregorianEpact + 1)) * ( (21 - goldenNumber) / 11 ) );
		int weekdayOfPaschalFullMoon = (year + (year / 4) + days2PaschalFullMoon + 2 - century + (century / 4)) % 7;
      int days2SundayOfPaschalFullMoon = days2PaschalFullMoon - weekdayOfPaschalFullMoon;
	   // The month and day come from the Sunday offset. An offset of 3 gives (3 + 40) / 44 = 0, so
	   // month 3 and day 3 + 28 = 31. An offset of 10 gives 50 / 44 = 1, so month 4 and day 10 +
	   // 28 - 31 = 7.
	   int easterMonth = 3 + ((days2SundayOfPaschalFullMoon + 40) / 44);
	   int easterDay   = days2SundayOfPaschalFullMoon + 28 - (31 * (easterMonth / 4));

      if( month != easterMonth  )  return false;
      if( day != easterDay )       return false;
      return true;
   }

   /**
    * The second Sunday of May is the only Sunday falling on days 8–14, so these bounds identify
    * it.
    */
   private static boolean isMothersDay(int month, int day, int dayNumber)
   {
      if( month != 5 )              return false;
      if( dayNumber != Calendar.SUNDAY )  return false;
      if( day <= 7 )                return false;
      if( day - 14 >= 1 )           return false;
      return true;
   }

   /**
    * The last Monday of May is the only Monday whose day + 7 goes past 31, i.e. days 25–31.
    */
   private static boolean isMemorialDay(int month, int day, int dayNumber)
   {
      if( month != 5 )           return false;
      if( dayNumber != Calendar.MONDAY ) return false;
      if( day + 7 <= 31 )        return false;
      return true;
   }

   /**
    * The third Sunday of June is the only Sunday on days 15–21.
    */
   private static boolean isFathersDay(int month, int day, int dayNumber)
   {
      if( month != 6 )           return false;
      if( dayNumber != Calendar.SUNDAY ) return false;
      if( day <= 14 )            return false;
      if( day - 21 >= 1 )        return false;
      return true;
   }

   private static boolean isJulyFourth(int month, int day)
   {
      if( month != 7 )  return false;
      if( day != 4 )    return false;
      return true;
   }

   /**
    * The first Monday of September is the only Monday on days 1–7.
    */
   private static boolean isLaborDay(int month, int day, int dayNumber)
   {
      if( month != 9 )           	return false;
      if( dayNumber != Calendar.MONDAY )	return false;
      if( day - 7 >= 1 )         return false;
      return true;
   }

   private static boolean isHalloween(int month, int day)
   {
      if( month != 10 ) return false;
      if( day != 31 )   return false;
      return true;
   }

   /**
    * The fourth Thursday of November is the only Thursday on days 22–28.
    */
   private static boolean isThanksgiving(int month, int day, int dayNumber)
   {
      if( month != 11 )          return false;
      if( dayNumber != Calendar.THURSDAY ) return false;
      if( day <= 21 )            return false;
      if( day - 28 >= 1 )        return false;
      return true;
   }

   private static boolean isChristmas(int month, int day)
   {
      if( month != 12 ) return false;
      if( day != 25 )   return false;
      return true;
   }
}
