package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.io.filefilter.GIFFileFilter;
import com.zaldetix.io.filefilter.JPEGFileFilter;
import com.zaldetix.io.filefilter.JPGFileFilter;
import com.zaldetix.io.filefilter.MultiFileFilter;
import com.zaldetix.io.filefilter.PNGFileFilter;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.PictureControl;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.util.GUIServices;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileFilter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * IconCustomizer is a {@link Customizer} for {@link Icon} objects.  It simply
 * uses an {@link PictureControl} to display the icon and a "Get Icon..." 
 * button that allows another image to be loaded as an icon.
 * 
 * @see Customizer
 * @see Icon
 */
public class IconCustomizer
    extends AbstractCustomizer<Icon, PictureControl> {
  private PictureControl iconPainter;
  /**
   * This is set only by loadIcon. It is null until a file is loaded, and setIcon leaves it
   * unchanged.
   */
  private String iconName;
  private MultiFileFilter iconFileFilter;
  private JMButton getIconButton;
  
  /**
   * Constructs a new IconCustomizer.
   */
  public IconCustomizer() {
    super(new BorderLayout(1, 5));

    iconPainter = new PictureControl();
    iconPainter.setPreferredSize(100, 100);
    iconPainter.setScaleToControl(false);
    add(iconPainter, BorderLayout.CENTER);
    
    getIconButton = new JMButton("&Get Icon...");
    // The button calls loadIcon by name.
    new ActionEventInvoker(getIconButton, this, "loadIcon");
    add(getIconButton, BorderLayout.SOUTH);
    
    // The open dialog is limited to the GIF, JPEG, JPG and PNG filters combined.
    iconFileFilter = new MultiFileFilter();
    iconFileFilter.addFilter((FileFilter)new GIFFileFilter());
    iconFileFilter.addFilter((FileFilter)new JPEGFileFilter());
    iconFileFilter.addFilter((FileFilter)new JPGFileFilter());
    iconFileFilter.addFilter((FileFilter)new PNGFileFilter());

    setEditor(iconPainter);
  }
    
  /**
   * Sets whether or not this Customizer should be enabled.  If disabled, the 
   * user should not be able to change any customizable property.
   * 
   * @param enabled  true or false
   */
  @Override
  public void setEnabled(final boolean enabled) {
    // The load button follows the enabled state, so a disabled customizer cannot load a new icon.
    super.setEnabled(enabled);
    
    getIconButton.setEnabled(enabled);
  }

  /**
   * Returns the name of the icon being customized (i.e. the file name of the 
   * image last loaded as an icon).
   * 
   * @return the name of the icon being customized
   */
  public String getIconName() { return iconName; }
    
  /**
   * Returns the Icon that is being customized in this Customizer.
   * 
   * @return the icon being customized in this Customizer
   */
  public Icon getIcon() { return getObject(); }
  
  /**
   * Sets the Icon that is being customized in this Customizer.
   * 
   * @param bean the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setIcon((Icon)bean);
  }

  /**
   * Sets the Icon that is being customized in this Customizer.
   * 
   * @param icon  the Icon being customized in this Customizer
   */
  public void setIcon(final Icon icon) {
    // Only an ImageIcon's picture can be shown. Any other Icon is still stored, but the previous
    // picture stays on screen.
    if (icon instanceof ImageIcon) {
      iconPainter.setImage(((ImageIcon)icon).getImage());
    }
    
    super.setObject(icon);
  }

  @Reflected
  private void loadIcon() { 
    // The dialog starts in the working directory. A null file leaves the icon, name and picture
    // unchanged.
    final File file = GUIServices.fileOpenDialog(".", iconFileFilter);
    if (file == null) { return; }

    // Toolkit.getImage loads lazily and caches by file name, so a file edited on disk may come
    // back as the cached image.
    final Image image = 
        Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
    iconPainter.setImage(image);
    iconPainter.setImageName(file.getAbsolutePath());
    iconName = file.getName();
    
    // ImageIcon waits for the image to load. setIcon then shows the same image again and stores
    // the icon.
    setIcon(new ImageIcon(image));
  }
}
