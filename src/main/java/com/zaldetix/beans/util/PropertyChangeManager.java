package com.zaldetix.beans.util;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.util.Pair;
import com.zaldetix.util.collection.UniqueArrayList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Objects;

/**
 * A class that keeps track of {@link PropertyChangeListener} instances and
 * calls them when their respective bean properties change. PropertyChangeListener
 * objects can be added and removed with {@link #addPropertyChangeListener(PropertyChangeListener, Object, String)}
 * and {@link #removePropertyChangeListener(PropertyChangeListener, Object, String)}
 * respectively.
 */
public class PropertyChangeManager {

	// Maps a target object (by identity) to a hashmap of its properties.
	// The hashmap of properties maps the name of the property to a pair
	// containing the current value of the property and an array of
	// PropertyChangeListener objects that correspond to the property.
	private IdentityHashMap<Object, HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>>> listenerData;

	/**
	 * Set while at least one listener is registered; checkProperties keeps rescheduling itself
	 * only while this is true.
	 */
	private boolean running;

	// True while a call to checkProperties() is pending
	private boolean scheduled;

	// construction


	/**
	 * Constructs a new instance and initializes its internal state.
	 */
	public PropertyChangeManager() {

		// The constructor depends on clear() to create listenerData and to leave running false;
		// scheduled starts false by default.
		clear();
	}

	// methods

	/**
	 * Adds the specified {@link PropertyChangeListener} to the specified
	 * target and property name. If a listener is added more than once for the
	 * same target and property, it will only be notified once when the
	 * property changes.
	 * <p>
	 * If this method is not called in a synchronized scope, then it will
	 * enforce synchronized access to keep the internal state of the object in
	 * a valid state.
	 *
	 * @param listener
	 *            The {@link PropertyChangeListener} to add.
	 * @param target
	 *            The target or root object of the property name value.
	 * @param propertyName
	 *            The name of the property on the target that the listener is
	 *            interested in being notified of when it changes.
	 *
	 * @throws NullPointerException
	 *             If listener or target is null.
	 * @throws IllegalArgumentException
	 *             If propertyName is null or zero length String.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener, Object target, String propertyName)
			throws NullPointerException, IllegalArgumentException {

		// Validation runs before any map is touched, so a rejected call leaves no empty entries
		// behind.
		checkParameters(listener, target, propertyName);

		// Get the map of properties for the specified target
		HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>> properties;
		// Lookup is by identity, so two equal but distinct targets are tracked separately.
		properties = listenerData.get(target);

		if (properties == null) {

			// Add a new map of properties for the specified target
			properties = new HashMap<>();
			listenerData.put(target, properties);
		}

		// Get the current value and listeners for the specified target and
		// specified property name
		Pair<Object, UniqueArrayList<PropertyChangeListener>> propertyValue;
		propertyValue = properties.get(propertyName);

		// The value is read only on the first registration for this target and property. Listeners
		// added later share that baseline and are not notified for the value as it stands when
		// they join.
		if (propertyValue == null) {

			// Record the current value with an empty array of listeners for
			// the specified target and specified property name
			Object currentValue = BeanService.getPropertyValue(target, propertyName);
			UniqueArrayList<PropertyChangeListener> listeners = new UniqueArrayList<>();
			propertyValue = new Pair<>(currentValue, listeners);
			properties.put(propertyName, propertyValue);
		}

		// Add the listener to the list of listeners for the specified
		// target and property name
		propertyValue.second.add(listener);

		// Two flags are needed. Removing the last listener clears running while a check may still
		// be pending. scheduled stays true until that check runs and sees running false, so adding
		// again in that gap does not start a second polling chain.
		if (!running) {
			running = true;
			if (!scheduled) {
				scheduled = true;
				// This uses the same delay of 100 that checkProperties uses to reschedule itself.
				new AsynchMethodInvoker<>(this, "checkProperties", 100);
			}
		}
	}

	/**
	 * Removes the specified {@link PropertyChangeListener} from having its
	 * {@link PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)}
	 * method called when the specified target and propertyName change. If the
	 * specified listener, target and propertyName were not already being managed
	 * by this object, this method will no-op.
	 * <p>
	 * If this method is not called in a synchronized scope, then it will
	 * enforce synchronized access to keep the internal state of the object in
	 * a valid state.
	 *
	 * @param listener
	 *            The {@link PropertyChangeListener} to remove.
	 * @param target
	 *            The target or root object of the property name value.
	 * @param propertyName
	 *            The name of the property on the target that the listener was
	 *            interested in being notified of when it changed.
	 *
	 * @throws NullPointerException
	 *             If listener or target is null.
	 * @throws IllegalArgumentException
	 *             If propertyName is null or zero length String.
	 * @see #addPropertyChangeListener(PropertyChangeListener, Object,
	 *      String)
	 * @see #clear()
	 * @see #clear(Object)
	 * @see #clear(Object, String)
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener, Object target, String propertyName)
			throws NullPointerException, IllegalArgumentException {

		checkParameters(listener, target, propertyName);

		// Get the map of properties for the specified target
		HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>> properties;
		properties = listenerData.get(target);

		if (properties == null) {
			return;
		}

		// Get the the listeners for the specified target and specified property name
		Pair<Object, UniqueArrayList<PropertyChangeListener>> listeners;
		listeners = properties.get(propertyName);

		if (listeners == null) {
			return;
		}

		// If the specified listener doesn't exist, just return
		if (!listeners.second.contains(listener)) {
			// An unknown listener returns here, so the maps and the recorded value stay unchanged.
			return;
		}

		// Remove the specified listener from the list of listeners
		// for the specified target and property name
		listeners.second.remove(listener);

		// If there are no listeners for the specified target and
		// property name, remove the listener array for the
		// specified target and propertyName
		if (listeners.second.size() == 0) {
			// Dropping the entry also discards the recorded value, so a later add reads a fresh
			// baseline.
			properties.remove(propertyName);

			// If this target no longer has any listeners for any property,
			// remove the mapping for the target
			if (properties.size() == 0) {
				listenerData.remove(target);

				// If there are no more targets to manage, terminate the
				// thread that checks all the items for changes
				if (listenerData.isEmpty()) {
					// This only clears the flag. A check already scheduled still runs once more
					// and then resets scheduled.
					running = false;
				}
			}
		}
	}

	/**
	 * Checks the specified object to make sure it is not null.
	 *
	 * @param target
	 *            The object to check.
	 * @throws NullPointerException
	 *             If target is null.
	 */
	private static void checkParameters(Object target) throws NullPointerException {

		if (target == null) {
			throw new NullPointerException("The value for target for PropertyChangeManager.addPropertyChangeListener() is not allowed to be null.");
		}
	}

