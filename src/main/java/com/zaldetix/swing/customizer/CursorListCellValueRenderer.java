package com.zaldetix.swing.customizer;

import com.zaldetix.swing.list.DefaultListCellValueRenderer;

import java.awt.Cursor;

/**
 * CursorListCellValueRenderer is a DefaultListCellValueRenderer for {@link Cursor}
 * objects.  When the Cursor is passed to this class, it is rendered as a JComponent.
 *
 * @see Cursor
 * @see DefaultListCellValueRenderer
 */
public class CursorListCellValueRenderer
    extends DefaultListCellValueRenderer {

  /**
   * Renders a {@link Cursor}
   *
   * @param value      the Cursor to render
   * @param isSelected true if value is selected
   */
  @Override
  public void renderValueToComponent(final Object value, final boolean isSelected) {
    // The value must be a Cursor: anything else throws ClassCastException, and null fails at
    // getName.
    final Cursor cursor = (Cursor)value;
    setCursor(cursor);
    setText(cursor.getName());
  }
}
