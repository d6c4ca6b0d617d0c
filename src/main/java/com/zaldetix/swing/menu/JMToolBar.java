package com.zaldetix.swing.menu;

import javax.swing.JToolBar;

/**
 * This class extends JToolBar with no altered functionality.
 * 
 */
public class JMToolBar extends JToolBar {

    /**
     * Construct a default tool bar with no name and horizontal orientation.
     */
    public JMToolBar() {
        super();
    }

    /**
     * Construct a tool bar with the specified orientation and no name.
     * 
     * @param orientation
     *            JToolBar.HORIZONTAL or JToolBar.VERTICAL
     */
    public JMToolBar(int orientation) {
        // JToolBar throws IllegalArgumentException for any orientation other than HORIZONTAL or
        // VERTICAL.
        super(orientation);
    }

}
