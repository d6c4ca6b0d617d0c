package com.zaldetix.util.collection;

/**
 * <p>Notified when a duplicate element is removed.</p>
 *
 */
public interface DuplicateElementListener {

  
  /**
   * Receives the element that was removed as a duplicate.
   */
  public void elementRemoved(Object duplicate);
  
  
}
