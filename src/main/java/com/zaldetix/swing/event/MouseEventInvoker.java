package com.zaldetix.swing.event;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A class containing event invocations for mouse action events.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>MouseEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>MOUSE_CLICKED</li>
 * <li>MOUSE_ENTERED</li>
 * <li>MOUSE_EXITED</li>
 * <li>MOUSE_PRESSED</li>
 * <li>MOUSE_RELEASED</li>
 * </ul>
 * <p>
 * For example, to listen to both pressed and released events, you would create
 * an event mask constant by
 * <code>int MouseEventInvoker.MOUSE_PRESSED | MOUSE_RELEASED</code>.
 * <p>
 * In addition to the event mask, you can listen to any set of mouse actions
 * within a given region.  This is done via the invoker's "hot spot", which is
 * set to null by default (meaning that event dispatch is not restricted to a
 * specified area).  If a shape is provided, events will only be dispatched to
 * their targets if they are within the given hot spot.
 *
 */
public class MouseEventInvoker extends AbstractMouseEventInvoker implements MouseListener {

    /**
     * Event mask constant that enables notification when the mouse is clicked
     */
    public static final int MOUSE_CLICKED = 0x01;

    /**
     * Event mask constant that enables notification when the mouse enters
     */
    public static final int MOUSE_ENTERED = 0x02;

    /**
     * Event mask constant that enables notification when the mouse exits
     */
    public static final int MOUSE_EXITED = 0x04;

    /**
     * Event mask constant that enables notification when a mouse button is
     * pressed
     */
    public static final int MOUSE_PRESSED = 0x08;

    /**
     * Event mask constant that enables notification when a mouse button is
     * released
     */
    public static final int MOUSE_RELEASED = 0x10;


    /**
     * Create a mouse event invoker for the given event producer object (i.e.
     * the object from which events originate), invoking the named method of
     * the owner object for the events in the mask.
     *
     * @param mouseObject the event producing bean
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public MouseEventInvoker(Object mouseObject, int eventMask, Object owner,
            String methodName) {
        // The producer may be any object. The disabled check in the base class applies only when
        // it is a Component, while a set hot spot applies in every case.
        super(mouseObject, eventMask, owner, methodName);
        // Registers as a MouseListener only. Motion needs a separate MouseMotionEventInvoker,
        // whose bits overlap with these: 0x01 is clicked here but moved there.
        this.setListenerAddRemoveMethodNames("addMouseListener",
                "removeMouseListener");
    }


    /**
     * Create a mouse event invoker for the given event producer object (i.e.
     * the object from which events originate), invoking the named method of
     * the owner object with the given arguments for the events in the mask.
     *
     * @param mouseObject the event producing bean
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public MouseEventInvoker(Object mouseObject, int eventMask, Object owner,
            String methodName, Object... args) {
        super(mouseObject, eventMask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addMouseListener",
                "removeMouseListener");
    }

    /**
     * Dispatches the event if its event mask includes the MOUSE_CLICKED
     * event
     *
     * @param e the mouse event
     * @see MouseEventInvoker#MOUSE_CLICKED
     */
    public void mouseClicked(MouseEvent e) {
        // A click is reported after its press and release. With mask MOUSE_PRESSED | MOUSE_CLICKED
        // = 0x09, one click triggers the method twice.
        invokeFor(e, MouseEventInvoker.MOUSE_CLICKED);
    }


    /**
     * Dispatches the event if its event mask includes the MOUSE_ENTERED
     * event
     *
     * @param e the mouse event
     * @see MouseEventInvoker#MOUSE_ENTERED
     */
    public void mouseEntered(MouseEvent e) {
        // With a hot spot set, entry is judged at the point where the pointer came in. Entering
        // outside the shape triggers nothing, even if the pointer later moves into it.
        invokeFor(e, MouseEventInvoker.MOUSE_ENTERED);
    }


    /**
     * Dispatches the event if its event mask includes the MOUSE_EXITED
     * event
     *
     * @param e the mouse event
     * @see MouseEventInvoker#MOUSE_EXITED
     */
    public void mouseExited(MouseEvent e) {
        // Exit is judged at the point carried by the exit event, so it passes only when that point
        // lies in the hot spot.
        invokeFor(e, MouseEventInvoker.MOUSE_EXITED);
    }


    /**
     * Dispatches the event if its event mask includes the MOUSE_PRESSED
     * event
     *
     * @param e the mouse event
     * @see MouseEventInvoker#MOUSE_PRESSED
     */
    public void mousePressed(MouseEvent e) {
        // Press and release are tested against the hot spot separately. A press inside and a
        // release outside triggers only for the press.
        invokeFor(e, MouseEventInvoker.MOUSE_PRESSED);
    }


    /**
     * Dispatches the event if its event mask includes the MOUSE_RELEASED
     * event
     *
     * @param e the mouse event
     * @see MouseEventInvoker#MOUSE_RELEASED
     */
    public void mouseReleased(MouseEvent e) {
        invokeFor(e, MouseEventInvoker.MOUSE_RELEASED);
    }


}
