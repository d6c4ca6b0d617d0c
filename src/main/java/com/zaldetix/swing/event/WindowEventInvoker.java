package com.zaldetix.swing.event;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * A class containing event invocations for WindowEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>WindowEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>WINDOW_ACTIVATED</li>
 * <li>WINDOW_CLOSED</li>
 * <li>WINDOW_CLOSING</li>
 * <li>WINDOW_DEACTIVATED</li>
 * <li>WINDOW_DEICONIFIED</li>
 * <li>WINDOW_ICONIFIED</li>
 * <li>WINDOW_OPENED</li>
 * </ul>
 * <p>
 * For example, to listen to both closed and opened events, you would create
 * an event mask constant by
 * <code>int WindowEventInvoker.WINDOW_CLOSED | WINDOW_OPENED</code>.
 *
 */
public class WindowEventInvoker
        extends AbstractMaskedEventInvoker<WindowEvent>
        implements WindowListener {

    /**
     * Event mask constant that enables notification when a window is activated
     */
    public static final int WINDOW_ACTIVATED = 0x01;

    /**
    * Event mask constant that enables notification when a window is closed
     */
    public static final int WINDOW_CLOSED = 0x02;

    /**
     * Event mask constant that enables notification when a window is in the
     * process of closing
     */
    public static final int WINDOW_CLOSING = 0x04;

    /**
     * Event mask constant that enables notification when a window is deactivated
     */
    public static final int WINDOW_DEACTIVATED = 0x08;

    /**
     * Event mask constant that enables notification when a window is deiconified
     */
    public static final int WINDOW_DEICONIFIED = 0x10;

    /**
     * Event mask constant that enables notification when a window is iconified
     */
    public static final int WINDOW_ICONIFIED = 0x20;

    /**
     * Event mask constant that enables notification when a window is opened
     */
    public static final int WINDOW_OPENED = 0x40;

    
    /**
     * Create an invoker for the window events of the given event producer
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
    public WindowEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName) {
        // The producer may be any object. The seven bits run from 0x01 to 0x40, so 0x7F selects
        // every window event and higher bits are never tested.
        super(eventProducer, mask, owner, methodName);
        // Registers as a WindowListener only. State changes and window focus events from the other
        // window listener interfaces are not seen.
        this.setListenerAddRemoveMethodNames("addWindowListener",
                "removeWindowListener");
    }


    /**
     * Create an invoker for the window events of the given event producer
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
    public WindowEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addWindowListener",
                "removeWindowListener");
    }
    

    /**
     * Dispatches the event if its event mask includes the WINDOW_OPENED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_OPENED
     */
    public void windowOpened(WindowEvent e) {
        // Each handler stores the event before the mask test, so it is recorded even when its bit
        // is not selected.
        setEvent(e);
        invokeForEvent(WindowEventInvoker.WINDOW_OPENED);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_CLOSING
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_CLOSING
     */
    public void windowClosing(WindowEvent e) {
        // Closing is the close request, fired before any close happens. CLOSED (0x02) follows only
        // if the window is actually disposed, so a mask of 0x06 may trigger once or twice per
        // close.
        setEvent(e);
        invokeForEvent(WindowEventInvoker.WINDOW_CLOSING);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_CLOSED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_CLOSED
     */
    public void windowClosed(WindowEvent e) {
        setEvent(e);
        invokeForEvent(WindowEventInvoker.WINDOW_CLOSED);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_ICONIFIED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_ICONIFIED
     */
    public void windowIconified(WindowEvent e) {
        setEvent(e);
        // Iconified is 0x20 and deiconified is 0x10, so 0x30 follows both minimizing and
        // restoring.
        invokeForEvent(WindowEventInvoker.WINDOW_ICONIFIED);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_DEICONIFIED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_DEICONIFIED
     */
    public void windowDeiconified(WindowEvent e) {
        setEvent(e);
        invokeForEvent(WindowEventInvoker.WINDOW_DEICONIFIED);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_ACTIVATED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_ACTIVATED
     */
    public void windowActivated(WindowEvent e) {
        setEvent(e);
        // Activated is 0x01 and deactivated is 0x08. Mask 0x09 triggers on every change of the
        // active window that involves this one.
        invokeForEvent(WindowEventInvoker.WINDOW_ACTIVATED);
    }

    /**
     * Dispatches the event if its event mask includes the WINDOW_DEACTIVATED
     * event
     *
     * @param e the window event
     * @see WindowEventInvoker#WINDOW_DEACTIVATED
     */
    public void windowDeactivated(WindowEvent e) {
        setEvent(e);
        invokeForEvent(WindowEventInvoker.WINDOW_DEACTIVATED);
    }
}
