package com.zaldetix.graphics.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;

/**
 * An <code>AbstractDrawer</code> that draws a picture of a sheet of paper.
 */
public class PaperDrawer extends AbstractDrawer {
   private Color edgeColor;
   private Color textColor;
   private Color paperColor;
   private Font font;
   private FontMetrics fontMetrics;

   public PaperDrawer (Point location, Dimension size, Color edgeColor, Color textColor) {
      super(location, size);
      setPaperColor(Color.WHITE);
      setEdgeColor(edgeColor);
      setTextColor(textColor);

      // A 2-point font lets text rows sit 4 pixels apart as tiny scribbles. If Tahoma is absent,
      // AWT substitutes its default font.
      font = new Font("Tahoma", Font.PLAIN, 2);
      // The metrics are taken once here and used in draw to measure each text row's width.
      fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
   }

   /**
    * Return the current color used to shade the sheet of paper drawn.
    * @return the current color used to shade the sheet of paper drawn.
    */
   public Color getPaperColor () {
      return paperColor;
   }

   /**
    * Set the color of the sheet of paper, if <code>null</code> is not given.
    * @param paperColor the new color shade of the sheet of paper
    */
   public void setPaperColor (Color paperColor) {
      if (paperColor == null) {
         return;
      }
      this.paperColor = paperColor;
   }

/**
 * Return the current color of the edges of the sheet of paper drawn
 * @return the current color of the edges of the sheet of paper drawn
 */
   public Color getEdgeColor () {
      return edgeColor;
   }

   /**
    * Set the current color of the edges of the sheet of paper drawn, if
    * <code>null</code> is not given.
    * @param edgeColor the color of the edges of the sheet of paper drawn
    */
   public void setEdgeColor (Color edgeColor) {
      if (edgeColor == null) {
         return;
      }
      this.edgeColor = edgeColor;
   }

   /**
    * Return the color of the text drawn on the sheet of paper
    * @return the color of the text drawn on the sheet of paper
    */
   public Color getTextColor () {
      return textColor;
   }

   /**
    * Set the color of the text drawn on the sheet of paper, if <code>null</code> is not given
    * @param textColor the color of the text drawn on the sheet of paper
    */
   public void setTextColor (Color textColor) {
      if (textColor == null) {
         return;
      }
      this.textColor = textColor;
   }

