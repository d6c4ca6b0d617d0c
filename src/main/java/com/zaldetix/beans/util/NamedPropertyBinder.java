package com.zaldetix.beans.util;

import com.zaldetix.lang.MethodInvoker;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

/**
 * A <code>NamedPropertyBinder</code> listens for property change events from
 * a bound <b>source</b> object and invokes the <b>target</b> method name for
 * the bound <b>target</b> object in response to the property change. The new
 * value of the changed source property is provided as input to target method. 
 * <br><br>
 * This class provides slightly increased flexibility over the PropertyBinder
 * as it allows mapping any number of source to target bindings to the same
 * target object with different method names. For example, a source property
 * change may be mapped to a target object's set is enabled method, while
 * another property change may be mapped to a different target object's
 * set text method. 
 * <br><br>
 * This is an "active" bound class, where target methods are invoked whenever
 * the source objects for a given binding mapping trigger an event. If the
 * {@link #setAnimator(Animator)} method is set with valid {@link Animator}
 * implementation, then the binding will be a "pulsed" property binding, where
 * target methods will be invoked on the animation frequency instead of at
 * the sporadic rate of the source object's property change events.
 * <br><br>
 * See the {@link PropertyBinder} class for more details about
 * implementation and behavior of binders in general<br> 
 *  
 */
public class NamedPropertyBinder extends PropertyBinder {
   
   /**
    * Default constructor
    */
   public NamedPropertyBinder() {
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
    * @param targetMethodName The name of the target's method which will be invoked
    * when the source object's property changes.
    * 
    * @see NamedPropertyBinder#addBindingMap(Object, String, Object, String, String)
    */
   public NamedPropertyBinder(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, String targetMethodName) {
      // This calls the no-argument parent constructor on purpose. The parent's mapping
      // constructors add plain PropertyBindingMaps, and propertyChange in this class casts every
      // map to NamedPropertyBindingMap.
      super();
      this.addBindingMap(sourceObject, sourceProperty, targetObject, targetProperty,
            targetMethodName);
   }
   
   /**
    * Convenience constructor which adds a new, named mapping when this newly
    * constructed <code>PropertyBinder</code> is instantiated.
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param targetMethodName The name of the target's method which will be invoked
    * when the source object's property changes.    
    * @param typeConverter The type converter for source to target mapping
    * 
    * @see NamedPropertyBinder#addBindingMap(Object, String, Object, String, String, DataTypeConverter)
    */
   public NamedPropertyBinder(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, String targetMethodName,
         DataTypeConverter<?, ?> typeConverter) {
      super();
      this.addBindingMap(sourceObject, sourceProperty, targetObject, targetProperty,
            targetMethodName, typeConverter);
   }
   
   /**
    * Add a new named property mapping to this <code>NamedPropertyBinder</code>. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param targetMethodName The name of the target's method which will be invoked
    * when the source object's property changes.
    * 
    * @see NamedPropertyBinder#addBindingMap(Object, String, Object, String, String, DataTypeConverter)
    */
   public void addBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, String targetMethodName) {
      // The method name is part of equality for named maps. Two maps that differ only in target
      // method name are both kept and both count as this source's maps.
      NamedPropertyBindingMap map = new NamedPropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty, targetMethodName);
      // This check must run before the add. Otherwise the new map always counts as "listening" and
      // the binder is never registered on a new source.
      boolean listening = isListeningTo(sourceObject);
      this.getBindingMap().add(map);
      if (listening) return; // already registered on this source
      
