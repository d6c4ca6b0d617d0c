package com.zaldetix.swing.event;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * A class containing event invocations for ComponentEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>ComponentEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>COMPONENT_HIDDEN</li>
 * <li>COMPONENT_SHOWN</li>
 * <li>COMPONENT_MOVED</li>
 * <li>COMPONENT_RESIZED</li>
 * </ul>
 * <p>
 * For example, to listen to both hidden and resized events, you would create
 * an event mask constant by
 * <code>int ComponentEventInvoker.COMPONENT_HIDDEN | COMPONENT_RESIZED</code>.
 *
 */
public class ComponentEventInvoker
        extends AbstractMaskedEventInvoker<ComponentEvent>
        implements ComponentListener {

    /**
     * Event mask constant that enables notification when a component is hidden
     */
    public static final int COMPONENT_HIDDEN = 0x01;

    /**
     * Event mask constant that enables notification when a component is shown
     */
    public static final int COMPONENT_SHOWN = 0x02;

    /**
     * Event mask constant that enables notification when a component is moved
     */
    public static final int COMPONENT_MOVED = 0x04;

    /**
     * Event mask constant that enables notification when a component is resized
     */
    public static final int COMPONENT_RESIZED = 0x08;

    
    /**
     * Create an invoker for the component events of the given event producer
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object for the events in the mask.
     *
     * @param eventProducer the event producing object
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public ComponentEventInvoker(Component eventProducer, int mask, Object owner,
            String methodName) {
        // The producer is typed as Component, so only AWT components can be passed. The mask is
        // not checked against the four defined bits, so extra bits are kept but never tested.
        super(eventProducer, mask, owner, methodName);
        // The producer is expected to provide these exact registration method names. The vararg
        // constructor sets the same pair.
        this.setListenerAddRemoveMethodNames("addComponentListener",
                "removeComponentListener");
    }


    /**
     * Create an invoker for the component events of the given event producer
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object with the given arguments for the events in
     * the mask.
     *
     * @param eventProducer the event producing object
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public ComponentEventInvoker(Component eventProducer, int mask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addComponentListener",
                "removeComponentListener");
    }

    /**
     * Dispatches the event if its event mask includes the COMPONENT_HIDDEN
     * event
     *
     * @param e the component event
     * @see ComponentEventInvoker#COMPONENT_HIDDEN
     */
    public void componentHidden(ComponentEvent e) {
        // The event is stored before the mask test, so it is recorded even when COMPONENT_HIDDEN
        // is not in the mask.
        setEvent(e);
        // These bits belong to this class and are not the AWT event ids. With mask
        // COMPONENT_HIDDEN | COMPONENT_RESIZED = 0x09, hidden and resized events invoke, while
        // moved and shown events do not.
        invokeForEvent(ComponentEventInvoker.COMPONENT_HIDDEN);
    }


    /**
     * Dispatches the event if its event mask includes the COMPONENT_MOVED
     * event
     *
     * @param e the component event
     * @see ComponentEventInvoker#COMPONENT_MOVED
     */
    public void componentMoved(ComponentEvent e) {
        setEvent(e);
        // Each listener method passes exactly one bit, so one event triggers at most one
        // invocation.
        invokeForEvent(ComponentEventInvoker.COMPONENT_MOVED);
    }

    /**
     * Dispatches the event if its event mask includes the COMPONENT_RESIZED
     * event
     *
     * @param e the component event
     * @see ComponentEventInvoker#COMPONENT_RESIZED
     */
    public void componentResized(ComponentEvent e) {
        setEvent(e);
        invokeForEvent(ComponentEventInvoker.COMPONENT_RESIZED);
    }


    /**
     * Dispatches the event if its event mask includes the COMPONENT_SHOWN
     * event
     *
     * @param e the component event
     * @see ComponentEventInvoker#COMPONENT_SHOWN
     */
    public void componentShown(ComponentEvent e) {
        setEvent(e);
        invokeForEvent(ComponentEventInvoker.COMPONENT_SHOWN);
    }
}