   public void draw (Graphics g) {
      super.draw(g);
      
      Dimension size = getSize();
      Point min = getLocation();
      // max is the last pixel inside the area. For example, location (10,10) and size 40x60 give
      // max (49,69), widths 39 and 59, cornerWidth 19 and corner (30,29).
      Point max = new Point (min.x + size.width - 1, min.y + size.height -1);
      int xWidth = max.x - min.x;
      int yHeight = max.y - min.y;
      int cornerWidth = Math.min(xWidth, yHeight) / 2;
      Point corner = new Point(max.x - cornerWidth, min.y + cornerWidth);

      // Draw the folded page
      int[] paperXPoints = {min.x, min.x, max.x, max.x, corner.x, corner.x};
      // The outline runs down the left side, along the bottom, and up the right side to the
      // corner's height. It then steps left to corner.x and up to the top, leaving a square notch
      // at the top right.
      int[] paperYPoints = {min.y, max.y, max.y, corner.y, corner.y, min.y};
      Polygon frontPaper =
         new Polygon(paperXPoints, paperYPoints, paperXPoints.length);

      // Fill the page with the page color
      g.setColor(paperColor);
      // setPaint replaces the color just set, so a Graphics2D fills with a gradient from
      // paperColor at the top left to edgeColor at the bottom right. A plain Graphics gets a flat
      // paperColor fill.
      if (g instanceof Graphics2D) {   // Gradient fill only where a Graphics2D is available
         GradientPaint paint = new GradientPaint(new Point(min.x, min.y), paperColor,
                                                 new Point(max.x, max.y), edgeColor);
         Graphics2D g2d = (Graphics2D)g;
         g2d.setPaint(paint);
      }
      g.fillPolygon(frontPaper);
      
      // Draw the page border
      g.setColor(edgeColor);
      // The border is drawn after the fill so the fill does not cover it.
      g.drawPolygon(frontPaper);

      // Draw the turn-down border of the page
      int[] cornerXPoints =
         {corner.x,
            corner.x,
            max.x,
       };
      int[] cornerYPoints =
         {min.y,
            corner.y,
            corner.y,
            min.y,
       };
      // The point count comes from the x array, so this is a three-point triangle. It runs from
      // the notch's top left down to its bottom left and across to the right edge.
      Polygon foldedCorner =
         new Polygon(cornerXPoints, cornerYPoints, cornerXPoints.length);

      // On a Graphics2D, setColor replaces the gradient paint, so this fill and everything after
      // it is flat.
      g.setColor(Color.LIGHT_GRAY);
      g.fillPolygon(foldedCorner);
      
      g.setColor(edgeColor);
      g.drawPolygon(foldedCorner);

      // Draw a bit of a shadow along the bottom and right edges
      g.setColor(Color.GRAY);
      // The shadow is offset one pixel right and down from the outline. It follows the bottom
      // edge, the right edge up to the notch, and the notch's bottom edge.
      g.drawLine(min.x + 1, max.y + 1, max.x + 1, max.y + 1);
      g.drawLine(max.x + 1, max.y + 1, max.x + 1, min.y  + cornerWidth + 1);
      g.drawLine(max.x + 1, min.y  + cornerWidth + 1, corner.x + 1, corner.y + 1);

      // Draw some text on the page
      g.setColor(textColor);

      String[] text = getText();
      g.setFont(font);

      int line = 0;
      int y;

      // Rows are 4 pixels apart with a 4-pixel margin at top and bottom. y is the row top, and the
      // text is drawn one font height below it.
      for (y = min.y + 4; y < max.y - 4; y += 4, line++) {
         String textLine;
         int maxX, maxWidth;

         // Rows at or above the notch's bottom are shortened by cornerWidth so text does not run
         // under the folded corner.
         if (y <= min.y + cornerWidth) {
            maxX = max.x - cornerWidth - 4;
         } else {
            maxX = max.x - 4;
         }

         maxWidth = maxX - (min.x + 4);
         
         // When there are more rows than text lines, the text starts again from its first line.
         if (line >= text.length) {
            line = 0;
         }

         textLine = text[line];

         while (true) {
            Rectangle2D rect = fontMetrics.getStringBounds(textLine, g);
            int width = (int)rect.getWidth();

            // The width must be strictly less than the room available. Otherwise two characters
            // are cut and the row is measured again.
            if (width < maxWidth) {
               g.drawString(textLine, min.x + 4, y + fontMetrics.getHeight());
               break;
            }

            // Nothing more can be removed, so this line is skipped
            if (textLine.length() < 2) {
               break;
            }

            // Get out the last two characters, we'll check the string width again.
            // We'll keep doing this until we can either 1) fit the string within the
            // dimension, or 2) reach an empty string.
            textLine = textLine.substring(0, textLine.length() - 2);
         }
      }
   }

   /**
    * A new array is built on every call, and draw cycles through its lines row by row.
    */
   private static String[] getText () {
      String[] text =
         {"     If it wasn't for computers, we'd definitely have more time on our hands.  There ",
          "has never been a single instance where people using this wonderful technology has ",
          "actually reduced the work they do in their daily lives.  Computers have only served to ",
          "open more doors than we are able to enter, but, interestingly enough, we still try.",
          "     Don't ever think that technology has improved your life.  Though there are many ",
          "conveniences technology has brought, how much more time would you spend with your ",
          "family and in your home if it took 3 hours to get to the nearest facility?",
          "     Whatever happened to free time.  Companies more and more expect us to carry ",
          "pagers, cellular phones, and to use our personal equipment and time for company ",
          "purposes.  Many times we need to have these devices available even when on vacation."
      };

      return text;
   }
}
