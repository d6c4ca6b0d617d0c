package com.zaldetix.beans;

import java.beans.PropertyChangeListener;

/**
 * An object which notifies registered listeners of changes to its properties.
 */
public interface PropertyChangeNotifier {

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
