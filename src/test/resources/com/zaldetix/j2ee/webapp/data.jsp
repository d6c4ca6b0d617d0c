<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %><%@ page import="com.zaldetix.jdbc.*,com.zaldetix.j2ee.jsp.tags.TagPerson" %>
<jm:dbInsert connection="connectionPool" tableName="web_tag" var="ok"><jm:dbParam name="name" value="${param.name}"/></jm:dbInsert>inserted=${ok}
<jm:deo connection="strictPool" beanType="<%= TagPerson.class %>" tableName="web_tag"><jm:deoParam name="name" operator="like" value="D%"/></jm:deo>
results=<jm:iterate items="${results}" var="p">(${p.name})</jm:iterate>
<% TableDEO<Object> d = new TableDEO<Object>(((ConnectionPool) application.getAttribute("connectionPool")).getConnection(), "web_tag");
d.retrieve(); pageContext.setAttribute("people", d); %>
<jm:deoValue ref="people" column="name" row="0" var="first"/>first=${first}
<jm:deo connection="connectionPool" beanType="<%= TagPerson.class %>" deo="${people}" var="all"/>all=<jm:iterate items="${all}" var="p">(${p.name})</jm:iterate>
