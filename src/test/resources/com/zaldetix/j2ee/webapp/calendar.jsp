<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:calendar pageURI="calendar.jsp?x=1" month="2" year="2025" cellCSSClass="d" nonMonthCSSClass="n"><jm:calendarEvent date="2025-02-14" endDate="2025-02-14">Valentine</jm:calendarEvent><jm:calendarEvent date="2025-02-03">Pay</jm:calendarEvent><jm:calendarEvent date="2025-02-20">Rent</jm:calendarEvent></jm:calendar>
