/*
 * Types strings into a JTextField whose document carries a given filter, then checks which text
 * survives. The cases cover the currency, percent and plain number filters, partial input a user
 * is still typing, clearing the field, and a case-insensitive character filter.
 */
package com.zaldetix.swing.text;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import org.junit.jupiter.api.Test;

class NumericDocumentFiltersTest {

   /**
    * Each input is inserted separately at the end of the text, the way keystrokes arrive, so a
    * rejected piece drops only itself: "12" then "$" leaves "12".
    */
   private static String type(DocumentFilter filter, String... inputs) {
      JTextField field = new JTextField();
      ((AbstractDocument) field.getDocument()).setDocumentFilter(filter);
      for (String input : inputs) {
         field.setCaretPosition(field.getDocument().getLength());   // typing goes on at the end
         field.replaceSelection(input);
      }
      return field.getText();
   }

   @Test
   void filtersAcceptNumbersInTheirNotation() {
      assertEquals("$1,234.5", type(new CurrencyDocumentFilter(), "$1,234.5"));
      // The whole string is one insertion, so the letter takes the digits down with it.
      assertEquals("", type(new CurrencyDocumentFilter(), "12a"));
      assertEquals("12.5%", type(new PercentDocumentFilter(), "12", ".5", "%"));
      assertEquals("12", type(new PercentDocumentFilter(), "12", "$"));
      assertEquals("-3.5", type(new NumberDocumentFilter(), "-3.5"));
      assertEquals("12", type(new NumberDocumentFilter(), "12", "-"));   // no sign inside a number
      assertEquals("1.5", type(new NumberDocumentFilter(), "1.5", "."));  // one decimal point only
      // the text a user is still typing passes, and the field can be cleared
      assertEquals("-7", type(new NumberDocumentFilter(), "-", "7"));
      // Every prefix of "$19.99" has to pass on its own, starting with a lone "$".
      assertEquals("$19.99", type(new CurrencyDocumentFilter(), "$", "1", "9", ".", "9", "9"));
      JTextField field = new JTextField("12");
      ((AbstractDocument) field.getDocument()).setDocumentFilter(new PercentDocumentFilter());
      // Removing all the text is allowed even though nothing is left to read as a number.
      field.setText("");
      assertEquals("", field.getText());
      // The allowed characters are lower case; with case sensitivity off, "A" and "C" pass as
      // well.
      CharacterFilteringDocumentFilter letters = new CharacterFilteringDocumentFilter("abc") {};
      letters.setCaseSensitive(false);
      assertEquals("AbC", type(letters, "AbC"));
   }
}
