package com.zaldetix.swing.event;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

/**
 * A class containing event invocations for key events.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>KeyEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>KEY_PRESSED</li>
 * <li>KEY_RELEASED</li>
 * <li>KEY_TYPED</li>
 * </ul>
 * <p>
 * For example, to listen to both pressed and released events, you would create
 * an event mask constant by
 * <code>int KeyEventInvoker.KEY_PRESSED | KeyEventInvoker.KEY_RELEASED</code>.
 * <p>
 * In addition, this invoker allows you to specify as few or as many specific
 * virtual keycodes as you like.  For example, you can state that you only
 * want to listen to the arrow keys, or you can supply an array of
 * {@code int} containing the virtual keycodes to which you would like to
 * listen.
 * <br>
 * In order to avoid ever having to use a virtual keycode constant, you can
 * use {@linkplain KeyEvent}'s getKeyText method to get a string representation
 * of a keycode.  For example,
 *
 * <blockquote><code> KeyEvent.getKeyText(KeyEvent.VK_ENTER) </code></blockquote>
 *
 * returns the string "Enter".
 *
 * @see KeyEvent#getKeyText(int) 
 */
public class KeyEventInvoker
        extends AbstractMaskedEventInvoker<KeyEvent>
        implements KeyListener {
    
    /**
     * Event mask constant that enables notification when a key is typed
     */
    public static final int KEY_TYPED = 0x01;

    /**
     * Event mask constant that enables notification when a key is pressed
     */
    public static final int KEY_PRESSED = 0x02;

    /**
     * Event mask constant that enables notification when a key is released
     */
    public static final int KEY_RELEASED = 0x04;

    /**
     * The list of virtual keycodes to which this invoker responds
     */
    private ArrayList<Integer> keyCodeFilter;


    /**
     * Create a key event invoker for the given event producer object (i.e.
     * the object from which events originate).  This filter will accept all
     * virtual keycodes, and will propagate every KeyEvent in its mask that it
     * receives.
     *
     * @param eventProducer the event producing object
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public KeyEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName) {
        // With no key filter set, every key code passes, and only the mask restricts which kinds
        // of key event trigger the method.
        super(eventProducer, eventMask, owner, methodName);
        this.setListenerAddRemoveMethodNames("addKeyListener",
                "removeKeyListener");
    }


    /**
     * Create a key event invoker for the given event producer object (i.e.
     * the object from which events originate), supplying the given arguments
     * to the method when it is invoked.  This filter will accept all virtual
     * keycodes, and will propagate every KeyEvent in its mask that it
     * receives.
     *
     * @param eventProducer the event producing object
     * @param eventMask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public KeyEventInvoker(Object eventProducer, int eventMask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, eventMask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addKeyListener",
                "removeKeyListener");
    }
    

    
    /**
     * Adds the given keycode constant to the list of keycodes that will be
     * processed by this invoker.  Note that the actual keycode constants are
     * defined in {@linkplain KeyEvent} and can be accessed directly using a
     * static import, e.g. {@code import static java.awt.event.KeyEvent.VK_APOSTROPHE}.
     *
     * @param keyCode the keycode value to add to the list of keycodes to which
     * this invoker will respond
     */
    public void addKeyFilter(int keyCode) {
        // The list is created lazily. Null means no filtering, so the first added code turns an
        // accept-all invoker into one that accepts only that code.
        if (this.keyCodeFilter == null) {
            keyCodeFilter = new ArrayList<Integer>();
        }
        // Duplicates are kept. They change nothing, because matching stops at the first hit.
        keyCodeFilter.add(new Integer(keyCode));
    }


    /**
     * The list of keycodes to which this invoker will respond.  Note that the
     * actual keycode constants are
     * defined in {@linkplain KeyEvent} and can be accessed directly using a
     * static import, e.g. {@code import static java.awt.event.KeyEvent.VK_APOSTROPHE}.
     *
     * @param keyCodes the list of keycodes to which this invoker will respond.
     * Use {@code null} or an empty set to clear the list of keycodes associated
     * with this invoker, and to allow it to respond to all keycodes
     */
    public void setKeyFilter(int[] keyCodes) {
        // Any previous filter is dropped first, so this call replaces the list rather than
        // extending it.
        if (this.keyCodeFilter != null) {
            keyCodeFilter.clear();
            keyCodeFilter = null;
        }
        // Null or an empty array leaves the filter null, which accepts every key code.
        if ((keyCodes == null) || (keyCodes.length == 0)) {
            return;
        }
        keyCodeFilter = new ArrayList<Integer>();
        // The codes are copied into a new list, so later changes to the caller's array have no
        // effect.
        for (int k : keyCodes) {
            keyCodeFilter.add(new Integer(k));
        }
    }

    
    /**
     * Dispatches the event if its event mask includes the KEY_PRESSED
     * event and the list of key codes to which this invoker should respond
     * is either {@code null} or contains the event's key code.
     *
     * @param keyEvent the key event
     * @see KeyEventInvoker#KEY_PRESSED
     */
    public void keyPressed(KeyEvent keyEvent) {
        invokeFor(keyEvent, KeyEventInvoker.KEY_PRESSED);
    }


    /**
     * Dispatches the event if its event mask includes the KEY_RELEASED
     * event and the list of key codes to which this invoker should respond
     * is either {@code null} or contains the event's key code.
     *
     * @param keyEvent the key event
     * @see KeyEventInvoker#KEY_RELEASED
     */
    public void keyReleased(KeyEvent keyEvent) {
        invokeFor(keyEvent, KeyEventInvoker.KEY_RELEASED);
    }

    /**
     * Dispatches the event if its event mask includes the KEY_TYPED
     * event and the list of key codes to which this invoker should respond
     * is either {@code null} or contains the event's key code.
     *
     * @param keyEvent the key event
     * @see KeyEventInvoker#KEY_TYPED
     */
    public void keyTyped(KeyEvent keyEvent) {
        // AWT reports VK_UNDEFINED as the key code of KEY_TYPED events. With a filter in place,
        // typed events therefore pass only if that code is listed.
        invokeFor(keyEvent, KeyEventInvoker.KEY_TYPED);
    }


    /**
     * The key filter is applied first, then the mask. An event whose code is not listed is dropped
     * before being recorded. One that passes the filter is recorded even if its kind is not in the
     * mask.
     */
    private void invokeFor(KeyEvent keyEvent, int mask) {
        if (this.keyCodeFilter != null) {
            int keyCode = keyEvent.getKeyCode();
            boolean match = false;
            // Linear scan with unboxing of each element. For a filter {VK_LEFT, VK_RIGHT}, a press
            // of VK_UP finds no match and returns.
            for(int kc : this.keyCodeFilter) {
                if (kc == keyCode) {
                    match = true;
                    break;
                }
            }
            if (match == false) {
                return;
            }
        }
        setEvent(keyEvent);
        invokeForEvent(mask);
    }

}
