package com.zaldetix.util;

import com.zaldetix.beans.JMBean;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * DateTime is a container combining a Date and a timezone aware Time.
 *
 * <br>
 * E.g.: 2007-05-26 10:50:34
 */
public class DateTime extends JMBean
    implements Comparable<DateTime>
{
    private Date date;
    private Time time;

    /**
     * Construct a DateTime using today's date and the current time.
     */
    public DateTime()
    {
        this(new Date(), new Time());
    }

    /**
     * Construct a DateTime using the given date and the current time.
     * @param date
     */
    public DateTime(Date date)
    {
        this(date, new Time());
    }

    /**
     * Construct a DateTime using today's date and the given time.
     * @param time
     */
    public DateTime(Time time)
    {
        this(new Date(), time);
    }

    /**
     * Construct a DateTime using the given date and time.
     * @param date
     * @param time
     */
    public DateTime(Date date, Time time)
    {
        setDate(date);
        setTime(time);
    }

    /**
     * Construct a DateTime using the given Timestamp.
     * @param timeStamp
     */
    public DateTime(Timestamp timeStamp)
    {
        this(new Date(timeStamp), new Time(timeStamp));
    }

    /**
     * Construct a DateTime using the given string
     * 
     * @param dateTime a string to be parsed using the following three delimiters ' ', 't', 'T'
     * @throws DateTimeException
     */
    public DateTime(String dateTime)
       throws DateTimeException
    {
        setDateTime(dateTime);
    }

    /**
     * Construct a DateTime using the given epoch.  A epoch is the time
     * in milliseconds since midnight January 1, 1970 Universal Time.
     * @param epoch the time in milliseconds since midnight January 1, 1970 Universal Time
     */
    public DateTime(long epoch)
    {
        this(new Date(epoch), new Time(epoch));
    }
    
    /**
     * Returns a java.util.Calendar equivalent of this object.
     * @return a java.util.Calendar
     */
    public Calendar getCalendar()
    {
        Calendar c = Calendar.getInstance();
        c.set(date.getYear(), date.getMonth()-1, date.getDay(),
              time.getHour(), time.getMinute(), time.getSecond());
        c.set(Calendar.MILLISECOND, time.getMillisecond());
        c.setTimeZone(time.getTimeZone());
        return c;
    }

    /**
     * Returns the date.
     *
     * @return the date.
     */
    public Date getDate()
    {
        return date;
    }

    /**
     * Sets the date to the given date.
     *
     * @param date the date.
     */
    public void setDate(Date date)
    {
        if (date == null)
        {
            date = new Date();
        }
        this.date = date;
    }

    /**
     * Returns the time.
     *
     * @return the time.
     */
    public Time getTime()
    {
        return time;
    }

    /**
     * Sets the time to the given time.
     *
     * @param time the time.
     */
    public void setTime(Time time)
    {
        if (time == null)
        {
            time = new Time();
        }
        this.time = time;
    }

    /**
     * Sets the date and time to the given values.
     *
     * @param date the date.
     * @param time the time.
     */
    public void setDateTime(Date date, Time time)
    {
        setDate(date);
        setTime(time);
    }

    /**
     * Sets the date and time by parsing the given string.  A null or empty
     * string sets the current date and time.
     *
     * @param dateTime the date time string to parse.
     * @throws DateTimeException if the string is not a valid date time.
     */
    public void setDateTime(String dateTime)
       throws DateTimeException
    {
        // e.g. Fri, 25 May 2007 17:34:50 GMT
        
        if (dateTime == null ||
            dateTime.trim().length() == 0)
        {
           setDateTime(new Date(), new Time());
           return;
        }
        
        String originalDateTime = dateTime;
        try
        {
            dateTime = dateTime.trim().toLowerCase();
            int timeZoneOffset = 100;
            int ampm = 0;
            // Check if the date/time string ends with a known timezone
            if (endsWithTimeZone(dateTime))
            {
                timeZoneOffset = getTimeZoneOffset(dateTime);
                
                String zone = ""; // the longest code the string ends with
                for (String tzCode : TimeMetaData.TIMEZONES)
                {
                    if (dateTime.endsWith(tzCode) && tzCode.length() > zone.length())
                    {
                        zone = tzCode;
                    }
                }
                dateTime = dateTime.substring(0, dateTime.length() - zone.length()).trim();
            }
            // Check is the date/time string ends in -HHMM
            if (hasTimeZoneOffset(dateTime))
            {
                timeZoneOffset = getTimeZoneOffset(dateTime);
                int offsetSign = dateTime.lastIndexOf('+');
                if (offsetSign == -1) { offsetSign = dateTime.lastIndexOf('-'); }
                dateTime = dateTime.substring(0, offsetSign).trim();
            }
            if (beginsWithDay(dateTime))
            {
                int separator = dateTime.indexOf(',');
                if (separator == -1) { separator = dateTime.indexOf(' '); }
                dateTime = dateTime.substring(separator+1).trim();
            }
            try
            {
                Date date = new Date(dateTime);
                setDateTime(date, new Time(0,0,0));
            }
            catch (DateException e)
            {
                int[] separators = StringIndexer.indexCharacter(dateTime, ' ');
                
                if (separators.length == 0) // Probably does not contain AM or PM but has T to separate date and time
                {
                    separators = StringIndexer.indexCharacter(dateTime, 't');
                }
                if (separators.length == 0)
                {
                    String year = "", month = "", day = "", hour = "00", minute = "00", second = "00";
                    year = StringUtility.getLeftSubstring(dateTime, 4); dateTime = dateTime.substring(4);
                    month = StringUtility.getLeftSubstring(dateTime, 2); dateTime = dateTime.substring(2);
                    day = StringUtility.getLeftSubstring(dateTime, 2); dateTime = dateTime.substring(2);
                    if (dateTime.length() >= 2) { hour = StringUtility.getLeftSubstring(dateTime, 2); dateTime = dateTime.substring(2); }
                    if (dateTime.length() >= 2) { minute = StringUtility.getLeftSubstring(dateTime, 2); dateTime = dateTime.substring(2); }
                    if (dateTime.length() >= 2) { second = StringUtility.getLeftSubstring(dateTime, 2); dateTime = dateTime.substring(2); }
                    dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                    separators = StringIndexer.indexCharacter(dateTime, ' ');
                }
                int splitIndex = -1;
                splitIndex = separators[separators.length-1]; // Works with valid date strings such as 2007-05-26 11:27:12
                String timeString = dateTime.substring(splitIndex+1).trim();
                if (timeString.equals("am") ||
                    timeString.equals("pm") ||
                    timeString.equals("a")  ||
                    timeString.equals("p"))
                {
                    // This is a date and time in the form of 2007-06-01 10:01 PM
                    // OR 2007-06-01 10:01 P
                    // The first try above at getting the splitIndex was not going to work
                    splitIndex = separators[separators.length-2];
                    timeString = dateTime.substring(splitIndex+1).trim();
                    if (timeString.charAt(0) == 'p') { ampm = 1; }
                }            

                String dateString = dateTime.substring(0, splitIndex);
                Date date = new Date(dateString);
                Time time = new Time(timeString);

                setDateTime(date, time);
                if (ampm == 1) { this.time.setHour(this.time.getHour()+12); }
                if (timeZoneOffset != 100)
                {
                    int minute = this.time.getHour() * 60 + this.time.getMinute();
                    int changeInMinutes = this.time.setTimeZone(timeZoneOffset);
                    int rawChange = minute + changeInMinutes;
                    if (rawChange < 0)
                    {
                        this.date.addDays(-1);
                    }
                    else if (rawChange > 24 * 60 - 1)
                    {
                        this.date.addDays(1);
                    }
                }
            }
        }
        catch (Exception ee)
        {
            throw new DateTimeException("The date time \"" + originalDateTime + "\" is not a valid date time.");
        }
    }

    private static boolean endsWithTimeZone(String dateTime)
    {
        dateTime = dateTime.toLowerCase();
        for (String timezone : TimeMetaData.TIMEZONES)
        {
            if (dateTime.endsWith(timezone))
            {
               return true;
            }
        }
        return false;
    }

    private static boolean hasTimeZoneOffset(String dateTime)
    {
        int offsetSign = dateTime.lastIndexOf('+');
        if (offsetSign == -1) { offsetSign = dateTime.lastIndexOf('-'); }
        if (offsetSign == -1)
        {
            return false;
        }
        else
        {
            String offsetValue = dateTime.substring(offsetSign);
            char firstChar = offsetValue.charAt(0);
            if (firstChar == '+' || firstChar == '-')
            {
                String offsetPeriod = offsetValue.substring(1).replaceAll(":", "");
                if (offsetPeriod.length() == 4 && NumberUtility.isNumber(offsetPeriod))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the timezone offset in minutes
     * @param dateTime
     * @return
     */
    private static int getTimeZoneOffset(String dateTime)
    {
        double timeZoneOffset = 0;
        int extractPoint = -1;
        if (hasTimeZoneOffset(dateTime))
        {
            int offsetSign = dateTime.lastIndexOf('+');
            if (offsetSign == -1) { offsetSign = dateTime.lastIndexOf('-'); }
            String offsetValue = dateTime.substring(offsetSign).replaceAll(":", "");
            timeZoneOffset = Integer.parseInt(offsetValue) / 100 + Integer.parseInt(offsetValue) % 100 / 60.0;
            return (int)(timeZoneOffset * 60.0);
        }
        else
        {
            for (String tzCode : TimeMetaData.TIMEZONES)
            {
                if (dateTime.endsWith(tzCode) && (extractPoint == -1 || dateTime.lastIndexOf(tzCode) < extractPoint))
                {
                    extractPoint = dateTime.lastIndexOf(tzCode); // the longest code the string ends with
                }
            }
            if (extractPoint == -1)
            {
                extractPoint = dateTime.lastIndexOf(' ') + 1;
            }
            if (extractPoint >= 0)
            {
                String timeZoneCode = dateTime.substring(extractPoint);
                timeZoneOffset = TimeMetaData.getTimeZoneOffset(timeZoneCode);
            }
        }
        return (int)(timeZoneOffset * 60.0);
    }

    /**
     * Add the given number of days to the Date field.
     *
     * @param numberOfDays the number of days to add.  If the number of days is negative then the date is moved back in time.
     */
    public void addDays(int numberOfDays)
    {
        date.addDays(numberOfDays);
    }

    /**
     * Add the given number of months to the Date field.
     *
     * @param numberOfMonths the number of months to add.  If the number of months is negative then the date is moved back in time.
     */
    public void addMonths(int numberOfMonths)
    {
        date.addMonths(numberOfMonths);
    }

    /**
     * Add the given number of years to the Date field.
     *
     * @param numberOfYears the number of years to add.  If the number of years is negative then the date is moved back in time.
     */
    public void addYears(int numberOfYears)
    {
        date.addYears(numberOfYears);
    }

    /**
     * Add the given number of seconds to the time.
     * @param seconds the number of seconds to add.
     */
    public void addSeconds(int seconds)
    {
        int adjustment = time.getSecond() + seconds;

        if (Math.abs(adjustment) <= 59 && adjustment >= 0)
        {
            time.addSeconds(seconds);
        }
        else
        {
            int minutes = Math.floorDiv(adjustment, 60);
            seconds = adjustment % 60;
            if (seconds < 0) { seconds = seconds + 60; }

            time.setSecond(seconds);
            addMinutes(minutes);
        }
    }

    /**
     * Add the given number of minutes to the time.
     * @param minutes the number of minutes to add.
     */
    public void addMinutes(int minutes)
    {
        int adjustment = time.getMinute() + minutes;
        if (Math.abs(adjustment) <= 59 && adjustment >= 0)
        {
            time.addMinutes(minutes);
        }
        else
        {
            int hours = Math.floorDiv(adjustment, 60);
            minutes = adjustment % 60;
            if (minutes < 0) { minutes = minutes + 60; }
              
            time.setMinute(minutes);
            addHours(hours);
        }
    }

    /**
     * Add the given number of hours to the time.
     * @param hours the number of hours to add.
     */
    public void addHours(int hours)
    {
        int adjustment = time.getHour() + hours;
        if (Math.abs(adjustment) <= 23 && adjustment >= 0)
        {
            time.addHours(hours);
        }
        else
        {
            int days = Math.floorDiv(adjustment, 24);
            hours    = adjustment % 24;
            if (hours < 0) { hours = hours + 24; }

            time.setHour(hours);
            addDays(days);
        }
    }

    /**
     * Returns true if this DateTime is before that DateTime and false if not.
     * @param that
     * @return
     */
    public boolean isBefore(DateTime that)
    {
        if (that == null) { return false; }

        if      (getDate().isAfter(that.getDate())     ) { return false; }
        else if (getDate().isBefore(that.getDate())    ) { return true;  }
        else if (getTime().isAfter(that.getTime())     ) { return false; }
        else if (getTime().isBefore(that.getTime())    ) { return true;  }
        else                                             { return false; }
    }

    /**
     * Returns true if this DateTime is after that DateTime and false if not.
     * @param that
     * @return
     */
    public boolean isAfter(DateTime that)
    {
        if (that == null) { return true; }

        if      (getDate().isBefore(that.getDate())   ) { return false; }
        else if (getDate().isAfter(that.getDate())    ) { return true; }
        else if (getTime().isBefore(that.getTime())   ) { return false; }
        else if (getTime().isAfter(that.getTime())    ) { return true; }
        else                                            { return false; }
    }

    private static boolean beginsWithDay(String dateTime)
    {
        String lcDT = dateTime.toLowerCase();
        for (String dayName : DateMetaData.DAY_NAMES)
        {
            String lcDN = dayName.toLowerCase();
            String abbrv = StringUtility.getLeftSubstring(lcDN, 3);
            if (lcDT.startsWith(lcDN) || lcDT.startsWith(abbrv))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns a java.sql.Timestamp that is equivalent to the current instance of DateTime.
     * @return java.sql.Timestamp
     */
    public Timestamp toJavaSQLTimestamp()
    {
       SimpleDateFormat dateFormat = date.getFormat();
       SimpleDateFormat timeFormat = time.getFormat();
       
       date.setFormat(Date.SQL_FORMAT);
       time.setFormat(Time.FULL_FORMAT);
       
       Timestamp ts = Timestamp.valueOf(toString());
       
       date.setFormat(dateFormat);
       time.setFormat(timeFormat);
       
       return ts;
    }

    /**
     * Compares this DateTime with the given DateTime for oder.
     *
     * @param that the DateTime to compare to.
     *
     * @return -1 if this DateTime is before that DateTime,
     *          0 if they are equal, and
     *          1 if this DateTime is after that DateTime.
     */
    @Override
    public int compareTo(DateTime that)
    {
        if (that == null) { return 1; }

        if (this.equals(that)) { return 0; }

        if      (getDate().isBefore(that.getDate())) { return -1; }
        else if (getDate().isAfter(that.getDate()) ) { return  1; }
        else if (getTime().isBefore(that.getTime())) { return -1; }
        else if (getTime().isAfter(that.getTime()) ) { return  1; }
        else                                        { return  0; }
    }

    /**
     * Returns true if the date and time of this instance of DateTime are equal to the date and time
     * of the given DateTime and false if they are not.
     *
     * @param o the DateTime to compare to.
     *
     * @return true if the date and time of this instance of DateTime are equal to the date and time
     * of the given DateTime and false if they are not.
     */
    @Override
    public boolean equals(Object o)
    {
       if (o == null) { return false; }
       if (o == this) { return true; }
       if (o instanceof DateTime)
       {
          DateTime that = (DateTime)o;
          if (this.getDate().equals(that.getDate()) &&
              this.getTime().equals(that.getTime()))
          {
             return true;
          }
          else
          {
             return false;
          }
       }
       else
       {
           return false;
       }
    }

    @Override
    public int hashCode()
    {
        return 31 * getDate().hashCode() + getTime().hashCode();
    }

    /**
     * Returns a string representation of this DateTime in the form:
     * date, space, and time.
     *
     * @return a string representation of this DateTime in the form:
     * date, space, and time.
     */
    @Override
    public String toString()
    {
        return getDate() + " " + getTime();
    }

}
