/*
 * Extends CardLayout with a name-to-component map, so callers can ask whether a card name is
 * registered. Adding a card records its name in the map as well as passing it on to CardLayout;
 * removing a card deletes the first name mapped to that exact component.
 */
package com.zaldetix.swing.layout;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;

/**
 * A CardLayout that keeps track of its cards by name.
 */
public class EditorLayout extends CardLayout
{
    private HashMap<String, Component> registeredComponents;

    public EditorLayout()
    {
        super();
        this.registeredComponents = new HashMap<String, Component>();
    }

    public EditorLayout(int hgap, int vgap)
    {
        super(hgap, vgap);
        this.registeredComponents = new HashMap<String, Component>();
    }

    /**
     * True only when the name is mapped to a non-null component.
     */
    public boolean containsCard(String cardName)
    {
        Component component = this.registeredComponents.get(cardName);

        if (component != null)
        {
            return(true);
        }

        return(false);
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
        super.addLayoutComponent(comp, constraints);
        // The constraint must be a String; any other type fails the cast after CardLayout has
        // already stored the card.
        this.registeredComponents.put((String) constraints, comp);
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
        // Remove the component from the card layout
        super.removeLayoutComponent(comp);

        // Matches by identity, and the break ends the loop right after the removal, since
        // continuing to iterate a HashMap's key set after removing from the map throws
        // ConcurrentModificationException.
        for (String key : this.registeredComponents.keySet())
        {
            Component c = this.registeredComponents.get(key);
            if (c == comp)
            {
                // Remove the component from the registered components
                this.registeredComponents.remove(key);
                break;
            }
        }
    }
}
