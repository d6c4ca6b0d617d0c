/*
 * Checks the HTML element classes: that they print markup with attributes in the order added and
 * children indented one space per nesting level, that the schema rejects attributes, values and
 * children HTML 4.01 forbids, and that attribute values are escaped. Rows, cells and text are
 * nested directly, with no section element between table and row.
 */
package com.zaldetix.j2ee.html;

import static org.junit.jupiter.api.Assertions.*;

import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import org.junit.jupiter.api.Test;

class HTMLFormTest {

	@Test
	void formWithInputsPrintsMarkupAndSchemaRejectsWhatHTML401Forbids() throws Exception {
		FormElement form = new FormElement("/save", "post", "f");
		form.addElement(new InputElement("text", "q", "x"));
		InputElement box = new InputElement("checkbox", "ok", "1");
		// A null value prints the attribute bare, as "checked".
		box.addAttribute("checked", null);
		form.addElement(box);
		// Each child starts on a new line indented one space, and an input closes with "/>".
		assertEquals("\n<form action=\"/save\" method=\"post\" name=\"f\">"
				+ "\n <input type=\"text\" name=\"q\" value=\"x\"/>"
				+ "\n <input type=\"checkbox\" name=\"ok\" value=\"1\" checked/></form>\n", form.toString());

		assertThrows(IllegalAttributeException.class, () -> new FormElement().addAttribute("method", "put"));
		assertThrows(IllegalAttributeException.class, () -> new InputElement().addAttribute("href", "x"));
		// "colour" is not one of the allowed values of type.
		assertThrows(IllegalAttributeException.class, () -> new InputElement().addAttribute("type", "colour"));
		// A form cannot hold another form, nor a table row.
		assertThrows(IllegalElementException.class, () -> form.addElement(new FormElement()));
		assertThrows(IllegalElementException.class, () -> form.addElement(new TRElement()));
	}

	@Test
	void attributeRules() throws Exception {
		InputElement input = new InputElement("hidden", "t", "say \"a&b\"");
		// The quotes and ampersand in the value come out as &quot; and &amp;.
		assertTrue(input.toString().contains(" value=\"say &quot;a&amp;b&quot;\"/>"), input.toString());
		// The constructor already set name, so adding it again raises DuplicateAttributeException.
		assertThrows(DuplicateAttributeException.class, () -> input.addAttribute("name", "u"));
		// enumerated values are case-insensitive as in HTML
		new FormElement().addAttribute("method", "POST");
		// The one-argument ObjectElement constructor fills the name attribute.
		assertEquals("movie", new ObjectElement("movie").getAttribute("name").getValue());
	}

	@Test
	void tableTakesRowsDirectly() throws Exception {
		TableElement table = new TableElement();
		table.addAttribute("cellspacing", "0");
		TRElement row = new TRElement();
		TDElement cell = new TDElement();
		cell.addElement("Ann");
		row.addElement(cell);
		table.addElement(row);
		// Each level adds one space: the row is indented by one, the cell by two.
		assertEquals("\n<table cellspacing=\"0\">\n <tr>\n  <td>Ann</td>\n </tr>\n</table>\n", table.toString());
		// A cell belongs in a row, so the table refuses a td directly.
		assertThrows(IllegalElementException.class, () -> table.addElement(new TDElement()));
		// "some" is not among the allowed values of rules.
		assertThrows(IllegalAttributeException.class, () -> table.addAttribute("rules", "some"));
	}
}
