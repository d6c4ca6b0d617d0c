package com.zaldetix.swing.text;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

import org.junit.jupiter.api.Test;

class NumericDocumentFiltersTest {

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
      assertEquals("", type(new CurrencyDocumentFilter(), "12a"));
      assertEquals("12.5%", type(new PercentDocumentFilter(), "12", ".5", "%"));
      assertEquals("12", type(new PercentDocumentFilter(), "12", "$"));
      assertEquals("-3.5", type(new NumberDocumentFilter(), "-3.5"));
      assertEquals("12", type(new NumberDocumentFilter(), "12", "-"));   // no sign inside a number
      assertEquals("1.5", type(new NumberDocumentFilter(), "1.5", "."));  // one decimal point only
   }
}
