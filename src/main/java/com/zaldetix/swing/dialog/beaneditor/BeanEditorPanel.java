package com.zaldetix.swing.dialog.beaneditor;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.beans.util.DataTypeConverter;
import com.zaldetix.beans.util.NumberToByteConverter;
import com.zaldetix.beans.util.NumberToDoubleConverter;
import com.zaldetix.beans.util.NumberToFloatConverter;
import com.zaldetix.beans.util.NumberToIntegerConverter;
import com.zaldetix.beans.util.NumberToLongConverter;
import com.zaldetix.beans.util.NumberToShortConverter;
import com.zaldetix.beans.util.PropertyBinder;
import com.zaldetix.beans.util.StringToCharacterConverter;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.MainPanel;
import com.zaldetix.swing.NumberField;
import com.zaldetix.swing.ScrollablePanel;
import com.zaldetix.swing.customizer.PropertyEditorFactory;
import com.zaldetix.swing.customizer.SimplePropertyEditorFactory;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.spinner.NumberSpinner;
import com.zaldetix.swing.util.InsetsFactory;
import com.zaldetix.util.Comparison;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

/**
 * The BeanEditorPanel is a {@link MainPanel} subclass that displays the
 * editable properties for a declared bean.
 * <p>
 * Editor is declared by calling setBean(Object bean) on an instance of the
 * editor panel. An instance of BeanEditorPanel can be declared from the
 * beginning by passing the bean to be edited into the constructor for this
 * panel. To change the bean declaration, call the setBean(Object bean) method
 * on an existing instance of the BeanEditorPanel.
 * 
 * @param <BT>
 *          Generic type for the bean class being edited
 * 
 * @see BeanEditorDialog
 */
public class BeanEditorPanel<BT> extends MainPanel
{
  private BT bean;
  private JMPanel propertyEditPanel;
  private PropertyEditorFactory editorFactory;

  /**
   * Construct a new BeanEditorPanel
   */
  public BeanEditorPanel()
  {
    editorFactory = new SimplePropertyEditorFactory();
    editorFactory.setReturnCompatibleEditor(true);
    
    this.setBorder(null);
    this.setInsets(InsetsFactory.createFixedInsets(5));
    
    // Zero rows and two columns: each property adds a label and then exactly one editor. Adding an
    // unpaired component would shift every later row.
    propertyEditPanel = new ScrollablePanel(new GridLayout(0, 2, 5, 5));
    propertyEditPanel.setBorder(null);
    propertyEditPanel.setInsets(InsetsFactory.createFixedInsets(5));
    
    // Add the panel to a scrollpane
    JMScrollPane jsp = new JMScrollPane(propertyEditPanel);
    this.add(jsp, BorderLayout.CENTER);
  }
  
  /**
   * Construct a new BeanEditorPanel, declaring bean to be edited
   * 
   * @param bean
   *          bean to be edited
   */
  public BeanEditorPanel(BT bean)
  {
    this();
    setBean(bean);
  }

  /**
   * @return current bean being edited or <code>null</code>
   * 
   *         See setBean(Object bean)
   */
  public BT getBean()
  {
    return bean;
  }

  /**
   * Set the bean that is going to be edited by the bean editor panel
   * <p>
   * Bean is presented in an editor panel with the following characteristics:
   * <li>The editing property name is on the left and the value is on the right
   * <li>If a bean property value is editable (example, String), then the default
   * for that class is used to provide editing functionality
   * <li>If a bean property value is not editable, then a separate button is
   * pressed by the user to edit the value in a separate dialog.
   * 
   * @param bean
   *          Bean that is going to be edited. For best results, the bean being
   *          edited should have accessors and mutators for the properties
   */
  public void setBean(BT bean)
  {
    this.bean = bean;
    // Old editors are cleared before the null check, so setting null leaves an empty panel.
    clearUI();

    if (this.bean == null)
    {
      System.out.println("BeanEditorPanel.setBean(bean): bean is null");
      repaint();
      return;
    }

    createUI();
    repaint();
  }

  /**
   * Clear the UI
   */
  public void clearUI()
  {
    // PropertyBinder listeners are removed from the old editors so they no longer bind to the
    // previous bean.
    for (Component comp : propertyEditPanel.getComponents())  
    {
      PropertyChangeListener[] listeners = comp.getPropertyChangeListeners();
      for (PropertyChangeListener listener : listeners)
      {
        if (listener instanceof PropertyBinder) 
          comp.removePropertyChangeListener(listener);
      }
    }
    
    propertyEditPanel.removeAll();
  }

