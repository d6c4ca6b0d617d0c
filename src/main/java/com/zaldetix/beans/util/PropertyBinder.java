package com.zaldetix.beans.util;

import com.zaldetix.beans.JMBean;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.util.animator.Animator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A <code>PropertyBinder</code> listens for property change events from
 * a bound <b>source</b> object and makes the resulting property change
 * <b>effective</b> by changing the value of the bound <b>target</b> object's
 * property accordingly. The new value of the changed source property is provided
 * as input to target property setter. 
 * <br><br>
 * This is an "active" bound class, where target properties are changed whenever
 * the source objects for a given binding mapping trigger an event. If the
 * {@link #setAnimator(Animator)} method is set with valid {@link Animator}
 * implementation, then the binding will be a "pulsed" property binding, where
 * target properties will be set on the animation frequency instead of at
 * the sporadic rate of the source object's property change events.
 * <br><br>
 * Target and source properties may be bound with any instance of this class.
 * <br>
 * To bind the source property to the target property, add a new mapping:
 * <pre><code>
 * // Add mapping
 * PropertyBinder binder = new PropertyBinder();
 * binder.addBindingMap(
 *    sourceObject, "sourceProperty", targetObject, "targetProperty");
 * </code></pre>
 * <br><br>
 * The {@link PropertyBinder#addBindingMap} method adds a new property binding 
 * to the object and begins listening for change events from the bound source 
 * property.  It immediately begins updating the bound target property upon any
 * change in the source property.
 * <br><br>
 * When using a property binder is no longer needed with a given binding, the
 * {@link #removeBindingMap} method can be called to
 * stop the binding. 
 * <br><br>
 * If additional property bindings are necessary, or if it is necessary to remove
 * one or more binding maps from a property binder, it can be easily managed by
 * just calling only the necessary {@link #addBindingMap} or 
 * {@link #removeBindingMap} methods.
 * <br><br>
 * If the source property and target properties do not utilize the same data
 * type, the  {@link #addBindingMap(Object, String, Object, String, DataTypeConverter)}
 * method should be used to convert the source property data type to the target property
 * data type.
 *  
 */
public class PropertyBinder extends JMBean implements PropertyChangeListener {
   
   /** List of source/target bindings */
   private ArrayList<PropertyBindingMap> bindingMap = new ArrayList<PropertyBindingMap>();
   
   /** Property animator */
   private Animator animator;
   
   /** Displays properties in standard output if true */
   private boolean showProperties;
   
   /**
    * Default constructor
    */
   public PropertyBinder() {
      // No mapping is added, so the binder receives no events until addBindingMap is called.
      super();
   }
   
   /**
    * Convenience constructor which adds a new mapping when this newly constructed 
    * <code>PropertyBinder</code> is instantiated.
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * 
    * @see PropertyBinder#addBindingMap(Object, String, Object, String)
    */
   public PropertyBinder(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty) {
      // The no-argument constructor must run first so the field initializers exist before
      // addBindingMap uses bindingMap.
      this();
      this.addBindingMap(sourceObject, sourceProperty, targetObject, targetProperty);
   }
   
   /**
    * Convenience constructor which adds a new mapping when this newly constructed 
    * <code>PropertyBinder</code> is instantiated.
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param typeConverter The type converter for source to target mapping
    * 
    * @see PropertyBinder#addBindingMap(Object, String, Object, String, DataTypeConverter)
    */
   public PropertyBinder(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, DataTypeConverter<?, ?> typeConverter) {
      this();
      this.addBindingMap(sourceObject, sourceProperty, targetObject, targetProperty, typeConverter);
   }
   
   /**
    * Add a new property mapping to this <code>PropertyBinder</code>. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * 
    * @see PropertyBinder#addBindingMap(Object, String, Object, String, DataTypeConverter)
    */
   public void addBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty) {
      // This map has no converter, so the raw new value reaches the target property.
      PropertyBindingMap map = new PropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty);
      // This check must run before the add. Otherwise the new map always counts and the listener
      // is never registered on a new source.
      boolean listening = isListeningTo(sourceObject);
      this.bindingMap.add(map);
      if (listening) return; // already registered on this source
      
      // listen for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "addPropertyChangeListener", this);
      // The listener method is found by name on the source. It is called only for the first map on
      // that source object, compared by identity.
      invoker.invoke();
   }
   
   /**
    * Add a new property mapping to this <code>PropertyBinder</code>. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param typeConverter The type converter to convert a source property's
    * object type to a the target property's object type.  The type converter
    * assumes the generic TO and FROM data types as an <code>Object</code> and
    * are cast accordingly.
    */
   public void addBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, DataTypeConverter<?, ?> typeConverter) {
      PropertyBindingMap map = new PropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty, typeConverter);
      // This check runs before the add, as in the four-argument form.
      boolean listening = isListeningTo(sourceObject);
      this.bindingMap.add(map);
      if (listening) return; // already registered on this source
      
      // listen for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "addPropertyChangeListener", this);
      invoker.invoke();
   }
   
   /**
    * Removes the specified property mapping from this property binder. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    */
   public void removeBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty) {
      PropertyBindingMap map = new PropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty);
      // ArrayList.remove matches by equals, which ignores the type converter. So this also removes
      // a map added with a converter. Only the first of any duplicates is removed.
      this.bindingMap.remove(map);
      // This check runs after the removal, so the listener is dropped only when no map on this
      // source remains.
      if (isListeningTo(sourceObject)) return; // another binding map still uses this source
      
      // stop listening for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "removePropertyChangeListener", this);
      invoker.invoke();
   }
   
   /**
    * Clears this PropertyBinder by removing all of the property binding maps
    */
   public void clearBindingMaps() {
      // removePropertyChangeListener is called once per map, so a source with several maps gets
      // several calls.
      for (PropertyBindingMap map : bindingMap) {
         // stop listening for changes in the source object's property
         MethodInvoker<Object> invoker = new MethodInvoker<Object>(map.getSourceObject(), 
               "removePropertyChangeListener", this);
         invoker.invoke();
         map = null;
      }
      // The list is cleared only after the loop, because clearing it while iterating with for-each
      // throws ConcurrentModificationException.
      this.bindingMap.clear();
   }
   
   /**
    * @return the animator
    */
   public Animator getAnimator() {
      return this.animator;
   }

   /**
    * @param animator the animator to set
    */
   public void setAnimator(Animator animator) {
      this.animator = animator;
   }
   
   /**
    * @return the showProperties
    */
   public boolean isShowProperties() {
      return this.showProperties;
   }

   /**
    * @param showProperties the showProperties to set
    */
   public void setShowProperties(boolean showProperties) {
      this.showProperties = showProperties;
   }
   
   /**
    * @return the bindingMap
    */
   protected ArrayList<PropertyBindingMap> getBindingMap() {
      // This returns the live list, not a copy. Subclasses add to and remove from it directly, and
      // isListeningTo reads the same list.
      return bindingMap;
   }

   /**
    * @return true if a binding map of this binder has <var>sourceObject</var> as its source
    */
   protected boolean isListeningTo(Object sourceObject) {
      for (PropertyBindingMap map : bindingMap) {
         // This uses identity (==), while propertyChange matches sources with equals. Two distinct
         // but equal source objects therefore each get the listener.
         if (map.getSourceObject() == sourceObject) return true;
      }
      return false;
   }

   /**
    * @return the showProperties
    */
   protected boolean showProperties() {
      return showProperties;
   }
   
   /**
    * {@inheritDoc}
    */
   public void propertyChange(PropertyChangeEvent evt) {
      
      Object source = evt.getSource();
      String propertyName = evt.getPropertyName();
      
      if (this.showProperties) {
         StringBuilder sb = new StringBuilder();
         sb.append("PropertyBinder.propertyChange(");
         sb.append(source.getClass().getName());
         sb.append(".");
         sb.append(propertyName);
         sb.append(")\n");
         sb.append("Property Name: ");
         sb.append(propertyName);
         sb.append("\n");
         sb.append("OldValue=");
         sb.append(evt.getOldValue());
         sb.append(" New Value=");
         sb.append(evt.getNewValue());
         System.out.println(sb.toString());
      }
      
      // Maps are scanned in insertion order. A later map with the same source object and source
      // property is never reached.
      Iterator it = bindingMap.iterator();
      while (it.hasNext()) {
         PropertyBindingMap map = (PropertyBindingMap)it.next();
         
         // The first mapping matching both the source object and the
         // changed property name is applied
         if (!map.getSourceObject().equals(source) || 
               !map.getSourceProperty().equals(propertyName)) continue;
         
         // if no type converter exists, do not translate the new property value
         DataTypeConverter tc = map.getTypeConverter();
         // The converter is used as a raw type. A new value that is not of the converter's input
         // type throws ClassCastException.
         if (tc != null) {
            if (this.animator == null) { // don't pulse this property change
               // The target is set within the listener call. There is no pulsing or deferral on
               // this path.
               BeanService.setPropertyValue(map.getTargetObject(), 
                     map.getTargetProperty(), tc.convert(evt.getNewValue()));
            } else { // animate this property change
               // Conversion happens once per event, before the value is handed to the animator,
               // not at each pulse.
               this.animator.animate(map.getTargetObject(), 
                     map.getTargetProperty(), tc.convert(evt.getNewValue()));
            }
         } else { // Type converter does not exist
            if (this.animator == null) { // don't pulse this property change
               BeanService.setPropertyValue(map.getTargetObject(), 
                     map.getTargetProperty(), evt.getNewValue());
            } else { // animate this property change
               this.animator.animate(map.getTargetObject(), 
                     map.getTargetProperty(), evt.getNewValue());
            }
         }
         
         // Only one map is applied per event.
         return;
      }
      
      // This is reached only when no map matched. It prints when showProperties is on.
      if (this.showProperties) {
         StringBuilder sb = new StringBuilder();
         sb.append("PropertyBinder.propertyChange(");
         sb.append(source.getClass().getName());
         sb.append(".");
         sb.append(propertyName);
         sb.append("):\n");
         sb.append("The changed property name \"");
         sb.append(propertyName);
         sb.append("\" did not match any bound property in the mapping of this binder.  \n");
         sb.append("Remember, if the bound property is from a component, the component may send the name of the component as the property \n");
         sb.append("name, rather than the bean compliant name of the actual property being changed.");
         System.out.println(sb.toString());
      }
      
   }
   
}
