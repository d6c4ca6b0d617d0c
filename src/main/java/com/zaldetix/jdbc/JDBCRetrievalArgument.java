package com.zaldetix.jdbc;

import com.zaldetix.io.RetrievalArgument;
import com.zaldetix.util.StringIndexer;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;

/**
 * A retrieval argument that can bind its own value into the placeholders of a JDBC
 * PreparedStatement.
 */
public class JDBCRetrievalArgument extends RetrievalArgument {
  public JDBCRetrievalArgument(String columnName, Object value) {
    super(columnName, value);
  }

  public JDBCRetrievalArgument(String columnName, Object value, String logicalOperator) {
    super(columnName, value, logicalOperator);
  }

  public JDBCRetrievalArgument(String columnName, String operator, Object value) {
    super(columnName, operator, value);
  }

  public JDBCRetrievalArgument(String columnName, String operator, Object value, String logicalOperator) {
    super(columnName, operator, value, logicalOperator);
  }

  /*
   * copies the column name, operator, value and logical operator of an existing argument
   */
  JDBCRetrievalArgument(RetrievalArgument argument) {
    super(argument.getColumnName(), argument.getOperator(), argument.getValue(), argument.getLogicalOperator());
  }

  @Override
  public void setOperator(String operator) {
    // Without a value no placeholder is bound, so any operator other than the two null tests
    // becomes "is null". That keeps the condition meaningful.
    if (this.getValue() == null && (!operator.equalsIgnoreCase("is null") && !operator.equalsIgnoreCase("is not null"))) {
      operator = "is null";
    }
    super.setOperator(operator);
  }

  /**
   * This method binds the value of this JDBCRetrievalArgument to the statement.
   *
   * @param argumentNumber The number of the argument in the prepared statement.
   *
   * @param statement The PreparedStatement object that will have the argument bound to.
   *
   * @return The number of the last argument that was bound to the statement.
   *
   * <p>
   * If the value is null then the returned value will be the same as <b>argumentNumber</b>, and nothing is bound.
   * If the value is an array or Collection, each element is bound to consecutive argument numbers and the number of
   * the last one is returned.
   *
   * <p>
   * A value of a type that has no binding is not bound; a message is written to standard output instead.
   */
  int bindArgument(int argumentNumber, PreparedStatement statement) throws SQLException {
    Object value = getValue();
    // A null value consumes no placeholder number, which fits the "is null" operator forced by
    // setOperator.
    if (value == null) {
      return argumentNumber;
    }

    // Primitive arrays cannot be cast to Object[], so each primitive element type needs its own
    // loop. With an empty array or collection nothing is bound and the result is argumentNumber -
    // 1. For example, starting at 3 with three elements binds 3, 4 and 5 and returns 5.
    if (value.getClass().isArray()) {
      if (value instanceof byte[]) {
        for (byte b : (byte[]) value) {
          statement.setByte(argumentNumber++, b);
        }
      } else if (value instanceof short[]) {
        for (short s : (short[]) value) {
          statement.setShort(argumentNumber++, s);
        }
      } else if (value instanceof int[]) {
        for (int i : (int[]) value) {
          statement.setInt(argumentNumber++, i);
        }
      } else if (value instanceof long[]) {
        for (long l : (long[]) value) {
          statement.setLong(argumentNumber++, l);
        }
      } else if (value instanceof float[]) {
        for (float f : (float[]) value) {
          statement.setFloat(argumentNumber++, f);
        }
      } else if (value instanceof double[]) {
        for (double d : (double[]) value) {
          statement.setDouble(argumentNumber++, d);
        }
      } else {
        // Elements of object arrays go through bindValue, so they follow the same type rules as a
        // single value.
        for (Object v : (Object[]) value) {
          bindValue(v, argumentNumber++, statement);
        }
      }
      // backtrack one argument number because the value was already incremented for the next value
      argumentNumber--;
    } else if (value instanceof Collection<?>) {
      for (Object v : (Collection<?>) value) {
        bindValue(v, argumentNumber++, statement);
      }
      // backtrack one argument number because the value was already incremented for the next value
      argumentNumber--;
    } else {
      // A single value uses exactly argumentNumber, which is returned unchanged.
      bindValue(value, argumentNumber, statement);
    }

    return argumentNumber;
  }

  private void bindValue(Object value, int argumentNumber, PreparedStatement statement) throws SQLException {
    if (value instanceof Boolean) {
      Boolean bValue = (Boolean) value;
      statement.setBoolean(argumentNumber, bValue);
    } else if (value instanceof Byte) {
      Byte nvalue = (Byte) value;
      statement.setByte(argumentNumber, nvalue);
    } else if (value instanceof Short) {
      Short nvalue = (Short) value;
      statement.setShort(argumentNumber, nvalue);
    } else if (value instanceof Integer) {
      Integer nvalue = (Integer) value;
      statement.setInt(argumentNumber, nvalue);
    } else if (value instanceof Long) {
      Long nvalue = (Long) value;
      statement.setLong(argumentNumber, nvalue);
    } else if (value instanceof Float) {
      Float nvalue = (Float) value;
      statement.setFloat(argumentNumber, nvalue);
    } else if (value instanceof Double) {
      Double nvalue = (Double) value;
      statement.setDouble(argumentNumber, nvalue);
    } else if (value instanceof BigDecimal) {
      BigDecimal nvalue = (BigDecimal) value;
      statement.setBigDecimal(argumentNumber, nvalue);
    } else if (value instanceof Date) {
      Date date = (Date) value;
      statement.setDate(argumentNumber, date);
    } else if (value instanceof Time) {
      Time time = (Time) value;
      statement.setTime(argumentNumber, time);
    } else if (value instanceof Timestamp) {
      Timestamp timestamp = (Timestamp) value;
      statement.setTimestamp(argumentNumber, timestamp);
    } else if (value instanceof Array) {
      Array array = (Array) value;
      statement.setArray(argumentNumber, array);
    } else if (value instanceof String) {
      String expression = (String) value;
      // A '(' anywhere in the string, not only at the start, selects this path. Because '.' does
      // not match line breaks, a string containing one never matches and is bound whole.
      if (expression.matches(".*[(].*")) {
        // bind only the text inside the first pair of parentheses
        int openParen = expression.indexOf('(');
        int closeParen = StringIndexer.findClosingCharacter(expression, openParen);
        statement.setString(argumentNumber, expression.substring(openParen+1, closeParen));
      } else {
        statement.setString(argumentNumber, value.toString());
      }
    } else {
      // The placeholder is left unbound, but the caller still counts its number as used.
      System.out.println("JDBCRetrievalArgument.bindValue(value, argumentNumber, statement):  No Binding for " + value.getClass().getName());
    }
  }
}
