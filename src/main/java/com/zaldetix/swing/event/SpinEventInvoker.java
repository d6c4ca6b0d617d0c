package com.zaldetix.swing.event;

import com.zaldetix.swing.spinner.SpinEvent;
import com.zaldetix.swing.spinner.SpinListener;

/**
 * A class containing event invocations for SpinEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>SpinEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>SPIN_UP</li>
 * <li>SPIN_DOWN</li>
 * </ul>
 * <p>
 * For example, to listen to both up and down spin events, you would create
 * an event mask constant by
 * <code>int SpinEventInvoker.SPIN_UP | SpinEventInvoker.SPIN_DOWN</code>
 */
public class SpinEventInvoker
        extends AbstractMaskedEventInvoker<SpinEvent>
        implements SpinListener {

    /**
     * Event mask constant that enables notification when a spin up action occurs
     */
    public static final int SPIN_UP = 0x01;
    
    /**
     * Event mask constant that enables notification when a spin down action occurs
     */
    public static final int SPIN_DOWN = 0x02;


    /**
     * Create a spin event invoker for the given event producer object (i.e.
     * the object from which events originate), invoking the named method of
     * the owner object for the events in the mask.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public SpinEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName) {
        // SPIN_UP is 0x01 and SPIN_DOWN is 0x02, so 0x03 triggers the method in both directions.
        // Other bits are never tested.
        super(eventProducer, mask, owner, methodName);
        // The producer is expected to provide these exact registration method names for
        // SpinListener.
        this.setListenerAddRemoveMethodNames("addSpinListener",
                "removeSpinListener");
    }


    /**
     * Create a spin event invoker for the given event producer object (i.e.
     * the object from which events originate), invoking the named method of
     * the owner object for the events in the mask.  The given arguments will
     * be supplied to the method when the actual spin event is triggered.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public SpinEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addSpinListener",
                "removeSpinListener");
    }

    /**
     * Dispatches the event if its event mask includes the SPIN_UP
     * event
     *
     * @param e the spin event
     * @see SpinEventInvoker#SPIN_UP
     */
    public void spinUp(SpinEvent e) {
        // The event is recorded before the mask test, so a spin up is stored even when the mask
        // holds only SPIN_DOWN.
        setEvent(e);
        invokeForEvent(SpinEventInvoker.SPIN_UP);
    }

    /**
     * Dispatches the event if its event mask includes the SPIN_DOWN
     * event
     *
     * @param e the spin event
     * @see SpinEventInvoker#SPIN_DOWN
     */
    public void spinDown(SpinEvent e) {
        setEvent(e);
        // With mask SPIN_UP, this tests 0x01 & 0x02 = 0 and nothing is invoked.
        invokeForEvent(SpinEventInvoker.SPIN_DOWN);
    }

	
}
