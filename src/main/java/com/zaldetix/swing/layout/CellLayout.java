/*
 * Places components on a grid of equal-sized cells, where each component covers the block of cells
 * described by its CellLayoutConstraints. Constraints are kept per component in a table; each add
 * grows the minimum row and column counts, which also set the grid size, so the grid always covers
 * the largest extent seen. layoutContainer splits the available space evenly among the cells. The
 * size queries spread each component's size across the cells it spans and sum the widest column
 * and tallest row values. Components without stored constraints are skipped by both.
 */
package com.zaldetix.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * CellLayout is a calendar style layout. Each component is placed in the cells
 * given by its CellLayoutConstraints; cell(0,0) is the leftmost, topmost cell.
 * There is no restriction on the order of the components but their constraints
 * should not overlap if the points are converted to rectangles.
 * The number of rows and columns grows to fit the largest constraints added. All components
 * are added to the container using container.add(Component, Constraints), or with
 * container.add(Component) after CellLayout.setConstraints() has been called for them.
 */
public class CellLayout extends AbstractLayout {
    /**
     * Maps each component to the cell block it occupies; entries are added by setConstraints and
     * dropped by removeLayoutComponent.
     */
    private Hashtable<Component, CellLayoutConstraints> constraints;
    /**
     * Grid row count; it only grows, through the constructor or addLayoutComponent, and
     * getGridRowCount returns it as the grid height.
     */
    private int minimumRows = 0;
    private int minimumColumns = 0;
    private int hGap = 0;
    private int vGap = 0;

	/** Creates a new instance of CellLayout */
    public CellLayout()
    {
        this.constraints = new Hashtable<Component, CellLayoutConstraints>();
    }
    
    public CellLayout(int hGap, int vGap)
    {
        this();
        
        this.hGap = hGap;
        this.vGap = vGap;
    }
    
    public CellLayout(int rows, int columns, int hGap, int vGap)
    {
        this(hGap, vGap);
        
        this.minimumRows = rows;
        this.minimumColumns = columns;
    }

    public void addLayoutComponent(String name, Component comp) {}
    
    /**
     * Builds a rows-by-columns array of zero sizes so every cell has a value even if no component
     * covers it.
     */
    private Dimension[][] getCellGrid(Container parent)
    {
        Dimension[][] cells = new Dimension[getGridRowCount(parent)][getGridColumnCount(parent)];
        for (int i = 0; i < cells.length; i++)
            for (int j = 0; j < cells[i].length; j++)
                cells[i][j] = new Dimension(0, 0);
        
        return cells;
    }
    
    public int getGridRowCount(Container parent)
    {
        return(this.minimumRows);
    }
    
    public int getGridColumnCount(Container parent)
    {
        return(this.minimumColumns);
    }
    
    /**
     * Example for the size pass: a component of 90x40 spanning 3 columns and 2 rows writes 30x20
     * into each of its six cells. A later component covering the same cell overwrites the value
     * rather than taking the larger one.
     */
    private Dimension getLayoutSize(Container parent, int sizeType)
    {
        Dimension dim = new Dimension(0,0);
        Dimension[][] cell = this.getCellGrid(parent);
        Component[] comp = parent.getComponents();
        for (int i = 0; i < comp.length; i++)
        {
            Dimension d = null;
            CellLayoutConstraints loc = this.constraints.get(comp[i]);
            if (loc == null) continue;
            switch(sizeType)
            {
                case LayoutConstants.LAYOUTSIZE_MINIMUM:
                    d = comp[i].getMinimumSize();
                    break;
                case LayoutConstants.LAYOUTSIZE_MAXIMUM:
                    d = comp[i].getMaximumSize();
                    break;
                case LayoutConstants.LAYOUTSIZE_PREFERRED:
                default:
                    d = comp[i].getPreferredSize();
                    break;
            }
            
            // Spans are half-open: a block at row 1 with vertCells 2 covers rows 1 and 2 only.
            for (int j =  loc.cellRow, jl = loc.cellRow + loc.vertCells; j < jl; j++)
            {
                for (int k = loc.cellColumn, kl = loc.cellColumn + loc.horzCells; k < kl; k++)
                {
                    // Integer division drops the remainder, so 100 wide over 3 columns gives 33
                    // per cell.
                    cell[j][k].width = d.width / loc.horzCells;
                    cell[j][k].height = d.height / loc.vertCells;
                }
            }
        }
        
        int[] row = new int[this.getGridRowCount(parent)];
        int[] col = new int[this.getGridColumnCount(parent)];
        
        // Each row takes its tallest cell and each column its widest cell across all rows.
        for (int i = 0; i < cell.length; i++)
        {
            for (int j = 0; j < cell[i].length; j++)
            {
                if (row[i] < cell[i][j].height)
                {
                    row[i] = cell[i][j].height;
                }
                if (col[j] < cell[i][j].width)
                {
                    col[j] = cell[i][j].width;
                }
            }
        }
        
        for (int i = 0; i < row.length; i++)
        {
            dim.height += row[i];
        }
        if (row.length < this.minimumRows)
        {
            float avgRowHeight = (float) dim.height / row.length;
            int emptyRows = minimumRows - row.length;
            int emptyHeight = (int) ((float) emptyRows * avgRowHeight);
            dim.height += emptyHeight;
        }
        
        for (int i = 0; i < col.length; i++)
        {
            dim.width += col[i];
        }
        if (col.length < this.minimumColumns)
        {
            float avgColWidth = (float) dim.width / col.length;
            int emptyCols = minimumColumns - col.length;
            int emptyWidth = (int) ((float) emptyCols * avgColWidth);
            dim.width += emptyWidth;
        }
        
		// A Swing border's insets are added on top of the container insets added below.
		if (parent instanceof JComponent)
		{
			JComponent panel = (JComponent) parent;
			Border border = panel.getBorder();
			if(border != null)
			{
				Insets borderInsets = border.getBorderInsets(panel);
				dim.width += borderInsets.left + borderInsets.right;
				dim.height += borderInsets.top + borderInsets.bottom;			
			}
		}

        Insets i = parent.getInsets();
        // n columns have n-1 gaps between them, so 4 columns with hGap 5 add 15.
        dim.width += i.left + i.right + (col.length - 1) * this.hGap;
        dim.height += i.top + i.bottom + (row.length - 1) * this.vGap;
        
        return(dim);
    }

