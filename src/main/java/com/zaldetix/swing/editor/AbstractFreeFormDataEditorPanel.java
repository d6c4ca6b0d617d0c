/*
 * Data editor base that holds one edit bean of type EBT and builds a free-form panel that is given
 * a null layout.
 */
package com.zaldetix.swing.editor;

import com.zaldetix.swing.JMPanel;

public abstract class AbstractFreeFormDataEditorPanel<EBT> extends AbstractDataEditorPanel {
  private EBT editBean;

  protected JMPanel freeFormPanel;

  protected JMPanel createFreeFormPanel() {
    JMPanel panel = new JMPanel(null);
    return panel;
  }

  public EBT getEditBean() {
    return editBean;
  }

  public void setEditBean(EBT editBean) {
    this.editBean = editBean;
  }
}