	/**
	 * Checks the specified object and property name to make sure neither of
	 * them is null.
	 *
	 * @param target
	 *            The object to check.
	 * @param propertyName
	 *            The property name to check.
	 * @throws NullPointerException
	 *             If target is null.
	 * @throws IllegalArgumentException
	 *             If propertyName is null or zero length.
	 */
	private static void checkParameters(Object target, String propertyName) throws NullPointerException, IllegalArgumentException {

		checkParameters(target);

		// Names are trimmed before the length test, so a whitespace-only name such as "  " is
		// rejected too.
		if (propertyName == null || propertyName.trim().length() == 0) {
			throw new IllegalArgumentException("The value for propertyName for PropertyChangeManager.addPropertyChangeListener() is invalid.");
		}
	}

	/**
	 * Checks the specified object and property name to make sure neither of
	 * them is null.
	 *
	 * @param listener
	 *            The listener to check
	 * @param target
	 *            The object to check.
	 * @param propertyName
	 *            The property name to check.
	 * @throws NullPointerException
	 *             If listener or target is null.
	 * @throws IllegalArgumentException
	 *             If propertyName is null or zero length.
	 */
	private static void checkParameters(PropertyChangeListener listener, Object target, String propertyName)
			throws NullPointerException, IllegalArgumentException {

		if (listener == null) {
			throw new NullPointerException("The value for listener for PropertyChangeManager.addPropertyChangeListener() is not allowed to be null.");
		}

		checkParameters(target, propertyName);
	}

	/**
	 * Removes all {@link PropertyChangeListener} objects from the internal
	 * data structure. No further checks are made for bean property changes.
	 * Listeners can only be added again after this method is called by using
	 * the {@link #addPropertyChangeListener(PropertyChangeListener, Object, String)}
	 * method.
	 * <p>
	 * If this method is not called in a synchronized scope, then it will
	 * enforce synchronized access to keep the internal state of the object in
	 * a valid state.
	 */
	public synchronized void clear() {

		// This installs a new map and stops polling, but scheduled is left as is. A pending check
		// ends the chain itself.
		listenerData = new IdentityHashMap<>();
		running = false;
	}

	/**
	 * Removes all {@link PropertyChangeListener} objects from the specified
	 * target. No further checks are made for bean property changes on the
	 * specified target. Listeners can only be added again to the specified
	 * target after this method is called by using the {@link #addPropertyChangeListener(PropertyChangeListener, Object, String)}
	 * method.
	 * <p>
	 * If this method is not called in a synchronized scope, then it will
	 * enforce synchronized access to keep the internal state of the object in
	 * a valid state.
	 *
	 * @param target
	 *            The object for which all {@link PropertyChangeListener}
	 *            listeners are to be removed.
	 * @throws NullPointerException
	 *             If target is null.
	 */
	public synchronized void clear(Object target) throws NullPointerException {

		checkParameters(target);

		// Get the map of properties for the specified target
		HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>> properties;
		properties = listenerData.get(target);

		if (properties == null) {
			// Specified target has no managed listeners so just return
			return;
		}

		// Remove all properties and listeners for the specified target
		properties.clear();
		// Emptying the target's properties and removing its key also discards every recorded value
		// for that target.
		listenerData.remove(target);

		// If there are no more targets to manage, terminate the
		// thread that checks all the items for changes
		if (listenerData.isEmpty()) {
			running = false;
		}
	}

