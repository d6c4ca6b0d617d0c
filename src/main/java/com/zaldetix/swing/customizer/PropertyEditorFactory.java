package com.zaldetix.swing.customizer;

import java.beans.Customizer;
import java.util.HashMap;

/**
 * <p>Creates default editors used to customize a bean's property value.</p>
 *
 */
public class PropertyEditorFactory {
    
    /*
     * Maps each property type to the type of Customizer used to edit it.
     */
    private HashMap<Class<?>, Class<? extends Customizer>> editors = new HashMap<Class<?>,Class<? extends Customizer>>();
    
    /* 
     * The editor returned by the getEditor method will be one in
     * the map whose key is assignable from the passed parameter.  This
     * may set an editor for the returned class that is not intended.
     * 
     * For example, if you setEditor(Object.class, StringCustomizer.class)
     * then the StringCustomizer will be used for any getEditor call because every
     * class will be assignment compatible with Object.
     */
    private boolean returnCompatibleEditor;
    
    /**
     * Creates default editor settings.
     * <p>The {@code returnCompatibleEditor} property is set to false by
     * default.</p>
     */
    public PropertyEditorFactory(){
        setReturnCompatibleEditor(false);
    }
    
    /**
     * Sets the {@code Customizer} to be used to edit properties of the
     * specified type.
     * 
     * @param propertyType the type of bean property that the given editor
     *                     will be used to edit
     * @param customizer the {@code Customizer} to use to edit the bean's
     *                   property
     */
    public void setEditor(Class<?> propertyType, Class<? extends Customizer> customizer){
        // Only the exact class is a key, so a later call for the same type replaces the earlier
        // editor. Primitive classes such as int.class are keys separate from their boxed classes.
        editors.put(propertyType, customizer);
    }
    
    /**
     * <p>Gets an editor that can edit a property of the given {@code propertyType}.
     * The editor will already be associated with a specific property type.</p>
     * 
     * <p>If {@code returnCompatibleEditor} is {@code true} and no editor is
     * associated with the {@code propertyType}, then an editor associated
     * with a property type that is assignment compatible to the
     * {@code propertyType} is returned.  For example, 
     * if a DateEditor is associated with Date, but there is no editor associated 
     * with java.sql.Date, then a DateEditor is returned because the editor is 
     * associated with Date and java.sql.Date is assignment compatible with Date.
     * </p>
     * 
     * <p>If there is no editor associated with the {@code propertyType}
     * then {@code null} is returned.</p>
     * 
     * <p>If there are no compatible editors then this will return null.</p>
     * 
     * @param propertyType the type of property that the requested editor
     *                     will be able to modify
     * @return a default editor for the type of bean property given
     */
    public Customizer getEditor(Class<?> propertyType){
        
        // An exact match always wins, even when compatible mode is on.
        Class<? extends Customizer> editorType = editors.get(propertyType);
        
        // goes through the whole list of available editors and, if
        // a compatible (assignable) editor is found, it will be returned
        if (editorType == null && returnCompatibleEditor){
            // The loop has no break, so when several registered types are assignable, the last one
            // visited wins. HashMap does not define that order, so the choice does not depend on
            // which type is more specific.
            for (Class<?> key: editors.keySet()){
                if (key.isAssignableFrom(propertyType))
                    editorType = editors.get(key);
            }
        }
        
        // creates a new editor and returns it
        return createCustomizer(editorType);
    }

    /**
     * Instantiates a {@code Customizer} based on the given type.
     * 
     * <p>{@code null} is returned if the {@code Customizer} cannot
     * be instantiated.</p>
     * 
     * @param editorType the class type of {@code Customizer} to instantiate
     * @return the {@code Customizer} instance
     */
    @SuppressWarnings("rawtypes")
    private Customizer createCustomizer(Class<? extends Customizer> editorType){
        
        // No registered type means no editor; nothing is logged.
        if (editorType == null)
            return null;
        
        try{
            // This needs an accessible no-argument constructor. Any Exception, including one
            // thrown by that constructor, is caught below, but an Error is not.
            Customizer customizer = editorType.newInstance();
            return customizer;
        }
        catch(Exception e){
            // The failure is only printed. The caller gets the same null it would get for an
            // unregistered type.
            System.out.println(
                "PropertyEditorFactory.createCustomizer("+editorType.getName()+")"+
                " cannot be instanctiated"+
                "with newInstance()."+  
                "  All customizers must have a no argument constructor."); 
        }
        return null;
    }
    
    /**
     * <p>Gets an editor that can edit a property of the given {@code propertyType}
     * and sets the object to be edited in the {@code Customizer} to the property
     * object given as the second argument.</p>
     * 
     * <p>See {@link #getEditor(Class)} for more details on how an editor is 
     * determined based on the given {@code propertyType}.</p>
     * 
     * @param propertyType the type of property that the returned editor
     *                     will be able to edit
     * @param propertyValue the object being manipulated by the editor
     * @return a default editor for the type of bean property given with an
     *         object to edit already set
     */
    @SuppressWarnings("unchecked")
    public Customizer getEditor(Class<?> propertyType, Object propertyValue){
        
        // gets the requested editor
        Customizer c = getEditor(propertyType);
        
        // sets the object to be edited in the edit
        if (c != null)
            c.setObject(propertyValue);
        
        // This may be null; setObject is then never called. The customizers in this package cast
        // the value, so a value of the wrong type throws there.
        return c;
    }

    /**
     * Gets the value of the property {@code returnCompatibleEditor}.
     * 
     * <p>Returns an assignment compatible editor
     * for a given property object that contains compatible value.</p>
     * 
     * <p>For example, if an editor explicitly exists for the 
     * java.awt.geom.Point2D object, but not for the 
     * java.awt.geom.Point2D.Double or java.awt.geom.Point2D.Float objects,
     * and this property is set to true,  an editor 
     * for java.awt.geom.Point2D will be returned for properties of 
     * Point2D.Double or java.awt.geom.Point2D.Float type.</p>  
     * 
     * @return the value of the {@code returnCompatibleEditor} property
     * 
     * @see #setReturnCompatibleEditor(boolean)     
     */
    public boolean isReturnCompatibleEditor() {
        return returnCompatibleEditor;
    }

    /**
     * Set the value of the property {@code returnCompatibleEditor}.
     * 
     * @param returnCompatibleEditor the new value of the property 
     * 
     * @see #isReturnCompatibleEditor()
     */
    public void setReturnCompatibleEditor(boolean returnCompatibleEditor) {
        this.returnCompatibleEditor = returnCompatibleEditor;
    }
    
}