      // listen for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "addPropertyChangeListener", this);
      // The listener method is found by name, so any source with an addPropertyChangeListener
      // method taking this binder works. This runs only for the first map on a given source
      // object, compared by identity.
      invoker.invoke();
   }
   
   /**
    * Add a new named property mapping to this <code>NamedPropertyBinder</code>. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param targetMethodName The name of the target's method which will be invoked
    * when the source object's property changes.
    * @param typeConverter The type converter to convert a source property's
    * object type to a the target property's object type.  The type converter
    * assumes the generic data type as an <code>Object</code> and is cast
    * accordingly.
    */
   public void addBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, String targetMethodName,
         DataTypeConverter<?, ?> typeConverter) {
      // This is the same as the five-argument form, except that the new value is passed through
      // typeConverter before the target method sees it.
      NamedPropertyBindingMap map = new NamedPropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty, targetMethodName,
            typeConverter);
      // This check runs before the add for the same reason as in the five-argument form.
      boolean listening = isListeningTo(sourceObject);
      this.getBindingMap().add(map);
      if (listening) return; // already registered on this source
      
      // listen for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "addPropertyChangeListener", this);
      invoker.invoke();
   }
   
   /**
    * Removes the specified named property mapping from this named property binder. 
    * 
    * @param sourceObject The source object which will trigger a property change.
    * @param sourceProperty The named property which will trigger an event when changed.
    * @param targetObject The target object which will be affected by the property
    * change in the source object.
    * @param targetProperty The named property which will change when the source
    * property changes.
    * @param targetMethodName The name of the target's method which will be invoked
    * when the source object's property changes.
    */
   public void removeBindingMap(Object sourceObject, String sourceProperty, 
         Object targetObject, String targetProperty, String targetMethodName) {
      // ArrayList.remove matches by equals, which ignores the type converter. So this call also
      // removes a map that was added with a converter. If duplicate maps were added, only the
      // first is removed.
      NamedPropertyBindingMap map = new NamedPropertyBindingMap(sourceObject, 
            sourceProperty, targetObject, targetProperty, targetMethodName);
      this.getBindingMap().remove(map);
      // This check runs after the removal, so the listener is dropped only when no map on this
      // source remains.
      if (isListeningTo(sourceObject)) return; // another binding map still uses this source
      
      // stop listening for changes in the source object's property
      MethodInvoker<Object> invoker = new MethodInvoker<Object>(sourceObject, 
            "removePropertyChangeListener", this);
      // The binder is unregistered through the source's removePropertyChangeListener, found by
      // name as in addBindingMap.
      invoker.invoke();
   }
   
   /**
    * {@inheritDoc}
    */
   public void propertyChange(PropertyChangeEvent evt) {      
      Object source = evt.getSource();
      String propertyName = evt.getPropertyName();
      
      if (this.showProperties()) {
         StringBuilder sb = new StringBuilder();
         sb.append("NamedPropertyBinder.propertyChange(");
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
      // property is never applied, even if its target or method name differs.
      Iterator it = this.getBindingMap().iterator();
      while (it.hasNext()) {
         PropertyBindingMap pmap = (PropertyBindingMap)it.next();
         
         // Every map in the list must be a NamedPropertyBindingMap. A plain map added through the
         // inherited four-argument addBindingMap makes this cast throw ClassCastException.
         NamedPropertyBindingMap map = (NamedPropertyBindingMap)pmap;
         
         // The first mapping matching both the source object and the
         // changed property name is applied
         if (map.getSourceObject().equals(source) && 
               map.getSourceProperty().equals(propertyName)) {
            
            // if no type converter exists, do not translate the new property value
            DataTypeConverter tc = map.getTypeConverter();
            // The converter is used as a raw type. If the new value is not of the converter's
            // input type, convert throws ClassCastException; for example, a String value fails
            // with a NumberToIntegerConverter.
            if (tc != null) {
                if (this.getAnimator() == null) { 				// don't pulse this property change                	
                	// The target method is called with two arguments: the target property name,
                	// then the converted value. The target must declare a matching method.
                	MethodInvoker methodInvoker = new MethodInvoker(map.getTargetObject(), 
                			map.getTargetMethodName(), map.getTargetProperty(), 
                			tc.convert(evt.getNewValue()));
                	methodInvoker.invoke();
                } else {										// animate this property change
                    // With an animator set, the target method name is not used. The animator
                    // receives the target object and target property, just as in PropertyBinder.
                    this.getAnimator().animate(map.getTargetObject(),
                    		map.getTargetProperty(), tc.convert(evt.getNewValue()));
                }
            } else { // Type converter does not exist
                if (this.getAnimator() == null) { 				// don't pulse this property change                	
                    MethodInvoker methodInvoker = new MethodInvoker(map.getTargetObject(), 
                			map.getTargetMethodName(), map.getTargetProperty(), 
                			evt.getNewValue());
                    methodInvoker.invoke();
                } else {										// animate this property change
                    this.getAnimator().animate(map.getTargetObject(),
                    		map.getTargetProperty(), evt.getNewValue());
                }
            }
            
            // The method returns after the first match, so the "no match" diagnostic below is
            // printed only when nothing matched.
            return;
            
         }
      }
      
      // This diagnostic is reached only when no map matched both the source and the property name.
      if (this.showProperties()) {
         StringBuilder sb = new StringBuilder();
         sb.append("NamedPropertyBinder.propertyChange(");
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
