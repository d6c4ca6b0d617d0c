/*
 * Tag that prints a time with a SimpleDateFormat pattern, HH:mm:ss by default. The time comes from
 * the time attribute, or a new Time is used when none was set.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.util.Time;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;

/**
 * Print a time to the page in the specified format.
 * 
 * 
 */
public class TimeTag extends AbstractTag {
	
	private Time time;
	private String format = "HH:mm:ss";
    
    
    public TimeTag() {
    	
		super();
    }
    
    
	/**
	 * A String, Time or Date becomes a Time; a Date is converted through its milliseconds. Any
	 * other value, null included, keeps the earlier one.
	 */
	public void setTime(Object time) {
		
		if (time instanceof String) {
			
			this.time = new Time((String)time);
			return;
		}
		
		if (time instanceof Time) {
			
			this.time = (Time)time;
			return;
		}
		
		if (time instanceof Date) {
			
			Date date = (Date)time;
			this.time = new Time(date.getTime());
			return;
		}
	}

	
	public void setFormat(String format) {
		
		this.format = format;
	}

	
    public int doEndTag() throws JspException {
    	
    	// Built outside the try, so a bad pattern raises IllegalArgumentException rather than a
    	// JspException.
    	final SimpleDateFormat sdf = new SimpleDateFormat(format);
    	// without a time attribute, the time of this request
    	final Time shown = (time == null) ? new Time() : time;

        try {
        	
        	pageContext.getOut().print(sdf.format(shown.getCalendar().getTime()));
        	
        }
        catch(Exception e) {
        	
        	throw new JspException(e.toString());
        }
        
		return EVAL_PAGE;
    }
}
