package com.zaldetix.beans.util;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.comparator.AnyObjectComparator;

/**
 * A <code>PropertyBindingMap</code> contains a source object, a named
 * source property of that source object, a target object, and a named property of 
 * that target object.  Optionally, it can also contain a type converter
 * which can convert the source property data type to the target property
 * data type.  PropertyBindingMaps are utilized by PropertyBinder
 * classes to bind property changes in source objects to property changes in 
 * target objects. 
 *  
 */
public class PropertyBindingMap extends JMBean implements Comparable<PropertyBindingMap> {
    
    /** Object containing property which can trigger a bound action */
    private Object sourceObject;
    
    /** Name of property which can trigger a bound action */
    private String sourceProperty;
    
    /** Object containing property which changes as a result of action */
    private Object targetObject;
    
    /** Name of property which changes as a result of action */
    private String targetProperty;
    
    /** Source to target data type converter */
    private DataTypeConverter<?, ?> typeConverter;
    
    /**
     * Constructor without a type converter.
     * 
     * @param sourceObject The object which will trigger the property
     * change event.
     * @param sourceProperty The name of the property which will trigger
     * the property change event.
     * @param targetObject The target object which will be affected by
     * the change in the source object's property.
     * @param targetProperty The name of the target property which will
     * change when the source property changes.
     */
    public PropertyBindingMap(Object sourceObject, String sourceProperty,
          Object targetObject, String targetProperty) {
        
        // The converter stays null with this constructor.
        this.setSourceObject(sourceObject);
        this.setSourceProperty(sourceProperty);
        this.setTargetObject(targetObject);
        this.setTargetProperty(targetProperty);
    }
    
    /**
     * Constructor with a type converter
     * 
     * @param sourceObject The object which will trigger the property
     * change event.
     * @param sourceProperty The name of the property which will trigger
     * the property change event.
     * @param targetObject The target object which will be affected by
     * the change in the source object's property.
     * @param targetProperty The name of the target property which will
     * change when the source property changes.
     * @param typeConverter The type converter
     */
    public PropertyBindingMap(Object sourceObject, String sourceProperty,
          Object targetObject, String targetProperty, DataTypeConverter<?, ?> typeConverter) {
       
       // The converter is not part of equals, hashCode or compareTo, so two maps differing only in
       // converter are equal.
       this(sourceObject, sourceProperty, targetObject, targetProperty);
       this.setTypeConverter(typeConverter);
    }
    
    /**
     * @return the sourceObject
     */
    public Object getSourceObject() {
       return sourceObject;
    }
    /**
     * @param sourceObject the sourceObject to set
     */
    public void setSourceObject(Object sourceObject) {
       this.sourceObject = sourceObject;
    }
    
    /**
     * @return the sourceProperty
     */
    public String getSourceProperty() {
        return this.sourceProperty;
    }
    
    /**
     * @param sourceProperty the sourceProperty to set
     */
    public void setSourceProperty(String sourceProperty) {
        this.sourceProperty = sourceProperty;
    }
    
    /**
     * @return the targetObject
     */
    public Object getTargetObject() {
       return targetObject;
    }
    
    /**
     * @param targetObject the targetObject to set
     */
    public void setTargetObject(Object targetObject) {
       this.targetObject = targetObject;
    }
    
    /**
     * @return the targetProperty
     */
    public String getTargetProperty() {
        return this.targetProperty;
    }
    
    /**
     * @param targetProperty the targetProperty to set
     */
    public void setTargetProperty(String targetProperty) {
        this.targetProperty = targetProperty;
    }
    
    /**
     * @return the typeConverter
     */
    public DataTypeConverter<?, ?> getTypeConverter() {
       return typeConverter;
    }
    /**
     * @param typeConverter the typeConverter to set
     */
    public void setTypeConverter(DataTypeConverter<?, ?> typeConverter) {
       this.typeConverter = typeConverter;
    }
    
    /**
     * Compares the source object, source property, target object and
     * target property in that order to determine the natural sorting order.
     */
    public int compareTo(PropertyBindingMap that) {
       
       // Any map orders after null.
       if (that == null) return 1;
       // equals is dispatched on the runtime class, so a subclass's own equality decides when 0 is
       // returned here.
       if (this.equals(that)) return 0;
       
       int cmp;
       AnyObjectComparator comparator = new AnyObjectComparator();
       
       // The ordering key is source object, source property, target object, target property. The
       // first non-zero result wins.
       cmp = comparator.compare(this.sourceObject, that.sourceObject);
       if (cmp != 0) return cmp;
       
       cmp = this.compare(this.sourceProperty, that.sourceProperty);
       if (cmp != 0) return cmp;
       
       cmp = comparator.compare(this.targetObject, that.targetObject);
       if (cmp != 0) return cmp;
       
       cmp = this.compare(this.targetProperty, that.targetProperty);
       
       return cmp;
    }
    
   /**
    * Returns true if and only if the objects being tested are both
    * PropertyBindingMap objects and have the same source object and
    * property, target object and property. Otherwise, false is returned.
    */
   public boolean equals(Object o) {
      
      if (o == null) return false;
      if (this == o) return true;
      
      // instanceof lets a subclass instance with the same four fields compare equal to a plain
      // map.
      if (o instanceof PropertyBindingMap) {
         PropertyBindingMap that = (PropertyBindingMap)o;
         
         if (!this.areEqual(this.sourceObject, that.sourceObject)) return false;
         if (!this.areEqual(this.sourceProperty, that.sourceProperty)) return false;
         if (!this.areEqual(this.targetObject, that.targetObject)) return false;
         if (!this.areEqual(this.targetProperty, that.targetProperty)) return false;
         
      } else return false;
      
      return true;
   }
   
   /**
    * {@inheritDoc}
    */
   public int hashCode()
   {
       final int prime = 31;
       int result = super.hashCode();
       // Each field is folded in as result = 31 * result + fieldHash. A null field adds 0.
       result = prime * result + ((this.sourceObject == null) ? 0 : this.sourceObject.hashCode());
       result = prime * result + ((this.sourceProperty == null) ? 0 : this.sourceProperty.hashCode());
       result = prime * result + ((this.targetObject == null) ? 0 : this.targetObject.hashCode());
       result = prime * result + ((this.targetProperty == null) ? 0 : this.targetProperty.hashCode());
       return result;
   }
   
    /**
     * Creates and returns a string representation of this binding map.
     * The String takes the form:
     * <br><br>
     * <code>SourceObjectType.sourcePropertyName=>TargetObjectType.targetPropertyName</code>
     */
    public String toString() {
       
       StringBuilder sb = new StringBuilder();
       // The source and target objects must be non-null, since their class names are read.
       sb.append(this.getSourceObject().getClass().getName());
       sb.append(".");
       sb.append(this.getSourceProperty());
       sb.append("=>");
       sb.append(this.getTargetObject().getClass().getName());
       sb.append(".");
       sb.append(this.getTargetProperty());
           
       return sb.toString();
    }
}
