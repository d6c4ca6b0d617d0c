/*
 * A JButton that can draw a custom shape, paint and decoration. At construction, look-and-feel
 * defaults under Button.* keys seed the shape creator and the background and border paints.
 * Painting fills with the background paint, or with a vertical gradient built from
 * Button.gradient, and draws border and content through a ShapePainter made for the current
 * bounds. That painter is cached and dropped on every size, bounds or shape-creator change. The
 * button also fixes tooltip placement and insets, passes text through LabelUtility, and can be
 * fired from a key released in a text component.
 */
package com.zaldetix.swing;

import com.zaldetix.awt.ShapeCreator;
import com.zaldetix.awt.ShapePainter;
import com.zaldetix.swing.decorator.Decorator;
import com.zaldetix.swing.util.LabelUtility;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

public class JMButton extends JButton
{
    /**
     * Tooltip offset from the button's top-left corner, used for every tooltip whatever the mouse
     * position.
     */
    private int toolTipXOffset;
    private int toolTipYOffset;
    /**
     * Returned by getInsets instead of border-derived insets; never null after construction.
     */
    private Insets insets;
    private Decorator decorator;
    private Paint backgroundPaint;
    private Paint borderPaint;
    private String iconName;
    private String disabledIconName;
    private String disabledSelectedIconName;
    private String pressedIconName;
    private String rolloverIconName;
    private String rollOverSelectedIconName;
    private String selectedIconName;
    private ShapeCreator shapeCreator;
    /**
     * Painter for the shape built from the current bounds; null means the next paint must rebuild
     * it.
     */
    private ShapePainter shapePainterDelegate;

    public JMButton()
    {
        standardInit( );
    }

    public JMButton( String label )
    {
        super( label );
        standardInit( );
    }

    public JMButton( Icon image )
    {
        super( image );
        standardInit( );
    }

    public JMButton( String label, Icon image )
    {
        super( label, image );
        standardInit( );
    }

    public JMButton( String label, String toolTipText )
    {
        this( label );
        setToolTipText( toolTipText );
    }

    public JMButton( Icon image, String toolTipText )
    {
        this( image );
        setToolTipText( toolTipText );
    }

    public JMButton( String label, Icon image, String toolTipText )
    {
        this( label, image );
        setToolTipText( toolTipText );
    }

    /**
     * Starts with no text or icon, so the look comes from the decorator drawn in paint and the UI
     * defaults read in standardInit.
     */
    public JMButton( Decorator decorator )
    {
        setDecorator( decorator );
        standardInit( );
    }

    public JMButton( Decorator decorator, String toolTipText )
    {
        this( decorator );
        setToolTipText( toolTipText );
    }

    private void standardInit( )
    {
        this.insets = new Insets( 2, 8, 2, 8 );
        // A newly created component still has size 0 by 0, so this normally gives 5, and it is not
        // updated when the button is later resized.
        toolTipYOffset = getSize().height + 5;
        toolTipXOffset = 20;
        setCursor( new Cursor( Cursor.HAND_CURSOR ) );

        String label = this.getText();

        if ( label != null )
        {
            setToolTipText( label );
        }

        // The shape creator is applied before the background paint because setBackgroundPaint
        // reads it to decide whether the content area is filled.
        ShapeCreator shapeCreator = (ShapeCreator) UIManager.get( "Button.shapeCreator" );

        if ( shapeCreator != null )
        {
            setShapeCreator( shapeCreator );
        }

        Paint paint = (Paint) UIManager.get( "Button.backgroundPaint" );

        if ( paint != null )
        {
            setBackgroundPaint( paint );
        }

        Paint borderPaint = (Paint) UIManager.get( "Button.borderPaint" );

        if ( borderPaint != null )
        {
            setBorderPaint( borderPaint );
        }
    }

    /**
     * Each call adds another key listener. When a released key matches keyCode, the button takes
     * focus and fires its action listeners with its own action command, as a click would.
     */
    public void setActivator( final JTextComponent activator,
                              final int keyCode )
    {
        // Captured because inside the anonymous KeyAdapter, this refers to the adapter.
        final JMButton thisButton = this;

        activator.addKeyListener( new KeyAdapter()
        {
            public void keyReleased( KeyEvent e )
            {
                if ( e.getKeyCode() == keyCode )
                {
                    thisButton.grabFocus();
                    thisButton.fireActionPerformed( new ActionEvent( thisButton,
                                                                     ActionEvent.ACTION_PERFORMED,
                                                                     thisButton.getActionCommand() ) );
                }
            }
        });
    }

