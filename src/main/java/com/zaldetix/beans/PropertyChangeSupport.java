package com.zaldetix.beans;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The <code>java.beans.PropertyChangeSupport</code> with a few conveniences:
 * a check for any listener, the removal of all listeners, a changeable source
 * and the hand-over of the listeners to another notifier.
 */
public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {

    private static final long serialVersionUID = 1L;

    private Object source;

    public PropertyChangeSupport(Object source) {
        super(source);
        this.source = source;
    }

    /**
     * Returns true if any listener, general or for a named property, is registered.
     */
    public boolean hasListeners() {
        return getPropertyChangeListeners().length > 0;
    }

    /**
     * Removes every registered listener.
     */
    public void clearPropertyChangeListeners() {
        for (PropertyChangeListener listener : getPropertyChangeListeners()) {
            removePropertyChangeListener(listener);
        }
    }

    /**
     * Sets the object named as the source of the events fired from now on;
     * null detaches this support, which then fires no more events.
     */
    public void setSource(Object source) {
        this.source = source;
    }

    /**
     * Registers each of this support's listeners with <var>target</var> as well.
     */
    public void propagateListeners(PropertyChangeNotifier target) {
        for (PropertyChangeListener listener : getPropertyChangeListeners()) {
            target.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void firePropertyChange(PropertyChangeEvent event) {
        if (source == null) {
            return;
        }
        if (event.getSource() != source) {
            PropertyChangeEvent e = event instanceof IndexedPropertyChangeEvent
                ? new IndexedPropertyChangeEvent(source, event.getPropertyName(), event.getOldValue(), event.getNewValue(), ((IndexedPropertyChangeEvent) event).getIndex())
                : new PropertyChangeEvent(source, event.getPropertyName(), event.getOldValue(), event.getNewValue());
            e.setPropagationId(event.getPropagationId());
            event = e;
        }
        super.firePropertyChange(event);
    }
}
