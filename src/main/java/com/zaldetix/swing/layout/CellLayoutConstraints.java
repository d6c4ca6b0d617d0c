/*
 * Holds one component's cell block for CellLayout: the zero-based row and column of its top-left
 * cell and how many columns and rows it spans. The fields are package-private and are read
 * directly by CellLayout. Point, Dimension and Rectangle forms map x to column, y to row, width to
 * columns spanned and height to rows spanned.
 */
package com.zaldetix.swing.layout;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class CellLayoutConstraints
{
    public static final int DEFAULT_HORZ_CELLS = 1;
    public static final int DEFAULT_VERT_CELLS = 1;
    
    int cellRow = 0;
    int cellColumn = 0;
    int horzCells = DEFAULT_HORZ_CELLS;
    int vertCells = DEFAULT_VERT_CELLS;
    
    /** Creates a new instance of CellLayoutConstraints */
    public CellLayoutConstraints() {
    }
    
    public CellLayoutConstraints(int row, int col)
    {
        this.cellRow = row;
        this.cellColumn = col;
    }
    
    public CellLayoutConstraints(int row, int col, int w, int h)
    {
        this(row, col);
        
        this.horzCells = w;
        this.vertCells = h;
    }
    
    public CellLayoutConstraints(Point p)
    {
        // Point x is the column and y is the row, so the arguments swap places.
        this(p.y, p.x);
    }
    
    public CellLayoutConstraints(Point p, int w, int h)
    {
        this(p.y, p.x, w, h);
    }
    
    public CellLayoutConstraints(int row, int col, Dimension d)
    {
        this(row, col, d.width, d.height);
    }
    
    public CellLayoutConstraints(Point p, Dimension d)
    {
        this(p.y, p.x, d.width, d.height);
    }
    
    public CellLayoutConstraints(Rectangle r)
    {
        // The rectangle is in cell units: x and y give the column and row, width and height give
        // the spans.
        this(r.y, r.x, r.width, r.height);
    }
    
    /**
     * Copies all four values so CellLayout can store a separate instance for each component.
     */
    public CellLayoutConstraints(CellLayoutConstraints c)
    {
        this(c.cellRow, c.cellColumn, c.horzCells, c.vertCells);
    }

    public int getRow()
    {
        return(this.cellRow);
    }
    
    public int getColumn()
    {
        return(this.cellColumn);
    }
    
    public int getWidth()
    {
        return(this.horzCells);
    }
    
    public int getHeight()
    {
        return(this.vertCells);
    }
    
    /**
     * Returns the exclusive end column, which is also the column count needed to hold the block;
     * column 1 spanning 2 gives 3.
     */
    public int getMaxHorizontalCell()
    {
        return(this.cellColumn + horzCells);
    }
    
    public int getMaxVerticalCell()
    {
        return(this.cellRow + vertCells);
    }
}
