package com.zaldetix.util.animator;

/**
 * <p>
 * A <code>LinearAnimator</code> implements linear animation of an
 * object's property value.
 * </p>
 */
public class LinearAnimator implements Animator {
  
  public void animate(Object object, String propertyName, Object propertyValue) {

  }

}