  /**
   * Create the UI for the bean editor panel
   */
  @SuppressWarnings("unchecked")
  private void createUI()
  {
    Method[] accessors = BeanService.getBeanAccessors(bean);
    Method[] mutators = BeanService.getBeanMutators(bean);

    // Create a dummy list of mutator names that are going to be used in the
    // accessor loop as a comparison to the property name
    // of the accessor being evaluated. For example, if the accessor method is
    // getName() and mutatorNames contains "Name"
    // then the accessor is valid, otherwise it's skipped.
    String[] mutatorNames = getMutatorNames(mutators);

    for (Method accessor : accessors)
    {
      String accessorName = accessor.getName();
      
      // Example: getName gives Name and isVisible gives Visible. Names with neither prefix are
      // skipped.
      int stripIndex = 
        accessorName.startsWith("get") ? 3 : 
          accessorName.startsWith("is") ? 2 : 0;

      // Don't process accessors that are not prefixed with "get" or "is"
      if (stripIndex == 0)
        continue;
      
      // The leading capital is kept so the name matches what getMutatorNames produces.
      String propertyName = accessorName.substring(stripIndex);

      // Skip accessor if there isn't an equivalent mutator for the accessor
      if (!Comparison.isIn(propertyName, mutatorNames))
        continue;

      // Only properties with both an accessor and a matching mutator reach this point.
      Class<?> returnType = accessor.getReturnType();
      Object value = BeanService.getPropertyValue(bean, propertyName);
            
      // Get a new instance of the return type if the value is null
      try
      {
        // A null value is replaced by a new instance of the return type. If that throws, the
        // property is skipped before its label is added, so the grid stays in pairs.
        if (value == null)
          value = (Object) BeanService.getBean(returnType);
      }
      catch (InstantiationException e)
      {
        continue;
      }
      catch (IllegalAccessException e)
      {
        continue;
      }

      // Display the field name and corresponding editor for the bean property
      System.out.println("BeanEditorPanel.createUI(): Adding " + propertyName + " to be edited");
      // From here on exactly one component must be added for this label.
      propertyEditPanel.add(new JMLabel(propertyName));
            
      Component uiComponent = null;
      DataTypeConverter<?, ?> converter = null;

      // Attempt to find an editor for the property from the editor factory.
      // Editor factory will return an editor if the type is a simple type like String or Integer.
      // If no editor is returned, an edit button is created further below.
      uiComponent = (Component)editorFactory.getEditor(returnType, value);
      // The factory may return null, which leads to the Edit button below.
      System.out.println("BeanEditorPanel.createUI():  Editor Factory returned " + (uiComponent == null ? "null" : uiComponent.getClass().getName()) + " for " + returnType.getName());

      // Create the converter for the respective primitive and related
      // wrapping class for the NumberSpinner
      // Also, create the correct NumberSpinner instance for the primitive
      // data
      // type of the bean property.
      if (Character.class.isAssignableFrom(returnType) || char.class.isAssignableFrom(returnType))
        converter = new StringToCharacterConverter();

      // Create an editing control based on the property type
      else if (Number.class.isAssignableFrom(returnType) || byte.class.isAssignableFrom(returnType)
          || short.class.isAssignableFrom(returnType) || int.class.isAssignableFrom(returnType)
          || long.class.isAssignableFrom(returnType) || float.class.isAssignableFrom(returnType)
          || double.class.isAssignableFrom(returnType))
      {
        // Only the primitive types and their wrappers get a converter. Other Number subclasses
        // leave converter null.
        if (byte.class.isAssignableFrom(returnType) || Byte.class.isAssignableFrom(returnType))
          converter = new NumberToByteConverter();
        else if (short.class.isAssignableFrom(returnType) || Short.class.isAssignableFrom(returnType))
          converter = new NumberToShortConverter();
        else if (int.class.isAssignableFrom(returnType) || Integer.class.isAssignableFrom(returnType))
          converter = new NumberToIntegerConverter();
        else if (long.class.isAssignableFrom(returnType) || Long.class.isAssignableFrom(returnType))
          converter = new NumberToLongConverter();
        else if (float.class.isAssignableFrom(returnType) || Float.class.isAssignableFrom(returnType))
          converter = new NumberToFloatConverter();
        else if (double.class.isAssignableFrom(returnType) || Double.class.isAssignableFrom(returnType))
          converter = new NumberToDoubleConverter();

        // This binds the number field's "value" property. The spinner that wraps it gets a second
        // binding below under the property name.
        new PropertyBinder(uiComponent, "value", bean, propertyName, converter);
        // Numeric properties rely on the factory returning a NumberField, and any other editor
        // type fails this cast.
        uiComponent = new NumberSpinner((NumberField) uiComponent);
      } // if number

      // Make a button to edit the bean property (most likely to be a bean itself)
      if (uiComponent == null)
      {
        // value is non-null here because null values were replaced above.
        System.out.println("BeanEditorPanel.createUI() Bean Class = " + value.getClass().getName());
        JMButton editButton = new JMButton("Edit ...");
        // The button keeps the object read when the UI was built. A later change to the bean's
        // property is not seen until setBean is called again.
        new ActionEventInvoker(editButton, this, "openEditorDialog", value);
        uiComponent = editButton;
      }
      // Listen to changes in the new property edit
      uiComponent.setName(propertyName);
      
      // Only character and numeric properties have a converter.
      if (converter == null)
        new PropertyBinder(uiComponent, propertyName, bean, propertyName);
      else
        new PropertyBinder(uiComponent, propertyName, bean, propertyName, converter);
      
      propertyEditPanel.add(uiComponent);
    } // all accessors
  } // createUI

  private String[] getMutatorNames(Method[] mutators)
  {
    String[] names = new String[mutators.length];
    for (int i = 0; i < mutators.length; i++)
    {
      // Assumes every mutator starts with a three-letter prefix: setName gives Name.
      names[i] = mutators[i].getName().substring(3);
    }
    return names;
  }

  /**
   * This method is called when the user presses the "Edit ..." button created for bean properties.
   * <p>
   * It opens a new bean editor dialog.
   * 
   * @param object Bean object to be edited in the {@link BeanEditorDialog}
   */
  public void openEditorDialog(Object object)
  {
    // Each click creates a new dialog for the object.
    new BeanEditorDialog(object);
  }
}