    /**
     * Every text change, including those made by JButton's constructors, is passed to
     * LabelUtility.parseLabel after it is stored.
     */
    public void setText( String text )
    {
        super.setText( text );
        LabelUtility.parseLabel( this );
    }

    public void setX( int x )
    {
        setLocation( x, getY() );
    }

    public void setY( int y )
    {
        setLocation( getX(), y );
    }

    public void setBounds( int x, int y, int width, int height )
    {
        // Any bounds change invalidates the cached painter, since its shape is built from
        // getBounds().
        this.shapePainterDelegate = null;
        super.setBounds( x, y, width, height );
    }

    public void setBounds( Rectangle r )
    {
        this.shapePainterDelegate = null;
        super.setBounds( r );
    }

    public void setSize( Dimension d )
    {
        // Size-only changes invalidate it too; setWidth and setHeight route through the int
        // overload below.
        this.shapePainterDelegate = null;
        super.setSize( d );
    }

    public void setSize( int width, int height )
    {
        this.shapePainterDelegate = null;
        super.setSize( width, height );
    }

    public void setHeight( int height )
    {
        setSize( getWidth(), height );
    }

    public void setWidth( int width )
    {
        setSize( width, getHeight() );
    }

    public void setPreferredSize( int width, int height )
    {
        setPreferredSize( new Dimension( width, height ) );
    }

    public Point getToolTipLocation( MouseEvent e )
    {
        // Places the tooltip at a fixed offset, e.g. (20, 5) right after construction, ignoring
        // where the mouse is.
        return new Point( getToolTipXOffset(), getToolTipYOffset() );
    }

    public int getToolTipXOffset()
    {
        return toolTipXOffset;
    }

    public void setToolTipXOffset( int newToolTipXOffset )
    {
        toolTipXOffset = newToolTipXOffset;
    }

    public int getToolTipYOffset()
    {
        return toolTipYOffset;
    }

    public void setToolTipYOffset( int newToolTipYOffset )
    {
        toolTipYOffset = newToolTipYOffset;
    }

    public ShapeCreator getShapeCreator()
    {
        return shapeCreator;
    }

    public void setShapeCreator( ShapeCreator shapeCreator )
    {
        // Clears the cached painter so the next paint builds the new shape; the content-area fill
        // flag is recomputed only by setBackgroundPaint.
        this.shapePainterDelegate = null;
        this.shapeCreator = shapeCreator;
    }

    public EventListenerList getEventListeners()
    {
        // Exposes the listener list inherited from JComponent, the same list the button's own
        // listeners live in.
        return this.listenerList;
    }

    public Decorator getDecorator()
    {
        return decorator;
    }

