/*
 * Checks the menus and items of the menu bars in order, and the mnemonic parsing of the exit item.
 * It also checks adding and removing action listeners through the listener service, either on
 * every item of a bar or on the item with a given label. Clicks are made with doClick, which fires
 * the item's listeners at once, so each list can be checked right after.
 */
package com.zaldetix.swing.menu;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class MenuServicesTest {

   /**
    * Collects the text of each menu the bar reports, in index order.
    */
   private static List<String> menus(JMenuBar bar) {
      List<String> names = new ArrayList<>();
      for (int i = 0; i < bar.getMenuCount(); i++) names.add(bar.getMenu(i).getText());
      return names;
   }

   @Test
   void menuBarsListTheirMenusAndItemsInOrder() {
      FrameMenuBar frameBar = new FrameMenuBar();
      assertEquals(List.of("File", "Options", "Help"), menus(frameBar));
      frameBar.add(new JTextField());  // as a look and feel's search field; it holds no items
      List<String> items = new ArrayList<>();
      // The twelve texts come back as one list across all of the bar's menus, in menu and item
      // order.
      new MenuBarService(frameBar).getMenuItems().forEach(i -> items.add(i.getText()));
      assertEquals(List.of("New", "Open", "Print Setup", "Exit", "Nimbus Look & Feel", "Substance Look & Feel",
         "JTattoo Look & Feel", "Java Look & Feel", "Windows Look & Feel", "Motif Look & Feel", "UI Preferences",
         "About..."), items);
      List<String> edit = List.of("File", "Edit", "Search", "Options", "Window", "Help");
      assertEquals(edit, menus(new EditMenuBar()));
      assertEquals(edit, menus(new InternalFrameMenuBar()));

      // The ampersand marks the mnemonic letter and is dropped from the text, so "&Quit" shows
      // "Quit" with mnemonic Q.
      assertEquals("Quit", new ExitMenuItem("&Quit").getText());
      assertEquals('Q', new ExitMenuItem("&Quit").getMnemonic());
   }

   @Test
   void listenersAttachToAllItemsOrToTheItemOfALabel() {
      FrameMenuBar bar = new FrameMenuBar();
      List<String> all = new ArrayList<>();
      List<String> exit = new ArrayList<>();
      ActionListener toAll = e -> all.add(((JMenuItem) e.getSource()).getText());
      new MenuBarListenerService(bar).addActionListener(toAll);
      // Each service is built fresh on the same bar; the label form attaches only to the item
      // whose text is "Exit".
      new MenuBarListenerService(bar).addActionListener("Exit", e -> exit.add(((JMenuItem) e.getSource()).getText()));
      MenuService file = new MenuService(bar.getMenu(0));
      file.findItem("Open").doClick();
      file.findItem("Exit").doClick();
      assertEquals(List.of("Open", "Exit"), all);
      assertEquals(List.of("Exit"), exit);

      // Removal goes through yet another service instance, so the listener is found on the items
      // themselves; a later click on Open leaves the count at two.
      new MenuBarListenerService(bar).removeActionListener(toAll);
      file.findItem("Open").doClick();
      assertEquals(2, all.size());
   }
}
