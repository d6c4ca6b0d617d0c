package com.zaldetix.swing.event;

import java.awt.Component;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;

/**
 * Shared base for the mouse and mouse-motion invokers. It adds a disabled-producer check and an
 * optional hot spot on top of the mask test.
 */
abstract class AbstractMouseEventInvoker extends AbstractMaskedEventInvoker<MouseEvent> {
    
    /**
     * Null means dispatch is not limited to an area. The shape is compared with event points,
     * which are in the source component's coordinates.
     */
    private Shape hotSpot;
    
    
    /**
     * Create a new instance of an event invoker, using the given event
     * producer object (i.e. the event source, presumably the object from which
     * events originate), a mask that specifies the events for which a method is
     * to be invoked, the method to be invoked, and the object that "owns" the
     * method.  The method is assumed to require no arguments.
     *
     *
     * @param eventProducer the event producing object
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param eventMask the event mask used to identify the specific event for
     * which the method is to be invoked
     * @param methodName the name of the method to be invoked
     */
    public AbstractMouseEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName) {
        super(eventProducer, eventMask, owner, methodName);
    }


    /**
     * Create a new instance of an event invoker, using the given event
     * producer object (i.e. the event source, presumably the object from which
     * events originate), a mask that specifies the events for which a method is
     * to be invoked, the method to be invoked, and the object that "owns" the
     * method, and the arguments to be supplied to the method when it is
     * invoked.
     *
     * @param eventProducer the event producing object
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param eventMask the event mask used to identify the specific event for
     * which the method is to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public AbstractMouseEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, eventMask, owner, methodName, args);
    }

    /**
     * Gets the enclosing shape that defines when this invoker will
     * actually fire its related method, relative to the component whose mouse
     * events are being captured.
     *
     * @return the enclosing shape that defines when this invoker will
     * actually fire its related method, in pixels
     */
    public Shape getHotSpot() {
        return hotSpot;
    }
    /**
     * Sets the enclosing shape that defines when this invoker will
     * actually fire its related method, relative to the component whose mouse
     * events are being captured.  A null argument will result in the method
     * being executed no matter where the event occurs.
     *
     * @param hotSpot the enclosing shape that defines when this invoker will
     * actually fire its related method, in pixels
     */
    public void setHotSpot(Shape hotSpot) {
        this.hotSpot = hotSpot;
    }

    /**
     * Sets the event to be dispatched, filters by hotspot, and then, if
     * appropriate, dispatches the event.
     *
     * @param e the event
     * @param mask the mask used to identify the specific event
     */
    protected void invokeFor(MouseEvent e, int mask) {
        //Do not process the event if the event producer object is a component
        //and that component is disabled...
        if (this.getEventProducer() instanceof Component) {
            // A disabled component producer drops the event before it is recorded. Producers that
            // are not components are never filtered this way.
            if (((Component)getEventProducer()).isEnabled() == false) {
                return;
            }
        }
        // The event is recorded before the hot spot test, so an event outside the hot spot is
        // still stored even though nothing is invoked.
        setEvent(e);
        if (hotSpot == null) {
            invokeForEvent(mask);
        } else {
            // The point is relative to the event's source component. A hot spot of new
            // Rectangle(0, 0, 10, 10) accepts a press at (5, 5) but not one at (15, 5).
            Point location = e.getPoint();
            if (hotSpot.contains(location)) {
                invokeForEvent(mask);
            }
        }
    }
}
