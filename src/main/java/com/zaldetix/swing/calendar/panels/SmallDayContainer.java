/*
 * Shows a day as a clickable label whose text is the day of the month and whose colors, border and
 * font come from the style the superclass chooses. A label action sends a selection event.
 */
package com.zaldetix.swing.calendar.panels;

import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.style.TextStyle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JComponent;

public class SmallDayContainer extends DefaultDayContainer implements ActionListener {
    /**
     * No initializer, so the label created when the superclass constructor calls getUIComponent is
     * kept.
     */
    private ActiveLabel label;
    private Insets insets = new Insets(0,0,0,0);
    
	public JComponent getUIComponent() {
	    if(label == null) {
	        label = new ActiveLabel();
	        label.addActionListener(this);
	    }
		return label;
	}
    
    public void setDate(Calendar date, Calendar activeMonth) {
        super.setDate(date,activeMonth);
        // Runs after super.setDate, so the style is already applied when the text is set.
        if(date == null) label.setText("");
        else label.setText(""+date.get(Calendar.DAY_OF_MONTH));
    }

    public void setDisplayStyle(TextStyle style) {
        label.setForeground(style.getColor().getForeground());
        label.setBackground(style.getColor().getBackground());
        label.setBorder(style.getBorder().getBorder());
        label.setFont(style.getFont());        
    }
    
    public Insets getInsets() {
        return insets;
    }
    
    public void actionPerformed(ActionEvent e) {
        sendCalendarSelectionEvent();        
    }

}
