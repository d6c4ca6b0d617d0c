<%@ page import="com.zaldetix.jdbc.*,com.zaldetix.jdbc.util.*" %><%-- an admin page: the table as an editable form, its DEO in the session for UpdateTable --%><%
TableDEO<Object> deo = new TableDEO<Object>(((ConnectionPool) application.getAttribute("connectionPool")).getConnection(), request.getParameter("table"));
deo.retrieve();
session.setAttribute("deo", deo);
%><%= new DEO2HTMLForm(deo, "UpdateTable").toHTML() %>
