/*
 * A ButtonGroup that can be filled at construction: each button passed is added in order, and an
 * empty call gives an empty group.
 */
package com.zaldetix.swing;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class JMButtonGroup extends ButtonGroup
{
    public JMButtonGroup()
    {
        super();
    }

    public JMButtonGroup( AbstractButton... buttons )
    {
        for ( AbstractButton button : buttons )
        {
            add( button );
        }
    }
}
