package com.zaldetix.beans.util;

/**
 * A <code>NamedPropertyBindingMap</code> contains a source object, a named
 * source property of that source object, a target object, and a named property of 
 * that target object. 
 * <br><br>
 * It also contains a named method which should be invoked in
 * response to the value of the named source property changing.  If the source
 * and target properties do not utilize the same data type, a type converter
 * can be used to convert the source property data type to the target property
 * data type.
 * <br><br>
 * NamedPropertyBindingMaps are utilized by NamedPropertyBinder classes to bind
 * property changes in source objects to property changes in target objects. 
 * For more information, see the {@link NamedPropertyBinder} class.
 *  
 */
public class NamedPropertyBindingMap extends PropertyBindingMap {
	
	/** Name of target method to be invoked */
	private String targetMethodName;
    
    /**
     * Constructor containing source object, source property,
     * target object, target property, and target method name.  
     * There is no type converter when using this constructor. 
     * 
     * @param sourceObject The object which will trigger the property
     * change event.
     * @param sourceProperty The name of the property which will trigger
     * the property change event.
     * @param targetObject The target object which will be affected by
     * the change in the source object's property.
     * @param targetProperty The name of the target property which will
     * change when the source property changes.
	 * @param targetMethodName The name of the target method to be invoked.  The
	 * method receives the target property name and the new value.
     */
    public NamedPropertyBindingMap(Object sourceObject, String sourceProperty,
          Object targetObject, String targetProperty, String targetMethodName) {
    	// No converter is given here, so the binder passes the raw new value to the target method.
    	super(sourceObject, sourceProperty, targetObject, targetProperty);
       this.setTargetMethodName(targetMethodName);
    }
    
    /**
     * Constructor containing source object, source property,
     * target object, target property, target method name and type converter.
     * This constructor is utilized when the target property needs to
     * change based on a change in the source property by converting the
     * source object's property data type to the target object's property
     * data type.  
     * 
     * @param sourceObject The object which will trigger the property
     * change event.
     * @param sourceProperty The name of the property which will trigger
     * the property change event.
     * @param targetObject The target object which will be affected by
     * the change in the source object's property.
     * @param targetProperty The name of the target property which will
     * change when the source property changes.
	 * @param targetMethodName The name of the target method to be invoked.  The
	 * method receives the target property name and the converted value.
     * @param typeConverter The type converter
     */
    public NamedPropertyBindingMap(Object sourceObject, String sourceProperty,
          Object targetObject, String targetProperty, String targetMethodName,
          DataTypeConverter<?, ?> typeConverter) {
    	
    	// The converter is stored by the parent. It plays no part in equals, hashCode or
    	// compareTo.
    	super(sourceObject, sourceProperty, targetObject, targetProperty, typeConverter);
        this.setTargetMethodName(targetMethodName);
    }
    
    /**
	 * @return the targetMethodName
	 */
	public String getTargetMethodName() {
		return targetMethodName;
	}

	/**
	 * @param targetMethodName the targetMethodName to set
	 */
	public void setTargetMethodName(String targetMethodName) {
		this.targetMethodName = targetMethodName;
	}

	/**
     * Compares as the parent class does, then by the target method name
     * when both maps are named binding maps.
     */
    public int compareTo(PropertyBindingMap that) {
        
        // The parent's compareTo calls equals dynamically, so it reaches this class's equals. It
        // returns 0 early only when the method names also match. If the four shared fields tie,
        // the method name decides below.
        int cmp = super.compareTo(that);
        if (cmp != 0) return cmp;
        
        // Against a plain PropertyBindingMap with the same four fields, cmp stays 0, which agrees
        // with equals returning true.
        if (that instanceof NamedPropertyBindingMap) {
        	NamedPropertyBindingMap thatMap = (NamedPropertyBindingMap)that;
        	cmp = this.compare(this.targetMethodName, thatMap.targetMethodName);
        }
        
        return cmp;
    }
    
    /**
     * Returns true if the parent class considers both objects equal and, when
     * the other object is also a NamedPropertyBindingMap, both have the same
     * target method name. Otherwise, false is returned.
     */
    public boolean equals(Object o) {
    	
    	// A non-map object, or any difference in source or target fields, ends the test here.
    	boolean eq = super.equals(o);
    	if (!eq) return eq;
    	
        // A plain PropertyBindingMap with the same four fields is equal regardless of method name.
        if (o instanceof NamedPropertyBindingMap) {
        	NamedPropertyBindingMap that = (NamedPropertyBindingMap)o;
        	eq = this.areEqual(this.targetMethodName, that.targetMethodName);
        }
        
        return eq;
    }
    
    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        final int prime = 31;
        // The parent hash is combined with the method name; a null name adds 0.
        int result = super.hashCode();
        result = prime * result + ((this.targetMethodName == null) ? 0 : this.targetMethodName.hashCode());
        return result;
    }
    
    /**
     * Creates and returns a string representation of this binding map.
     * The String takes the form:
     * <br><br>
     * <code>SourceObjectType.sourcePropertyName=>TargetObjectType.targetMethodName(targetPropertyName, value)</code>
     */
    public String toString() {
       
       // The source and target objects must be non-null, since their class names are read.
       StringBuilder sb = new StringBuilder();
       sb.append(this.getSourceObject().getClass().getName());
       sb.append(".");
       sb.append(this.getSourceProperty());
       sb.append("=>");
       sb.append(this.getTargetObject().getClass().getName());
       sb.append(".");
       sb.append(this.getTargetMethodName());
       sb.append("(");
       sb.append(this.getTargetProperty());
       sb.append(", value)");
           
       return sb.toString();
    }
}
