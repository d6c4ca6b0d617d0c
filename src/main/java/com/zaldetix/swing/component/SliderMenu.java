package com.zaldetix.swing.component;

import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.util.InsetsFactory;
import com.zaldetix.util.Pair;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;

/**
 * A GUI component similar to a JMenu, except that the menu categories appear expanded one at a
 * time. The component keeps a reference to the {@code Container} that is currently visible. The
 * selected container is given the maximum preferred width of all the category containers to give
 * the menu a neat, proportional appearance. The menu is laid out using a VerticalFlowLayout.
 * 
 */

@SuppressWarnings("serial")
public class SliderMenu extends JMPanel {

   // Maps category name to Pair<Category-buttons, Containers>
   private HashMap<String, Pair<JMButton, Container>> categories;

   // Tracks the currently visible container
   private Container currentContainer;

   // Allows client code to determine what category is currently visible
   private ArrayList<ActionListener> actionListners;

   // Tracks the maximum preferred width for all the containers so that the selected container can
   // be set to that maximum width.
   private int maxPreferredWidth = Integer.MIN_VALUE;


   /**
    * Constructor initializes the {@code SliderMenu}.
    * 
    */
   public SliderMenu() {
      // Children stack top to bottom in add order, each category button directly above its
      // container.
      super(new VerticalFlowLayout(3, 1));
      setInsets(InsetsFactory.createFixedInsets(5));
      setBorder(BorderFactory.createEtchedBorder());
      // Keyed by category name. Adding a name again replaces its entry, while the earlier button
      // and container stay in the panel.
      categories = new HashMap<String, Pair<JMButton, Container>>();
   }


   @Override
   public void componentResized() {
      super.componentResized();
      // Keeps the visible container's height in step with the menu's height.
      if (currentContainer != null) setSelectedContainerSize(currentContainer);
   }


   /**
    * Adds the specified {@code container} to this menu and appends a button with specified
    * {@code name}. Whenever this menu button is pressed by the user, the specified
    * {@code Container} is brought to the front to be viewable by the user and interacted with.
    * 
    * @param name
    * @param container
    */
   public void addCategory(String name, Container container) {
      addCategory(name, null, container);
   }


   /**
    * Adds the specified {@code container} and {@code icon} to this menu and appends a button with
    * specified {@code name}. Whenever this menu button is pressed by the user, the specified
    * {@code Container} is brought to the front to be viewable by the user and interacted with.
    * 
    * @param name
    * @param icon
    * @param container
    */
   public void addCategory(String name, Icon icon, Container container) {
      // Initialize a menu button, store its category-button and container 
      JMButton categoryButton = new JMButton(name, icon);
      categories.put(name, new Pair<JMButton, Container>(categoryButton, container));

      // Setup the menu button's action event, passing the category's name to the receiver method
      new ActionEventInvoker(categoryButton, this, "categoryButtonClicked", name);

      // If this is not the first component being added, make the container invisible
      if (currentContainer != null) {
         // Only the first category's container starts visible; later ones stay hidden until their
         // button is clicked.
         container.setVisible(false);
         container.getSize().height = 0;
      }

      add(categoryButton);
      add(container);

      Dimension preferredSize = container.getPreferredSize();
      // The width only grows; removing a category does not lower it. Because it starts at
      // Integer.MIN_VALUE, the first category's width always replaces it.
      maxPreferredWidth = Math.max(maxPreferredWidth, preferredSize.width);

      // If there was no current container, set the new container to current.
      if (currentContainer == null) currentContainer = container;
   }


   /**
    * Removes the specified category from this menu, including both the corresponding button and
    * container. If {@code name} is not a category in this menu, nothing is done.
    * 
    * @param name
    */
   public void removeCategory(String name) {
      Pair<JMButton, Container> menuInfo = categories.get(name);
      // An unknown name is ignored.
      if (menuInfo == null) return;
      remove(menuInfo.getFirst());
      remove(menuInfo.getSecond());
   }


   /**
    * Displays the container associated with the specified category. This method is called
    * internally when the category-button is pressed.
    * 
    * @param name
    */
   public void categoryButtonClicked(String name) {
      // Get the pair and the selected container
      Pair<JMButton, Container> menuInfo = categories.get(name);
      // The name must be a registered category; an unknown one leaves menuInfo null, and this line
      // throws.
      Container selectedContainer = menuInfo.second;

      // Set the size of the container to the selected category's preferred size
      setSelectedContainerSize(selectedContainer);

      // Hide the current container and show the selected (current) one
      currentContainer.setVisible(false);
      // Clicking the visible category hides and then shows the same container, so it stays
      // visible.
      selectedContainer.setVisible(true);

      // Fire an action event with the newly selected category's name if there are listeners
      if (actionListners != null) {
         // The event's command is the category name. Listeners run before currentContainer is
         // updated, so during the call it still holds the previous container.
         ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_FIRST, name);

         // Call actionPerformed for each listener
         for (ActionListener listener: actionListners) {
            listener.actionPerformed(evt);
         }
      }

      currentContainer = selectedContainer;
   }


   /**
    * Sets the size of the selected container.
    * 
    * @param selectedContainer
    */
   private void setSelectedContainerSize(Container selectedContainer) {
      Dimension menuSize = getSize();
      Insets menuInsets = getInsets();

      // Calculate preferred size for the container (25 px per category button)
      Dimension containerSize = new Dimension(maxPreferredWidth, (menuSize.height
            - (categories.size() * 25)));

      // The height reserves 25 px per category button, so a 300 px tall menu with 4 categories
      // gives 200 px. Insets are not subtracted, and a short menu gives a negative height.
      selectedContainer.setPreferredSize(containerSize);

      // Force this component to recalculate its layout (re-lay out)
      setPreferredSize(maxPreferredWidth + menuInsets.left + menuInsets.right, 22);
      // The preferred width is the widest category plus left and right insets, e.g. 180 + 5 + 5 =
      // 190. The layout runs directly, so the sizes apply now instead of at the next validation.
      LayoutManager layoutManager = getLayout();
      layoutManager.layoutContainer(this);
   }


   /**
    * Adds the specified action listener to receive action events from this menu. Action events are
    * fired when the user presses a category button in the menu.
    * 
    * @param listener
    */
   public void addActionListener(ActionListener listener) {
      if (listener == null) return;
      // The list is created on first add, so it is null until then, and categoryButtonClicked
      // checks for that.
      if (actionListners == null) actionListners = new ArrayList<ActionListener>();
      actionListners.add(listener);
   }


   /**
    * Removes the specified action listener so that it no longer receives action events from this
    * menu.
    * 
    * @param listener
    */
   public void removeActionListener(ActionListener listener) {
      if (listener == null || actionListners == null) return;
      // Removes one occurrence. A listener added twice is called twice and needs two removals.
      actionListners.remove(listener);
   }
}
