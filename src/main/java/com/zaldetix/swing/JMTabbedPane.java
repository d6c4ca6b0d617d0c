package com.zaldetix.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * An extension of JTabbedPane providing support for insets, tab titles and 
 * run-time tab management.
 * @see javax.swing.JTabbedPane
 */
public class JMTabbedPane extends JTabbedPane {
   
   private Insets insets;
   /**
    * setTabCount creates an instance of this class through its no-argument constructor for each
    * appended tab.
    */
   private Class<? extends Component> defaultTabComponent;
  
   /**
    * Creates an empty <code>JMTabbedPane</code> with a tab 
    * placement of <code>JTabbedPane.TOP</code>. A tab is 
    * added using the <code>addTab</code> method.
    */
   public JMTabbedPane() {
      this(JTabbedPane.TOP);
   }

   /**
    * Creates an empty <code>JMTabbedPane</code> with the specified tab placement
    * of either: <code>JTabbedPane.TOP</code>, <code>JTabbedPane.BOTTOM</code>, 
    * <code>JTabbedPane.LEFT</code>, or <code>JTabbedPane.RIGHT</code>. A default 
    * tab component for the pane is set to JMPanel (to change the default tab 
    * component class: {@link #setDefaultTabComponent(Class)}. A tab is added 
    * using the <code>addTab</code> method. 
    * @param tabPlacement  the placement for the tabs 
    * @see javax.swing.JTabbedPane
    */
   public JMTabbedPane(int tabPlacement) {
      super(tabPlacement);
      // JMPanel is the default so setTabCount works without further setup.
      setDefaultTabComponent(JMPanel.class);
   }
   
   /**
    * Sets the specified number of tabs on this <code>JMTabbedPane</code>. If 
    * less than the current tab count, excess tabs are deleted to trim list. 
    * If greater than the current tab count, additional Tabs are appended 
    * (instances of <code>defaultTabComponent</code>).
    * @param newTabCount  the number of tabs to set
    */
   public void setTabCount(int newTabCount) {
      int currentTabCount = getTabCount();
      // Asking for the current count changes nothing.
      if (newTabCount == currentTabCount) {
         return;
      }
      if (newTabCount > currentTabCount) {
         for (int t = currentTabCount; t < newTabCount; t++) {
            try {
               // If the class cannot be instantiated, a stack trace is printed and that tab is
               // skipped, so the pane can end with fewer tabs than requested. An exception thrown
               // by the constructor itself is not caught here.
               Component tabComponent = defaultTabComponent.newInstance();
               // Titles follow 1-based positions, so growing from 2 to 4 tabs adds "Tab 3" and
               // "Tab 4".
               addTab("Tab " + (t + 1), tabComponent);
            } catch (InstantiationException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }
         }
      } else {
         // Tabs are removed from the end, so the first newTabCount tabs stay. newTabCount must be
         // 0 or more.
         while (newTabCount < currentTabCount) {
            currentTabCount--;
            removeTabAt(currentTabCount);
         }
      }
   }
   
   /** Returns the default tab component for this JMTabbedPane.
    * @return  the default tab component for this JMTabbedPane
    */
   public Class<? extends Component> getDefaultTabComponent() {
      return defaultTabComponent;
   }

   /** Sets the default tab component for this JMTabbedPane.
    * @param  defaultTabComponent  the default tab component for this JMTabbedPane
    */
   public void setDefaultTabComponent(Class<? extends Component> defaultTabComponent) {
      this.defaultTabComponent = defaultTabComponent;
   }   
   
   /**
    * Return a <code>String</code> array containing the titles of the tabs of this
    * <code>JMTabbedPane</code>.
    * @return  the tab titles
    */
   public String[] getTabTitles() {
      int tabCount = getTabCount();
      // A pane with no tabs yields an empty array.
      String[] tabTitles = new String[tabCount];
      for (int i = 0; i < tabCount; i++) {
         tabTitles[i] = getTitleAt(i);
      }
      return tabTitles;
   }
   
   /**
    * Sets the titles of the tabs of this <code>JMTabbedPane</code>.
    * @param tabTitles  the tab titles
    */
   public void setTabTitles(String[] tabTitles) {
      int tabCount = getTabCount();
      // Titles beyond the tab count are ignored, and tabs beyond the array keep their titles. A
      // null array throws NullPointerException.
      for (int i = 0; i < tabCount && i < tabTitles.length; i++) {
         setTitleAt(i, tabTitles[i]);
      }
   }

