package com.zaldetix.swing.event;

import java.util.regex.Pattern;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A class containing event invocations for HyperlinkEvents.
 * <p>
 * You can state which events are of interest when you construct each
 * <code>HyperlinkEventInvoker</code> instance via the event mask, using the
 * bitwise OR operator for multiple values if desired.  That event mask is
 * defined for you using the following static constants:
 * <ul>
 * <li>HYPERLINK_ENTERED</li>
 * <li>HYPERLINK_EXITED</li>
 * <li>HYPERLINK_ACTIVATED</li>
 * </ul>
 * <p>
 * For example, to listen to both entered and exited events, you would create
 * an event mask constant by
 * <code>int HyperlinkEventInvoker.HYPERLINK_ENTERED | HYPERLINK_EXITED</code>.
 * <p>
 * You can also filter all incoming events using the url match pattern
 * property.  It is set to {@code .*} by default, which will allow all events
 * to pass through regardless of the url associated with the received event.
 * A more specific pattern will result in only events associated with urls
 * with that pattern being propagated.
 *
 * @see HyperlinkEventInvoker#setUrlMatchPattern(java.lang.String)
 *
 */
public class HyperlinkEventInvoker extends
        AbstractMaskedEventInvoker<HyperlinkEvent>
        implements HyperlinkListener {

    /**
     * Event mask constant that enables notification when a hyperlink is
     * entered
     */
    public static final int HYPERLINK_ENTERED = 0x01;

    /**
     * Event mask constant that enables notification when a hyperlink is
     * exited
     */
    public static final int HYPERLINK_EXITED = 0x02;

    /**
     * Event mask constant that enables notification when a hyperlink is
     * activated
     */
    public static final int HYPERLINK_ACTIVATED = 0x04;
    /**
     * Regular expression applied to the event's description. It is never null after construction,
     * because the setter replaces null with ".*".
     */
    private String urlMatchPattern;


    /**
     * Create a new HyperlinkEvent invoker with the designated event producer
     * object, the event mask, the owner of the target method, and the target
     * method.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     */
    public HyperlinkEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName) {
        super(eventProducer, mask, owner, methodName);
        this.setListenerAddRemoveMethodNames("addHyperlinkListener",
                "removeHyperlinkListener");
        // Set after the superclass constructor, so every new invoker starts out accepting all
        // descriptions.
        this.setUrlMatchPattern(".*");
    }


    /**
     * Create a new HyperlinkEvent invoker with the designated event producer
     * object, the event mask, the owner of the target method, the target
     * method, and the arguments supplied to the target method when it is
     * invoked.
     *
     * @param eventProducer the event producing bean
     * @param mask the mask used to identify the specific event for which the
     * method is to be invoked
     * @param owner the method's "owner" object, presumably the parent of the
     * {@code Method} to be invoked
     * @param methodName the name of the method to be invoked
     * @param args the arguments to be supplied to the method when invoked
     */
    public HyperlinkEventInvoker(Object eventProducer, int mask, Object owner,
            String methodName, Object... args) {
        super(eventProducer, mask, owner, methodName, args);
        this.setListenerAddRemoveMethodNames("addHyperlinkListener",
                "removeHyperlinkListener");
        this.setUrlMatchPattern(".*");
    }

    /**
     * @return the urlMatchPattern
     */
    public String getUrlMatchPattern() {
        return urlMatchPattern;
    }

    /**
     * Sets the pattern used to match the description property of the received
     * HyperlinkEvent.  If the event's description matches this url
     * match pattern, the event will be propagated.  If it does not match this
     * pattern, the event will be ignored.  A null pattern is replaced by
     * {@code .*}.
     *
     * @param urlMatchPattern the urlMatchPattern to set
     */
    public void setUrlMatchPattern(String urlMatchPattern) {
        // Null is mapped to the match-all pattern instead of being stored, so hyperlinkUpdate
        // always has a pattern to apply.
        if (urlMatchPattern == null) {
            urlMatchPattern = ".*";
        }
        this.urlMatchPattern = urlMatchPattern;
    }

    /**
     * Dispatches the event if its event mask includes the event determined
     * by the HyperlinkEvent
     *
     * @param e the hyperlink event
     * @see HyperlinkEventInvoker#HYPERLINK_ENTERED
     * @see HyperlinkEventInvoker#HYPERLINK_EXITED
     * @see HyperlinkEventInvoker#HYPERLINK_ACTIVATED
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        HyperlinkEvent.EventType et = e.getEventType();
        // Pattern.matches requires the whole description to match, not a substring. For example,
        // "docs/.*" accepts "docs/index.html", but "docs" alone rejects it. An invalid expression
        // is not caught by the setter and throws here on the first event.
        if (Pattern.matches(this.urlMatchPattern, e.getDescription()) == false) {
            // Non-matching events return before setEvent, so whatever event was stored before is
            // left in place.
            return;
        } else {
            setEvent(e);
        }
        // The event type is exactly one of ENTERED, EXITED or ACTIVATED, so at most one of these
        // three tests reaches invokeForEvent.
        if (et.equals(HyperlinkEvent.EventType.ENTERED)) {
            // ENTERED maps to bit 0x01. With mask HYPERLINK_ENTERED | HYPERLINK_ACTIVATED = 0x05,
            // entering and activating invoke, while exiting does not.
            invokeForEvent(HyperlinkEventInvoker.HYPERLINK_ENTERED);
        }
        if (et.equals(HyperlinkEvent.EventType.EXITED)) {
            invokeForEvent(HyperlinkEventInvoker.HYPERLINK_EXITED);
        }
        if (et.equals(HyperlinkEvent.EventType.ACTIVATED)) {
            invokeForEvent(HyperlinkEventInvoker.HYPERLINK_ACTIVATED);
        }
    }
}
