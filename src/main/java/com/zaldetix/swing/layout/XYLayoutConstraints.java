/*
 * Holds the x, y, width and height that XYLayout reads to set a child's bounds. Every constructor
 * and setter funnels into setX, setY, setWidth and setHeight, which throw IllegalArgumentException
 * for any negative value, so a stored field is always zero or more.
 */
package com.zaldetix.swing.layout;

import java.awt.Dimension;
import java.awt.Point;

public class XYLayoutConstraints
{
    private int x;
    private int y;
    private int width;
    private int height;

    // Default constructor
    public XYLayoutConstraints()
    {
        // With no arguments, the component sits at the origin with a 10 by 10 size.
        this(0,0,10,10);
    }

    public XYLayoutConstraints(Point location)
            throws IllegalArgumentException
    {
        // Goes through the Point-and-size constructor, so a null location throws
        // IllegalArgumentException from setLocation.
        this(location, 10, 10);
    }

    public XYLayoutConstraints(int x, int y)
            throws IllegalArgumentException
    {
        this(x, y, 10, 10);
    }

    public XYLayoutConstraints(int x, int y, int width, int height)
            throws IllegalArgumentException
    {
        // The intialized x,y,w,h values are subject to the value
        // restraints that created them, thus, use the set* methods
        // to set the x,y,w,h values rather than set directly in the
        // constructor
        setConstraints(x,y,width,height);
    }

    public XYLayoutConstraints(int x, int y, Dimension size)
            throws IllegalArgumentException
    {
        // setSize checks the Dimension for null before reading it, so a null size throws
        // IllegalArgumentException rather than NullPointerException.
        setX(x);
        setY(y);
        setSize(size);
    }

    /**
     * setLocation runs first so that a null location fails with its IllegalArgumentException
     * before location.x is read; setConstraints then sets x and y again and checks the width and
     * height.
     */
    public XYLayoutConstraints(Point location, int width, int height)
            throws IllegalArgumentException
    {
        // Set the x,y position
        setLocation(location);

        // Check that the other params are valid
        setConstraints(location.x, location.y, width, height);
    }

    public XYLayoutConstraints(Point location, Dimension size)
            throws IllegalArgumentException
    {
        setLocation(location);
        setSize(size);
    }

    /*******************************************************************************************
     * Constraint Settings
     *******************************************************************************************/
    public void setConstraints(int x, int y, int width, int height)
            throws IllegalArgumentException
    {
        // Fields are set one at a time in this order, so a failing later value leaves the earlier
        // ones changed. For example, setConstraints(5, 5, -1, 3) stores x=5 and y=5, then throws
        // before width or height change.
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    public void setLocation(Point location)
            throws IllegalArgumentException
    {
        if (location == null) throw new IllegalArgumentException("The location is not allowed to be null.");
        setX(location.x);
        setY(location.y);
    }

    public void setSize(Dimension size)
            throws IllegalArgumentException
    {
        if (size == null) throw new IllegalArgumentException("The size is not allowed to be null.");
        setWidth(size.width);
        setHeight(size.height);
    }

    /*******************************************************************************************
     * Individual Value Settings
     *******************************************************************************************/
    public int getX() {
        return this.x;
    }

    public void setX(int x)
    {
        // Zero passes; only values below 0 are rejected, and the old x is kept when one is.
        if (x < 0) throw new IllegalArgumentException("x cannot be less than 0.");
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y)
    {
        if (y < 0) throw new IllegalArgumentException("y cannot be less than 0.");
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width)
    {
        // A width of 0 is accepted, so XYLayout gives the component zero width rather than its
        // preferred width.
        if (width < 0) throw new IllegalArgumentException("width cannot be less than 0.");
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        if (height < 0) throw new IllegalArgumentException("height cannot be less than 0.");
        this.height = height;
    }
   
}