   /**
    * Inserts an entry of the specified Component at the first position, 
    * given a label and component.
    * @param  label  the title of the tab
    * @param  c      the component displayed by the tab
    */
    public void insertTab(final String label, final Component c) {
       // Index 0 puts the tab first, with no icon and an empty tooltip.
       insertTab(label, null, c, "", 0);
    }

    /**
    * Inserts an entry of the specified Component at the index location, 
    * given a label and component.
    * @param  label  the title of the tab
    * @param  c      the component displayed by the tab
    * @param  index  the index of the tab in the JMTabbedPane 
    */
   public void insertTab(final String label, final Component c, final int index) {
      // index must lie between 0 and the tab count, as for JTabbedPane.insertTab.
      insertTab(label, null, c, "", index);
   }
   
   /**
    * Adds a standard JMT tab to the end of the tabbed pane
    * @param tab    the TabComponent to add
    */
   public void addTab(TabComponent tab) {
      // Appended at the end with the TabComponent's label, icon, component and tooltip.
      addTab(tab.getLabel(), tab.getIcon(), tab.getComponent(), tab.getToolTip());
   }

   /**
    * Inserts a standard JMT tab at the specified index.
    * @param tab    the TabComponent to add
    * @param index  the index at which to insert the tab
    */
   public void insertTab(TabComponent tab, int index) {
      insertTab(tab.getLabel(), tab.getIcon(), tab.getComponent(), tab.getToolTip(), index);
   }   

   /** 
    * Returns the insets of this <code>JTabbedPane</code>.
    * @return  the insets of this <code>JTabbedPane</code>
    * @see #setInsets
    */
   @Override
   public Insets getInsets() {
      // Null means no insets were set, so JTabbedPane's insets apply.
      if (insets == null) {
         return super.getInsets();
      }
      return insets;
   } 

   /** 
    * Sets the insets for this <code>JMTabbedPane</code> that are added to this
    * <code>JMTabbedPane</code>'s margins.
    * <p>
    * An inset specifies space between the bounds of this <code>JTabbedPane</code> 
    * and and its margins. This method sets the insets for the four margins.
    * </p>
    * @param insets  the new <code>Insets</code> object to which the insets 
    *                for this <code>JTabbedPane</code> should be set 
    * @see #getInsets
    * @see #setPreferredSize, #setMinimumSize, and #setMaximumSize
    */
   public void setInsets(Insets insets) {
      this.insets = insets;
   }
   
   /**
    * Sets the preferred size of this component using explicit 
    * <code>width</code> and <code>height</code> parameters.
    * @param width   the width of the component when painted on the screen
    * @param height  the height of the component when painted on the screen
    * @see Component#getPreferredSize
    * @see Component#setPreferredSize
    */
   public void setPreferredSize(int width, int height) {
      setPreferredSize(new Dimension(width, height));
   }   
   
   /**
    * Sets the x-location of this <code>JMTabbedPane</code>. This method 
    * (and <code>setY</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMTabbedPanes</code> to a GUI. 
    * @param  x  the new x-location of this <code>JMTabbedPane</code>
    * @see #getX
    */
   public void setX(int x) {
      setLocation(x, getY());
   } 

   /**
    * Sets the y-location of this <code>JMTabbedPane</code>. This method 
    * (and <code>setX</code>) are intended to provide a convenient 
    * method for dividing add'ing <code>JMTabbedPanes</code> to a GUI. 
    * @param  y  the new y-location of this <code>JMTabbedPane</code>
    * @see #getY
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }     

   /**
    * Sets the height of this <code>JMTabbedPane</code> while 
    * maintaining the current width.
    * @param height  the new height of this <code>JMTabbedPane</code>
    */
   public void setHeight(int height) {
      setSize(getWidth(), height);
   } 

   /**
    * Sets the width of this <code>JMTabbedPane</code> while 
    * maintaining the current height.
    * @param width   the new width of this <code>JMTabbedPane</code>
    */
   public void setWidth(int width) {
      setSize(width, getHeight());
   }      
}
