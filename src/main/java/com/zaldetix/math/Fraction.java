package com.zaldetix.math;

/**
 * A fraction: a numerator over a denominator, for example a count out of a total.
 * The fraction is kept as given; it is not reduced.
 *
 */
public class Fraction {
	private int numerator;
	private int denominator;
	
	/**
	 * Creates the fraction numerator/denominator.
	 * 
	 * @param numerator The number above the line
	 * @param denominator The number below the line
	 * @throws ArithmeticException If the denominator is zero
	 */
	public Fraction(int numerator, int denominator) {
		if(denominator == 0) {
			throw new ArithmeticException("The denominator of a fraction cannot be zero.");
		}
		this.numerator = numerator;
		this.denominator = denominator;
	}
	
	/**
	 * @return The number above the line
	 */
	public int getNumerator() {
		return numerator;
	}
	
	/**
	 * @return The number below the line
	 */
	public int getDenominator() {
		return denominator;
	}
	
	/**
	 * @return The fraction in the form numerator/denominator, for example 3/4
	 */
	public String toString() {
		return numerator + "/" + denominator;
	}
}
