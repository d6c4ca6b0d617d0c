package com.zaldetix.rules;

/**
 * This interface provides a standard contract for objects that will be provided
 * as true/false logical statements to method in the software that relies on
 * those logical statement to control the flow of behavior or selection and
 * manipulation of data.
 */
public interface Rule {

    /**
     * The method returns true if the object or concept that the implementing
     * class represents is true given the method's implementation, and returns
     * false if it is false. The method will return true or false every time it is
     * called without error.
     *
     * @return the true/false value based upon some criteria specified by the class
     *         implementing the method
     */
    public boolean isTrue();
}
