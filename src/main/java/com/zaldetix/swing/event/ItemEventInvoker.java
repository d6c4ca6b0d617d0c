package com.zaldetix.swing.event;

import com.zaldetix.beans.util.AbstractEventInvoker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Unmasked invoker: every item event triggers the method. A selection change that fires both a
 * deselect and a select event therefore calls it twice.
 */
public class ItemEventInvoker extends
        AbstractEventInvoker<ItemEvent>
        implements ItemListener {

    /**
     * Create an ItemEventInvoker for the given object, using the given owner
     * and method name.  Note that the owner need not be the same object as the
     * event producing object, but the owner must have a method corresponding
     * to the given method name.  Further, the event producing object must
     * provide {@code addItemListener} and {@code removeItemListener} methods.
     *
     * @param eventProducer the event producing object
     * @param owner the method's owner
     * @param methodName the name of the method that is to be invoked
     */
    public ItemEventInvoker(Object eventProducer, Object owner, String methodName) {
        super(eventProducer, owner, methodName);
        // The producer is expected to provide exactly these registration methods. The owner may be
        // a different object.
        this.setListenerAddRemoveMethodNames("addItemListener",
                "removeItemListener");
    }

    /**
     * Create an ItemEventInvoker for the given object, using the given owner,
     * method name, and arguments to be passed to the method when it is invoked.
     * Note that the owner need not be the same object as the
     * event producing object, but the owner must have a method corresponding
     * to the given method name.  Further, the event producing object must
     * provide {@code addItemListener} and {@code removeItemListener} methods.
     *
     * @param eventProducer the event producing object
     * @param owner the method's owner
     * @param methodName the name of the method that is to be invoked
     * @param args arguments to be provided to the method when it is called
     */
    public ItemEventInvoker(Object eventProducer, Object owner, String methodName,
            Object... args) {
        super(eventProducer, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addItemListener",
                "removeItemListener");
    }

    /**
     * Dispatch the event.
     *
     * @param e the item event
     */
    public void itemStateChanged(ItemEvent e) {
        // The state change (SELECTED or DESELECTED) is not checked here, so both kinds trigger the
        // call.
        setEvent(e);
        invoke();
    }

}
