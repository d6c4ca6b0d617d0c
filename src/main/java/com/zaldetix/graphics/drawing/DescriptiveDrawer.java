package com.zaldetix.graphics.drawing;

import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.util.ArrayUtility;
import com.zaldetix.util.Comparison;
import com.zaldetix.util.NumberUtility;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Arrays;

/**
 * A Drawer is given one or more drawing commands and it then formulates 
 * and executes the necessary calls to a {@link java.awt.Graphics} 
 * object to draw images.  Commands can be chained together.
 *
 */
public class DescriptiveDrawer implements Drawer {

	private static final String[] COLORS = {"black","blue","cyan","gray","green","red","white","yellow"};
	private static final Color[] COLOR_MAP = {Color.black,Color.blue,Color.cyan,Color.gray,Color.green,Color.red,Color.white,Color.yellow};
	private static final String[] LINE_STYLES = {"solid", "dashed", "dotted"};
	private static final int[] LINE_STYLE_MAP = {0, 1, 2};
	private static final String[] FONT_STYLES = {"plain","normal","p","n","bold","b","italic","i","bolditalic","bi"};
	private static final int[] FONT_STYLE_MAP = {Font.PLAIN,Font.PLAIN,Font.PLAIN,Font.PLAIN,
		Font.BOLD,Font.BOLD,
		Font.ITALIC,Font.ITALIC,
		Font.BOLD+Font.ITALIC,Font.BOLD+Font.ITALIC};

	private Point penLocation;
	private Color lineColor;
	private Color fillColor;
	private Font font;
	private int fontStyle;
	private int fontSize;
	private int thickness;
	private int lineStyle;
	private boolean fillFlag;
	private String description;

	private Graphics2D graphics;

