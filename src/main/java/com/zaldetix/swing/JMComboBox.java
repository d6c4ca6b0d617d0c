/*
 * An abstract JComboBox that listens to its own item events, keeps the latest one in itemEvent and
 * calls the subclass's itemChanged for it. Setting programStateChange to true suppresses
 * itemChanged, so code can change the selection without triggering it. itemEvent is still updated
 * while suppressed.
 */
package com.zaldetix.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public abstract class JMComboBox extends JComboBox implements ItemListener
{
    protected ItemEvent itemEvent;
    private boolean programStateChange = false;

    public JMComboBox()
    {
        addItemListener( this );
    }

    public JMComboBox( ComboBoxModel model )
    {
        super( model );
        addItemListener( this );
    }

    public JMComboBox( final Object items[] )
    {
        super( items );
        addItemListener( this );
    }

    public JMComboBox( Vector<?> items )
    {
        super( items );
        addItemListener( this );
    }

    public void setX( int x )
    {
        setLocation( x, getY() );
    }

    public void setY( int y )
    {
        setLocation( getX(), y );
    }

    public void setHeight( int height )
    {
        setSize( this.getWidth(), height );
    }

    public void setWidth( int width )
    {
        setSize( width, getHeight() );
    }

    public void itemStateChanged( ItemEvent ie )
    {
        // JComboBox fires a DESELECTED and a SELECTED event for one selection change, so
        // itemChanged can run twice; itemEvent.getStateChange tells them apart.
        this.itemEvent = ie;

        if ( !programStateChange )
        {
            itemChanged();
        }
    }

    public boolean getProgramStateChange()
    {
        return this.programStateChange;
    }

    public void setEditable( boolean editable )
    {
        // An editor is created only when none is installed, starting with empty text.
        if ( editable && getEditor() == null )
        {
            setEditor( new JMComboBoxEditor( "" ) );
        }

        super.setEditable( editable );
    }

    public void setProgramStateChange( boolean programState )
    {
        this.programStateChange = programState;
    }

    public abstract void itemChanged();
}