	/**
	 * Removes all {@link PropertyChangeListener} objects from the specified
	 * target and specified property name. No further checks are made for bean
	 * property changes on the specified target and property name. Listeners
	 * can only be added again to the specified target and property after this
	 * method is called by using the {@link #addPropertyChangeListener(PropertyChangeListener, Object, String)}
	 * method.
	 * <p>
	 * If this method is not called in a synchronized scope, then it will
	 * enforce synchronized access to keep the internal state of the object in
	 * a valid state.
	 *
	 * @param target
	 *            The object for which all {@link PropertyChangeListener}
	 *            listeners are to be removed.
	 * @param propertyName
	 *            The name of the property for which all
	 *            PropertyChangeListener listeners are to be removed.
	 *
	 * @throws NullPointerException
	 *             If target is null.
	 * @throws IllegalArgumentException
	 *             If propertyName is null or zero length String.
	 * @see #addPropertyChangeListener(PropertyChangeListener, Object, String)
	 * @see #removePropertyChangeListener(PropertyChangeListener, Object, String)
	 * @see #clear()
	 * @see #clear(Object)
	 */
	public synchronized void clear(Object target, String propertyName) throws NullPointerException, IllegalArgumentException {

		checkParameters(target, propertyName);

		// Get the map of properties for the specified target
		HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>> properties;
		properties = listenerData.get(target);

		if (properties == null) {
			// Specified target has no managed listeners so just return
			return;
		}

		// Get the array of listeners for the specified target and the
		// specified property name
		Pair<Object, UniqueArrayList<PropertyChangeListener>> listeners;
		listeners = properties.get(propertyName);

		if (listeners == null) {
			// Specified target has no listeners so just return
			return;
		}

		// Clear the listeners for the specified target and the specified
		// property name
		listeners.second.clear();
		properties.remove(propertyName);

		// If there are no more properties to manage for the target,
		// remove the specified target from the data structure
		if (properties.size() == 0) {
			listenerData.remove(target);

			// If there are no other targets being managed, stop running
			if (listenerData.isEmpty()) {
				// The flag stops the next reschedule; a check already pending still runs once.
				running = false;
			}
		}
	}

	/**
	 * Checks all of the managed bean properties to see if they have changed
	 * and if so, calls the corresponding PropertyChangeListener objects.
	 */
	@Reflected
	public synchronized void checkProperties() {

		// For each of the targets being managed
		for (Object target : listenerData.keySet()) {

			// Get the properties for the target
			HashMap<String, Pair<Object, UniqueArrayList<PropertyChangeListener>>> properties;
			properties = listenerData.get(target);

			// For each property for the target being managed
			for (String propertyName : properties.keySet()) {

				// Get the current property value for the target and the
				// specified property name
				Object newValue = BeanService.getPropertyValue(target, propertyName);

				// Get the old property value from the map of properties
				Pair<Object, UniqueArrayList<PropertyChangeListener>> listeners;
				listeners = properties.get(propertyName);
				// The old value is kept before it is overwritten so the event can carry it. Values
				// are compared with Objects.equals, so null to null fires nothing, and an object
				// changed in place that still equals the recorded one fires nothing.
				Object oldValue = listeners.first;

				// If the property value has changed for the target and the
				// specified property name
				if (!Objects.equals(oldValue, newValue)) {

					// Update the property value for the target and the
					// specified property name
					listeners.first = newValue;

					// Notify all registered PropertyChangeListener of this
					// change
					PropertyChangeEvent evt;
					// One event is built and shared by every listener of this property.
					evt = new PropertyChangeEvent(target, propertyName, oldValue, newValue);
					for (PropertyChangeListener listener : listeners.second) {
						// Each listener gets its own AsynchMethodInvoker holding the shared event.
						new AsynchMethodInvoker<>(listener, "propertyChange", evt);
					}
				}
			}
		}

		/*
		 * If the thread is still supposed to be running, start a timer that
		 * will call this method again in 100 milliseconds
		 */
		if (running) {
			// The check reschedules only while listeners remain. Otherwise scheduled is cleared so
			// the next add starts a new chain.
			new AsynchMethodInvoker<>(this, "checkProperties", 100);
		} else {
			scheduled = false;
		}
	}
}
