/*
 * Checks ShapeFactory shapes through their bounds and through points that must fall inside or
 * outside the rounded corners and the diamond's edges.
 */
package com.zaldetix.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Shape;

import org.junit.jupiter.api.Test;

class ShapeFactoryTest {

	@Test
	void shapes() {
		// only the north-west corner rounded
		Shape nw = ShapeFactory.createRoundedRectangle(100, 50, 20, 0, 0, 0);
		// The radius 20 goes to the first corner only, so (1, 1) lies in the cut-away corner while
		// points near the other three corners stay inside.
		assertEquals(new Rectangle(0, 0, 100, 50), nw.getBounds());
		assertFalse(nw.contains(1, 1));
		assertTrue(nw.contains(98, 1) && nw.contains(98, 48) && nw.contains(1, 48) && nw.contains(10, 10));
		// each corner its own radius
		Shape se = ShapeFactory.createRoundedRectangle(10, 10, 100, 50, 0, 0, 20, 0);
		// The shape starts at (10, 10), and the radius 20 is given third, so it rounds the corner
		// nearest (110, 60): (108, 58) falls outside while (108, 11) stays in.
		assertTrue(se.contains(11, 11) && se.contains(108, 11));
		assertFalse(se.contains(108, 58));

		Shape diamond = ShapeFactory.createDiamond(10, 20, 40, 60);
		assertEquals(new Rectangle(10, 20, 40, 60), diamond.getBounds());
		// (30, 50) is the centre of the 40 by 60 bounds; (12, 22), near their top-left corner,
		// lies outside the slanted edges.
		assertTrue(diamond.contains(30, 50));
		assertFalse(diamond.contains(12, 22));

		Shape square = ShapeFactory.createRoundedSquare(5, 5, 30, 10);
		assertTrue(square.contains(20, 6) && !square.contains(5.5, 5.5));
	}
}
