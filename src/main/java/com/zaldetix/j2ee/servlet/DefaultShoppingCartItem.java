package com.zaldetix.j2ee.servlet;

import com.zaldetix.business.shoppingCart.ShoppingCartItem;

/**
 * The shopping cart item that AddToShoppingCartServlet puts in the cart.
 * The extended price is the price times the quantity ordered; the tax is the
 * extended price times the tax percent (ShoppingCart.getTotalTax() divides
 * the sum by 100).
 */
public class DefaultShoppingCartItem implements ShoppingCartItem {

  private long id;
  private String catalogNumber;
  private String description;
  private int orderQuantity;
  private double price;
  private double shipping;
  private double handling;
  private double taxPercent;

  public long getID() {
    return id;
  }

  public void setID( long id ) {
    this.id = id;
  }

  public String getCatalogNumber() {
    return catalogNumber;
  }

  public void setCatalogNumber( String catalogNumber ) {
    this.catalogNumber = catalogNumber;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription( String description ) {
    this.description = description;
  }

  public int getOrderQuantity() {
    return orderQuantity;
  }

  public void setOrderQuantity( int orderQuantity ) {
    this.orderQuantity = orderQuantity;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice( double price ) {
    this.price = price;
  }

  public double getShipping() {
    return shipping;
  }

  public void setShipping( double shipping ) {
    this.shipping = shipping;
  }

  public double getHandling() {
    return handling;
  }

  public void setHandling( double handling ) {
    this.handling = handling;
  }

  public double getTaxPercent() {
    return taxPercent;
  }

  public void setTaxPercent( double taxPercent ) {
    this.taxPercent = taxPercent;
  }

  /**
   * @return the price times the quantity ordered
   */
  public double getExtendedPrice() {
    return price * orderQuantity;
  }

  /**
   * @return the extended price times the tax percent
   */
  public double getTax() {
    return getExtendedPrice() * taxPercent;
  }
}
