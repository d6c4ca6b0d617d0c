<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:calendar pageURI="calendar.jsp?x=1" month="2" year="2025" cellCSSClass="d" nonMonthCSSClass="n"><jm:calendarEvent date="2025-02-14" endDate="2025-02-14">Valentine</jm:calendarEvent></jm:calendar>