	/**
	 * Constructor which creates a Drawer from the given drawing command 
	 * or series of drawing commands separated with a semicolon.
	 * 
	 * @param description
	 * <p>
	 * 
	 * <b>arc</b>:  Draw an arc (part of an oval) inside a box.<br>
	 * Syntax:<br> 
     *   arc(width,height,startAngle,arcAngle)<br> 
     *   fillarc(width,height,startAngle,arcAngle)<br>
	 * Example:<br>
	 *   drawer.setDescription("fillarc(150,150,90,135)");
	 * 
	 * <p>
	 * 
	 * <b>circle</b>:  Draw a circle.<br>
	 * Syntax:<br>
	 *   circle(radius)<br>
	 *   fillcircle(radius)<br>
	 * Example:<br>
	 *   drawer.setDescription("fillcircle(100)");
     * 
     * <p>
     * 
	 * <b>color</b>:  Set drawing color.<br>
	 * Syntax:<br> 
	 *   color(colorName)<br>
	 *   color(red,green,blue)<br>
	 *   fillcolor(colorName)<br>
	 *   fillcolor(red,green,blue)<br>
	 *   Valid Color Names: {"black","blue","cyan","gray","green","red","white","yellow"}<br>
	 * Example: <br> 
	 *   drawer.setDescription("color(blue)");<br>
	 *   drawer.setDescription("color(0,64,64)");<br>
	 *   drawer.setDescription("fillcolor(green)");<br>
	 *   drawer.setDescription("fillcolor(128,128,0)");<br>
	 * 
     * <p>
     * 
	 * <b>ellipse</b>: Draw an ellipse inside a box.<br>
	 * Syntax:<br> 
     *   ellipse(width,height)<br> 
     *   fillellipse(width,height)<br>
	 * Example: <br> 
	 *   drawer.setDescription("ellipse(150,100)");;<br>
	 * 
     * <p>
     * 
	 * <b>font</b>: Set current font properties.<br>
	 * You may call font() with or without specifying particulars,
	 * just the style, or just the size.<br>
	 * Syntax: <br>
	 *   font(fontName,style,size)<br> 
	 *   font(fontName,size,style)<br> 
	 *   Valid Font Styles: {'plain','normal','p','n','bold','b','italic','i','bolditalic','bi'}<br>
	 * Example: <br>
	 *   drawer.setDescription("font(Arial,bi,14)");<br>
	 * 
	 * <p>
	 * 
	 * <b>line</b>:  Draw a straight line between two specified points.<br>
	 * Syntax:<br> 
	 *    line(startX,startY,endX,endY)<br>
	 *    line(endX,endY)<br>
	 * Example:<br> 
	 *   drawer.setDescription("move(149,281);line(281,149);line(148,282)");<br>
	 * 
	 * <p>
	 * 
	 * <b>linestyle</b>: Set current line drawing style.<br>
     *   Syntax: <br>
     *   linestyle(style)<br> 
     *   Valid Line Styles: {"solid", "dashed", "dotted"}<br>
     * Example: <br>
     *   drawer.setDescription("linestyle(dotted)");
     * 
     * <p>
     * 
	 * <b>move</b>:  Set the current drawing location, akin to "lifting the pen".<br>
	 * Syntax:<br>
	 *   move(x,y)
	 * 
	 * <p>
	 * 
	 * <b>polygon</b>: Draw a generic polygon.<br>
	 * Syntax:<br>
	 *   polygon ( x1, y1, x2, y2, x3, y3, x4, y4,..., xn, yn ) <br>
	 *   fillpolygon ( x1, y1, x2, y2, x3, y3, x4, y4,..., xn, yn ) <br>
	 * Example: <br>
	 *   drawer.setDescription("polygon(123,101,294,271,228,156,187,101)")<br>
	 * 
	 * <p>
	 * 
	 * <b>rect</b>:  Draw a rectangle with arbitrary width and height.<br>
	 * Syntax:<br> 
	 *   rect(width,height)<br>
	 *   fillrect(width,height)<br>
	 * Example: <br> 
	 *   drawer.setDescription("fillrect(250,200)");<br> 
	 * 
	 * <p>
	 * 
	 * <b>reset</b>: Reset the Drawer back to its default settings.<br>
	 * The current pen location is set to origin (0,0), color to black, 
	 * thickness to one pixel, and line style to solid.
	 * 
	 * <p>
	 * 
	 * <b>square</b>: Draws a rectangle with equal width and height.<br>
	 * Syntax: <br>
	 *   square(rectWidth)<br>
	 *   fillsquare(rectWidth)<br>
	 * Example: <br>
	 *   drawer.setDescription("fillsquare(20)");<br>
	 * 
	 * <p>
	 * 
	 * <b>text</b>:  Draw the given text at the current drawing location.<br>
	 * Syntax:<br>
	 *   text(string)<br>
	 *   text(x,y,string)<br>
	 * Example: <br>
	 *   drawer.setDescription("text(100,212,'Glorious Java')");<br>
	 * 
	 * <p>	
	 * <b>thickness</b>: Set current line drawing thickness.<br>
	 * Syntax: <br>
	 *   thickness(size)<br>
	 * Example:<br>
	 *  drawer.setDescription("thickness(5)");<br>
	 * 
	 * 
	 */
	public DescriptiveDrawer(String description) {
		super();

		reset();
		setDescription(description);

	}

	/**
	 * Reset the drawing parameters to their default values. 
	 */
	public void reset() {
		setPenLocation(new Point(0,0));
		setLineColor(Color.black);
		setFillColor(Color.black);
		setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
		setFontSize(12);
		setThickness(1);
		setLineStyle(0);
		setFillFlag(false);
	}

