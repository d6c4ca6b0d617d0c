package com.zaldetix.lang;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Provides additional mathematical functions beyond those 
 * defined by java.lang.Math. 
 */
public class MathExt 
{
   // hide the default constructor
   private MathExt() {}
	
	/**
	 * Finds the angle in degrees north of true north between an origin 
	 * and a destination point.
	 * 
	 * @param origin 		  the starting point; for example: (-97,27)
	 * @param destination   the end point; for example: (-95,28)
	 * @return degrees 
	 */
	public static double getAngleFromOrigin(Point origin, Point destination)
	{
		double deltaX = destination.getX() - origin.getX();
		double deltaY = destination.getY() - origin.getY();
		// atan2 measures counter-clockwise from +x. With y growing downward, adding 90 turns that
		// into a clockwise bearing where -y is north.
		double degrees = Math.toDegrees(Math.atan2(deltaY, deltaX));
		double absoluteDegrees = degrees < 0.0 ? 360+degrees : degrees;
		// For the documented example (-97,27) to (-95,28): dx=2, dy=1, atan2 gives 26.565 degrees,
		// and the result is 116.565. Results lie in [0,360).
		double trueDegrees = absoluteDegrees+90;
		if (trueDegrees >= 360)
			trueDegrees -= 360;
		return trueDegrees;
	}
	
	/**
    * Create and return an array containing the sorted factors
    * of the specified number.
    *
    * @param  number  long (>0) to factor
    * @return long[] of long factors, always including 1 and number
    */
   public static long[] getFactors(long number)
   {
      ArrayList<Long> divisors = new ArrayList<Long>();
      divisors.add((long)1);
      // For number 1, the result is just {1}. For zero or a negative number, the loop never runs
      // and the result is 1 and number, sorted.
      if (number != 1)
         divisors.add(number);
      
      // don't go past the sqrt of the number
      int sqrtOfNum = (int)Math.sqrt(number);
      
      // Divisors are tested only up to floor(sqrt(number)), and each hit also adds its cofactor.
      // For 12: 2 adds 2 and 6, 3 adds 3 and 4, giving [1,2,3,4,6,12].
      for (long i = 2; i < sqrtOfNum+1; i++)  // computed max possible sq root
      {
         if (number % i == 0)      // is a factor
         {
            long d = number / i;
            divisors.add(i);
            // For a perfect square, e.g. 16 with i=4, the root is added once.
            if (d != i)
               divisors.add(d);
         }
      }
      
      Collections.sort(divisors);
      
      return toLongArray(divisors);
   }
   
   /**
    * Returns the least common multiple for the specified array of longs.
    * The array is sorted in place.
    * 
    * @param numArray long[] of relators
    * @return long value of the number that is the least common multiple of the 
    *         specified array
    */
   public static long getLeastCommonMultiple(long[] numArray)
   {
      // The caller's array is reordered. An empty array throws ArrayIndexOutOfBoundsException, and
      // a zero element throws ArithmeticException.
      Arrays.sort(numArray);
      long largest = numArray[numArray.length-1];
      long result = largest;
      // Tries successive multiples of the largest value until every element divides it. For [4,6]:
      // 6 fails on 4, and 12 passes.
      long index = 1;
      int i = 0;
      
      // find a multiplier for the largest number in array that is a common 
      // multiple of the rest of the array values
      for (boolean pass = false; !pass; i = 0)
      {
         // check if each array value is factor
         while (i < numArray.length && result % numArray[i] == 0)
            i++;
         
         // check for full factorable or restart with new multiplier
         if (i == numArray.length)
            pass = true;
         else
            result = largest * (index+=1);
      }
      return result;
   }
   
   /**
    * Returns the greatest common factor, the Euclidean algorithm that finds 
    * the largest positive integer that will divide both m and n.
    *
    * @param  m a long
    * @param  n a long
    * @return a long value, the greatest common factor of the two numbers
    */
   public static long getGreatestCommonFactor(long m, long n)
   {
      long temp;
      
      // After the swap m is not smaller than n. For (12,18): 18%12=6, 12%6=0, giving 6. A zero
      // argument returns the other value.
      if (n > m)  // if n is larger, flip the values
      {
         temp = m;
         m = n;
         n = temp;
      }
     
      while (n != 0)
      {
         temp = m % n;
         m = n;
         n = temp;
      } 
       
      return m;
   }
   
   /**
    * Create and return an array list containing the prime factors
    * of the specified number.
    *
    * @param  number  long number to factor
    * @return long[] of long prime factors or {number} if prime
    */
   public static long[] getPrimeFactors(long number)
   {
      List<Long> factors = new ArrayList<Long>();
      
      // if value is 0 -> (+/-)3 just assume that value is a prime number
      if (number >= 0 && number <= 3)
      {
         // Values 0 to 3 are returned as they are, e.g. 0 gives {0}. Values -3 to -1 give {-1,
         // number}, e.g. -2 gives {-1,-2}.
         factors.add(number);
         return toLongArray(factors);
      }
      else if (number >= -3 && number <= -1)
      {
         factors.add((long)-1);
         factors.add(number);
         return toLongArray(factors);
      }
      
      // check for a negative number
      long factor = number < 0 ? number * -1 : number;
      
      // check if number is negative
      if (number < 0)
         factors.add((long)-1);
      
      // divide out each prime factor
      for (long i = 2; i <= factor / i; i++) 
      {
         // Testing i <= factor / i instead of i*i <= factor avoids overflow. For 360 the result is
         // [2,2,2,3,3,5], and for -12 it is [-1,2,2,3].
         while (factor % i == 0) 
         {
            factors.add(i);
            factor /= i;
         }
      }
      
      // check if there is a remainder
      if (factor > 1) // if factor is 1 then prime num
         factors.add(factor);
      
      if (factors.size() == 0)
         factors.add(number);
      
      return toLongArray(factors);
   }
   
   /**
    * Converts a list of Long values to an array of long values.
    * 
    * @param  list List<Long> object
    * @return long[] array
    */
   private static long[] toLongArray(List<Long> list)
   {
      long[] longs = new long[list.size()];
      
      for (int i = 0; i < list.size(); i++)
         longs[i] = list.get(i) ;
      
      return longs;
   }
   
   /**
    * Prints the factors of 100 random non-negative integers.
    */
   public static void main(String[] args)
   {
      Random r = new Random(System.currentTimeMillis());
      
      for (int i = 0; i < 100; i++)
      {
         int n = r.nextInt();
         // Draws again until the value is non-negative, so getFactors gets valid input.
         while (n < 0)
            n = r.nextInt();
         
         long[] divisors = MathExt.getFactors(n);
         System.out.printf("The divisors of %d are: %s\r\n", n, Arrays.toString(divisors));
      }
   }
}
