package com.zaldetix.lang;

import com.zaldetix.beans.JMBean;

/**
 * MutableInteger behaves similarly to a Java Integer element; however, 
 * the MutableInteger value can be incremented and decremented without having 
 * to set the elements value (passing by reference rather than passing
 * by value).
 */
public class MutableInteger extends JMBean implements Comparable<MutableInteger>, Cloneable
{
	// mutable integer data
	private int value;
	
	/**
	 * Constructs an instance of MutableInteger with an initialized
	 * value of zero.
	 */
	public MutableInteger()
	{
		this.setValue(0);
	}
	
	/**
	 * Constructs an instance of MutableInteger initialized to the
	 * specified value.
	 */
	public MutableInteger(int value)
	{
		this.setValue(value);
	}
	
	/**
	 * Constructs an instance of MutableInteger initialized to the
	 * specified value.
	 */
	public MutableInteger(String value)
	{
		// Throws NumberFormatException for text that is not a valid int, including null.
		this.setValue(Integer.parseInt(value));
	}
	
	/**
	 * Constructs an instance of MutableInteger initialized to the
	 * specified value.
	 */
	public MutableInteger(Integer value)
	{
		// A null Integer throws NullPointerException on unboxing.
		this.setValue(value.intValue());
	}
	
	/**
	 * Constructs an instance of MutableInteger initialized to the
	 * value of the specified MutableInteger.
	 */
	public MutableInteger(MutableInteger t)
	{
		this.setValue(t.getValue());
	}
	
	@Override
	public Object clone()
	{
	   // Builds a new instance through the copy constructor instead of Object.clone, so no
	   // CloneNotSupportedException can occur.
	   return new MutableInteger(this);
	}
	
	
	/**
	 * Sets the mutable integer value.
	 * @param value int value
	 */
	public void setValue(int value)
	{
		this.value = value;
	}
	
	/**
	 * Returns the mutable integer value.
	 */
	public int getValue()
	{
		return value;
	}

	/**
    * Increments the mutable integer value with one.
    */
   public void increment() 
   {
      increment(1);
   }
   
   /**
    * Decrements the mutable integer value with one.
    */
   public void decrement() 
   {
      increment(-1);
   }
   
   /**
    * Adds another integer value to this value.
    * @param amount desired integer value to add
    */
   public void add(int amount) 
   {
      increment(amount);
   }

   /**
    * Adds another integer value to this value.
    * @param amount desired integer value to add
    */
   public void increment(int amount) 
   {
      // Overflow wraps silently, e.g. Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE.
      value += amount;
   }

   /**
    * Subtracts integer value from this value. A negative amount is treated 
    * as its absolute value.
    * @param amount desired integer value to subtract
    */
   public void subtract(int amount) 
   {
      decrement(amount);
   }

   /**
    * Subtracts integer value from this value. A negative amount is treated 
    * as its absolute value.
    * @param amount desired integer value to subtract
    */
   public void decrement(int amount) 
   {
      // Always subtracts the magnitude: decrement(5) and decrement(-5) both lower the value by 5.
      amount = (amount < 0 ? Math.abs(amount) : amount);   // use absolute value
      increment(-amount);
   }
	
	/**
	 * Compares the value of this <code>MutableInteger</code> with the
	 * specified <code>MutableInteger</code>.
	 *
	 * @return 0 if the values are equal; otherwise the difference between
	 * 		  this value and the specified value.
	 */
	@Override
	public int compareTo(MutableInteger that)
	{
		if (this.equals(that))
		{
			return 0;
		}
		else
		{
		    // The sign of the difference gives the order, e.g. 3 compared to 7 returns -4.
		    return this.value-that.value;
		}
	}

	/**
	 * Indicates if the specified parameter is equal to the current 
	 * <code>MutableInteger</code> object.
	 *
	 * @return true if the specified parameter is equal to the current 
	 * 		  <code>MutableInteger</code> object; otherwise returns false.
	 */
	@Override
	public boolean equals(Object o)
	{
		// check reference
		if (this == o)
			return true;
		
		// if the parameter is null, return false
		if (o == null)
			return false;
		
		if (o instanceof MutableInteger)
		{
			MutableInteger thatMutableInteger = (MutableInteger)o;
			if (this.value == thatMutableInteger.value)
				return true;
			else
			{
				return false;
			}
		}
		else
		{
			// objects are not of the same class
			return false;
		}
	}
	
	/**
	 * Returns the String value of the mutable integer.
	 */
	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
