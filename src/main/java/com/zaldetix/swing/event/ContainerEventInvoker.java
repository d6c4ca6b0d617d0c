package com.zaldetix.swing.event;

import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * A class containing event invocations for ContainerEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>ContainerEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>COMPONENT_ADDED</li>
 * <li>COMPONENT_REMOVED</li>
 * </ul>
 * <p>
 * For example, to listen to both added and removed events, you would create
 * an event mask constant by
 * <code>int ContainerEventInvoker.COMPONENT_ADDED | COMPONENT_REMOVED</code>.
 *
 */
public class ContainerEventInvoker extends
        AbstractMaskedEventInvoker<ContainerEvent>
        implements ContainerListener {

    /**
     * Event mask constant that enables notification when a component is added
     * to the container
     */
    public static final int COMPONENT_ADDED = 0x01;

    /**
     * Event mask constant that enables notification when a component is removed
     * from the container
     */
    public static final int COMPONENT_REMOVED = 0x02;


    /**
     * Create an invoker for the container events of the given event producer
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object for the events in the mask.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public ContainerEventInvoker(Container eventProducer, int mask, Object owner,
            String methodName) {
        // The producer is typed as Container. Only COMPONENT_ADDED (0x01) and COMPONENT_REMOVED
        // (0x02) are tested, so a mask of 0x03 covers both and any higher bits are ignored.
        super(eventProducer, mask, owner, methodName);
        // The producer is expected to provide these exact registration method names. The vararg
        // constructor sets the same pair.
        this.setListenerAddRemoveMethodNames("addContainerListener",
                "removeContainerListener");
    }


    /**
     * Create an invoker for the container events of the given event producer
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object with the given arguments for the events in
     * the mask.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public ContainerEventInvoker(Container eventProducer, int mask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addContainerListener",
                "removeContainerListener");
    }

    /**
     * Dispatches the event if its event mask includes the COMPONENT_ADDED
     * event
     *
     * @param e the container event
     * @see ContainerEventInvoker#COMPONENT_ADDED
     */
    public void componentAdded(ContainerEvent e) {
        // The event is stored before the mask test, so it is recorded even when COMPONENT_ADDED is
        // not in the mask.
        setEvent(e);
        invokeForEvent(ContainerEventInvoker.COMPONENT_ADDED);
    }

    /**
     * Dispatches the event if its event mask includes the COMPONENT_REMOVED
     * event
     *
     * @param e the container event
     * @see ContainerEventInvoker#COMPONENT_REMOVED
     */
    public void componentRemoved(ContainerEvent e) {
        setEvent(e);
        // Removal uses bit 0x02. With mask 0x01, only additions trigger the method.
        invokeForEvent(ContainerEventInvoker.COMPONENT_REMOVED);
    }
}
