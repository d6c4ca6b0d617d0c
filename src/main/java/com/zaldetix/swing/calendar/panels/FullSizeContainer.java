/*
 * Shows a day as a numbered label above a scrolling list of that day's holiday name and the
 * model's appointments, events and tasks. setDate lets the superclass choose a style, which
 * setDisplayStyle applies to the label, panel, list and renderer, and then rebuilds the list. A
 * change event from the model rebuilds the list for the current date. Clicking the label or the
 * list sends a selection event.
 */
package com.zaldetix.swing.calendar.panels;

import com.zaldetix.swing.ActiveLabel;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.calendar.model.CalendarModel;
import com.zaldetix.swing.style.TextStyle;
import com.zaldetix.util.Date;
import com.zaldetix.util.DateMetaData;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class FullSizeContainer extends DefaultDayContainer implements PropertyChangeListener, ActionListener, MouseListener {
	/**
	 * No initializer, so the panel made when the superclass constructor calls getUIComponent
	 * survives. An initializer would reset it to null.
	 */
	private JMPanel uiComponent;
    private DefaultListModel listModel;
    private JMList list;
    private EntryListCellRenderer renderer;
    /**
     * Initialized after the superclass constructor, which never touches it.
     */
    private ActiveLabel dateText = new ActiveLabel("",SwingConstants.RIGHT);
    private CalendarModel dataModel;
    
//-------------------------------------------------------------------------------------------
// Constructors
    public FullSizeContainer() {
        dateText.addActionListener(this);
        uiComponent.add(dateText,BorderLayout.NORTH);
        // Registers the label with the shared hover controller as well as the panel.
        styleController.addComponent(dateText);
        listModel = new DefaultListModel();
        list = new JMList(listModel);
        list.addMouseListener(this);
        renderer = new EntryListCellRenderer();
        list.setCellRenderer(renderer);
        uiComponent.add(new JMScrollPane(list), BorderLayout.CENTER);
    }
//-------------------------------------------------------------------------------------------
// Public methods
    public JComponent getUIComponent() {
    	if(uiComponent == null) {
    		uiComponent = new JMPanel(new BorderLayout());
    	}
        return uiComponent;
    }
    
    public JMList getList() {
        return list;
    }
    
    
    /**
     * A null model is stored and no listener is added, so setDate then lists only the holiday.
     */
    public void setCalendarModel(CalendarModel model) {
        dataModel = model;
        if(dataModel == null) return;
        dataModel.addPropertyChangeListener(this);
    }
    
    /**
     * Sets the date held by this <code>FullSizeContainer</code> and fills its list
     * with the holiday name and calendar entries for that date.
     * 
     * @param date <code>Calendar</code> representing date for which this container 
     * will be used.
     */
    public void setDate(Calendar date, Calendar activeMonth) {
        // The superclass applies the style first. The list is then cleared, even for a null date.
        super.setDate(date, activeMonth);
    	listModel.clear();
    	
    	if(date == null) {
    		dateText.setText("");
            return;
    	}

        // Setup list entries
    	dateText.setText(""+date.get(Calendar.DAY_OF_MONTH));
        ArrayList entries = new ArrayList();
    	
    	// List order: holiday name, then appointments, events and tasks.
    	if(DateMetaData.isHoliday(date)) {
    		entries.add(DateMetaData.getHolidayName(date));
    	}
    	
    	if(dataModel != null) {
    	    // Wraps the Calendar in the Date type that the model queries take.
    	    Date thisDate = new Date(date);
    	    entries.addAll(dataModel.getAppointments(thisDate));
            entries.addAll(dataModel.getEvents(thisDate));
            entries.addAll(dataModel.getTasks(thisDate));
    	}
    	
        Iterator i = entries.iterator();
        while(i.hasNext()) {
            listModel.addElement(i.next());
    	}
    }
    
    /**
     * Sets the display style for this <code>DayContainer</code>.
     */
    public void setDisplayStyle(TextStyle textStyle) {
        dateText.setForeground(textStyle.getColor().getForeground());
        dateText.setBackground(textStyle.getColor().getBackground());
        dateText.setFont(textStyle.getFont());
        uiComponent.setBackground(textStyle.getColor().getBackground());
        list.setBackground(textStyle.getColor().getBackground());
        // The renderer's colors follow the style, so all cells share the day's colors.
        renderer.setForeground(textStyle.getColor().getForeground());
        renderer.setBackground(textStyle.getColor().getBackground());        
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // Re-runs setDate with the current date and selected date, which rebuilds the list from
        // the model.
        setDate(getDate(),getSelectedDate());
    }
    
    public void actionPerformed(ActionEvent e) {
        // Both the label action and any list click send the held date to selection listeners.
        sendCalendarSelectionEvent();
    }
    
    public void mouseClicked(MouseEvent e) {
        sendCalendarSelectionEvent();
    }
    
    public void mouseEntered(MouseEvent e) {
    }
    
    public void mouseExited(MouseEvent e) {
    }
    
    public void mousePressed(MouseEvent e) {
    }
    
    public void mouseReleased(MouseEvent e) {
    }
}
