package com.zaldetix.swing;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * JMTree is an extension of JTree that uses a default tree cell renderer.
 * JMTree also provides methods to resize and relocate the tree`s bounding box.
 */
public class JMTree extends JTree
{
  /**
   * @see javax.swing.JTree
   */
  public JMTree()
  {
    // Every constructor ends with standardInit, so the renderer is replaced whichever superclass
    // constructor ran.
    super();
    standardInit();
  }


  /**
   * @param value
   * @see javax.swing.JTree
   */
  public JMTree(Hashtable value)
  {
    super(value);
    standardInit();
  }


  /**
   * @param value
   * @see javax.swing.JTree
   */
  public JMTree(Object[] value)
  {
    super(value);
    standardInit();
  }


  /**
   * @param newModel
   * @see javax.swing.JTree
   */
  public JMTree(TreeModel newModel)
  {
    super(newModel);
    standardInit();
  }


  /**
   * @param root
   * @see javax.swing.JTree
   */
  public JMTree(TreeNode root)
  {
    super(root);
    standardInit();
  }


  /**
   * @param root
   * @param asksAllowsChildren
   * @see javax.swing.JTree
   */
  public JMTree(TreeNode root,
      boolean asksAllowsChildren)
  {
    super(root, asksAllowsChildren);
    standardInit();
  }


  /**
   * @param value
   * @see javax.swing.JTree
   */
  public JMTree(Vector<?> value)
  {
    super(value);
    standardInit();
  }


  /**
   * Sets the x location for the tree`s bounding box.
   *
   * @param x
   *          x
   */
  public void setX(int x)
  {
    // The other coordinate and the size are kept; only x changes.
    setLocation(x, getY());
  }


  /**
   * Sets the y location for the tree`s bounding box.
   *
   * @param y
   *          y
   */
  public void setY(int y)
  {
    setLocation(getX(), y);
  }


  /**
   * Sets the height for the tree`s bounding box.
   *
   * @param height
   *          height
   */
  public void setHeight(int height)
  {
    setSize(getWidth(), height);
  }


  /**
   * Sets the width for the tree`s bounding box.
   *
   * @param width
   *          width
   */
  public void setWidth(int width)
  {
    setSize(width, getHeight());
  }

  /**
   * Installs a default tree cell renderer.
   */
  void standardInit()
  {
    // Each tree gets its own new DefaultTreeCellRenderer, replacing the renderer installed during
    // superclass construction.
    DefaultTreeCellRenderer dtcr = new DefaultTreeCellRenderer();
    setCellRenderer(dtcr);
  }
}
