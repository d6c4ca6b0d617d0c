/*
 * A JFrame sized 600 by 400 whose content pane is replaced by a JDesktopPane for hosting internal
 * frames.
 */
package com.zaldetix.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

public class JMDesktopPane extends JFrame
{
    private JDesktopPane desktopPane = new JDesktopPane();

    public JMDesktopPane()
    {
        getContentPane().setLayout( new BorderLayout() );
        setContentPane( this.desktopPane );

        setSize( new Dimension( 600, 400 ) );
    }
}
