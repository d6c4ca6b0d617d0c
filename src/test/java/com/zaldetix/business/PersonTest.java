/*
 * Tests the parsing, formatting, equality and ordering of Name, SocialSecurityNumber, EMailAddress
 * and Person. Each test runs with the default locale set to US and put back afterwards, because
 * some results depend on it and one test changes it.
 */
package com.zaldetix.business;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.zaldetix.business.address.Address;
import com.zaldetix.business.address.USAddress;
import com.zaldetix.business.email.EMailAddress;
import com.zaldetix.business.email.EMailAddressFormatException;
import com.zaldetix.business.phone.USPhone;
import com.zaldetix.business.postal.USPostalCode;

class PersonTest
{
   private Locale locale;

   @BeforeEach
   void useUSLocale()
   {
      // The previous default is kept so restoreLocale can put it back after each test, including
      // the one that switches to Germany.
      locale = Locale.getDefault();
      Locale.setDefault(Locale.US);
   }

   @AfterEach
   void restoreLocale()
   {
      Locale.setDefault(locale);
   }

   @Test
   void namesInBothOrders()
   {
      // The "Last, First Middle, Suffix" and "First Middle Last, Suffix" forms parse to equal
      // names, and toString writes the first name first.
      Name name = new Name("Smith, John Q., Jr.");
      assertEquals("John Q. Smith, Jr.", name.toString());
      assertEquals(name, new Name("John Q. Smith, Jr."));
      assertEquals("Jones", new Name("Jones, Ann").getLastName());
      assertEquals("Ann B. Jones", new Name("Ann B. Jones").toString());
      // A suffix after a second comma stays at the end: "Lee, Bob, III" prints as "Bob Lee, III".
      assertEquals("Bob Lee, III", new Name("Lee, Bob, III").toString());
      // With the same last name, Bob sorts after Ann, so the first names take part in the order.
      assertTrue(new Name("Ann Jones").compareTo(new Name("Bob Lee")) < 0);
      assertTrue(new Name("Bob Jones").compareTo(new Name("Ann Jones")) > 0);
      Name ann = new Name("Ann Jones");
      // A name with no middle initial sorts before the same name with one.
      assertTrue(ann.compareTo(new Name("Ann B. Jones")) < 0);
      assertEquals(new Name("Ann Jones"), ann);                 // comparing leaves the name as it was
      // Text that is not a name gives a Name that prints "Name is NULL" instead of an exception.
      assertEquals("Name is NULL", new Name("not a name at all").toString());
   }

   @Test
   void socialSecurityNumbersAndEMailAddresses()
   {
      // Nine digits, with or without dashes, give equal numbers printed in groups of 3, 2 and 4;
      // the three-part constructor pads each part with zeros, so 1, 2, 3 prints as 001-02-0003.
      SocialSecurityNumber ssn = new SocialSecurityNumber("123456789");
      assertEquals("123-45-6789", ssn.toString());
      assertEquals(ssn, new SocialSecurityNumber("123-45-6789"));
      assertEquals("001-02-0003", new SocialSecurityNumber(1, 2, 3).toString());
      // compareTo takes a string: 123-45-6789 sorts before 123-46-0000 because the middle group 45
      // is less than 46.
      assertTrue(ssn.compareTo("123-46-0000") < 0);
      // Eight digits, spaces as separators and a letter among the digits are each rejected.
      for (String bad : new String[] {"12345678", "123 45 6789", "123-45-678a"})
      {
         assertThrows(SocialSecurityFormatException.class, () -> new SocialSecurityNumber(bad), bad);
      }
      // Spaces around the address are trimmed, and equals accepts a plain String.
      EMailAddress mail = new EMailAddress(" a.b@example.com ");
      assertEquals("a.b@example.com", mail.toString());
      assertEquals(mail, "a.b@example.com");
      assertTrue(mail.compareTo("b@example.com") < 0);
      assertThrows(EMailAddressFormatException.class, () -> new EMailAddress("bad"));
      // Text with no @ and "a@b", whose domain has one label only, are both rejected.
      assertThrows(EMailAddressFormatException.class, () -> new EMailAddress("a@b"));
   }

   @Test
   void personWithAddressAndPhone()
   {
      Address address = new USAddress("1 Main St", "Austin", "TX", new USPostalCode("78701"));
      Person person = new Person(new Name("Ann Jones"), address, new USPhone("512-555-0100"));
      // toString gives the name, the phone in (area) prefix-exchange form and the home address,
      // with blank lines between them.
      assertEquals("Name: Ann Jones\n\n(512) 555-0100\n\nHome:\n1 Main St\n\nAustin, TX 78701", person.toString());
      assertEquals("United States", address.getCountry());
      // Address fields in another case, an empty second line, an int postal code and a phone
      // written with no punctuation still give an equal Person; a Person without a phone is not
      // equal.
      assertEquals(person, new Person(new Name("Ann Jones"),
            new Address("1 MAIN ST", "", "austin", "tx", new USPostalCode(78701)), new USPhone("5125550100")));
      assertNotEquals(person, new Person(new Name("Ann Jones"), address));
      // the default constructors take the phone and postal code of the default locale
      Person empty = new Person();
      // Under the US default, the empty Person has a "Name is NULL" name and an address whose
      // postal code prints empty.
      assertEquals("Name is NULL", empty.getName().toString());
      assertEquals("", empty.getAddresses().iterator().next().getPostalCode().toString());
      // Under the German locale both default constructors throw; restoreLocale undoes the change
      // after the test.
      Locale.setDefault(Locale.GERMANY);
      assertThrows(RuntimeException.class, Person::new);
      assertThrows(RuntimeException.class, Address::new);
   }
}
