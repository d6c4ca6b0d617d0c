package com.zaldetix.math;

import java.util.Random;

/**
 * Generates random integers in a range given by its lowest and highest values, both 
 * included. The range may span all int values. Generators given the same seed produce 
 * the same numbers.
 *
 */
public class RandomNumberGenerator {
	private Random random;
	
	/**
	 * Creates a generator with a seed that is very likely to differ from any other.
	 */
	public RandomNumberGenerator() {
		random = new Random();
	}
	
	/**
	 * Sets the seed of this generator. From then on, it produces the same numbers as any
	 * other generator given the same seed and asked for the same ranges.
	 * 
	 * @param seed The seed
	 */
	public void setSeed(long seed) {
		random.setSeed(seed);
	}
	
	/**
	 * Returns a random integer, each value of the range being equally likely.
	 * 
	 * @param low The lowest number that can be returned
	 * @param high The highest number that can be returned
	 * 
	 * @return A random integer from low to high, both included
	 * @throws IllegalArgumentException If low is greater than high
	 */
	public int nextInt(int low, int high) {
		if(low > high) {
			throw new IllegalArgumentException("The low value " + low + " is greater than the high value " + high + ".");
		}
		
		//the number of values in the range, which can be up to 2^32
		long count = (long) high - (long) low + 1;
		
		if(count <= Integer.MAX_VALUE) {
			return low + random.nextInt((int) count);
		}
		
		//the range holds more than half of all int values: draw until a value falls in it
		int value;
		do {
			value = random.nextInt();
		} while(value < low || value > high);
		return value;
	}
}
