/*
 * Collects one calendar event's begin and end date and time from tag attributes. When the tag
 * ends, it hands them with the tag's body text to the nearest enclosing CalendarTag, so the tag
 * must be nested in one. Each setter normalizes its argument through getDate or getTime, so values
 * may arrive as text, java.util.Date, Calendar or the library's own types. A missing begin date
 * becomes new Date(), a missing begin time midnight, and a missing end date the begin date.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.util.Date;
import com.zaldetix.util.Time;

import java.util.Calendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *  A tag to represent a calendar event.
 */
public class CalendarEventTag extends BodyTagSupport
  {
    private Date beginDate;
    private Time beginTime;
    private Date endDate;
    private Time endTime;
    
    public CalendarEventTag() { }     
    
    public Object getDate()
      { return beginDate; }
    /**
     * date is an alias for beginDate; when both are set, whichever setter runs last wins.
     */
    public void setDate(Object date)
      { setBeginDate(date); }
    
    public Object getTime()
      { return getBeginTime(); }
    public void setTime(Object time)
      { setBeginTime(time); }
    
    public Object getBeginDate()
      { return beginDate; }
    public void setBeginDate(Object beginDate)
      { this.beginDate = getDate(beginDate); }
    
    public Object getBeginTime()
      { return beginTime; }
    public void setBeginTime(Object beginTime)
      { this.beginTime = getTime(beginTime); }
    
    public Object getEndDate()
      { return endDate; }
    public void setEndDate(Object endDate)
      { this.endDate = getDate(endDate); }
    
    /**
     * Any other argument, null included, falls through to new Date(), so setting an attribute to
     * null does not clear it but gives a fresh default.
     */
    private static Date getDate(Object date)
      {
        if (date instanceof String) 
           return new Date((String)date);
        if (date instanceof java.util.Date) 
           return new Date((java.util.Date)date);
        if (date instanceof Date)
           return (Date)date;
        if (date instanceof Calendar) 
          return new Date((Calendar)date);
        return new Date();
      }
    
    public Object getEndTime()
      { return endTime; }
    public void setEndTime(Object endTime)
      { this.endTime = getTime(endTime); }
    
    /**
     * Uses the same dispatch as getDate; a java.util.Date contributes only its millisecond value,
     * and null or unknown types become new Time().
     */
    private static Time getTime(Object time)
      {
        if (time instanceof String) 
          return new Time((String)time);
        if (time instanceof java.util.Date) 
          return new Time(((java.util.Date)time).getTime());
        if (time instanceof Time)
          return (Time)time;
        if (time instanceof Calendar) 
          return new Time((Calendar)time);
        return new Time();
      }
    
    //----------------------- Tag Methods -------------------------
    
    public int doEndTag() throws JspException
      {
        //If no date is supplied, assume the current
        if (beginDate == null) setBeginDate(new Date());
        //If no time is supplied, assume 12:00 am
        if (beginTime == null) setBeginTime(new Time(0,0,0));
        
        // Get the enclosing CalendarTag instance
        CalendarTag calendarTag = 
          (CalendarTag)TagSupport.findAncestorWithClass(this, CalendarTag.class);
        
        // Add the calendar event to the calendar tag; without an end date it lasts its one day
        calendarTag.addEvent(beginDate, beginTime, (endDate == null) ? beginDate : endDate, endTime, 
          (getBodyContent() == null) ? "" : getBodyContent().getString());
        
        return TagSupport.EVAL_BODY_INCLUDE;
      }
    
  }
