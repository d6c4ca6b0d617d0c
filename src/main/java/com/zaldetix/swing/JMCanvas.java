/*
 * A Canvas whose preferred size can be fixed: setPreferredSize stores the size and resizes the
 * canvas to it at once, while a null stored size makes getPreferredSize fall back to the inherited
 * computation.
 */
package com.zaldetix.swing;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

public class JMCanvas extends Canvas
{
    private Dimension preferredSize;

    public JMCanvas()
    {
        super();
    }

    public JMCanvas( GraphicsConfiguration gc )
    {
        super( gc );
    }

    public Dimension getPreferredSize()
    {
        return ( this.preferredSize == null ) ? super.getPreferredSize() : this.preferredSize;
    }

    public void setPreferredSize( Dimension d )
    {
        this.preferredSize = d;
        setSize( d );
    }
}
