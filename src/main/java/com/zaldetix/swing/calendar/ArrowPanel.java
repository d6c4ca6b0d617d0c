package com.zaldetix.swing.calendar;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.decorator.ArrowDecorator;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

/**
 * ArrowPanel is a Panel containing two previous or next buttons
 * used to control a calendar to the next or previous range (month or year).
 */
class ArrowPanel extends JMPanel
{
	// Instance variables
	private JMButton monthButton, yearButton;

	// Constructors
	public ArrowPanel( int direction )
	{
		// Create a flow layout
		super( new FlowLayout( direction == SwingConstants.WEST ? FlowLayout.LEFT : FlowLayout.RIGHT ) );


		// Construct a button
		Dimension buttonSize = new Dimension( 22, 22 );
		// These build the action commands priormonth, nextmonth, prioryear and nextyear.
		// MonthHeader.actionPerformed matches exactly these strings.
		String directionName = direction == SwingConstants.WEST ? "prior" : "next";
		String tooltipName = direction == SwingConstants.WEST ? "Prior" : "Next";

        // Construct the month button
		monthButton = new JMButton( new ArrowDecorator( direction ) );
		monthButton.setPreferredSize( buttonSize );
		monthButton.setActionCommand( directionName + "month" );
		monthButton.setToolTipText( tooltipName + " Month" );

        // Construct a year button with a double arrow decorator
        ArrowDecorator doubleDecorator = new ArrowDecorator( direction );
        doubleDecorator.setArrowCount( 2 );
        yearButton = new JMButton(doubleDecorator);
        yearButton.setPreferredSize( buttonSize );
        yearButton.setActionCommand( directionName + "year" );
        yearButton.setToolTipText( tooltipName + " Year" );

        // Add month and year button based on direction
		switch (direction)
		{
			// The year button sits on the outer edge on both sides. Any direction other than EAST
			// or WEST adds no buttons.
			case SwingConstants.EAST:
                // Add in west to east order
				this.add( monthButton );
				this.add( yearButton );
				break;
			case SwingConstants.WEST:
                // Add in west to east order
				this.add( yearButton );
				this.add( monthButton );
				break;
		}

	}

	/**
	 * One listener receives both buttons. It tells them apart by action command.
	 */
	public void addActionListener( ActionListener actionListener )
	{
        monthButton.addActionListener( actionListener );
        yearButton.addActionListener( actionListener );
	}

}
