/*
 * Unchecked exception for a string that failed Social Security Number parsing; its message embeds
 * the rejected value.
 */
package com.zaldetix.business;

public class SocialSecurityFormatException extends RuntimeException {
    private static final long serialVersionUID = -6932024547287172993L;

    public SocialSecurityFormatException(String number) {
    	super(new StringBuilder("The value ").append(number).append(" is not recognized as a valid Social Security Number").toString());
    }
}
