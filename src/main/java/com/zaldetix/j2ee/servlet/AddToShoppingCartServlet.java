/*
 * Adds one item, described by request parameters, to a ShoppingCart kept in the HTTP session, then
 * redirects. init reads the session attribute name and the default redirect from servlet init
 * parameters. doPost first runs the base doPost, which records the session that getSession later
 * returns. It then parses the parameters, builds a DefaultShoppingCartItem, adds it to the cart
 * found or created under that attribute, stores the cart back and redirects.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.business.shoppingCart.ShoppingCart;
import com.zaldetix.business.shoppingCart.ShoppingCartItem;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Handle shopping cart functionality.</p>
 */
public class AddToShoppingCartServlet extends JMServlet {

  /**
   * Session key under which the cart is kept; "cart" unless the init parameter overrides it.
   */
  private String sessionAttributeName;
  private String redirect;

  @Override
  public void init() throws ServletException {
    super.init();
    sessionAttributeName = getInitParameter( "sessionAttribute" );
    if ( sessionAttributeName == null ) {
      sessionAttributeName = "cart";
    }
    redirect = getInitParameter( "redirect" );
    if ( redirect == null ) {
      // With no init parameter the default redirect is an empty location.
      redirect = "";
    }
  }

  /**
   * Reads the item properties from the request parameters (id, catalogNumber,
   * description, orderQuantity, price, shippingPrice, handlingFee,
   * taxPercentage, redirect), adds the item to the session's shopping cart
   * and redirects.
   *
   * @param request
   * @param response javax.servlet.http.HttpServletResponse
   */
  @Override
  public void doPost( HttpServletRequest request, HttpServletResponse response )
          throws ServletException, IOException {
    // Must run first: getSession() below returns the session the base doPost stored for this
    // thread.
    super.doPost( request, response );

    // grab info
    int id = 0;
    String catalogNumber = "";
    String description = "";
    int orderQuantity = 1;
    // These defaults apply to any parameter the request omits; a request with no parameters adds
    // item 0 at price 1.00, quantity 1.
    double price = 1.00d;
    double shippingPrice = 0d;
    double handlingFee = 0d;
    double taxPercentage = 0d;
    // Shadows the redirect field; it stays null unless the request supplies one.
    String redirect = null;

    // go through each request parameter available
    String tmp;

    // The position of each name is the case number in the switch below, so the two must be
    // reordered together.
    String[] properties = {
      "id",
      "catalogNumber",
      "description",
      "orderQuantity",
      "price",
      "shippingPrice",
      "handlingFee",
      "taxPercentage",
      "redirect"
    };

    for ( int i = 0; i < properties.length; i++ ) {
      tmp = request.getParameter( properties[i] );
      if ( tmp == null ) {
        continue;
      }
      switch ( i ) {
        case 0:
          // A malformed number makes parseInt or parseDouble throw NumberFormatException out of
          // doPost, and no item is added.
          id = Integer.parseInt( tmp );
          break;
        case 1:
          catalogNumber = tmp;
          break;
        case 2:
          description = tmp;
          break;
        case 3:
          orderQuantity = Integer.parseInt( tmp );
          break;
        case 4:
          price = Double.parseDouble( tmp );
          break;
        case 5:
          shippingPrice = Double.parseDouble( tmp );
          break;
        case 6:
          handlingFee = Double.parseDouble( tmp );
          break;
        case 7:
          taxPercentage = Double.parseDouble( tmp );
          break;
        case 8:
          redirect = tmp;
          break;
      }
    } // end for

    HttpSession session = getSession();
    ShoppingCart cart = ( ShoppingCart ) session.getAttribute( sessionAttributeName );
    if ( cart == null ) {
      // The first add in a session creates the cart, which the setAttribute below then stores.
      cart = new ShoppingCart();
    }
    ShoppingCartItem bean = new DefaultShoppingCartItem();

    bean.setID(id);
    bean.setDescription( description );
    bean.setOrderQuantity( orderQuantity );
    bean.setPrice( price );
    bean.setCatalogNumber( catalogNumber );
    bean.setShipping( shippingPrice );
    bean.setHandling( handlingFee );
    bean.setTaxPercent( taxPercentage );

    // add item to cart
    cart.addItem( bean );
    // set cart in session
    session.setAttribute( sessionAttributeName, cart );

    // use the configured redirect unless the request supplied one
    response.sendRedirect( redirect == null ? this.redirect : redirect );
  }
}
