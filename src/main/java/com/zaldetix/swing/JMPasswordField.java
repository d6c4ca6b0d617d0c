package com.zaldetix.swing;

import com.zaldetix.beans.PropertyChangeNotifier;
import com.zaldetix.beans.PropertyChangeSupport;
import com.zaldetix.swing.event.FocusChangePropertyChangeNotifier;
import com.zaldetix.swing.util.FocusSelector;

import java.beans.PropertyChangeListener;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * <code>JMPasswordField</code> is a password-entry widget extending the <code>
 * javax.swing.JPasswordField</code> class. <code>JMPasswordField</code> fires 
 * property-change events when its value is changed.
 * @see JMTextField
 */
public class JMPasswordField extends JPasswordField implements PropertyChangeNotifier { 
   
   /** 
    * Notifies registered listeners of changes to the text of this field.
    */
   protected PropertyChangeSupport propertyChangeSupport; 
   
   public JMPasswordField() { 
      standardInit();
   }

   public JMPasswordField(String text) {
      super(text);
      standardInit();
   }

   public JMPasswordField(int columns) {
      super(columns);
      standardInit();
   }

   public JMPasswordField(String text, int columns) {
      super(text, columns);
      standardInit();   
   }

   public JMPasswordField(Document doc, String txt, int columns) {
      super(doc, txt, columns);
      standardInit();   
   }     
   
   /**
    * Returns the password as a <code>String</code>.
    * @return  the password in String type
    */
   @Override
   public String getText() {
      // Built from getPassword() so the returned text matches the characters held by the field.
      return new String(this.getPassword());
   }
   
   @Override
   public void setText(String t) {
      // Captured before super.setText so listeners receive the prior value.
      String oldText = new String(this.getPassword());
      super.setText(t);
      // The raw argument is passed on, so setText(null) is reported with null as the new value.
      firePropertyChange(oldText, t);
   }
   
   /**
    * Sets the x-location of this <code>JMPasswordField</code>. This method 
    * (and <code>setY</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMPasswordFields</code> to a GUI. 
    * @param  x  the new x-location of this <code>JMPasswordField</code>
    * @see #getX
    */
   public void setX(int x) {
      setLocation(x, getY());
   } 
   
   /**
    * Sets the y-location of this <code>JMPasswordField</code>. This method 
    * (and <code>setX</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMPasswordFields</code> to a GUI. 
    * @param  y  the new y-location of this <code>JMPasswordField</code>
    * @see #getY
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }   
   
   /**
    * Sets the height of this <code>JMPasswordField</code> while 
    * maintaining the current width.
    * @param height  the new height of this <code>JMPasswordField</code>
    */
   public void setHeight(int height) {
      this.setSize(getWidth(), height);
   } 
   
   /**
    * Sets the width of this <code>JMPasswordField</code> while 
    * maintaining the current height.
    * @param width   the new width of this <code>JMPasswordField</code>
    */
   public void setWidth(int width) {
      this.setSize(width, getHeight());
   }    
   
   /**
    * Notifies the listeners registered with the {@link PropertyChangeSupport} 
    * when the text has changed. The property name is the name of this field, 
    * or "password" if the field has no name.
    * @param  oldText  the prior text of this component
    * @param  newText  the new text for this component
    */
   public void firePropertyChange(String oldText, final String newText) {
      // No event is fired for unchanged text or a null old value. None is fired either while
      // propertyChangeSupport is still null during superclass construction.
      if (propertyChangeSupport != null && oldText != null && !oldText.equals(newText)) {
         String fieldName = this.getName();
         // The field's name is the property name, and a null or empty name falls back to
         // "password".
         propertyChangeSupport.firePropertyChange((fieldName != null && fieldName.length() != 0) ? fieldName : "password", oldText, newText);
      }
   }   

   /**
    * Every constructor calls this after super(...), so anything the superclass constructor
    * triggers runs before these helpers exist.
    */
   void standardInit() {
      new FocusSelector(this);
      this.setName("password");
      propertyChangeSupport = new PropertyChangeSupport(this);
      new FocusChangePropertyChangeNotifier(this);
   }
   
   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      super.addPropertyChangeListener(listener);
      // Listeners go to both the Swing list and propertyChangeSupport. The check covers calls made
      // during superclass construction, before standardInit has run.
      if (propertyChangeSupport != null) {
         propertyChangeSupport.addPropertyChangeListener(listener);
      }
   }
   
   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener) {
      super.removePropertyChangeListener(listener);
      propertyChangeSupport.removePropertyChangeListener(listener);
   }   
}
