package com.zaldetix.graphics.drawing;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.graphics.Line;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class DrawerTest {

	/** Draws onto a white 120x120 image. */
	private static BufferedImage draw(Drawer drawer) {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 120);
		drawer.draw(g);
		g.dispose();
		return img;
	}

	/** The bounds of all pixels that are not white. */
	private static Rectangle inked(BufferedImage img) {
		Rectangle r = null;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) {
					if (r == null) r = new Rectangle(x, y, 1, 1); else r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	/** The drawing fills the expected area, give or take the antialiased edge and shadow pixels. */
	private static void assertInside(Rectangle expected, Rectangle inked) {
		Rectangle outer = new Rectangle(expected);
		outer.grow(3, 3);
		assertTrue(outer.contains(inked) && inked.width >= expected.width - 2 && inked.height >= expected.height - 2,
				expected + " / " + inked);
	}

	@Test
	void iconDrawersDrawAtTheirLocation() {
		PaperDrawer paper = new PaperDrawer(new Point(10, 10), new Dimension(40, 50), Color.BLACK, Color.BLUE);
		assertInside(new Rectangle(10, 10, 40, 50), inked(draw(paper)));
		paper.setLocation(new Point(60, 30));   // as CopyDecorator moves it
		assertInside(new Rectangle(60, 30, 40, 50), inked(draw(paper)));

		assertInside(new Rectangle(20, 20, 60, 60),
				inked(draw(new PrinterDrawer(new Point(20, 20), new Dimension(60, 60), Color.BLACK, Color.BLUE, Color.GRAY))));
		assertInside(new Rectangle(50, 50, 40, 40), inked(draw(new FolderDrawer(new Point(50, 50), new Dimension(40, 40)))));

		LineDrawer line = new LineDrawer(new Line(new Point(5, 5), new Point(25, 5)), Color.RED);
		assertEquals(new Rectangle(5, 5, 21, 1), inked(draw(line)));
		line.setLocation(new Point(0, 50));
		assertEquals(new Rectangle(5, 55, 21, 1), inked(draw(line)));
		BufferedImage dashed = draw(new LineDrawer(new Line(new Point(5, 5), new Point(65, 5)), Color.RED, 1, 3));
		assertEquals(3, inked(dashed).height);                    // thickness 3
		assertEquals(0xFFFFFF, dashed.getRGB(14, 5) & 0xFFFFFF);   // a gap of the single-dash line
	}

	@Test
	void descriptiveDrawerCommandLanguage() {
		BufferedImage img = draw(new DescriptiveDrawer(
				"color(red);thickness(3);move(60,10);line(100,10);fillcolor(0,0,255);fillrect(10,10,30,20);"
				+ "reset;fillcircle(70,70,10);text(5,110,Hi)"));
		assertEquals(0x0000FF, img.getRGB(25, 20) & 0xFFFFFF);   // filled rectangle
		assertEquals(0xFF0000, img.getRGB(10, 15) & 0xFFFFFF);   // its outline in the line color
		assertEquals(0xFF0000, img.getRGB(80, 10) & 0xFFFFFF);   // thick red line
		assertEquals(0x000000, img.getRGB(75, 75) & 0xFFFFFF);   // filled circle after reset: black
		assertNotNull(inked(img.getSubimage(0, 95, 30, 20)));      // the text
		assertNotNull(inked(draw(new DescriptiveDrawer("move(10, 10);line(50, 50)"))));   // blanks after the commas
		DescriptiveDrawer twice = new DescriptiveDrawer("line(40,40);color(red)");
		assertEquals(draw(twice).getRGB(10, 10), draw(twice).getRGB(10, 10));   // a repaint draws the same line
		assertThrows(DrawingSyntaxError.class, () -> draw(new DescriptiveDrawer("rect 10 10")));
		assertThrows(RuntimeException.class, () -> draw(new DescriptiveDrawer("spiral(3)")));
	}
}
