<%@ taglib prefix="jm" uri="http://www.zaldetix.com/jsp/tags/jm" %>
<jm:useBean className="java.lang.StringBuilder" var="sb"><jm:beanParam name="s" value="abc"/></jm:useBean>
<jm:invoke object="${sb}" method="append"><jm:invokeParam name="s" value="def"/></jm:invoke>bean=${sb}
<jm:setIf var="list" test="${2 > 1}" trueValue="[10,20,30,40]" falseValue="none"/>
<jm:listUtility var="sub" method="subList" items="${list}" fromIndex="1" toIndex="9"/>
iterate=<jm:iterate items="${sub}" var="e" index="k">[${k}:${e}]</jm:iterate>
<jm:convert value="${65}" type="char" var="c"/>char=${c}
time=<jm:time time="13:45:10" format="HH.mm"/> now=<jm:time format="HH:mm:ss.SSS"/>
<jm:random var="r" low="7" high="7"/>random=${r}
<jm:random var="a" low="0" high="999999999"/><jm:random var="b" low="0" high="999999999"/>differ=${a != b}
