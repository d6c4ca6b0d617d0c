/*
 * Tests ShoppingCart totals with items built as dynamic proxies of ShoppingCartItem, so no item
 * class is needed. Each proxy keeps setter values in a map and works out extended price and tax
 * from them.
 */
package com.zaldetix.business.shoppingCart;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ShoppingCartTest
{
   /** An item backed by a map: the getters read what the setters stored; tax = extended price * percent. */
   private static ShoppingCartItem item(double price, int quantity, double shipping, double handling, double taxPercent)
   {
      Map<String, Object> values = new HashMap<>();
      // Each set call stores its argument under the name after "set"; other getters read that
      // entry back, or 0 for an int getter and 0.0 for any other.
      ShoppingCartItem item = (ShoppingCartItem) Proxy.newProxyInstance(ShoppingCartItem.class.getClassLoader(),
            new Class<?>[] {ShoppingCartItem.class}, (proxy, method, args) -> {
               String name = method.getName();
               ShoppingCartItem self = (ShoppingCartItem) proxy;
               switch (name)
               {
                  case "getExtendedPrice": return self.getPrice() * self.getOrderQuantity();
                  case "getTax": return self.getExtendedPrice() * self.getTaxPercent();
                  // ID reads 0L until something sets it; the test expects a non-zero ID once the
                  // item is in the cart.
                  case "getID": return values.getOrDefault("ID", 0L);
                  // hashCode and equals use identity, so the cart can tell that the same item was
                  // added again.
                  case "hashCode": return System.identityHashCode(proxy);
                  case "equals": return proxy == args[0];
               }
               if (name.startsWith("set"))
               {
                  values.put(name.substring(3), args[0]);
                  return null;
               }
               // substring(3) drops "get"; the cast to Object keeps 0 an Integer, where the
               // conditional would otherwise widen it to the double 0.0.
               return values.getOrDefault(name.substring(3), method.getReturnType() == int.class ? (Object) 0 : 0.0);
            });
      item.setPrice(price);
      item.setOrderQuantity(quantity);
      item.setShipping(shipping);
      item.setHandling(handling);
      item.setTaxPercent(taxPercent);
      return item;
   }

   @Test
   void totals()
   {
      ShoppingCart cart = new ShoppingCart();
      // Adding the item twice keeps one entry: price 10 × quantity 2 = 20, the expected tax 1.6 is
      // 8 percent of 20, and 20 + 1.6 + shipping 1 + handling 0.5 = 23.1.
      ShoppingCartItem item = item(10, 2, 1, 0.5, 8);
      cart.addItem(item);
      cart.addItem(item);
      assertEquals(1, cart.getItemCount());
      assertNotEquals(0, item.getID());
      assertEquals(20, cart.getTotalItemPrice(), 1e-9);
      assertEquals(1.6, cart.getTotalTax(), 1e-9);
      assertEquals(23.1, cart.getTotal(), 1e-9);
      // The second item adds 5 to the item price; order shipping 4 and handling 1 join the first
      // item's 1 and 0.5 for 5 and 1.5, so the total is 25 + 1.6 + 5 + 1.5 = 33.1.
      cart.addItem(item(5, 1, 0, 0, 0));
      cart.setOrderShipping(4);
      cart.setOrderHandling(1);
      assertEquals(25, cart.getTotalItemPrice(), 1e-9);
      assertEquals(5, cart.getTotalShipping(), 1e-9);
      assertEquals(1.5, cart.getTotalHandlingFee(), 1e-9);
      assertEquals(33.1, cart.getTotal(), 1e-9);
      // With the first item gone, price 5 plus order shipping 4 and handling 1 gives 10.
      cart.removeItem(item);
      assertEquals(10, cart.getTotal(), 1e-9);
   }
}
