package com.zaldetix.business.shoppingCart;

import com.zaldetix.beans.JMBean;

import java.util.ArrayList;

/**
 * Holds cart items plus order-level shipping, handling and tax amounts that the total methods add
 * once, on top of the per-item sums.
 */
public class ShoppingCart extends JMBean {

  private ArrayList<ShoppingCartItem> cartItems;
  /**
   * Starts at 1 and is pre-incremented, so the first auto-assigned ID is 2.
   */
  private long maxID = 1;
  private double orderShipping = 0;
  private double orderHandling = 0;
  private double orderTax = 0;
  private String invoiceNumber;


  public ShoppingCart() {
    this.cartItems = new ArrayList<ShoppingCartItem>();
  }


  /**
   * Gets the invoiceNumber attribute of the ShoppingCart object
   * 
   * @return The invoiceNumber value
   */
  public String getInvoiceNumber() {
    return this.invoiceNumber;
  }


  /**
   * Sets the invoiceNumber attribute of the ShoppingCart object
   * 
   * @param orderInvoiceNumber The new invoiceNumber value
   */
  public void setInvoiceNumber(String orderInvoiceNumber) {
    this.invoiceNumber = orderInvoiceNumber;
  }


  /**
   * Gets the orderHandling attribute of the ShoppingCart object
   * 
   * @return The orderHandling value
   */
  public double getOrderHandling() {
    return this.orderHandling;
  }


  /**
   * Sets the orderHandling attribute of the ShoppingCart object
   * 
   * @param perItemHandling The new orderHandling value
   */
  public void setOrderHandling(double perItemHandling) {
    this.orderHandling = perItemHandling;
  }


  /**
   * Gets the orderShipping attribute of the ShoppingCart object
   * 
   * @return The orderShipping value
   */
  public double getOrderShipping() {
    return this.orderShipping;
  }


  /**
   * Sets the orderShipping attribute of the ShoppingCart object
   * 
   * @param perItemShipping The new orderShipping value
   */
  public void setOrderShipping(double perItemShipping) {
    this.orderShipping = perItemShipping;
  }


  /**
   * Gets the orderTax attribute of the ShoppingCart object
   * 
   * @return The orderTax value
   */
  public double getOrderTax() {
    return this.orderTax;
  }


  /**
   * Sets the orderTax attribute of the ShoppingCart object
   * 
   * @param perItemTax The new orderTax value
   */
  public void setOrderTax(double perItemTax) {
    this.orderTax = perItemTax;
  }


  /**
   * Adds an item to the cart.  An item without an ID gets the next free ID.
   * 
   * @param item The item to be added
   */
  public void addItem(ShoppingCartItem item) {
    // Uses equals, so an item equal to one already in the cart is ignored and keeps its own ID.
    if (this.cartItems.contains(item)) {
      return;
    }
    if (item != null) {
      // An ID of 0 means "unassigned"; the item itself is changed to carry the new ID.
      if (item.getID() == 0) {
        item.setID(++this.maxID);
      }
      long id = item.getID();
      // Keeps maxID at the largest ID seen, so later auto IDs land above it. For example, after
      // adding ID 7, the next unassigned item gets 8.
      if (id > this.maxID) {
        this.maxID = id;
      }
      this.cartItems.add(item);
    }
  }


  /**
   * Removes the first element equal to the item; a null item or one not in the cart leaves the
   * cart unchanged.
   */
  public void removeItem(ShoppingCartItem item) {
    if (item != null) {
      this.cartItems.remove(item);
    }
  }


  /**
   * Removes all items from the cart
   */
  public void empty() {
    // maxID is not reset, so IDs assigned after emptying keep counting up.
    this.cartItems.clear();
  }


  /**
   * Gets the items attribute of the ShoppingCart object
   * 
   * @return The items value
   */
  public ArrayList<ShoppingCartItem> getItems() {
    // Returns the cart's own list, so changes made through it change the cart.
    return this.cartItems;
  }


  /**
   * Gets the itemCount attribute of the ShoppingCart object
   * 
   * @return The itemCount value
   */
  public int getItemCount() {
    return this.cartItems.size();
  }


  /**
   * Gets the itemTotal attribute of the ShoppingCart object
   * 
   * @return The itemTotal value
   */
  public double getTotalItemPrice() {
    double totalPrice = 0.0;
    for (ShoppingCartItem item : this.cartItems) {
      totalPrice += item.getExtendedPrice();
    }
    return totalPrice;
  }


  /**
   * Gets the totalShipping attribute of the ShoppingCart object
   * 
   * @return The totalShipping value
   */
  public double getTotalShipping() {
    double totalShipping = 0.0;
    for (ShoppingCartItem item : this.cartItems) {
      double shipping = item.getShipping();
      totalShipping += shipping;
    }
    return totalShipping + this.orderShipping;
  }


  /**
   * Gets the totalHandlingFee attribute of the ShoppingCart object
   * 
   * @return The totalHandlingFee value
   */
  public double getTotalHandlingFee() {
    double totalHandling = 0.0;
    for (ShoppingCartItem item : this.cartItems) {
      totalHandling += item.getHandling();
    }
    return totalHandling + this.orderHandling;
  }


  /**
   * Gets the taxTotal attribute of the ShoppingCart object
   * 
   * @return The taxTotal value
   */
  public double getTotalTax() {
    double totalTax = 0.0;
    for (ShoppingCartItem item : this.cartItems) {
      totalTax += item.getTax();
    }
    // Tax amounts are summed and then divided by 100. For example, item taxes of 150 and 50 plus
    // an order tax of 0 give 2.0.
    return (totalTax + this.orderTax) / 100;
  }


  /**
   * Gets the orderTotal attribute of the ShoppingCart object
   * 
   * @return The orderTotal value
   */
  public double getTotal() {
    double totalPrice = getTotalItemPrice();
    double totalTax = getTotalTax();
    double totalShipping = getTotalShipping();
    double totalHandling = getTotalHandlingFee();
    // Each part is summed in double arithmetic. An empty cart's total is orderShipping +
    // orderHandling + orderTax / 100.
    return totalPrice + totalTax + totalShipping + totalHandling;
  }
}