    public void setDecorator( Decorator decorator )
    {
        this.decorator = decorator;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setIconName( String imageName )
    {
        this.iconName = imageName;
    }

    public String getDisabledIconName()
    {
        return disabledIconName;
    }

    public void setDisabledIconName( String disabledIconName )
    {
        this.disabledIconName = disabledIconName;
    }

    public String getDisabledSelectedIconName()
    {
        return disabledSelectedIconName;
    }

    public void setDisabledSelectedIconName( String disabledSelectedIconName )
    {
        this.disabledSelectedIconName = disabledSelectedIconName;
    }

    public String getPressedIconName()
    {
        return pressedIconName;
    }

    public void setPressedIconName( String pressedIconName )
    {
        this.pressedIconName = pressedIconName;
    }

    public String getRolloverIconName()
    {
        return rolloverIconName;
    }

    public void setRolloverIconName( String rolloverIconName )
    {
        this.rolloverIconName = rolloverIconName;
    }

    public String getRollOverSelectedIconName()
    {
        return rollOverSelectedIconName;
    }

    public void setRollOverSelectedIconName( String rollOverSelectedIconName )
    {
        this.rollOverSelectedIconName = rollOverSelectedIconName;
    }

    public String getSelectedIconName()
    {
        return selectedIconName;
    }

    public void setSelectedIconName( String selectedIconName )
    {
        this.selectedIconName = selectedIconName;
    }

    public void setInsets( Insets insets )
    {
        if ( insets == null )
        {
            // Null resets to the construction default instead of being stored.
            insets = new Insets( 2, 8, 2, 8 );
        }

        this.insets = insets;
    }

    public Insets getInsets()
    {
        // Layout code asking for insets gets these fixed values instead of the border's.
        return this.insets;
    }

    public Paint getBackgroundPaint()
    {
        return backgroundPaint;
    }

    public void setBackgroundPaint( Paint paint )
    {
        this.backgroundPaint = paint;
        // JButton fills its content area only when neither a paint nor a shape creator is set, so
        // the rectangular fill does not cover the custom background; e.g. a paint with no creator
        // gives false.
        setContentAreaFilled( (backgroundPaint == null && shapeCreator == null) );
    }

    public Paint getBorderPaint()
    {
        return borderPaint;
    }

    public void setBorderPaint( Paint paint )
    {
        this.borderPaint = paint;
    }

    protected void paintBorder( Graphics g )
    {
        Paint oldPaint = null;
        Graphics2D g2d = null;

        if ( g instanceof Graphics2D )
        {
            g2d = (Graphics2D) g;

            if ( this.borderPaint != null )
            {
                oldPaint = g2d.getPaint();
                g2d.setPaint( this.borderPaint );
            }
        }
        else
        {
            // Non-2D graphics get only a solid Button.darkShadow color; with 2D graphics and no
            // border paint, whatever paint is current is used.
            g.setColor( UIManager.getColor( "Button.darkShadow" ) );
        }

        if ( this.shapeCreator != null )
        {
            if ( shapePainterDelegate == null )
            {
                // Built on the first paint after invalidation, from the bounds at that moment;
                // paintComponent shares the same cached instance.
                shapePainterDelegate = new ShapePainter( this,
                                                         this.shapeCreator.createShape( this.getBounds() ) );
            }

            shapePainterDelegate.paintBorder( g );
        }
        else
        {
            super.paintBorder( g );
        }

        if ( this.borderPaint != null && g2d != null )
        {
            // Restores only what was replaced, leaving the graphics as received for later
            // painting.
            g2d.setPaint( oldPaint );
        }
    }

    protected void paintComponent( Graphics g )
    {
        Paint oldPaint = null;
        Graphics2D g2d = null;

        if ( g instanceof Graphics2D )
        {
            g2d = (Graphics2D) g;

            if ( this.backgroundPaint != null )
            {
                oldPaint = g2d.getPaint();
                g2d.setPaint( this.backgroundPaint );
            }
            else
            {
                // With no background paint, a Button.gradient default supplies the fill: Float
                // entries become stops and Color entries colors, and anything else is skipped.
                List<?> gradient = (List<?>) UIManager.get( "Button.gradient" );

                if ( gradient != null )
                {
                    ArrayList<Float> stops = new ArrayList<Float>();
                    ArrayList<Color> colors = new ArrayList<Color>();

                    for ( Object element : gradient )
                    {
                        if ( element instanceof Float )
                        {
                            stops.add( (Float) element );
                        }
                        else if ( element instanceof Color )
                        {
                            colors.add( (Color) element );
                        }
                    }

                    // One missing stop is supplied as 1.0; e.g. [0.0f, WHITE, GRAY] gives stops
                    // [0.0, 1.0] and colors [WHITE, GRAY]. LinearGradientPaint throws
                    // IllegalArgumentException unless both arrays match in length and the sorted
                    // stops rise strictly within 0 to 1. The list may therefore hold at most one
                    // more color than stops.
                    if ( stops.size() < colors.size() )
                    {
                        stops.add( new Float( 1.0f ) );
                    }

                    Collections.sort( stops );
                    float[] floatStops = new float[stops.size()];

                    for ( int i = 0; i < floatStops.length; i++ )
                    {
                        floatStops[i] = stops.get( i );
                    }

                    // The gradient runs down the horizontal center from top edge to bottom edge,
                    // so colors change only vertically.
                    int paintX = this.getSize().width / 2;
                    g2d.setPaint( new LinearGradientPaint( paintX,
                                                           0,
                                                           paintX,
                                                           this.getSize().height,
                                                           floatStops,
                                                           colors.toArray( new Color[colors.size()] ) ) );
                }
            }
        }
        else
        {
            g.setColor( UIManager.getColor( "Button.background" ) );
        }

        if ( this.shapeCreator != null )
        {
            if ( shapePainterDelegate == null )
            {
                shapePainterDelegate = new ShapePainter( this,
                                                         this.shapeCreator.createShape( this.getBounds() ) );
            }

            // The shape is filled first, and super.paintComponent then draws text and icon over
            // it.
            shapePainterDelegate.paintComponent( g );
        }

        super.paintComponent( g );

        if ( this.backgroundPaint != null && g2d != null )
        {
            g2d.setPaint( oldPaint );
        }
    }

    public void paint( Graphics g )
    {
        super.paint( g );

        if ( decorator != null )
        {
            // Runs after the component, border and children are painted, so the decoration appears
            // on top.
            decorator.paint( g, this );
        }
    }
}
