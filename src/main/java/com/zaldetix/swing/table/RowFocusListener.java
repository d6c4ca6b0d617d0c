package com.zaldetix.swing.table;

import java.util.EventListener;

/**
 * Listens for the row in focus of a table to change (see JMTable).
 */
public interface RowFocusListener extends EventListener
{
  /**
   * Called when another row of the table gets the focus.
   *
   * @param event the rows losing and gaining the focus
   */
  public void rowFocusChange(RowFocusEvent event);
}
