/*
 * Holds one day's Calendar and chooses a text style for it, and subclasses apply that style to the
 * component they supply. The constructor calls getUIComponent before subclass fields are
 * initialized, so subclasses build that component lazily. setDate stores the date and the selected
 * date, then tests styles in a fixed order where each later match overrides the earlier ones.
 * Selection events carry the held date to listeners kept in a listener supporter.
 */
package com.zaldetix.swing.calendar.panels;

import com.zaldetix.swing.calendar.CalendarSelectionListener;
import com.zaldetix.swing.calendar.CalendarSelectionListenerSupport;
import com.zaldetix.swing.calendar.CalendarSelectionListenerSupporter;
import com.zaldetix.swing.calendar.CalendarStyle;
import com.zaldetix.swing.calendar.DayContainer;
import com.zaldetix.swing.calendar.model.CalendarModel;
import com.zaldetix.swing.style.TextStyle;
import com.zaldetix.swing.util.HoverStyleController;
import com.zaldetix.util.DateMetaData;

import java.util.Calendar;

import javax.swing.JComponent;

public abstract class DefaultDayContainer implements DayContainer, CalendarSelectionListenerSupport {
    /**
     * Static, so one controller is shared by every container. Each constructor resets its hover
     * style and registers its own component.
     */
    protected static HoverStyleController styleController = new HoverStyleController(); 
    private Calendar today;
    private Calendar date;
    private Calendar selectedDate;
    private CalendarSelectionListenerSupporter listenerSupport = new CalendarSelectionListenerSupporter();
    private CalendarStyle calendarStyle = CalendarStyle.getInstance();
    /**
     * Styles are looked up once per instance from the shared CalendarStyle and cast to TextStyle.
     */
    private TextStyle normalStyle = (TextStyle)calendarStyle.getStyle("normal");
    private TextStyle todayStyle = (TextStyle)calendarStyle.getStyle("today");
    private TextStyle selectedStyle = (TextStyle)calendarStyle.getStyle("selected");
    private TextStyle nonMonthStyle = (TextStyle)calendarStyle.getStyle("nonmonth");
    private TextStyle weekendStyle = (TextStyle)calendarStyle.getStyle("weekend");
    private TextStyle holidayStyle = (TextStyle)calendarStyle.getStyle("holiday");

//-------------------------------------------------------------------------------------------
// Constructors

    public DefaultDayContainer() {
        // Runs before subclass field initializers, so the returned component must not depend on
        // them.
        JComponent uiComponent = getUIComponent();
        uiComponent.setFont(((TextStyle)calendarStyle.getStyle("normal")).getFont());
        // today is read only once, here, so the today check compares against construction time.
        // date starts as the same Calendar object.
        today = Calendar.getInstance();
        date = today;
        uiComponent.setOpaque(true);
        uiComponent.setBorder(((TextStyle)calendarStyle.getStyle("normal")).getBorder().getBorder());
        styleController.setTextStyle((TextStyle)calendarStyle.getStyle("hover"));
        styleController.addComponent(uiComponent);
    }

//-------------------------------------------------------------------------------------------
// Public methods
    /**
     *  Returns the date held by this container.
     *  
     *  @return <code>Calendar</code> representing container date.
     */
    public Calendar getDate() {
        return date;
    }
    
    public Calendar getSelectedDate() {
        return selectedDate;
    }
    
    /**
     * Sets formatting for this container based on the date it
     * is intended to hold.
     * 
     * @param date <code>Calendar</code> representing date for which this container 
     * will be used.
     */
    @Override
    public void setDate(Calendar date, Calendar selectedDate) {
        this.date = date;
        
        // A null date returns before the selected date or any style is updated.
        if(date == null) return;
        
        // Precondition: selectedDate is non-null whenever date is, because its month, day and year
        // are read below.
        setSelectedDate(selectedDate);
        
        // Mark non-weekdays
        boolean styleSet = false;
        // The order sets precedence: nonmonth overrides selected, which overrides today, then
        // holiday, then weekend.
        if(!DateMetaData.isWeekday(date)) {
            setDisplayStyle(weekendStyle);
            styleSet = true;
        }

        // Mark holidays
        if(DateMetaData.isHoliday(date)) {
            setDisplayStyle(holidayStyle);
            styleSet = true;
        }
        
        // Mark today
        if(date.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
                && date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        ) {
            setDisplayStyle(todayStyle);
            styleSet = true;
        }
        
        // Mark selected day
        if(date.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
                && date.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH)
                && date.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
        ) {
            setDisplayStyle(selectedStyle);
            styleSet = true;
        }
        
        // Mark non-month days
        if(date.get(Calendar.MONTH) != selectedDate.get(Calendar.MONTH)
                || date.get(Calendar.YEAR) != selectedDate.get(Calendar.YEAR)
        ) {
            // Compares against selectedDate's month and year. With the 15th of a month selected,
            // the last day of the previous month gets nonMonthStyle even if it is today.
            setDisplayStyle(nonMonthStyle);
            styleSet = true;
        }
        
        // Only a weekday that matches none of the checks gets the normal style.
        if(!styleSet) setDisplayStyle(normalStyle);
    }
    
    @Override
    public void setSelectedDate(Calendar date) {
        selectedDate = date;
    }
    
    /**
     * Called from setDate, possibly several times per call, and the final call's style wins.
     */
    public abstract void setDisplayStyle(TextStyle textStyle);
    
     /**
     * Adds an <code>CalendarSelectionListener</code>.
     *
     * @param l <code>CalendarSelectionListener</code> to add.
     */
    @Override
    public void addCalendarSelectionListener(CalendarSelectionListener l) {
        listenerSupport.addCalendarSelectionListener(l);
    }
    
    /**
     * Removes an <code>CalendarSelectionListener</code>.
     *
     * @param l <code>CalendarSelectionListener</code> to remove.
     */
    @Override
    public void removeCalendarSelectionListener(CalendarSelectionListener l) {
        listenerSupport.removeCalendarSelectionListener(l);
    }
    
    
    /**
     * Sends a <code>CalendarSelectionEvent</code> carrying this container's date to all
     * registered <code>CalendarSelectionListeners</code>.
     */
    protected void sendCalendarSelectionEvent() {
        // Sends the held date, which is null after setDate(null, ...).
        listenerSupport.fireCalendarSelectionEvent(date);
    }

    @Override
    public void setCalendarModel(CalendarModel model) {
        // FullSizeContainer overrides this, and containers that don't will throw.
        throw new UnsupportedOperationException("Not Supported");
    }
}
