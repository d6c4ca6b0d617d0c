package com.zaldetix.swing.table;

import java.util.EventListener;

/**
 * Listens for the cell in focus of a table to change (see JMTable).
 */
public interface CellFocusListener extends EventListener
{
  /**
   * Called when another cell of the table gets the focus.
   *
   * @param event the cells losing and gaining the focus
   */
  public void cellFocusChange(CellFocusEvent event);
}
