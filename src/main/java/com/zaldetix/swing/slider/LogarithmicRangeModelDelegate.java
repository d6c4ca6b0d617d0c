package com.zaldetix.swing.slider;

import com.zaldetix.beans.JMBean;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Allow a JSlider component to represent a logarithmic range between a given minimum and maximum. The slider's linear position is mapped onto
 * the pseudo range by raising it to a computed exponent.
 * <p/>
 * The parent slider's change listeners are taken over by the delegate. It intercepts the slider's change events, computes the new pseudo value
 * and passes a new event from itself on to those listeners.
 */
public class LogarithmicRangeModelDelegate extends JMBean implements ChangeListener {
    /** Change listeners bound to the parent slider that have been taken over by the class. */
    private ArrayList<ChangeListener> changeListeners = new ArrayList<ChangeListener>();

    /** The parent JSlider component. */
    private JSlider slider;
    /**
     * Bounds of the pseudo range reported by getValue. The slider keeps its own minimum and
     * maximum, which set the linear side of the mapping.
     */
    private int minimum;
    private int maximum;
    /** The pseudo range slider position. */
    private double value;

    public LogarithmicRangeModelDelegate(final JSlider slider, final int min, final int max) {
        this.slider = slider;
        // Steal the change listeners from the slider
        addChangeListeners();
        // The bounds must be set before computeValue, because the exponent is derived from them.
        setMinimum(min);
        setMaximum(max);
        computeValue();
        // Registered only after the existing listeners were removed, so the delegate is never
        // among the ones taken over. Listeners added to the slider later are not taken over and
        // still receive the slider's own events.
        slider.addChangeListener(this);
    }

    /**
     * Get the modified minimum value.
     *
     * @return The modified minimum value.
     */
    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(final int minimum) {
        // Neither setter recomputes value. It reflects new bounds only after the next slider
        // change.
        this.minimum = minimum;
    }

    /**
     * Get the modified maximum value.
     *
     * @return The modified maximum value.
     */
    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(final int maximum) {
        this.maximum = maximum;
    }

    /**
     * Get the modified value.
     *
     * @return The modified value.
     */
    public double getValue() {
        return value;
    }

    /**
     * Set the modified value.
     *
     * @param value The modified value.
     */
    public void setValue(final double value) {
        this.value = value;
        final double exponent = getExponent();
        // Inverse of computeValue: with exponent 2 and both minimums 0, a value of 2500 gives
        // position 50. The cast truncates. slider.setValue fires stateChanged when the position
        // moves, and that replaces value with the one derived from the whole-number position. So
        // 2600 becomes 2500 unless the slider already stood at 50.
        final double sliderValue = Math.pow(value - minimum, 1 / exponent) + slider.getMinimum();
        slider.setValue((int) sliderValue);
    }

    /**
     * Return the slider component.
     * 
     * @return The slider component.
     */
    public JSlider getSlider() {
        return slider;
    }

    /** Remove all the change listeners from the parent slider and store them. */
    private void addChangeListeners() {
        final ChangeListener[] listeners = slider.getChangeListeners();
        if (listeners == null) {
            return;
        }
        changeListeners.addAll(Arrays.asList(listeners));
        for (final ChangeListener listener : listeners) {
            slider.removeChangeListener(listener);
        }
    }

    private void computeValue() {
        final double exponent = getExponent();
        final int sliderValue = slider.getValue() - slider.getMinimum();
        // Example: a slider from 0 to 100 and a pseudo range from 0 to 10000 give exponent 2.
        // Position 50 then maps to 2500 and position 100 to 10000.
        value = Math.pow(sliderValue, exponent) + minimum;
    }

    /**
     * Capture the change in the parent slider's state and compute the new value from it; then propagate the change to all the slider's listeners. 
     * {@inheritDoc}
     */
    public void stateChanged(final ChangeEvent e) {
        computeValue();
        // Listeners get the delegate as the event source, so they read the mapped value from
        // getValue rather than from the slider.
        final ChangeEvent evt = new ChangeEvent(this);
        for (final ChangeListener listener : changeListeners) {
            if (listener == this) {
                continue;
            }
            listener.stateChanged(evt);
        }
    }

    /** Compute the slider's exponent to power its pseudo value by. */
    private double getExponent() {
        final int minValue = slider.getMinimum();
        final int maxValue = slider.getMaximum();
        final int sliderDelta = maxValue - minValue;
        final int thisDelta = maximum - minimum;
        // Ratio of the decades spanned, for example log10(10000) / log10(100) = 2. A slider span
        // of 1 makes the divisor zero, and the exponent becomes infinite or NaN.
        return Math.log10(thisDelta) / Math.log10(sliderDelta);
    }

}
