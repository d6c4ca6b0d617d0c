package com.zaldetix.swing.customizer;

import java.awt.Font;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * This class describes a Font object that is Comparable.  In short, this
 * simply means that it can be ordered in comparison with other Font objects.  
 * This is useful for storing Font objects in a sortable Collection such as
 * a List.<br /><br />
 * 
 * Fonts are compared alphabetically by their font name.
 *
 * @see Font
 */
public class ComparableFont extends Font
                            implements Comparable<ComparableFont> {

  /**
   * Constructs a new ComparableFont.
   * 
   * @param   attributes   a table of font attributes
   */
  public ComparableFont(Map<? extends AttributedCharacterIterator.Attribute, ?> attributes) {
    super(attributes);
  }
  
  /**
   * Constructs a new ComparableFont.
   * 
   * @param   font   a font to use for creating the new font
   */
  public ComparableFont(Font font) {
    // The copy keeps the font's name, which is the only thing compareTo looks at.
    super(font);
  }
  
  /**
   * Constructs a new ComparableFont.
   * 
   * @param   name   a fontname
   * @param   style  the style of the font (plain, bold, italic, or bold italic)
   * @param   size   the size of the font
   */
  public ComparableFont(String name, int style, int size) {
    super(name, style, size);
  }
  
  /**
   * Compares this Font object with the specified font object for order.  
   * Returns a negative integer, zero, or a positive integer if this Font 
   * object is less than, equal to, or greater than the specified Font 
   * object, respectively.
   * 
   * @param   that   the font object to be compared
   * @return  a negative integer, zero, or a positive integer if this 
   *          Font object is less than, equal to, or greater than the 
   *          specified Font object, respectively
   */
  public int compareTo(Font that) {
    // The plain Font is wrapped so it is ordered by the same name rule as a ComparableFont.
    return compareTo(new ComparableFont(that));
  }

  /**
   * Compares this ComparableFont object with the specified ComparableFont object 
   * for order.  Returns a negative integer, zero, or a positive integer if this 
   * ComparableFont object is less than, equal to, or greater than the specified 
   * ComparableFont object, respectively.
   * 
   * @param   that   the font object to be compared
   * @return  a negative integer, zero, or a positive integer if this 
   *          ComparableFont object is less than, equal to, or greater than the  
   *          specified ComparableFont object, respectively
   */
  @Override
  public int compareTo(ComparableFont that) {
    // A null font sorts before every font. The same instance compares 0 without looking at names.
    if (that == null) { return 1;                                 }  
    // The protected Font name field is compared ignoring case. Style and size play no part, so a
    // 10 point and a 12 point font of the same name compare as 0, even though Font.equals tells
    // them apart.
    if (this == that) { return 0;                                 }  
    else              { return this.name.compareToIgnoreCase(that.name); }
  }
}
