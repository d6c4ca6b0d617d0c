<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:payPal info="${applicationScope.payPalInfo}" cart="${sessionScope.myCart}"><jm:iterate items="${sessionScope.myCart.items}" var="i" index="n"><jm:payPalItem item="${i.description}" price="${i.price}" quantity="${i.orderQuantity}" number="${n + 1}" itemID="${i.catalogNumber}"/></jm:iterate></jm:payPal>
