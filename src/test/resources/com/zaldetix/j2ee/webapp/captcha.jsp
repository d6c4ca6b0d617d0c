<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:captcha contentRoot="${applicationScope.contentRoot}" imagePath="images/" width="120" height="40"/>key=${captcha}