	/**
	 * Get description for this drawing.
	 * 
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the description for this drawing.
	 * 
	 * @param description 
	 * <p>
	 * 
	 * <b>arc</b>:  Draw an arc (part of an oval) inside a box.<br>
	 * Syntax:<br> 
     *   arc(width,height,startAngle,arcAngle)<br> 
     *   fillarc(width,height,startAngle,arcAngle)<br>
	 * Example:<br>
	 *   drawer.setDescription("fillarc(150,150,90,135)");
	 * 
	 * <p>
	 * 
	 * <b>circle</b>:  Draw a circle.<br>
	 * Syntax:<br>
	 *   circle(radius)<br>
	 *   fillcircle(radius)<br>
	 * Example:<br>
	 *   drawer.setDescription("fillcircle(100)");
     * 
     * <p>
     * 
	 * <b>color</b>:  Set drawing color.<br>
	 * Syntax:<br> 
	 *   color(colorName)<br>
	 *   color(red,green,blue)<br>
	 *   fillcolor(colorName)<br>
	 *   fillcolor(red,green,blue)<br>
	 *   Valid Color Names: {'black','blue','cyan','gray','green','red','white','yellow'}<br>
	 * Example: <br> 
	 *   drawer.setDescription("color(blue)");<br>
	 *   drawer.setDescription("color(0,64,64)");<br>
	 *   drawer.setDescription("fillcolor(green)");<br>
	 *   drawer.setDescription("fillcolor(128,128,0)");<br>
	 * 
     * <p>
     * 
	 * <b>ellipse</b>: Draw an ellipse inside a box.<br>
	 * Syntax:<br> 
     *   ellipse(width,height)<br> 
     *   fillellipse(width,height)<br>
	 * Example: <br> 
	 *   drawer.setDescription("ellipse(150,100)");;<br>
	 * 
     * <p>
     * 
	 * <b>font</b>: Set current font properties.<br>
	 * You may call font() with or without specifying particulars,
	 * just the style, or just the size.<br>
	 * Syntax: <br>
	 *   font(fontName,style,size)<br> 
	 *   font(fontName,size,style)<br> 
	 *   Valid Font Styles: {'plain','normal','p','n','bold','b','italic','i','bolditalic','bi'}<br>
	 * Example: <br>
	 *   drawer.setDescription("font(Arial,bi,14)");<br>
	 * 
	 * <p>
	 * 
	 * <b>line</b>:  Draw a straight line between two specified points.<br>
	 * Syntax:<br> 
	 *    line(startX,startY,endX,endY)<br>
	 *    line(endX,endY)<br>
	 * Example:<br> 
	 *   drawer.setDescription("move(149,281);line(281,149);line(148,282)");<br>
	 * 
	 * <p>
	 * 
	 * <b>linestyle</b>: Set current line drawing style.<br>
     *   Syntax: <br>
     *   linestyle(style)<br> 
     *   Valid Line Styles: {"solid", "dashed", "dotted"}<br>
     * Example: <br>
     *   drawer.setDescription("linestyle(dotted)");
     * 
     * <p>
     * 
	 * <b>move</b>:  Set the current drawing location, akin to "lifting the pen".<br>
	 * Syntax:<br>
	 *   move(x,y)
	 * 
	 * <p>
	 * 
	 * <b>polygon</b>: Draw a generic polygon.<br>
	 * Syntax:<br>
	 *   polygon ( x1, y1, x2, y2, x3, y3, x4, y4,..., xn, yn ) <br>
	 *   fillpolygon ( x1, y1, x2, y2, x3, y3, x4, y4,..., xn, yn ) <br>
	 * Example: <br>
	 *   drawer.setDescription("polygon(123,101,294,271,228,156,187,101)")<br>
	 * 
	 * <p>
	 * 
	 * <b>rect</b>:  Draw a rectangle with arbitrary width and height.<br>
	 * Syntax:<br> 
	 *   rect(width,height)<br>
	 *   fillrect(width,height)<br>
	 * Example: <br> 
	 *   drawer.setDescription("fillrect(250,200)");<br> 
	 * 
	 * <p>
	 * 
	 * <b>reset</b>: Reset the Drawer back to its default settings.<br>
	 * The current pen location is set to origin (0,0), color to black, 
	 * thickness to one pixel, and line style to solid.
	 * 
	 * <p>
	 * 
	 * <b>square</b>: Draws a rectangle with equal width and height.<br>
	 * Syntax: <br>
	 *   square(rectWidth)<br>
	 *   fillsquare(rectWidth)<br>
	 * Example: <br>
	 *   drawer.setDescription("fillsquare(20)");<br>
	 * 
	 * <p>
	 * 
	 * <b>text</b>:  Draw the given text at the current drawing location.<br>
	 * Syntax:<br>
	 *   text(string)<br>
	 *   text(x,y,string)<br>
	 * Example: <br>
	 *   drawer.setDescription("text(100,212,'Glorious Java')");<br>
	 * 
	 * <p>	
	 * <b>thickness</b>: Set current line drawing thickness.<br>
	 * Syntax: <br>
	 *   thickness(size)<br>
	 * Example:<br>
	 *  drawer.setDescription("thickness(5)");<br>
	 *  
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * If fill flag is set to true, the next drawing command will be rendered
	 * with a fill. 
	 * 
	 * @param fillFlag
	 */
	private void setFillFlag(boolean fillFlag) {
		this.fillFlag = fillFlag;
	}

