package com.zaldetix.swing.calendar.panels;

import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.calendar.CalendarSelectionListener;
import com.zaldetix.swing.calendar.DayContainer;
import com.zaldetix.swing.style.TextStyle;
import com.zaldetix.util.DateMetaData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

/**
 * Paints the day number itself, with colors from its own fields. setDisplayStyle is empty, so the
 * shared TextStyles have no effect here. setDate never stores the date, so getDate keeps its
 * constructor value.
 */
public class MediumDayContainer extends DefaultDayContainer implements DayContainer {
	// Defaults for container
 	static final Font textFont = new Font("TimesRoman",Font.BOLD,12);
 	static final BevelBorder panelBorder = new BevelBorder(BevelBorder.RAISED,Color.lightGray,Color.darkGray);
 	  
	// Container display elements
	private JMPanel uiComponent;
	private Color textColor;
	private Color defaultBackground;
	private Color todayColor;
	private Color dailyColor = Color.cyan;
	private Color weekendColor = Color.green;
	private Color holidayColor = Color.red;
	
	// Container data fields
	private String textString = "";
	Calendar today;
	
	public MediumDayContainer() {
		// Blue background, light gray for today.
		this(Color.blue,Color.lightGray);
	}

    public MediumDayContainer(Color back) {
		// Chooses a today color unlike the background. A light gray background gets blue; any
		// other gets light gray.
		this(back,back.equals(Color.lightGray)?Color.blue:Color.lightGray);
	}
	
	public MediumDayContainer(Color back, Color todaysColor) {
		// uiComponent was created by the superclass constructor through getUIComponent.
		uiComponent.setPreferredSize(new Dimension(40,40));
		// Fixed when the container is built, so the today highlight stays on that day.
		today = Calendar.getInstance();
		defaultBackground = back;
		todayColor=todaysColor;
		uiComponent.setBackground(defaultBackground);
		uiComponent.setFont(textFont);
		uiComponent.setBorder(panelBorder);
	}
	
	
	/**
	 * Returns the <code>JComponent</code> for this <code>DayContainer</code>
	 */
    @Override
	public JComponent getUIComponent() {
		// Created lazily because the superclass constructor requests it
		if(uiComponent == null) {
			uiComponent = new JMPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					g.setColor(textColor);
					// Draws 3 pixels from the left with the baseline at ascent + 2, so glyph tops
					// sit about 2 pixels down.
					g.drawString(textString, 3, g.getFontMetrics().getAscent() + 2);
				}
			};
		}
		return uiComponent;
	}	

	
	/**
	 * Sets the date shown in this <code>DayContainer</code>, updating its
	 * background and day number.
	 * @param date <code>Calendar</code> to display, or <code>null</code> for an empty container
	 * @param activeMonth <code>Calendar</code> for the active month
	 */
	@Override
    public void setDate(Calendar date,Calendar activeMonth) {
		
		// Show an empty container when there is no date
	    if(date == null) {
	        // Keeps the old text color and background; only the number is cleared.
	        setText("");
	        uiComponent.repaint(1);
	        return;
	    }

		// Determine container's default background based on date
		if(date.get(Calendar.MONTH) == today.get(Calendar.MONTH)
			&& date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
			&& date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			uiComponent.setBackground(todayColor);
		}
		else {
			uiComponent.setBackground(defaultBackground);
		}

		// Write day number and update container
		setText(""+date.get(Calendar.DAY_OF_MONTH),getDailyColor(date));
	
	}
 
	private void setText(String s,Color c) {
		textString = s;
		textColor = c;
		// Asks for a repaint within 1 ms.
		uiComponent.repaint(1);
	}

	private void setText(String s) {
		textString = s;
		uiComponent.repaint(1);
	}
	
	/**
	 * @param c The dailyColor to set.
	 */
	public void setDailyColor(Color c) {
		dailyColor = c;
	}

	/**
	 * @param c The weekendColor to set.
	 */
	public void setWeekendColor(Color c) {
		weekendColor = c;
	}

	/**
	 * @param c The holidayColor to set.
	 */
	public void setHolidayColor(Color c) {
		holidayColor = c;
	}
	
	/**
	 * Holiday color wins over weekend. Saturday and Sunday count as weekend here.
	 */
	Color getDailyColor(Calendar date) {
		int dn = date.get(Calendar.DAY_OF_WEEK);
		if(DateMetaData.isHoliday(date)) return holidayColor;
		else return(dn == Calendar.SUNDAY || dn == Calendar.SATURDAY)?weekendColor:dailyColor;
	}

	/**
	 * Listeners are dropped, so this container sends no selection events.
	 */
	@Override
    public void addCalendarSelectionListener(CalendarSelectionListener l) {        
    }

	@Override
    public void setDisplayStyle(TextStyle textStyle) {        
    }  

}
