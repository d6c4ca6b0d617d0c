package com.zaldetix.util;

/**
 * A DateTimeException is thrown when a date time string is not a valid date time.
 */
public class DateTimeException extends IllegalArgumentException {

    /**
     * Constructs a DateTimeException with the given message.
     * 
     * @param message the message for the exception.
     */
    public DateTimeException(String message)
    {
        // Unchecked, since it extends IllegalArgumentException; callers of the parsing constructor
        // do not have to catch it.
        super(message);
    }
}
