package com.zaldetix.swing.event;

import com.zaldetix.beans.util.AbstractEventInvoker;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Unmasked invoker: every change event triggers the method. Nothing is filtered or merged here, so
 * a producer that fires repeatedly causes repeated calls.
 */
public class ChangeEventInvoker extends
        AbstractEventInvoker<ChangeEvent>
        implements ChangeListener {

    /**
     * Create an invoker for the change events of the given event producer
     * object (i.e. the object from which events originate), invoking the
     * named method of the owner object.
     *
     * @param eventProducer the event producing object
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public ChangeEventInvoker(Object eventProducer, Object owner, String methodName) {
        super(eventProducer, owner, methodName);
        // Registration method names for ChangeListener. The producer is expected to expose exactly
        // these, as Swing components such as JSlider do.
        this.setListenerAddRemoveMethodNames("addChangeListener",
                "removeChangeListener");
    }


    /**
     * Create an invoker for the change events of the given event producer
     * object (i.e. the object from which events originate), invoking the
     * named method of the owner object with the given arguments.
     *
     * @param eventProducer the event producing object
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public ChangeEventInvoker(Object eventProducer, Object owner, String methodName,
            Object... args) {
        super(eventProducer, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addChangeListener",
                "removeChangeListener");
    }


    /**
     * Dispatch the event.
     *
     * @param e the change event
     */
    public void stateChanged(ChangeEvent e) {
        setEvent(e);
        invoke();
    }

}
