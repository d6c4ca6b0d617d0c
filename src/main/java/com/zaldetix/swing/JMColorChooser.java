/*
 * A JColorChooser that lets callers remove its standard chooser panels by number and hide or bring
 * back the preview panel. It finds the swatches, HSB and RGB panels by matching their display
 * names against the look-and-feel's localized names. It keeps them in an array indexed by the
 * public constants. Change listeners are attached to the current selection model.
 */
package com.zaldetix.swing;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeListener;

public class JMColorChooser extends JColorChooser
{
	//CONSTANTS
	public static final int SWATCHES_PANEL = 0;
	public static final int HSB_PANEL = 1;
	public static final int RGB_PANEL = 2;

	//CHOOSER PANELS
	private AbstractColorChooserPanel[] panels = { getPanel( "swatches" ), getPanel( "hsv" ), getPanel( "rgb" ) };

	////////////////////////////////////
	//CONSTRUCTORS
	////////////////////////////////////
	public JMColorChooser()
	{
		this( Color.WHITE );
	}

	public JMColorChooser( Color initialColor )
	{
		super( initialColor );
	}

	public JMColorChooser( ColorSelectionModel model )
	{
		super( model );
	}

	//Finds a chooser panel by its kind (the JDK names the HSB panel "hsv")
	private AbstractColorChooserPanel getPanel( String kind )
	{
		String name = UIManager.getString( "ColorChooser." + kind + "NameText", getLocale() );
		for ( AbstractColorChooserPanel panel : getChooserPanels() )
		{
			if ( panel.getDisplayName().equals( name ) ) return panel;
		}
		return null;
	}

	public void removeChooserPanel( int panelID )
	{
		// Ids outside 0 to 2, and panels already removed or never found, are ignored; clearing the
		// slot makes a second removal do nothing.
		if ( panelID < 0 || panelID > 2 || panels[panelID] == null )
		{
			return;
		}

		removeChooserPanel( panels[panelID] );
		panels[panelID] = null;
	}

	//Replaces the preview panel with an empty one, leaving
	//only the chooser panes available for showing
	public void removePreviewPanel()
	{
		JPanel emptyPanel = new JPanel();
		emptyPanel.setName( "{emptyPreviewPanel}" );
		setPreviewPanel( emptyPanel );
	}

	public void restorePreviewPanel()
	{
		JComponent previewPanel = getPreviewPanel();

		// Only the marker-named panel set by removePreviewPanel is undone; a preview panel set by
		// other code is kept.
		if ( previewPanel != null && "{emptyPreviewPanel}".equals( previewPanel.getName() ) )
		{
			setPreviewPanel( null );
		}
	}

	public void addChangeListener( ChangeListener changeListener )
	{
		// Listeners go on the model in use now, so a model set later with setSelectionModel does
		// not receive them.
		getSelectionModel().addChangeListener( changeListener );
	}

	public void removeChangeListener( ChangeListener changeListener )
	{
		getSelectionModel().removeChangeListener( changeListener );
	}
}
