package com.zaldetix.swing.event;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * A class containing event invocations for mouse motion events.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>MouseMotionEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>MOUSE_DRAGGED</li>
 * <li>MOUSE_MOVED</li>
 * </ul>
 * <p>
 * For example, to listen to both dragged and moved events, you would create
 * an event mask constant by
 * <code>int MouseMotionEventInvoker.MOUSE_DRAGGED | MOUSE_MOVED</code>.
 * <p>
 * In addition to the event mask, you can listen to any set of mouse actions
 * within a given region.  This is done via the invoker's "hot spot", which is
 * set to null by default (meaning that event dispatch is not restricted to a
 * specified area).  If a shape is provided, events will only be dispatched to
 * their targets if they are within the given hot spot.
 *
 */
public class MouseMotionEventInvoker extends AbstractMouseEventInvoker implements MouseMotionListener {
    
    /**
     * Event mask constant that enables notification when the mouse is moved
     */
    public static final int MOUSE_MOVED = 0x01;

    /**
     * Event mask constant that enables notification when the mouse is dragged
     */
    public static final int MOUSE_DRAGGED = 0x02;


    /**
     * Create a mouse motion event invoker for the given event producer object
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object for the events in the mask.
     *
     * @param eventProducer the event producing bean
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public MouseMotionEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName) {
        // The bits here are MOUSE_MOVED 0x01 and MOUSE_DRAGGED 0x02, separate from
        // MouseEventInvoker's bits. A mask of 0x03 follows all motion.
        super(eventProducer, eventMask, owner, methodName);
        // Registers as a MouseMotionListener, so this invoker receives only moved and dragged
        // events.
        this.setListenerAddRemoveMethodNames("addMouseMotionListener",
                "removeMouseMotionListener");
    }


    /**
     * Create a mouse motion event invoker for the given event producer object
     * (i.e. the object from which events originate), invoking the named
     * method of the owner object with the given arguments for the events in
     * the mask.
     *
     * @param eventProducer the event producing bean
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public MouseMotionEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, eventMask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addMouseMotionListener",
                "removeMouseMotionListener");
    }
    

    /**
     * Dispatches the event if its event mask includes the MOUSE_DRAGGED
     * event
     *
     * @param e the mouse event
     * @see MouseMotionEventInvoker#MOUSE_DRAGGED
     */
    public void mouseDragged(MouseEvent e) {
        // The disabled check and hot spot test run on every drag step. A drag that leaves the hot
        // spot stops triggering once its point is outside the shape, even while the button is
        // held.
        super.invokeFor(e, MouseMotionEventInvoker.MOUSE_DRAGGED);
    }

    /**
     * Dispatches the event if its event mask includes the MOUSE_MOVED
     * event
     *
     * @param e the mouse event
     * @see MouseMotionEventInvoker#MOUSE_MOVED
     */
    public void mouseMoved(MouseEvent e) {
        // Every move event inside the hot spot and in the mask calls the method. Nothing here
        // throttles or merges them.
        super.invokeFor(e, MouseMotionEventInvoker.MOUSE_MOVED);
    }


}
