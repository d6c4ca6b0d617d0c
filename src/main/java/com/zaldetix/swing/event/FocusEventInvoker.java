package com.zaldetix.swing.event;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Masked invoker for focus events. FOCUS_GAINED is 0x01 and FOCUS_LOST is 0x02, so a mask of 0x03
 * triggers the method on both.
 */
public class FocusEventInvoker extends
        AbstractMaskedEventInvoker<FocusEvent>
        implements FocusListener {

    /**
     * Event mask constant that enables notification when a component gains focus
     */
    public static final int FOCUS_GAINED = 0x01;
    /**
     * Event mask constant that enables notification when a component loses focus
     */
    public static final int FOCUS_LOST = 0x02;


    /**
     * Create an EventInvoker for FocusEvents for the given component with the
     * designated owner and method name.  This invoker will invoke the {@code
     * Method} received from the owner whenever one of the specified FocusEvents
     * occurs for the component.  The owner of the method need not be the same
     * as the owner of the component producing the FocusEvent.
     *
     * @param c the component producing the events of interest
     * @param eventMask the events of interest
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public FocusEventInvoker(Component c, int eventMask, Object owner,
            String methodName) {
        // The producer is typed as Component. The method owner may be any object, unrelated to the
        // component.
        super(c, eventMask, owner, methodName);
        this.setListenerAddRemoveMethodNames("addFocusListener",
                "removeFocusListener");
    }


    /**
     * Create an EventInvoker for FocusEvents for the given component with the
     * designated owner, method name, and method arguments.  The EventInvoker
     * will invoke the {@code Method} received from the owner whenever one of
     * the specified FocusEvents occurs for the component, passing the given
     * arguments to the method.  The owner of the method need not be the same
     * as the owner of the component producing the FocusEvent.
     *
     * @param c the component producing the events
     * @param eventMask the events of interest
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public FocusEventInvoker(Component c, int eventMask, Object owner,
            String methodName, Object... args) {
        super(c, eventMask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addFocusListener",
                "removeFocusListener");
    }


    /**
     * Dispatches the event if its event mask includes the FOCUS_GAINED
     * event
     *
     * @param e the focus event
     * @see FocusEventInvoker#FOCUS_GAINED
     */
    public void focusGained(FocusEvent e) {
        // The event is stored before the mask test, so a gain event is recorded even when only
        // FOCUS_LOST is in the mask.
        setEvent(e);
        invokeForEvent(FocusEventInvoker.FOCUS_GAINED);
    }


    /**
     * Dispatches the event if its event mask includes the FOCUS_LOST
     * event
     *
     * @param e the focus event
     * @see FocusEventInvoker#FOCUS_LOST
     */
    public void focusLost(FocusEvent e) {
        setEvent(e);
        // With mask 0x01, this call tests 0x01 & 0x02 = 0 and does nothing.
        invokeForEvent(FocusEventInvoker.FOCUS_LOST);
    }
}
