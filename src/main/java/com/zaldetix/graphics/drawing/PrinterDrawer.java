package com.zaldetix.graphics.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * An <code>AbstractDrawer</code> that draws a picture of a printer.
 */
public class PrinterDrawer extends AbstractDrawer {
   /**
    * The drawing area is split into a 7 by 5 grid of whole-pixel cells. For example, a width of
    * 100 gives cells 14 wide with 2 pixels left over, which only the body's right edge reaches,
    * since it uses size.width directly.
    */
   private static final int GRID_WIDTH = 7;
   private static final int GRID_HEIGHT = 5;

   private Color edgeColor;
   private Color textColor;
   private Color printerColor;
   
   /**
    * Create a new <code>PrinterDrawer</code> that may start drawing to the
    * specified x,y location and within the area of the specified dimension.
    * @param location drawer's location (upper left corner)
    * @param size size of the area in which to draw
    * @param edgeColor current color of the edges of this printer drawer
    * @param textColor color of the text drawn on the page in this printer
    * @param printerColor color of the printer shape
    */
   public PrinterDrawer(Point location, Dimension size, Color edgeColor, Color textColor, Color printerColor) {
      super(location, size);
      setEdgeColor(edgeColor);
      setTextColor(textColor);
      setPrinterColor(printerColor);
   }
   
   /**
    * Return the current color shade of the printer.
    * @return the current color shade of the printer.
    */
   public Color getPrinterColor() {
      return printerColor;
   }
   
   /**
    * Set the color of the printer
    * @param printerColor the new color shade of the printer
    */
   public void setPrinterColor(Color printerColor) {
      this.printerColor = printerColor;
   }
   
   /**
    * Return the current color of the edges of the printer drawn
    * @return the current color of the edges of the printer drawn
    */
   public Color getEdgeColor() {
      return edgeColor;
   }
   
   /**
    * Set the current color of the edges of the printer drawn
    * @param edgeColor the color of the edges of the printer drawn
    */
   public void setEdgeColor(Color edgeColor) {
      this.edgeColor = edgeColor;
   }
   
   /**
    * Return the color of the text drawn on the printer
    * @return the color of the text drawn on the printer
    */
   public Color getTextColor() {
      return textColor;
   }
   
   /**
    * Set the color of the text drawn on the printer
    * @param textColor the color of the text drawn on the printer
    */
   public void setTextColor(Color textColor) {
      this.textColor = textColor;
   }
   
   public void draw(Graphics g) {
      super.draw(g);
      
      Dimension size = getSize();
      Point location = getLocation();
      int cellWidth = size.width / GRID_WIDTH;
      int cellHeight = size.height / GRID_HEIGHT;
      
      // Draw the paper
      PaperDrawer paperDrawer =
      new PaperDrawer(new Point(location.x + cellWidth, location.y),
      new Dimension(cellWidth * 5,
      cellHeight * 2),
      edgeColor, textColor);
      // The paper covers columns 1 to 5 and rows 0 and 1. It is drawn first and ends where the
      // body's slot begins.
      paperDrawer.draw(g);
      
      // Draw the printer's body
      int[] printerXPoints = {
         location.x,
         location.x + cellWidth,
         location.x + cellWidth,
         location.x + cellWidth * 6,
         location.x + cellWidth * 6,
         location.x + size.width,
         location.x + size.width,
         location.x
      };
      int[] printerYPoints = {
         location.y + cellHeight,
         location.y + cellHeight,
         location.y + cellHeight * 2,
         location.y + cellHeight * 2,
         location.y + cellHeight,
         location.y + cellHeight,
         location.y + cellHeight * 4,
         location.y + cellHeight * 4
      };
      // The body has shoulders at row 1 over columns 0 and 6 and dips to row 2 between them,
      // forming the slot the paper stands in. Its bottom is at row 4.
      Polygon polygon = new Polygon(printerXPoints, printerYPoints, printerXPoints.length);
      
      g.setColor(printerColor);
      g.fillPolygon(polygon);
      
      // Draw an underlining on printer
      g.setColor(new Color(128, 128, 128));
      // The tray fills row 4 under columns 1 to 5, so the whole printer stays within 5 rows.
      g.fillRect(location.x + cellWidth, location.y + cellHeight * 4, cellWidth * 5, cellHeight);
      
      // Draw the outline of the printer
      g.setColor(getEdgeColor());
      // Both outlines are drawn after all fills so no fill covers them.
      g.drawPolygon(polygon);
      
      // Draw the outline of the paper tray
      g.drawRect(location.x + cellWidth, location.y + cellHeight * 4, cellWidth * 5, cellHeight);
   }
}
