package com.zaldetix.graphics.drawing;

/**
 * Exception for bad (type <i>or</i> syntax) drawing commands.
 * 
 *
 */
public class DrawingSyntaxError extends RuntimeException {

	/**
	 * Unchecked, so it can leave draw() without being declared.
	 */
	public DrawingSyntaxError(String drawingDescription) {
		super("Syntax Error: " + drawingDescription);
	}
}
