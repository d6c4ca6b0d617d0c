package com.zaldetix.util.animator;

/**
 * <p>
 * An <code>Animator</code> provides a means to animate the change of
 * an object's property value over some period of time.
 * </p>
 * 
 */
public interface Animator {

  
  /**
   * <p>
   * Animates the change of the property value of a given Object.
   * </p>
   * @param object -- The Object to animate.
   * @param propertyName -- The name of the javabean property of
   * the <code>object</code> to animate.
   * @param propertyValue -- The new value to change the property to.
   */
  public void animate(Object object, String propertyName, Object propertyValue);
  
  
  
}
