package com.zaldetix.swing.event;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * A class containing event invocations for InternalFrameEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>InternalFrameEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>FRAME_ACTIVATED</li>
 * <li>FRAME_CLOSED</li>
 * <li>FRAME_CLOSING</li>
 * <li>FRAME_DEACTIVATED</li>
 * <li>FRAME_DEICONIFIED</li>
 * <li>FRAME_ICONIFIED</li>
 * <li>FRAME_OPENED</li>
 * </ul>
 * <p>
 * For example, to listen to both closed and opened events, you would create
 * an event mask constant by
 * <code>int InternalFrameEventInvoker.FRAME_CLOSED | FRAME_OPENED</code>.
 *
 */
public class InternalFrameEventInvoker extends
        AbstractMaskedEventInvoker<InternalFrameEvent>
        implements InternalFrameListener {
    
    /**
     * Event mask constant that enables notification when an
     * internal frame is activated
     */
    public static final int FRAME_ACTIVATED = 0x01;
    /**
     * Event mask constant that enables notification when an
     * internal frame is closed
     */
    public static final int FRAME_CLOSED = 0x02;
    /**
     * Event mask constant that enables notification when an
     * internal frame is in the process of closing
     */
    public static final int FRAME_CLOSING = 0x04;
    /**
     * Event mask constant that enables notification when an
     * internal frame is deactivated
     */
    public static final int FRAME_DEACTIVATED = 0x08;
    /**
     * Event mask constant that enables notification when an
     * internal frame is deiconified
     */
    public static final int FRAME_DEICONIFIED = 0x10;
    /**
     * Event mask constant that enables notification when an
     * internal frame is iconified
     */
    public static final int FRAME_ICONIFIED = 0x20;
    /**
     * Event mask constant that enables notification when an
     * internal frame is opened
     */
    public static final int FRAME_OPENED = 0x40;

    /**
     * Create an invoker for the internal frame events of the given event
     * producer (i.e. the object from which events originate), invoking the
     * named method of the owner object for the events in the mask.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public InternalFrameEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName) {
        // The producer may be any object. The seven bits run from 0x01 to 0x40, so 0x7F selects
        // every internal frame event and bits above 0x40 are never tested.
        super(eventProducer, mask, owner, methodName);
        // The producer is expected to provide these exact registration method names, as
        // JInternalFrame does.
        this.setListenerAddRemoveMethodNames("addInternalFrameListener",
                "removeInternalFrameListener");
    }


    /**
     * Create an invoker for the internal frame events of the given event
     * producer (i.e. the object from which events originate), invoking the
     * named method of the owner object with the given arguments for the
     * events in the mask.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public InternalFrameEventInvoker(Object eventProducer, int mask, Object owner, String methodName,
            Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addInternalFrameListener",
                "removeInternalFrameListener");
    }
    

    /**
     * Dispatches the event if its event mask includes the FRAME_ACTIVATED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_ACTIVATED
     */
    public void internalFrameActivated(InternalFrameEvent e) {
        // Each handler records the event before the mask test, so the event is stored even when
        // its bit is not selected.
        setEvent(e);
        invokeForEvent(InternalFrameEventInvoker.FRAME_ACTIVATED);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_CLOSED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_CLOSED
     */
    public void internalFrameClosed(InternalFrameEvent e) {
        setEvent(e);
        // CLOSED (0x02) and CLOSING (0x04) are separate bits. A mask holding only FRAME_CLOSING
        // does not fire when the frame has actually closed.
        invokeForEvent(InternalFrameEventInvoker.FRAME_CLOSED);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_CLOSING
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_CLOSING
     */
    public void internalFrameClosing(InternalFrameEvent e) {
        setEvent(e);
        // Closing is the request made before the frame closes. A mask of 0x06 invokes once for
        // each of the two events, not once per close.
        invokeForEvent(InternalFrameEventInvoker.FRAME_CLOSING);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_DEACTIVATED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_DEACTIVATED
     */
    public void internalFrameDeactivated(InternalFrameEvent e) {
        setEvent(e);
        // Deactivation is bit 0x08, so FRAME_ACTIVATED | FRAME_DEACTIVATED = 0x09 follows both
        // changes of the active frame.
        invokeForEvent(InternalFrameEventInvoker.FRAME_DEACTIVATED);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_DEICONIFIED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_DEICONIFIED
     */
    public void internalFrameDeiconified(InternalFrameEvent e) {
        setEvent(e);
        // Deiconified is 0x10 and iconified is 0x20, so 0x30 triggers the method on both
        // minimizing and restoring.
        invokeForEvent(InternalFrameEventInvoker.FRAME_DEICONIFIED);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_ICONIFIED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_ICONIFIED
     */
    public void internalFrameIconified(InternalFrameEvent e) {
        setEvent(e);
        invokeForEvent(InternalFrameEventInvoker.FRAME_ICONIFIED);
    }

    /**
     * Dispatches the event if its event mask includes the FRAME_OPENED
     * event
     *
     * @param e the internal frame event
     * @see InternalFrameEventInvoker#FRAME_OPENED
     */
    public void internalFrameOpened(InternalFrameEvent e) {
        setEvent(e);
        invokeForEvent(InternalFrameEventInvoker.FRAME_OPENED);
    }
}
