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

/**
 * ImageCustomizer is a {@link Customizer} for {@link Image}
 * objects.  It simply uses a {@link PictureControl} to display the image and 
 * a "Get Image" button that allows an image to be selected using a FileChooser.
 * 
 * @see Image
 * @see Customizer
 */
public class ImageCustomizer
             extends AbstractCustomizer<Image, PictureControl> {
  private PictureControl imagePainter;
  private MultiFileFilter imageFileFilter;
  
  /**
   * Constructs a new ImageCustomizer.
   */
  public ImageCustomizer() {
    super(new BorderLayout(1, 5));
    
    // No preferred size is set here, unlike in IconCustomizer.
    imagePainter = new PictureControl();
    add(imagePainter, BorderLayout.CENTER);
    
    final JMButton getImageButton = new JMButton("&Get Image...");
    // The button calls loadImage by name.
    new ActionEventInvoker(getImageButton, this, "loadImage");
    add(getImageButton, BorderLayout.SOUTH);
    
    // The open dialog is limited to the GIF, JPEG, JPG and PNG filters combined.
    imageFileFilter = new MultiFileFilter();
    imageFileFilter.addFilter((FileFilter)new GIFFileFilter());
    imageFileFilter.addFilter((FileFilter)new JPEGFileFilter());
    imageFileFilter.addFilter((FileFilter)new JPGFileFilter());
    imageFileFilter.addFilter((FileFilter)new PNGFileFilter());

    setEditor(imagePainter);
  }
  
  /**
   * Returns the Image that is being customized in this Customizer.
   * 
   * @return the image being customized in this Customizer
   */
  public Image getImage() { return getObject(); }
  
  /**
   * Sets the Image that is being customized in this Customizer.
   * 
   * @param bean the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setImage((Image)bean);
  }
    
  /**
   * Sets the Image that is being customized in this Customizer.
   * 
   * @param image  the image being customized in this Customizer
   */
  public void setImage(final Image image) {
    // The painter is updated before the image is stored.
    imagePainter.setImage(image);
    
    super.setObject(image);
  }
  
  @Reflected
  private void loadImage() { 
    // A null file leaves the image and its name unchanged.
    final File file = GUIServices.fileOpenDialog(".", imageFileFilter);
    if (file == null) { return; }

    // Toolkit.getImage loads lazily and caches by file name, so a read error shows up later, not
    // here.
    final Image image = 
        Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
    // The name is set only here. setImage does not touch it, so setting an image through setObject
    // keeps the previous name.
    imagePainter.setImageName(file.getAbsolutePath());
    
    setImage(image);
  }
}
