<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:getFiles dirName="${pageContext.servletContext.getRealPath('/dated')}" matchExpression=".*\.txt" type="files" sortBy="name" sortOrder="d"/>files=<jm:iterate items="${files}" var="f">${f.name};</jm:iterate>
