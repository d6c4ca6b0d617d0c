package com.zaldetix.swing.util;

import javax.swing.JProgressBar;

/**
 * A Runnable class for sending values to a javax.swing.JProgressBar at a 
 * regular interval from its own thread.
 *
 */
public class JProgressController implements Runnable {
    
    /** 
     * The JProgressBar to route the progress value to.
     */
    private JProgressBar progressBar;
    
    /** 
     * The thread responsible for the updating of the progress bar.
     */
    private Thread thread;
    
    /** 
     * Flag indicating whether or not the update thread is running.
     */
    private boolean running = false;
    
    /** 
     * The value to set the progress bar to next.
     */
    private int value = 0;
    
    /**
     * Milliseconds slept between pushes of value to the bar.
     */
    private int updateFrequency = 100;
    
    /** 
     * Creates a new instance of JProgressController.
     * @param progressBar - the JProgressBar object to update.
     * @param updateFreq - the number of milliseconds to wait before 
     * re-submitting the value field's value to the progressBar field.
     * @see #setUpdateFrequency(int)
     * @see #getUpdateFrequency()
     */
    public JProgressController(JProgressBar progressBar, int updateFreq) {
        this(progressBar);
        // A negative updateFreq is ignored, leaving 100.
        setUpdateFrequency(updateFreq);
    }
    
    /** 
     * Creates a new instance of JProgressController.
     */
    public JProgressController(JProgressBar progressBar) {
        this.progressBar = progressBar;
        // Starts at the bar's minimum so the first update does not jump.
        value = progressBar.getMinimum();
    }
    
    /** 
     * Set the next value to be sent to the progress bar; values outside the 
     * progress bar's range are ignored.
     */
    public void setValue(int v) {
        // The range is inclusive, and values outside it are dropped, not clamped. For example, on
        // a 0..100 bar at 98, increment(5) gives 103, which is rejected, so the value stays 98.
        if (v < progressBar.getMinimum() || v > progressBar.getMaximum()) {
            return;
        }
        value = v;
    }
    
    /** 
     * Increments this object's progress bar's current value by one.
     */
    public void increment() {
        increment(1);
    }
    
    /** 
     * Increments this object's progress bar's current value by the given 
     * amount.
     * @param inc - the number by which to increment this object's progress 
     * bar's current value.
     */
    public void increment(int inc) {
        setValue(value + inc);
    }
    
    /** 
     * Returns the number of milliseconds to sleep this object's thread before 
     * updating this object's JProgressBar.
     * @return the number of millieconds between updates.
     */
    public int getUpdateFrequency() {
        return updateFrequency;
    }

    /** 
     * Sets the number of milliseconds to sleep this object's thread before 
     * updating this object's JProgressBar; the milliseconds indicate the 
     * frequency of updates to a JProgressBar.  Negative values are ignored.
     * @param freq - the number of milliseconds between updates.
     */
    public void setUpdateFrequency(int freq) {
        if (freq < 0) {
            return;
        }
        // Zero is accepted and makes the loop push values without pausing.
        updateFrequency = freq;
    }

    /** 
     * Indicates whether or not this object's update thread is running.
     * @return a boolean, true if this object's thread is running; false 
     * otherwise.
     */
    public boolean isRunning() {
        return running;
    }
    
    /**
     * Starts the thread.
     */
    public void start() {
        // Each call creates a new thread. running is set by that thread in run, so isRunning can
        // still be false right after start returns.
        thread = new Thread(this);
        thread.start();
    }
    
    /**
     * Stops the thread.
     */
    public void stop() {
        // Cleared before the interrupt, so the loop stops whether it is at the while test or
        // inside sleep.
        running = false;
        thread.interrupt();
        thread = null;
    }
    
    /** 
     * Repeatedly sets the value of the progress bar to this instance's 
     * internal state until stopped or interrupted.
     */
    public void run() {
        running = true;
        while (running) {
            // Called from this object's own thread, not the event dispatch thread.
            progressBar.setValue(value);
            try {
                Thread.sleep(updateFrequency);
            } catch (InterruptedException ex) {
                // An interrupt during sleep ends the loop at once.
                break;
            }
        }
        // Reset on both exits, the flag test and the interrupt.
        running = false;
    }
}
