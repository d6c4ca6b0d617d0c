package com.zaldetix.swing.event;

import com.zaldetix.beans.util.AbstractEventInvoker;

/**
 * Base class for event invokers that invoke methods when specific bit-mask-able
 * events take place.
 *
 */
public abstract class AbstractMaskedEventInvoker<EventType> extends
        AbstractEventInvoker<EventType> {
    
    /**
     * Bit set of the event kinds that trigger the method. Each subclass defines its own single-bit
     * constants, so a mask value only has meaning for the subclass that set it.
     */
    private int eventMask;
    

    /**
     * Create a new instance of an event invoker, using the given event
     * producer object (i.e. the event source, presumably the object from which
     * events originate), a mask that specifies the events for which a method is
     * to be invoked, the name of the method to be invoked, and the object that
     * "owns" the method.  The method is assumed to require no arguments.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the bean whose method is to be invoked
     * @param methodName the name of the method that is to be invoked
     */
    public AbstractMaskedEventInvoker(Object eventProducer, int mask,
            Object owner, String methodName) {
        super(eventProducer, owner, methodName);
        // The mask is stored without any check. A mask of 0 is accepted, and then no event ever
        // triggers the method.
        setEventMask(mask);
    }


    /**
     * Create a new instance of an event invoker, using the given event
     * producer object (i.e. the event source, presumably the object from which
     * events originate), a mask that specifies the events for which a method is
     * to be invoked, the name of the method to be invoked, the object that
     * "owns" the method, and the arguments to be supplied to the method when
     * it is invoked.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the bean whose method is to be invoked
     * @param methodName the name of the method that is to be invoked
     * @param args the arguments to be supplied to the method when it is called
     */
    public AbstractMaskedEventInvoker(Object eventProducer, int mask,
            Object owner, String methodName, Object... args) {
        super(eventProducer, owner, methodName, args);
        setEventMask(mask);
    }

    /**
     * @return the eventMask
     */
    int getEventMask() {
        return eventMask;
    }

    /**
     * @param eventMask the eventMask to set
     */
    void setEventMask(int eventMask) {
        this.eventMask = eventMask;
    }

    /**
     * Invokes the method if this invoker's event mask value includes
     * {@code value}; otherwise does nothing.
     *
     * @param value the value to test for inclusion in this invoker's event mask
     * value
     */
    void invokeForEvent(int value) {
        // Every bit of value must be set in the mask. With mask 0x05, value 0x04 gives 0x04 and
        // invokes, while value 0x02 gives 0 and is skipped. A value of 0 would pass for any mask,
        // but the callers here pass single bits only.
        if ((eventMask & value) == value) {
            invoke();
        }
    }
}
