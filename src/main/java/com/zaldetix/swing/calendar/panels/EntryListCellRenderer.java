/*
 * Renders list cells with one shared label that shows a calendar entry's title or a string, plus a
 * border marking selection.
 */
package com.zaldetix.swing.calendar.panels;

import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.calendar.model.CalendarEntry;
import com.zaldetix.swing.util.ComponentConstants;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class EntryListCellRenderer extends JMLabel implements ListCellRenderer {
    
    public EntryListCellRenderer() {
        super();
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        
        // Values of other types keep the text left from the previous cell, because the same label
        // is reused.
        if (value instanceof CalendarEntry) {
         CalendarEntry entry = (CalendarEntry)value;
         setText(entry.getTitle());
         setToolTipText(entry.getTitle());
        }
        
        if (value instanceof String) {
            String s = (String)value;
            setText(s);
            setToolTipText(s);
        }

        if(isSelected) setBorder(ComponentConstants.listSelectedBorder);
        else setBorder(ComponentConstants.listNormalBorder);
        
        // The same instance is returned for every cell.
        return this;
    }

}
