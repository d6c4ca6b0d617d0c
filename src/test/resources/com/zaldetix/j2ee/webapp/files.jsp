<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %><%@ page contentType="text/html;charset=UTF-8" %>
<jm:fileReader fileName="${pageContext.servletContext.getRealPath('/utf8.txt')}" var="utf8"/>utf8=[${utf8}]
<jm:fileReader fileName="${pageContext.servletContext.getRealPath('/notes.txt')}" var="text"/>text=${text}
<jm:fileReader fileName="${pageContext.servletContext.getRealPath('/notes.txt')}" processType="delimited" delimiter=" " var="fields"/>fields=${fields}
<jm:getLastModifiedDate dirName="${pageContext.servletContext.getRealPath('/dated')}"/>lmd=${lmd}
<jm:flashPlayer url="movie.swf" width="300" height="200" play="true"/>
<jm:mediaPlayer id="mp" url="clip.wmv" width="320" height="240" autoStart="false" playCount="1"/>
<jm:getFiles dirName="${pageContext.servletContext.getRealPath('/dated')}" matchExpression=".*\.txt" type="files" sortBy="name" sortOrder="d"/>files=<jm:iterate items="${files}" var="f">${f.name};</jm:iterate>
