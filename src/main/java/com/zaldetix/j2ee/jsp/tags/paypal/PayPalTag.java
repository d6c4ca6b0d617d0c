/*
 * Builds a PayPal cart-upload form from a PayPalInfo configuration and a ShoppingCart, and writes
 * it to the page. doStartTag creates the form with the fixed and optional hidden fields and
 * includes the body, so nested PayPalItemTag instances add their item fields through
 * addFormElement. doEndTag then adds the cart-wide handling and tax totals, prints the form and,
 * when requested, a script that submits it. The formElement field is the state shared across these
 * calls. Both lifecycle methods apply the same info check, so the end tag writes nothing when the
 * start tag skipped.
 */
package com.zaldetix.j2ee.jsp.tags.paypal;

import com.zaldetix.business.shoppingCart.ShoppingCart;
import com.zaldetix.j2ee.html.FormElement;
import com.zaldetix.j2ee.html.InputElement;
import com.zaldetix.j2ee.servlet.PayPalInfo;
import com.zaldetix.j2ee.sgml.IllegalElementException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Implements the Tag for PayPal shopping carts.
 */

public class PayPalTag extends TagSupport {
  private PayPalInfo  info;
  private ShoppingCart cart;
  /**
   * Created anew in each doStartTag and read by addFormElement and doEndTag afterwards.
   */
  private FormElement  formElement;

  public PayPalInfo getInfo() {
    return info;
  }

  public void setInfo( PayPalInfo info ) {
    this.info = info;
  }

  public ShoppingCart getCart() {
    return cart;
  }

  public void setCart( ShoppingCart cart ) {
    this.cart = cart;
  }

  public int doStartTag() throws JspException {

    // The cart attribute must also be set, because it is read below without a null check.
    if ( info == null || info.getBusiness() == null ) {
      // cannot handle the tag so don't process it and skip the body
      return SKIP_BODY;
    }

    try {

      // For an invoice number "A17", each configured URL below gets "&invoice=A17" appended
      // verbatim.
      String invoiceAppend = "";
      if ( cart.getInvoiceNumber() != null ) {
        invoiceAppend = "&invoice=" + cart.getInvoiceNumber();
      }

      // set required parameters
      formElement = new FormElement( info.getPayPalURL(), "post", "payPalForm" );
      formElement.addElement( createElement( "cmd", "_cart" ) );
      formElement.addElement( createElement( "upload", "1" ) );
      formElement.addElement( createElement( "cs", info.getBackgroundColorValue() + "" ) );

      formElement.addElement( createElement( "business", info.getBusiness() ) );

      // set optional parameters
      if ( info.getNotifyURL() != null ) {
        formElement.addElement( createElement( "notify_url", info.getNotifyURL() + invoiceAppend ) );
      }

      if ( info.getReturnURL() != null ) {
        formElement.addElement( createElement( "return", info.getReturnURL() + invoiceAppend ) );
        // The return method is only sent together with a return URL, as is the continue-button
        // text.
        formElement.addElement( createElement( "rm", "POST" ) );
        if ( info.getContinueButtonText() != null ) {
          formElement.addElement( createElement( "cbt", info.getContinueButtonText() ) );
        }
      }
      if ( info.getCancelURL() != null ) {
        formElement.addElement( createElement( "cancel_return", info.getCancelURL() + invoiceAppend ) );
      }
      if ( cart.getInvoiceNumber() != null ) {
        formElement.addElement( createElement( "invoice", cart.getInvoiceNumber() ) );
      }

      // include the body so nested item tags can add their elements to the form
      return EVAL_BODY_INCLUDE;

    } catch ( IllegalElementException ex ) {
      throw new JspException( ex.getMessage() );
    }
  }

  /**
   * Package-private so the item tags in this package can call it; an element the form rejects is
   * printed and not rethrown, so that field is left out while the page still renders.
   */
  void addFormElement( InputElement element ) {
    try {
      formElement.addElement( element );
    } catch ( IllegalElementException ex ) {
      ex.printStackTrace();
    }
  }

  @Override
  public int doEndTag() throws JspException {
    if ( info == null || info.getBusiness() == null ) {
      // the body was skipped, so there is no form to write
      return EVAL_PAGE;
    }
    JspWriter out = pageContext.getOut();

    try {
      double shipping = cart.getTotalShipping();
      double handling = cart.getTotalHandlingFee();
      // Shipping and handling go out as the single handling_cart field: 5.0 shipping plus 1.5
      // handling gives 6.5.
      double sh = shipping + handling;
      double tax = cart.getTotalTax();

      // A total of zero or less omits the field entirely.
      if ( sh > 0 ) {
        // Concatenation uses Double.toString, so 10 becomes "10.0", unlike item amounts, which use
        // the two-decimal formatter.
        formElement.addElement( createElement( "handling_cart", sh + "" ) );
      }

      if ( tax > 0 ) {
        formElement.addElement( createElement( "tax", tax + "" ) );
      }

      out.println( formElement );

      // The script only works because the form was named "payPalForm" when it was created.
      if ( info.shouldSubmit() ) {
        out.println( "<script language=\"javascript\">" );
        out.println( "payPalForm.submit();" );
        out.println( "</script>" );
      }
    } catch ( IOException ex ) {
      throw new JspException( ex.getMessage() );
    } catch(IllegalElementException ex1){
      throw new JspException( ex1.getMessage() );
    }

    return EVAL_PAGE;
  }
  
  private static InputElement createElement( String name, String value ) {
    return new InputElement( "hidden", name, value );
  }
}