	/* --------------------------------------------------------------------
	 * Drawing parameters
	 * ------------------------------------------------------------------*/

	/**
	 * @return fill color
	 */
	public Color getFillColor() {
		return fillColor;
	}
	
	/**
	 * @param fillColor
	 */
	public void setFillColor(Color fillColor) {
		if (fillColor==null) {
			return;
		}
		this.fillColor = fillColor;
	}
	
	/**
	 * @return line color
	 */
	public Color getLineColor() {
		return lineColor;
	}
	
	/**
	 * @param lineColor
	 */
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	/**
	 * @return font
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * @param font
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * @return font size
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontSize
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return font style
	 */
	public int getFontStyle() {
		return fontStyle;
	}

	/**
	 * @param fontStyle
	 */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * @return line style
	 */
	public int getLineStyle() {
		return lineStyle;
	}

	/**
	 * @param lineStyle
	 */
	public void setLineStyle(int lineStyle) {
		if (lineStyle<0) {
			return;
		}
		this.lineStyle = lineStyle;
	}

	public Point getPenLocation() {
		return penLocation;
	}

	/**
	 * Set the point location for the next drawing operation.
	 * 
	 * @param point
	 */
	public void setPenLocation(Point point) {
		if (point==null) {
			return;
		}

		this.penLocation = point;
	}

	/**
	 * @return line thickness
	 */
	public int getThickness() {
		return thickness;
	}

	/**
	 * @param thickness
	 */
	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	/* --------------------------------------------------------------------
	 * Drawing commands
	 * ------------------------------------------------------------------*/

	/**
	 * Draw the image with the given <code>Graphics</code> context.  The <code>Graphics</code>
	 * context is cast to a <code>Graphics2D</code> instance.
	 */
	@Override
	public void draw(Graphics graphics) {

		this.graphics = (Graphics2D)graphics;
		reset();   // each drawing starts from the defaults, as a repaint must draw the same image

		// set rendering hints
		this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// break description up at semi-colons into command and parameters
		// (they may be chained together)
		String[] commands = description.split(";");

		// for each command...
		for (String command : commands) {

			// trim string
			command = command.trim();

			// special actions
			// reset
			if (command.equalsIgnoreCase("reset")) {
				reset();
				continue;
			}

			/* ------------------------------------------------------------
			 * Check if the next call will be a fill call.
			 * Parse the command into a command name and its parameters
			 * with format: commandname(param1,param2, ... ,paramn)
			 * ------------------------------------------------------------*/
			if (command.toLowerCase().startsWith("fill")) {
				setFillFlag(true);
				command = command.substring(4);
			}

			// invoke the method of this class named by the command
			String commandName = getCommandName(command);
			String[] args = getCommandArgs(command);
			new MethodInvoker<DescriptiveDrawer>(this,commandName,new Object[]{args}).invoke();

		}

	}

	private String getCommandName(String command) {
		int openParen = command.indexOf('(');
		if (openParen==-1) {
			throw new DrawingSyntaxError(description);
		}
		return command.substring(0,openParen).toLowerCase();
	}

	private String[] getCommandArgs(String command) {
		int openParen = command.indexOf('(');
		int closeParen = command.indexOf(')');
		if (openParen==-1 || closeParen==-1) {
			throw new DrawingSyntaxError(description);
		}
		String args = command.substring(openParen+1,closeParen);
		return args.split(",");
	}

