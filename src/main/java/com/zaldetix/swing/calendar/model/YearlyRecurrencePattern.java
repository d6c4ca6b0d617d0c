/*
 * Tests whether a date fits a yearly recurrence. Its year must be reached by stepping from the
 * start year in strides of the frequency, and its month and day must match one of the stored
 * occurrences.
 */
package com.zaldetix.swing.calendar.model;

import com.zaldetix.util.Date;

import java.util.ArrayList;

public class YearlyRecurrencePattern extends RecurrencePattern {
	private ArrayList<DateOccurrence> dates = new ArrayList<DateOccurrence>();
	
	public YearlyRecurrencePattern(Date startDate) {
		this(startDate, 1);
	}
	
	public YearlyRecurrencePattern(Date startDate, int frequency) {
		super(startDate, frequency);
	}
	    
    @Override
    public boolean isValidDate(Date targetDate) {
    	if(!super.isValidDate(targetDate)) return false;
    	
    	Date workingDate = (Date)getStartDate().clone();
    	
    	int workingYear = workingDate.getYear();
    	int targetYear = targetDate.getYear();
    	int freq = getRecurrenceFrequency();
    	
    	// Step through the recurring years until the target year is reached or passed
    	for(; workingYear <= targetYear && workingYear != targetYear; workingYear += freq);
    	// Example: with start year Y, freq 3 and target Y+4, the loop stops at Y+6. That is past
    	// the target, so the result is false.
    	if(workingYear > targetYear) return false;
    	
    	for(DateOccurrence dateOccurrence:dates) {
    		// Each occurrence is placed in the target year and compared with equals. An empty list
    		// gives false.
    		workingDate.setDate(dateOccurrence.getMonth(),dateOccurrence.getDate(),targetYear);
    		if(workingDate.equals(targetDate)) return true;
    	}
    	
    	return false;
    }
    
    public DateOccurrence[] getDates() {
    	return dates.toArray(new DateOccurrence[0]);
    }
    
    public void addDate(int month, int date) throws IllegalArgumentException {
    	dates.add(new DateOccurrence(month,date));
    }

    public void removeDate(int month, int date) throws IllegalArgumentException {
    	// ArrayList.remove drops only the first equal occurrence, while addDate keeps duplicates.
    	dates.remove(new DateOccurrence(month,date));
    }
}
