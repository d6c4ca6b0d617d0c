package com.zaldetix.util.animator;

import com.zaldetix.beans.util.BeanService;

/**
 * <p>
 * A <code>SetPropertyValueAnimator</code> sets the property value
 * directly, without any intermediate steps.
 * </p>
 *
 */
public class SetPropertyValueAnimator implements Animator {
  
  /**
   * The new value is applied in one step through BeanService, with no intermediate values and no
   * delay.
   */
  public void animate(Object object, String propertyName, Object propertyValue) {
    BeanService.setPropertyValue(object, propertyName, propertyValue);
  }

}