	/**
	 * Draw an arc (part of an oval) inside a box.
	 * <p><b>{@code arc(x,y,width,height,startAngle,arcAngle)}<br>
	 * {@code arc(width,height,startAngle,arcAngle)}</b>
	 * <br>
	 * <p>E.g.<br>
	 * arc(0,0,300,200,45,180)<br>
	 * arc(200,100,180,45)<br>
	 * 
	 * @param x x-coordinate of rectangle which arc fits in
	 * @param y y-coordinate of rectangle which arc fits in
	 * @param width arc width
	 * @param height arc height
	 * @param startAngle angle at which the arc starts
	 * @param arcAngle how far around the arc is to go
	 */
	public void arc(String[] args) {
		// "arc(x,y,width,height,startAngle,arcAngle)"
		// "arc(width,height,startAngle,arcAngle)"
		if (args.length!=4 && args.length!=6) {
			throw new DrawingSyntaxError("arc("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: arc("+Arrays.toString(args)+")");
		}
		int width, height, startAngle, arcAngle;
		int widthIndex = 0;
		if (args.length==6) {
			//set location and advance indexes
			setLocation(numbers[0], numbers[1]);
			widthIndex = 2;
		}
		// draw now
		width = numbers[widthIndex];
		height = numbers[widthIndex+1];
		startAngle = numbers[widthIndex+2];
		arcAngle = numbers[widthIndex+3];
		if (fillFlag) {
			graphics.setColor(getFillColor());
			graphics.fillArc(penLocation.x, penLocation.y, width, height, startAngle, arcAngle);
			setFillFlag(false);
		}
		graphics.setStroke(getStroke());
		graphics.setColor(getLineColor());
		graphics.drawArc(penLocation.x, penLocation.y, width, height, startAngle, arcAngle);
	}

	/**
	 * Draw a circle.
	 * <p>
	 * <b>{@code circle(radius)}</b><br>
	 * <b>{@code circle(x,y,radius)}</b>
	 * <p>
	 * E.g.<br>
	 * circle(200)<br>
	 * circle(100,200,300)
	 * 
	 * @param x x-coordinate of the upper-left corner of the box around the circle
	 * @param y y-coordinate of the upper-left corner of the box around the circle
	 * @param radius circle radius
	 */
	public void circle(String[] args) {
		// "circle(x,y,radius)" or "circle(radius)"
		if (args.length!=1 && args.length!=3) {
			throw new DrawingSyntaxError("circle("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: circle("+Arrays.toString(args)+")");
		}

		int radius = 0;
		int radiusArg = 0;
		if (args.length==3) {
			//set location and adjust indexes
			setLocation(numbers[0], numbers[1]);
			radiusArg = 2;
		} 

		// draw now
		radius = numbers[radiusArg];
		if (fillFlag) {
			graphics.setColor(getFillColor());
			graphics.fillOval(penLocation.x, penLocation.y, radius, radius);
			setFillFlag(false);
		}
		graphics.setStroke(getStroke());
		graphics.setColor(getLineColor());
		graphics.drawOval(penLocation.x, penLocation.y, radius, radius);
	}

	/**
	 * Set drawing color.<br>
	 * <p>
	 * <b>{@code color(red, green, blue)} // colors are ints<br>
	 * {@code color(colorName)} // colorName is a string<br>
	 * <br>
	 * {@code fillcolor(red, green, blue)} // colors are ints<br>
	 * {@code fillcolor(colorName)} // colorName is a string<br>
	 * 
	 * <p>
	 * Valid Color Names: {black, blue, cyan, gray, green, red, white, yellow} 
	 * <p>
	 * E.g.<br>
	 * {@code color(green)}<br>
	 * {@code color(20,20,20)}<br>
	 * {@code fillcolor(50,100,10)}
	 * {@code fillcolor(cyan)}
	 * 
	 * @param color
	 */
	public void color(String[] args) {
		// "color(red,green,blue)" where red,green,and blue are ints
		// "color(colorName)" where colorName is one of:
		//   "black","blue","cyan","gray","green","red","white","yellow"
		// e.g. "color(green)" or "color(20,20,20)"
		if (args.length!=1 && args.length!=3) {
			throw new DrawingSyntaxError("color("+Arrays.toString(args)+")");
		}
		Color c = null;
		if (args.length==1) {
			int colorIndex = ArrayUtility.indexOf(args[0].toLowerCase(), COLORS);
			if (colorIndex>=0) {
				c = COLOR_MAP[colorIndex];
			}
		} 
		if (args.length==3) {
			int[] numbers = convertToNumbers(args);
			if (numbers==null) {
				throw new DrawingSyntaxError("Bad Number in: color("+Arrays.toString(args)+")");
			}
			c = new Color(numbers[0],numbers[1],numbers[2]);
		}
		// at this point, a color has *hopefully* been identified
		if (c==null) {
			throw new DrawingSyntaxError("Color not identified in: color("+Arrays.toString(args)+")");
		}
		if (fillFlag) {
			setFillColor(c);
			setFillFlag(false);
		} else {
			setLineColor(c);
		}
	}

	/**
	 * Draw an ellipse inside a box.<br>
	 * <p><b><i>{@code ellipse(x,y,width,height)}<br>
	 * {@code ellipse(width,height)}</i></b>
	 * 
	 * <p>E.g.<br>
	 * ellipse(0,0,300,200)<br>
	 * ellipse(120,180)
	 * 
	 * @param x x-coordinate of box which surrounds the ellipse
	 * @param y y-coordinate of box which surrounds the ellipse
	 * @param width width of ellipse
	 * @param height height of ellipse 
	 */
	public void ellipse(String[] args) {
		// e.g. "ellipse(0,0,150,100)"
		if (args.length!=2 && args.length!=4) {
			throw new DrawingSyntaxError("ellipse("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: ellipse("+Arrays.toString(args)+")");
		}
		int width,height;
		int radiusArg = 0;
		if (args.length==4) {
			//set location and adjust indexes
			setLocation(numbers[0],numbers[1]);
			radiusArg = 2;
		}

		// draw now
		width = numbers[radiusArg];
		height = numbers[radiusArg+1];
		if (fillFlag) {
			graphics.setColor(getFillColor());
			graphics.fillOval(penLocation.x, penLocation.y, width, height);
			setFillFlag(false);
		}
		graphics.setStroke(getStroke());
		graphics.setColor(getLineColor());
		graphics.drawOval(penLocation.x, penLocation.y, width, height);
	}

	/**
	 * Set current font.<br>
	 * <p>
	 * Font size can be set, as well as style if desired.
	 * <p>
	 * <b>{@code font(name,style,size)} // current style and size are used if omitted<br> 
	 * {@code font(name,size,style)}</b><br>
	 * <p>
	 * Valid Font Styles: 
	 * <br>{@code plain,normal,p,n,bold,b,italic,i,bolditalic,bi}
	 * @param name name of the font
	 * @param style style of the font
	 * @param size size of the font in pixels 
	 */
	public void font(String[] args) {
		// "font(fontName,style,size)" where fontName is a 
		// platform-dependent font name, style is one of the
		// valid font styles, and size is in pixels.  
		// With or without style and size, fonts can be set:
		// e.g. "font(Arial)", "font(Arial,bold)", "font(Arial,16)", 
		// or "font(Arial,bold,16)"
		if (args.length<1 || args.length>3) {
			throw new DrawingSyntaxError("font("+Arrays.toString(args)+")");
		}
		int sizeIndex = -1;
		int styleIndex = -1;
		for (int i=1;i<args.length;i++) {
			if (NumberUtility.isInteger(args[i])) {
				sizeIndex = i;
			} else {
				styleIndex = i;
			}
		}
		// set size if specified
		if (sizeIndex>-1) {
			setFontSize(Integer.parseInt(args[sizeIndex].trim()));
		}
		// set style if specified
		if (styleIndex>-1) {
			setFontStyle(FONT_STYLE_MAP[ArrayUtility.indexOf(args[styleIndex].trim().toLowerCase(),
																FONT_STYLES)]);
		}
		// create font
		setFont(new Font(args[0].trim(),getFontStyle(),getFontSize()));
		setFillFlag(false);
		return;
	}

	/**
	 * Draw a straight line between two specified points.
	 * 
	 * @param startX x-coordinate of starting point
	 * @param startY y-coordinate of starting point
	 * @param endX x-coordinate of ending point
	 * @param endY y-coordinate of ending point
	 */
	public void line(String[] args) {
		// "line(startX,startY,endX,endY)"
		// with no startX and startY, line is drawn from 
		// last specified location
		// ("line(12,12,130,200)")
		if (args.length!=2 && args.length!=4) {
			throw new DrawingSyntaxError("line("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: line("+Arrays.toString(args)+")");
		}
		Point endPoint = null;
		if (args.length==4) {
			// set start location
			setLocation(numbers[0],numbers[1]);
			endPoint = new Point(numbers[2],numbers[3]);
		} else {
			endPoint = new Point(numbers[0],numbers[1]);
		}

		// now draw the line (and update pen location)
		graphics.setStroke(getStroke());
		graphics.setColor(getLineColor());
		graphics.drawLine(penLocation.x, penLocation.y, endPoint.x, endPoint.y);
		setLocation(endPoint.x,endPoint.y);

		setFillFlag(false);		
	}

	/**
	 * Set the current drawing line style.<br>
	 * <p>Valid line styles: {solid, dashed, dotted}
	 * <br>
	 * <p><b>linestyle(solid)</b>
	 * 
	 * @param lineStyle
	 */
	public void linestyle(String[] args) {
		// "linestyle(style)"
		if (args.length!=1) {
			throw new DrawingSyntaxError("linestyle("+Arrays.toString(args)+")");
		}
		if (!Comparison.isIn(args[0].trim().toLowerCase(), LINE_STYLES)) {
			throw new DrawingSyntaxError("Line Style not valid: linestyle("+Arrays.toString(args)+")");
		}
		setLineStyle(LINE_STYLE_MAP[ArrayUtility.indexOf(args[0].trim().toLowerCase(),LINE_STYLES)]);
	}

	/**
	 * Move to the point with given coordinates.
	 * 
	 * @param x x-coordinate of point
	 * @param y y-coordinate of point
	 */
	public void move(String[] args) {
		// e.g. "move(145,89)"
		if (args.length!=2) {
			throw new DrawingSyntaxError("move("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: move("+Arrays.toString(args)+")");
		}
		// move to desired point
		setLocation(numbers[0],numbers[1]);
		setFillFlag(false);
	}

	/**
	 * Draw a generic polygon with the given points.
	 * <p>
	 * <p><b>{@code polygon(x1,y1,x2,y2,...xn,yn)}</b><p>
	 * <p><b>{@code fillpolygon(x1,y1,x2,y2,...,xn,yn)}</b><p>
	 * E.g:<br>
	 * drawer.setDescription("fillpolygon(50,50,150,157,230,98,100,28)");
	 * 
	 * @param args
	 */
	public void polygon(String[] args) {
		// "polygon(p1x,p1y,p2x,p2y,...pnx,pny)"
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: polygon("+Arrays.toString(args)+")");
		}
		if (numbers.length%2!=0) {
			throw new DrawingSyntaxError("Uneven point pairs: polygon("+Arrays.toString(args)+")");
		}
		// get x and y points
		int[] xPoints = new int[numbers.length/2];
		int[] yPoints = new int[numbers.length/2];
		int i=0,j=0;
		while (i<numbers.length-1) {
			xPoints[j] = numbers[i];
			yPoints[j] = numbers[i+1];
			i = i+2;
			j++;
		}

		// now fill in the polygon (and update pen location)
		if (fillFlag) {
			graphics.setColor(getFillColor());
			graphics.fillPolygon(xPoints, yPoints, xPoints.length);
			setFillFlag(false);
		}
		graphics.setColor(getLineColor());
		graphics.setStroke(getStroke());
		graphics.drawPolygon(xPoints, yPoints, xPoints.length);
		setLocation(numbers[numbers.length-2],numbers[numbers.length-1]);
	}

	/**
	 * Draw a rectangle with the given dimensions and location.
	 * <p>
	 * <b>{@code rect(width,height)}</b><br>
	 * <b>{@code rect(x,y,width,height)}</b>
	 * <p>
	 * E.g.<br>
	 * {@code rect(300,200)}<br>
	 * {@code rect(100,100,200,200)}
	 * 
	 * @param width
	 * @param height
	 * @param x
	 * @param y
	 */
	public void rect(String[] args) {
		// e.g. "rect(x,y,width,height)" or "rect(width,height)"
		if (args.length!=2 && args.length!=4) {
			throw new DrawingSyntaxError("rect("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: rect("+Arrays.toString(args)+")");
		}
		int whIndex = 0;
		if (args.length==4) {
			setLocation(numbers[0], numbers[1]);
			whIndex = 2;
		}
		drawRect(numbers[whIndex],numbers[whIndex+1]);
	}

	/**
	 * Draw a square with the given width and location.
	 * <p>
	 * <b>{@code square(width)}</b><br>
	 * <b>{@code square(x,y,width)}</b>
	 * <p>
	 * E.g.<br>
	 * {@code square(300)}<br>
	 * {@code square(100,100,210)}
	 * 
	 * @param width
	 */
	public void square(String[] args) {
		// e.g. "square(x,y,width)" or "square(width)"
		if (args.length!=1 && args.length!=3) {
			throw new DrawingSyntaxError("square("+Arrays.toString(args)+")");
		}
		int[] numbers = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: square("+Arrays.toString(args)+")");
		}
		int sizeIndex = 0;
		if (args.length==3) {
			setLocation(numbers[0], numbers[1]);
			sizeIndex = 2;
		}
		drawRect(numbers[sizeIndex],numbers[sizeIndex]);
	}

	private void drawRect(int width, int height) {
		if (fillFlag) {
			graphics.setColor(getFillColor());
			graphics.fillRect(penLocation.x, penLocation.y, width, height);
			setFillFlag(false);
		}
		graphics.setStroke(getStroke());
		graphics.setColor(getLineColor());
		graphics.drawRect(penLocation.x, penLocation.y, width, height);
	}

	/**
	 * Draw the given text string at the current drawing point
	 * (or at an optional given point).
	 * <p>
	 * <p><b>{@code text(string)}</b><p>
	 * <p><b>{@code text(x,y,string)}</b><p>
	 * @param x
	 * @param y
	 * @param text
	 */
	public void text(String[] args) {
		// "text(x,y,text)", "text(text)"
		if (args.length!=1 && args.length!=3) {
			throw new DrawingSyntaxError("text("+Arrays.toString(args)+")");
		}
		int textIndex = 0;
		if(args.length==3) {
			setLocation(Integer.parseInt(args[0].trim()), Integer.parseInt(args[1].trim()));
			textIndex = 2;
		}

		String text = args[textIndex];
		graphics.setColor(getLineColor());
		graphics.setFont(getFont());
		graphics.drawString(text, penLocation.x, penLocation.y);
		setFillFlag(false);
	}

	/**
	 * Set the line thickness.
	 * <p>
	 * <p><b>{@code thickness(size)}</b><p>
	 * 
	 * @param size
	 */
	public void thickness(String[] args) {
		// "thickness(size)"
		if (args.length!=1) {
			throw new DrawingSyntaxError("thickness("+Arrays.toString(args)+")");
		}
		int[] numbers  = convertToNumbers(args);
		if (numbers==null) {
			throw new DrawingSyntaxError("Bad Number in: thickness("+Arrays.toString(args)+")");
		}
		setThickness(numbers[0]);
	}

	/* --------------------------------------------------------------------
	 * Private Methods
	 * ------------------------------------------------------------------*/

	/**
	 * Convert the string arguments to ints.  
	 * 
	 * @param args
	 * @return the numbers, or null if any argument is not an integer
	 */
	private static int[] convertToNumbers(String[] args) {
		int[] numbers = new int[args.length];
		for (int i=0;i<args.length;i++) {
			// if anything within the parenthesis is not a number, forget it
			if (!NumberUtility.isInteger(args[i])) {
				return null;
			} else {
				numbers[i] = Integer.parseInt(args[i].trim());
			}
		}
		return numbers;
	}

	/**
	 * Get the appropriate BasicStroke object for the current line drawing
	 * properties.
	 * 
	 * @return stroke
	 */
	private Stroke getStroke() {
		float[] dashPattern = null;
		switch (getLineStyle()) {
		case 0 :  // solid line
			dashPattern = new float[] {1.0f, 1.0f};
			break;
		case 1 :  // dashed line
			dashPattern = new float[] {6.0f, 6.0f};
			break;
		case 2 :  // dotted line
			dashPattern = new float[] {1.0f,3.0f};
			break;	
		}
		return new BasicStroke(getThickness(),
				BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND,
				1.0f,
				dashPattern,
				3.0f);
	}

	/* --------------------------------------------------------------------
	 * Location and size
	 * ------------------------------------------------------------------*/
	@Override
	public Point getLocation() {
		return penLocation;
	}

	@Override
	public Dimension getSize() {
		return null;
	}

	public void setLocation(int x, int y) {
		penLocation.x = x;
		penLocation.y = y;
	}

	@Override
	public void setLocation(Point location) {
		this.penLocation = location;
	}

	@Override
	public void setSize(Dimension size) {
		return;		
	}

}
