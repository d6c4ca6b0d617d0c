package com.zaldetix.swing;

import com.zaldetix.swing.list.ListCellEditor;

import java.awt.Component;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edits the selected row of a <code>JMList</code> in place: when the selection changes,
 * the list's cell editor component for the selected value is laid over that row.
 */
public class ListEditorPopup implements ListSelectionListener {

   private JMList<?> list;
   private Component editorComponent;

   /**
    * Creates the popup editor of a list and starts following its selection.
    * @param list  the list to edit
    */
   public ListEditorPopup(JMList<?> list) {
      this.list = list;
      list.addListSelectionListener(this);
   }

   /**
    * Moves the editor over the newly selected row.
    * @param e  the selection event
    */
   public void valueChanged(ListSelectionEvent e) {
      if (e.getValueIsAdjusting()) {
         return;
      }
      if (editorComponent != null) {
         list.remove(editorComponent);
         editorComponent = null;
      }
      int index = list.getSelectedIndex();
      ListCellEditor editor = list.getListCellEditor();
      if (index >= 0 && editor != null) {
         editorComponent = editor.getListCellEditorComponent(list, list.getModel().getElementAt(index), index);
         editorComponent.setBounds(list.getCellBounds(index, index));
         list.add(editorComponent);
         editorComponent.validate();
      }
      list.repaint();
   }
}
