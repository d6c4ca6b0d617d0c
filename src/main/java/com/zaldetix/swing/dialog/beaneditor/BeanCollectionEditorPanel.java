package com.zaldetix.swing.dialog.beaneditor;

import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.MainPanel;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.list.JMListCellRenderer;
import com.zaldetix.swing.list.ListModelFactory;
import com.zaldetix.swing.list.SimpleBeanListCellValueRenderer;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JSplitPane;

/**
 * {@link com.zaldetix.swing.MainPanel} that presents a JList and a BeanEditorPanel.  
 * It is designed to be used when a user needs to manually edit a bean's properties.
 * 
 * @see BeanEditorPanel
 * 
 */
public class BeanCollectionEditorPanel<T> extends MainPanel
{
  private JMList<T> beanList;
  private BeanEditorPanel<T> editorPanel;
  private SimpleBeanListCellValueRenderer valueRenderer; 
  
  public BeanCollectionEditorPanel()
  {
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    
    beanList = new JMList<T>();
    // Items show each bean's toString until setBeanDisplayPropertyName changes the property.
    valueRenderer = new SimpleBeanListCellValueRenderer("toString");    
    beanList.setCellRenderer(new JMListCellRenderer<T>(valueRenderer));
    // The handler is passed by name as a string, so renaming listValueChanged means changing this
    // string too.
    new ListSelectionEventInvoker(beanList, this, "listValueChanged");
    	
    editorPanel = new BeanEditorPanel<T>();
    
    splitPane.add(new JMScrollPane(beanList));
    splitPane.add(editorPanel);
    
    this.add(splitPane, BorderLayout.CENTER);
  }

  /**
   * Instantiate new bean collection editor.
   * @param beans    Collection of beans to be edited
   */
  public BeanCollectionEditorPanel(Collection<T> beans)
  {
    this();
    setData(beans);
  }
  
  public BeanCollectionEditorPanel(T[] beans)
  {
    this();
    setData(beans);
  }
  
  public void setData(Collection<T> beans)
  {
    // A null collection keeps the current model and selection.
    if (beans == null)
      return;
    beanList.setModel(ListModelFactory.createListModel(beans));
    // Selecting the first item loads it into the editor. An empty collection leaves nothing
    // selected.
    if (beans.size() > 0)
      beanList.setSelectedIndex(0);
  }
  
  /**
   * @param beanDisplayPropertyName
   * 
   * See SimpleBeanListCellValueRenderer.setBeanDisplayPropertyName(String)
   */
  public void setBeanDisplayPropertyName(String beanDisplayPropertyName)
  {
	  valueRenderer.setBeanDisplayPropertyName(beanDisplayPropertyName);
  }
  
  public void setData(T[] beans)
  {
    if (beans == null)
      return;
    // Arrays.asList wraps the array without copying it.
    setData(Arrays.asList(beans));
  }
  
  /**
   * This method is called whenever the value of the JList changes.  It changes the bean
   * that the BeanEditorPanel is displaying.
   */
  public synchronized void listValueChanged()
  {
    // This is null when the selection is cleared, and setBean(null) then empties the editor.
    T currentBean = beanList.getSelectedValue();
    editorPanel.setBean(currentBean);
  }
  
}
