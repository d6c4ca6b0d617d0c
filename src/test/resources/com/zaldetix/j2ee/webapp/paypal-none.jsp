<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:payPal info="${applicationScope.noPayPalInfo}" cart="${sessionScope.myCart}"></jm:payPal>
