package com.zaldetix.swing.menu;

import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.util.ThreadUtility;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Utility class for JMenuBars, designed to manage menu states according to the
 * components currently showing in the menu bar's top container. This requires
 * functions to be tagged to JMMenuItems using setMenuFunction(String) to
 * associate a particular JMMenuItem with a function on a visible component.
 * If the function tagged on the JMMenuItem is not found on any visible
 * component, the menu item will be disabled.
 * 
 * The menu states are refreshed whenever a managed component is shown or
 * hidden, or has a child added or removed.
 * 
 */
public class MenuStateService extends MenuBarService implements AWTEventListener {

    /**
     * Cached component list of the top container. It is dropped on child add or remove and rebuilt
     * on the next refresh.
     */
    private Collection<Component> components;
    /**
     * Filled on the first refresh and never rebuilt, so items added to the menu bar later are not
     * managed.
     */
    private Collection<JMenuItem> menuItems;
    private boolean busy = false;

    /**
     * Default constructor with a JMenuBar.
     * 
     * @param client
     *            The JMenuBar to manage.
     */
    public MenuStateService(JMenuBar client) {

        super(client);
        // Receives component and container events from every component in the application.
        // eventDispatched filters them down to cached components.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, 
        		AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK);

        refresh();

    }

    /**
     * Responds to AWTEvents.
     * 
     * @param event
     *            Incoming component or container event
     */
	@Override
	public void eventDispatched(AWTEvent event) {

		Component source = (Component) event.getSource();
		String componentName = source.getName();
		if (componentName == null) componentName = source.getClass().getName();
		
		// Frequent, irrelevant sources are skipped by name suffix before any lookup.
		if (componentName.endsWith("CellRendererPane") ||
			componentName.endsWith("JMScrollPane$ScrollBar") ||
			componentName.endsWith("null.layeredPane")) return;
		
		int id = event.getID();
		
		switch (id) {

			case ComponentEvent.COMPONENT_SHOWN:
			case ComponentEvent.COMPONENT_HIDDEN: {

				// Show and hide only change visibility, so the cached component list is kept.
				if (components != null && components.contains(source)) {

					refresh();

				}

				break;

			}
			case ContainerEvent.COMPONENT_ADDED:
			case ContainerEvent.COMPONENT_REMOVED: {
				
				if (components != null && components.contains(source)) {
					
					while (busy) {
						
						ThreadUtility.sleep(100L);
						
					}
					
					// Children changed, so the cache is discarded and refresh rebuilds it from the
					// top container.
					components = null;
					refresh();
					
				}

				break;

			}
		}

	}

    /**
	 * Public method that runs when a managed component is shown/hidden, or
	 * has a child added/removed.
	 */
    public synchronized void refresh() {

    	// A call made while a refresh is running is dropped, not queued.
    	if (busy) {
    		
    		System.err.println("MenuStateService.refresh(): Refresh is busy... Investigate why");
    		return;
    		
    	}
    	
    	busy = true;
    	
        boolean functionFound;
        MenuElement element;
        String functionName;

        if (components == null) {

            components = GUIServices.getAllComponents(getTopMenuContainer());

            if (components == null) {

                // Every early return must clear busy, or all later refreshes would be skipped.
                busy = false;
                return;

            }

        }

        ArrayList<Component> visibleComponents = new ArrayList<Component>();

        for (Component comp : components) {

            // isShowing also requires every ancestor to be visible and displayed, which isVisible
            // alone does not.
            if (comp.isVisible() && comp.isShowing()) {

                visibleComponents.add(comp);

            }

        }

        if (menuItems == null) {

            menuItems = getMenuItems();

        }

        for (Iterator<JMenuItem> j = menuItems.iterator(); j.hasNext();) {

            element = j.next();
            functionFound = false;

            // Plain JMenuItems keep their current enabled state; only JMMenuItems are managed.
            if (element instanceof JMMenuItem) {

                JMMenuItem menuItem = (JMMenuItem) element;
                functionName = menuItem.getMenuFunction();

                if (components == null) {

                    System.err.println("MenuStateService.refresh():  components is null... how????");
                    busy = false;
                    return;

                }

                for (Iterator<Component> i = visibleComponents.iterator(); i.hasNext();) {

                    Component comp = i.next();

                    try {

                        // A component counts as providing the function when this constructor does
                        // not throw.
                        new MethodInvoker<>(comp, functionName);
                        functionFound = true;
                        break;

                    } catch (Exception e) {

                        // function not available on this component; try the next one

                    }
                }

                // Enabled only if at least one showing component provides the function.
                menuItem.setEnabled(functionFound);

            }
        }

        busy = false;

    }
    
}
