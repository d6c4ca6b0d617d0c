/*
 * Declares the line item that ShoppingCart totals, which sums each item's extended price,
 * shipping, handling and tax across the cart.
 */
package com.zaldetix.business.shoppingCart;

public interface ShoppingCartItem {

  public String getCatalogNumber();


  public void setCatalogNumber(String catalogNumber);


  public String getDescription();


  public void setDescription(String description);


  public double getHandling();


  public void setHandling(double handling);


  /**
   * ShoppingCart.addItem treats an ID of 0 as unset and assigns the next number after the highest
   * ID it has recorded.
   */
  public long getID();


  public void setID(long id);


  public int getOrderQuantity();


  public void setOrderQuantity(int orderQuantity);


  public double getPrice();


  public void setPrice(double price);


  public double getShipping();


  public void setShipping(double shipping);


  public double getTaxPercent();


  public void setTaxPercent(double taxPercent);


  public double getExtendedPrice();


  public double getTax();

}
