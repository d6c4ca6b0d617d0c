/*
 * Renders one shopping-cart item as hidden form inputs inside the form of the enclosing PayPalTag.
 * The tag writes nothing to the page itself: doStartTag finds the nearest PayPalTag ancestor and
 * hands it the item name, quantity, formatted amount and, if set, item ID. Each field name is
 * suffixed with number, so several items can share one form. The ancestor's doStartTag runs first
 * and creates the form these fields are added to.
 */
package com.zaldetix.j2ee.jsp.tags.paypal;

import com.zaldetix.j2ee.html.InputElement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag that denotes a shopping cart item in PayPal form...should be nested
 * between a PayPalTag.  Attributes are item (item name) and price (price of item).
 */
public class PayPalItemTag extends TagSupport {
  private String           itemID     = null;
  private String           item;
  private int              quantity   = 1;
  private double           price;
  /**
   * Suffix for every field name this item adds; items in one form need distinct numbers, or two
   * fields would share a name such as "amount_1".
   */
  private int              number     = 1;
  /**
   * Shared by all instances: at most two decimals with a dot separator, so 12.5 gives "12.5", 3.0
   * gives "3" and 9.999 rounds to "10".
   */
  private static DecimalFormat decimalFormat = new DecimalFormat( "#.##", new DecimalFormatSymbols( Locale.US ) );

  public PayPalItemTag() {
    // -1 marks the price as unset, and doStartTag skips the tag while it stays -1.
    this.price = -1;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice( double amount ) {
    this.price = amount;
  }

  public String getItemID() {
    return itemID;
  }

  public void setItemID( String itemID ) {
    this.itemID = itemID;
  }

  public String getItem() {
    return item;
  }

  public void setItem( String item ) {
    this.item = item;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber( int number ) {
    this.number = number;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity( int quantity ) {
    this.quantity = quantity;
  }

  public int doStartTag() throws JspException {
    // An explicit price of -1 is treated the same as a missing price.
    if ( item == null || price == -1 ) {
      // cannot handle the tag so don't process it
      return SKIP_BODY;
    }
    // Assumes the tag is nested inside a PayPalTag whose form already exists.
    PayPalTag pt = ( PayPalTag ) PayPalTag.findAncestorWithClass( this,
        PayPalTag.class );

    // get and save the info
    pt.addFormElement( createElement( "item_name_" + number, item ) );
    pt.addFormElement( createElement( "quantity_" + number, quantity + "" ) );
    String amount;
    // DecimalFormat is not thread-safe and this instance is static, so concurrent page requests
    // lock it while formatting.
    synchronized ( decimalFormat ) {
      amount = decimalFormat.format( price );
    }
    pt.addFormElement( createElement( "amount_" + number, amount ) );
    if ( itemID != null ) {
      pt.addFormElement( createElement( "item_number_" + number, itemID + "" ) );
    }
    // but skip the body
    return SKIP_BODY;
  }
  
  private static InputElement createElement( String name, String value ) {
    return new InputElement( "hidden", name, value );
  }

}
