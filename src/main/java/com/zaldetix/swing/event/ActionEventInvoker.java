package com.zaldetix.swing.event;

import com.zaldetix.beans.util.AbstractEventInvoker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unmasked invoker: every action event from the producer records the event and triggers the
 * method, with no filtering of any kind.
 */
public class ActionEventInvoker extends
        AbstractEventInvoker<ActionEvent>
        implements ActionListener {

    /**
     * Create an invoker for the action events of the given event producer
     * object (i.e. the object from which events originate), invoking the
     * named method of the owner object.
     *
     * @param eventProducer the event producing bean
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public ActionEventInvoker(Object eventProducer, Object owner, String methodName) {
        super(eventProducer, owner, methodName);
        // The producer is expected to provide these exact registration method names. Both
        // constructors set the same pair, so both forms register alike.
        this.setListenerAddRemoveMethodNames("addActionListener",
                "removeActionListener");
    }


    /**
     * Create an invoker for the action events of the given event producer
     * object (i.e. the object from which events originate), invoking the
     * named method of the owner object with the given arguments.
     *
     * @param eventProducer the event producing bean
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public ActionEventInvoker(Object eventProducer, Object owner, String methodName,
            Object... args) {
        super(eventProducer, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addActionListener",
                "removeActionListener");
    }


    /**
     * Dispatch the event.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        setEvent(e);
        invoke();
    }
}
