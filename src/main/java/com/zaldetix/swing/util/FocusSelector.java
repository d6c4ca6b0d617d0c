package com.zaldetix.swing.util;

import com.zaldetix.lang.AsynchMethodInvoker;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Controls the behavior of a text component that receives the focus.  The 
 * first time the component gains the focus, all of its text is selected.  
 * When the component loses the focus, its caret position and selection are 
 * remembered, and they are restored when it gains the focus again.  A slight 
 * delay is introduced so that all of the operations that occur on the 
 * EventDispatchThread are completed before the state is applied.
 *
 */
public class FocusSelector implements FocusListener {
    
    /**
     * The text component whose focus events are handled.
     */
    private JTextComponent requestor;
    
    /**
     * Holds the state of the JTextComponent's internal caret.
     */
    private int caretPosition = -1;
    
    /**
     * Holds the state of the starting position of a text selection in the 
     * JTextComponent.
     */
    private int selectionStart = -1;
    
    /**
     * Holds the state of the ending position of a text selection in the 
     * JTextComponent.
     */
    private int selectionEnd = -1;
    
    /**
     * Creates a new instance of FocusSelector.
     * @param requestor - the source of these events.
     */
    public FocusSelector(JTextComponent requestor) {
        // Registers this object as a focus listener on the component.
        setRequestor(requestor);
    }
    
    /**
     * Returns the text component whose events this listener responds to.
     * @return the text component from which this listener expects to receive 
     * its events from.
     */
    public JTextComponent getRequestor() {
        return requestor;
    }
    
    /**
     * Sets the source of the events to which this listener responds.
     * @param requestor - the text component that is to generate these events.
     */
    public void setRequestor(JTextComponent requestor) {
        // remove references to old requestor
        // and shutdown state
        if (this.requestor != null) {
            // Detached first so the old component no longer drives this listener. The reset makes
            // the new component's first focus select all its text.
            this.requestor.removeFocusListener(this);
            resetSelectionState();
        }
        // get new requestor
        this.requestor = requestor;
        // add ref to new requestor
        if (this.requestor != null) {
            this.requestor.addFocusListener(this);
        }
    }
    
    /**
     * Resets the state of internally maintained variables.
     */
    public void resetSelectionState() {
        caretPosition = -1;
        selectionStart = -1;
        selectionEnd = -1;
    }
    
    /** 
     * Restores the caret and selection state after a short delay.
     * @param e - the event.
     */
    public void focusGained(FocusEvent e) {
        
        // if no requestor set, there's nothing to do
        if (requestor == null) {
            return;
        }
        // don't want text caret out of range
        String text = requestor.getText();
        int textLength = text.length();
        // The text may have shrunk while focus was away. For example, a saved caret of 10 on text
        // that is now 4 characters long becomes 4.
        if (caretPosition > textLength) {
            caretPosition = textLength;
        }
        // the start state for a text field will be a negative one
        if (caretPosition == -1) {
            // -1 means the component has not lost focus since the last reset.
            caretPosition = 0;
        }
        /*
         * introduce a delay so that all the other tasks that occur 
         * on the event dispatcher thread are completed by the time we 
         * set our state.  (The current thread is the event dispatcher thread.) */
        new AsynchMethodInvoker(requestor, "setCaretPosition", 
                new Integer(caretPosition), 75);
         
        // if the selection start state is the start state
        // just call selectAll
        if (selectionStart == -1) {
            // Uses a longer delay than the setCaretPosition call so the selection is applied after
            // it. setCaretPosition clears any selection, so reversing the order would lose it.
            new AsynchMethodInvoker(requestor, "selectAll", 125);
            
        // otherwise replicate the selection state
        } else {
            // If nothing was selected, start equals end and this call only places the caret.
            new AsynchMethodInvoker(requestor, 
                                                  "select", 
                                                  new Object[] {
                                                      new Integer(selectionStart), 
                                                      new Integer(selectionEnd)}, 
                                                  125);
        }
    }
    
    /** 
     * Remembers the caret position and selection of the text component.
     */
    public void focusLost(FocusEvent e) {

        // if no requestor set, there's nothing to do
        if (requestor == null) {
            return;
        }
        // understood that focus lost is performed on the 
        // event dispatcher thread
        // no delay reqd here
        selectionStart = requestor.getSelectionStart();
        selectionEnd = requestor.getSelectionEnd();
        caretPosition = requestor.getCaretPosition();
    }
}
