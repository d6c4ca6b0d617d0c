/*
 * Unchecked exception for bad date input, such as an invalid month.
 */
package com.zaldetix.util;

public class DateException extends IllegalArgumentException
{
   public DateException(String msg)
   {
      super(msg);
   }
}