    public void layoutContainer(Container parent) {
		Dimension dim = parent.getSize();		
        Insets inset = parent.getInsets();
        Insets borderInsets = this.getBorderInsets(parent);
        
        // A grid with no rows or columns is treated as one cell, which keeps the divisions below
        // from dividing by zero.
        int nRows = getGridRowCount(parent);
        if (nRows == 0) nRows = 1;
        int nCols = getGridColumnCount(parent);
        if (nCols == 0) nCols = 1;
        
        // Cells all get the same height: with height 230, no insets, vGap 5 and 3 rows this is
        // (230-10)/3 = 73, and the truncated pixel stays unused at the bottom.
        int rowHeight = (dim.height - inset.top - inset.bottom - borderInsets.top - borderInsets.bottom - ((nRows - 1) * this.vGap)) / nRows;
        int colWidth = (dim.width - inset.left - inset.right - borderInsets.left - borderInsets.right - ((nCols - 1) * this.hGap)) / nCols;
        Component[] comp = parent.getComponents();
        for (int i = 0; i < comp.length; i++)
        {
            CellLayoutConstraints loc = this.constraints.get(comp[i]);
            if (loc == null) continue;
			// The origin skips one cell plus one gap per preceding column, so column 2 with
			// colWidth 50 and hGap 5 starts 110 past the insets.
			int x = inset.left + borderInsets.left + (loc.cellColumn * (colWidth + this.hGap));
			int y = inset.top + borderInsets.top + (loc.cellRow * (rowHeight + this.vGap));
			
            // A span includes the gaps it crosses: 2 columns of 50 with hGap 5 is 105 wide.
            int w = (loc.horzCells) * colWidth + ((loc.horzCells - 1) * this.hGap);
            int h = (loc.vertCells) * rowHeight + ((loc.vertCells - 1) * this.vGap);
			
            comp[i].setBounds(x, y, w, h);
        }
    }
    
    public Dimension maximumLayoutSize(Container parent) {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_MAXIMUM));
    }
    
    public Dimension minimumLayoutSize(Container parent) {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_MINIMUM));
    }
    
    public Dimension preferredLayoutSize(Container parent) {
        return(this.getLayoutSize(parent, LayoutConstants.LAYOUTSIZE_PREFERRED));
    }
    
    public void removeLayoutComponent(Component comp) {
        this.constraints.remove(comp);
    }
    
    /**
     * When this very instance is already stored for some component, a copy is stored instead, so
     * no two entries share one object. The class defines no equals, so the check is by identity.
     */
    public void setConstraints(Component c, CellLayoutConstraints loc)
    {
		CellLayoutConstraints copy;
		if (constraints.containsValue(loc))
		{
			copy = new CellLayoutConstraints(loc);
		}
		else
		{
			copy = loc;
		}
						
		constraints.put(c, copy);
    }
    
    public void addLayoutComponent(Component comp, Object constraints) throws IllegalArgumentException, UnsupportedOperationException {
		// A null constraint works only if setConstraints already stored one for this component;
		// the grid is then grown to cover that stored block.
		if (constraints == null)
		{
			if (this.constraints.containsKey(comp))
			{
				CellLayoutConstraints stored = this.constraints.get(comp);
				this.minimumColumns = Math.max(this.minimumColumns, stored.getMaxHorizontalCell());
				this.minimumRows = Math.max(this.minimumRows, stored.getMaxVerticalCell());
				return;
			}
			else
			{
				throw new UnsupportedOperationException("To use java.awt.Container.add(Component), " +
					"call CellLayout.setConstraints() first, otherwise, use " +
					"java.awt.Container.add(Component, Object)");
			}
		}

        if (!(constraints instanceof CellLayoutConstraints))
        {
            throw new IllegalArgumentException("Constraints must be an instance of CellLayoutConstraints");
        }
        CellLayoutConstraints c = (CellLayoutConstraints) constraints;
        
        // The end column is exclusive, so a block at column 2 spanning 3 needs 5 columns.
        int maxCol = c.getMaxHorizontalCell();
		if (maxCol > this.minimumColumns)
		{
			this.minimumColumns = maxCol;
		}
		
		int maxRow = c.getMaxVerticalCell();
		if(maxRow > this.minimumRows)
		{
			this.minimumRows = maxRow;
		}

		// Stored last, after the grid has been enlarged; setConstraints itself does not change the
		// grid size.
		this.setConstraints(comp, c);
    }
}
