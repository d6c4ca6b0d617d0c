package com.zaldetix.swing.event;

import com.zaldetix.beans.util.AbstractEventInvoker;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Unmasked invoker for selection changes. Unlike the other unmasked invokers, it leaves out
 * intermediate events.
 */
public class ListSelectionEventInvoker extends
        AbstractEventInvoker<ListSelectionEvent>
        implements ListSelectionListener {

    /**
     * Create an invoker for the list selection events of the given event
     * producer object (i.e. the object from which events originate),
     * invoking the named method of the owner object.
     *
     * @param eventProducer the event producing bean
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public ListSelectionEventInvoker(Object eventProducer, Object owner,
            String methodName) {
        super(eventProducer, owner, methodName);
        // The producer is expected to provide exactly these registration methods, as JList and
        // ListSelectionModel do.
        this.setListenerAddRemoveMethodNames("addListSelectionListener",
                "removeListSelectionListener");
    }


    /**
     * Create an invoker for the list selection events of the given event
     * producer object (i.e. the object from which events originate),
     * invoking the named method of the owner object with the given arguments.
     *
     * @param eventProducer the event producing bean
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public ListSelectionEventInvoker(Object eventProducer, Object owner,
            String methodName, Object... args) {
        super(eventProducer, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addListSelectionListener",
                "removeListSelectionListener");
    }


    /**
     * Dispatches the event.  If the value is currently changing, this method
     * does nothing.
     * 
     * @param e the list selection event
     */
    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still adjusting, such as during a mouse drag across
        // rows, are skipped and not recorded. Only the final event, with getValueIsAdjusting
        // false, triggers the method.
        if (e.getValueIsAdjusting()) {
            return;
        }
        setEvent(e);
        invoke();
    }
}
