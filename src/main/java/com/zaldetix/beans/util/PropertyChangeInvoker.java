package com.zaldetix.beans.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.regex.Pattern;

/**
 * When this <code>EventInvoker</code> is registered with an object that
 * fires PropertyChangeEvents, it is notified of each property change
 * triggered by the event producer.  If the changed property's name matches
 * the property match pattern, the event is stored and the target method
 * of the subscriber is invoked.
 * 
 */
public class PropertyChangeInvoker extends AbstractEventInvoker<PropertyChangeEvent> implements PropertyChangeListener {
    
    /** Pattern for matching properties to invoke */
    private String propertyMatchPattern;
    
    /**
     * Flag determining whether the property for the event object should be
     * displayed on the console.  This is provided mainly for debugging 
     * purposes. 
     */
    private boolean showPropertyNames;
    
    /**
     * Constructor which creates a <code>PropertyChangeInvoker</code> 
     * without method arguments.
     * 
     * @param eventProducer The object that will send the PropertyChangeEvent
     * to be tested.
     * @param target The subscriber
     * @param methodName The name of the method to be invoked by the subscriber
     */
    public PropertyChangeInvoker(Object eventProducer, Object target, String methodName) {
        super(eventProducer, target, methodName);
        // These are the names of the producer methods used to add and remove this listener.
        this.setListenerAddRemoveMethodNames("addPropertyChangeListener", "removePropertyChangeListener");
        // ".*" matches every property name, including the empty one.
        this.setPropertyMatchPattern(".*");
        this.setShowPropertyNames(false);
    }
    
    /**
     * Constructor which creates a <code>PropertyChangeInvoker</code> with
     * method arguments.
     *
     * @param eventProducer The object that will send the PropertyChangeEvent
     * to be tested.
     * @param target The subscriber
     * @param methodName The name of the method to be invoked by the subscriber
     * @param arguments The arguments of the subscriber's method to be invoked.
     */
    public PropertyChangeInvoker(Object eventProducer, Object target, 
          String methodName, Object... arguments) {
        super(eventProducer, target, methodName, arguments);
        this.setListenerAddRemoveMethodNames("addPropertyChangeListener", "removePropertyChangeListener");
        this.setPropertyMatchPattern(".*");
        this.setShowPropertyNames(false);
    }
    
    /**
     * @return the propertyMatchPattern
     */
    public String getPropertyMatchPattern() {
        return propertyMatchPattern;
    }
    
    /**
     * @param propertyMatchPattern the propertyMatchPattern to set
     */
    public void setPropertyMatchPattern(String propertyMatchPattern) {
        // A null pattern is replaced with ".*", so the pattern used in propertyChange is never
        // null.
        if (propertyMatchPattern == null) propertyMatchPattern = ".*";
        this.propertyMatchPattern = propertyMatchPattern;
    }
    
    /**
     * @return the showPropertyNames
     */
    public boolean getShowPropertyNames() {
        return showPropertyNames;
    }
    
    /**
     * @param showPropertyNames the showPropertyNames to set
     */
    public void setShowPropertyNames(boolean showPropertyNames) {
        this.showPropertyNames = showPropertyNames;
    }
   
    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent evt) {
       
        if (this.showPropertyNames) {
            StringBuilder sb = new StringBuilder();
            sb.append("PropertyChangeInvoker.propertyChange(evt): ");
            sb.append("Received a change in property: ");
            sb.append(evt.getPropertyName());
            System.out.println(sb.toString());
        }
        
        // Pattern.matches requires the whole name to match: pattern "text" does not match
        // "textColor". The event's property name must be non-null, because Pattern.matches throws
        // NullPointerException on null input.
        if (Pattern.matches(this.propertyMatchPattern, evt.getPropertyName())) {
            
            if (this.showPropertyNames) {
                StringBuilder sb = new StringBuilder();
                sb.append("PropertyChangeInvoker.propertyChange(evt): ");
                sb.append(evt.getPropertyName());
                sb.append(" Matched the pattern ");
                sb.append(this.propertyMatchPattern);
                sb.append(" and the PropertyChangeEvent will be invoked"); 
                System.out.println(sb.toString());
            }
            
            // The event is stored before invoke, so it is in place when the target method runs.
            this.setEvent(evt);
            this.invoke();
        }
    }
    
}
