package com.zaldetix.jdbc.util;

import com.zaldetix.io.DEO;
import com.zaldetix.lang.ExceptionListener;
import com.zaldetix.lang.ExceptionListenerSupporter;
import com.zaldetix.util.Timer;
import com.zaldetix.util.TimerEvent;
import com.zaldetix.util.TimerListener;

/**This class provides the ability to repeatedly perform a retrieval of an underlying
 * DEO.  The retrieval is executed at a regular interval as specified by the 
 * underlying Timer instance.
 * 
 *
 */
public class DEORetrievalTimer implements TimerListener {
  
  private DEO<?,?> deo;
  private ExceptionListenerSupporter exceptionListenerSupporter;
  private Timer timer;



  /**Class constructor.  Allows the caller to specify the frequency of retrieval.
   * 
   * @param deo  The underlying DEO instance.
   * @param timeDelta  The interval passed to the underlying Timer.
   */
  public DEORetrievalTimer(DEO<?,?> deo, long timeDelta) {
    this.deo = deo;
    // The supporter is created before the Timer receives this as its listener, so it is already
    // set if a tick arrives early.
    this.exceptionListenerSupporter = new ExceptionListenerSupporter();
    this.timer = new Timer(this, timeDelta, Long.MAX_VALUE);
  }
  
  public DEO<?,?> getDeo() {
    return deo;
  }
  
  /**Returns the underlying Timer instance.
   * 
   * @return  The underlying Timer instance.
   */
  public Timer getTimer() {
    return timer;
  } 

  /**Adds an exception listener that is notified when a retrieval fails.
   * 
   * @param exceptionListener DEO exception listener.
   */
  public void addExceptionListener(ExceptionListener exceptionListener) {
    exceptionListenerSupporter.addExceptionListener(exceptionListener);
  }

  /**Removes an exception listener.
   * 
   * @param exceptionListener DEO exception listener.
   */
  public void removeExceptionListener(ExceptionListener exceptionListener) {
    exceptionListenerSupporter.removeExceptionListener(exceptionListener);
  }
  
  /**Retrieves data from the DEO.
   * 
   * @see com.zaldetix.util.TimerListener#timerEventTriggered(com.zaldetix.util.TimerEvent)
   */
  @Override
  public void timerEventTriggered(TimerEvent evt) {
      // Every exception from retrieve is caught and sent to the listeners with the DEO as source,
      // so a failed retrieval does not propagate back into the Timer.
      try {
        deo.retrieve();
      } catch (Exception e) {
        exceptionListenerSupporter.sendException(deo, e);
      }
  }
  
}
