package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.list.JMListCellRenderer;

import java.awt.BorderLayout;
import java.awt.Cursor;

/**
 * CursorCustomizer is a {@link Customizer} for {@link Cursor} objects.
 *
 * @see Cursor
 * @see Customizer
 */
public class CursorCustomizer
    extends AbstractCustomizer<Cursor, JMList<Cursor>> {
  /**
   * Only these predefined cursors can be picked from the list.
   */
  private Cursor[] cursors = {
      Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR),
      Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
      Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.HAND_CURSOR),
      Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR),
      Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR),
      Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
  };

  private JMList<Cursor> cursorList = new JMList<>(cursors);

  /**
   * Constructs a new CursorCustomizer.
   */
  public CursorCustomizer() {
    super(new BorderLayout(5, 5));

    // Each cell is drawn by CursorListCellValueRenderer, which shows the cursor's name.
    cursorList.setCellRenderer(new JMListCellRenderer<>(new CursorListCellValueRenderer()));
    add(new JMScrollPane(cursorList));

    // The invoker calls changeCursor by name whenever the list selection changes.
    new ListSelectionEventInvoker(cursorList, this, "changeCursor");

    setEditor(cursorList);
  }

  /**
   * Constructs a new CursorCustomizer for the given Cursor.
   *
   * @param cursor  the Cursor that is being customized in this Customizer
   */
  public CursorCustomizer(final Cursor cursor) {
    this();

    setCursor(cursor);
  }

  /**
   * Returns the Cursor that is being customized in this Customizer.
   *
   * @return the cursor being customized in this Customizer
   */
  @Override
  public Cursor getCursor() { return getObject(); }

  /**
   * Sets the Cursor that is being customized in this Customizer.
   *
   * @param bean  the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setCursor((Cursor)bean);
  }

  /**
   * Sets the Cursor that is being customized in this Customizer.
   *
   * @param cursor  the cursor being customized in this Customizer
   */
  @Override
  public void setCursor(final Cursor cursor) {
    // This overrides Component.setCursor. It selects the matching list entry and stores the value,
    // but never calls super.setCursor, so the panel's own mouse cursor is not changed here.
    cursorList.setSelectedValue(cursor, true);

    super.setObject(cursor);
  }

  @Reflected
  private void changeCursor() {
    final Cursor selectedCursor = cursorList.getSelectedValue();
    // This goes through setObject, so the list is asked to select the value it just reported.
    setObject(selectedCursor);
  }
}
