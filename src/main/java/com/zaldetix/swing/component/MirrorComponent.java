package com.zaldetix.swing.component;

import com.zaldetix.lang.AsynchMethodInvoker;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A graphical component that reflects another visible component on the screen. The reflected
 * component can be any visible component on the screen including text areas, buttons, lists,
 * trees, or animations.
 * 
 */

@SuppressWarnings("serial")
public class MirrorComponent extends JComponent {

   /**
    * Stays null until setSourceComponent is called; paintComponent draws nothing while it is null.
    */
   private Component sourceComponent;

   private float fadeHeight, startingTransparency, endingTransparency;

   private Color surfaceColor;

   private int gap;

   private int updateSpeed;

   private AsynchMethodInvoker repaintInvoker;


   public MirrorComponent() {
      // Defaults: the overlay has alpha 0.2 at the top of the reflection and reaches 1.0 (fully
      // covered) 70% of the way down. The reflection starts 10 px down and is redrawn every 100
      // ms.
      setFadeHeight(0.3f);
      setStartingTransparency(0.2f);
      setEndingTransparency(1.0f);
      setGap(10);
      setUpdateSpeed(100);
   }


   /**
    * Creates a MirrorComponent real-time, animated reflection of the specified (source) component.
    * 
    * @param sourceComponent
    */
   public MirrorComponent(Component sourceComponent) {
      // this() runs first so the defaults are set before the source's background fixes the surface
      // color.
      this();
      setSourceComponent(sourceComponent);
   }


   /**
    * Returns the component this component reflects.
    * 
    * @return
    */
   public Component getSourceComponent() {
      return sourceComponent;
   }


   /**
    * Sets the specified (source) component to be reflected by this component. The source component
    * can be any visible component in the environment including text areas, buttons, lists, trees,
    * or animations.
    * 
    * @param sourceComponent
    */
   public void setSourceComponent(Component sourceComponent) {
      // The argument must not be null, since its background is read straight away.
      this.sourceComponent = sourceComponent;

      // Determine the background color of this component from the specified (source) component.
      setSurfaceColor(this.sourceComponent.getBackground());
   }


   /**
    * Returns the color used to paint the surface of this component.
    * 
    * @return
    */
   public Color getSurfaceColor() {
      return surfaceColor;
   }


   /**
    * Sets the color used to paint the surface of this component.
    * 
    * @param surfaceColor
    */
   public void setSurfaceColor(Color surfaceColor) {
      // The color is stored brightened, so getSurfaceColor returns a brighter color than was
      // passed, and feeding it back brightens it again. A null argument throws.
      this.surfaceColor = surfaceColor.brighter();
   }


   /**
    * Returns the percentage (between 0 and 1) from top to bottom that the fade out occurs.
    * 
    * @return
    */
   public float getFadeHeight() {
      return fadeHeight;
   }


   /**
    * Sets the percentage (between 0 and 1) from top to bottom that the fade out occurs.
    * 
    * @param fadeHeight
    */
   public void setFadeHeight(float fadeHeight) {
      this.fadeHeight = fadeHeight;
   }


   /**
    * Returns the transparency that the reflection starts at, where 1.0 is fully opaque, and 0.0 is
    * fully transparent.
    * 
    * @return
    */
   public float getStartingTransparency() {
      return startingTransparency;
   }


   /**
    * Sets the transparency that the reflection starts at, where 1.0 is fully opaque, and 0.0 is
    * fully transparent.
    * 
    * @param opacity
    */
   public void setStartingTransparency(float opacity) {
      startingTransparency = opacity;
   }


   /**
    * Returns the transparency that the reflection fades to, where 1.0 is fully opaque, and 0.0 is
    * fully transparent.
    * 
    * @return
    */
   public float getEndingTransparency() {
      return endingTransparency;
   }


   /**
    * Sets the transparency that the reflection fades to, where 1.0 is fully opaque, and 0.0 is
    * fully transparent.
    * 
    * @param opacity
    */
   public void setEndingTransparency(float opacity) {
      endingTransparency = opacity;
   }


   /**
    * Returns the number of pixels between the source component and this component.
    * 
    * @return
    */
   public int getGap() {
      return gap;
   }


   /**
    * Sets the number of pixels between the source component and this component.
    * 
    * @param gap
    */
   public void setGap(int gap) {
      this.gap = gap;
   }


   /**
    * Returns the delay between renderings in milliseconds.
    * 
    * @return
    */
   public int getUpdateSpeed() {
      return updateSpeed;
   }


   /**
    * Sets the delay between renderings in milliseconds.
    * 
    * @param updateSpeed
    */
   public void setUpdateSpeed(int updateSpeed) {
      this.updateSpeed = updateSpeed;
   }


   /**
    * Sets the x-coordinate of the component's location.
    * 
    * @param x
    */
   public void setX(int x) {
      setLocation(x, getY());
   }


   /**
    * Sets the y-coordinate of the component's location.
    * 
    * @param y
    */
   public void setY(int y) {
      setLocation(getX(), y);
   }


   /**
    * Sets the component's height (in pixels).
    * 
    * @param height
    */
   public void setHeight(int height) {
      setSize(getWidth(), height);
   }


   /**
    * Sets the component's width (in pixels).
    * 
    * @param width
    */
   public void setWidth(int width) {
      setSize(width, getHeight());
   }


   /**
    * Sets the component's preferred size.
    * 
    * @param width
    * @param height
    */
   public void setPreferredSize(int width, int height) {
      setPreferredSize(new Dimension(width, height));
   }


   /**
    * Paints this component by rendering the reflection of the source component.
    * 
    * @param g
    */
   @Override
   public void paintComponent(Graphics g) {
      // Any pending repaint is cancelled first, so at most one is scheduled. If the early return
      // below is taken, no new one is made, and the loop stops until something else repaints this
      // component.
      if (repaintInvoker != null) repaintInvoker.cancel();

      if (sourceComponent == null || !shouldRepaint()) return;

      super.paintComponent(g);

      // Painting uses a copy of the context, so the flip, composite and paint set below do not
      // leak into g. The copy is disposed at the end.
      Graphics2D rg = (Graphics2D) g.create();

      // Invert and translate coordinate system to the position where the upside-down rendering
      // of the source component would be placed.
      Dimension compSize = sourceComponent.getSize();
      // Together with the flip, source y maps to height + gap - y. With height 40 and gap 10, the
      // source's top row lands at y 50 and its bottom row at y 10, so the reflection starts gap
      // pixels down.
      rg.translate(0, compSize.height + gap);
      rg.scale(1d, -1d);

      // Paint the upside-down reflection of the source component.
      sourceComponent.printAll(rg);

      // Paint the surface color over the reflection with an ascending alpha value.
      rg.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP));
      // These are RGBA floats in 0..1, and only the RGB entries are used. Both transparency values
      // must lie in 0..1, or the Color constructor throws here at paint time.
      float[] surfaceColors = surfaceColor.getComponents(null);
      // The names refer to flipped space: this color, with the ending alpha, sits higher in source
      // space, which is lower on screen.
      Color startColor = new Color(surfaceColors[0], surfaceColors[1],
                                   surfaceColors[2], endingTransparency);
      Color endColor = new Color(surfaceColors[0], surfaceColors[1],
                                 surfaceColors[2], startingTransparency);
      // In source space the gradient runs from fadeHeight * height to height. With height 100, gap
      // 10 and fadeHeight 0.3, it spans screen y 80 (ending alpha) up to y 10 (starting alpha).
      // Past either end the end color is held.
      GradientPaint fadePaint = new GradientPaint(0, compSize.height * fadeHeight, startColor,
                                                  0, compSize.height, endColor);
      rg.setPaint(fadePaint);
      // SRC_ATOP blends the overlay only where pixels are already painted and keeps their alpha.
      // The rectangle also covers the gap band, which gets the starting alpha.
      rg.fillRect(0, 0, compSize.width, compSize.height + gap);

      // Clean up.
      rg.dispose();

      // Invoke another callback to repaint after updateSpeed.
      repaintInvoker = new AsynchMethodInvoker<Object>(this, "repaint", updateSpeed);
   }


   /**
    * Checks whether the source component is on the visible and active screen.
    * 
    * @return
    */
   private boolean shouldRepaint() {
      // All three states are checked on both components. If any fails, painting stops and the
      // repaint loop ends.
      if (!sourceComponent.isVisible() || !isVisible()) return false;
      if (!sourceComponent.isDisplayable() || !isDisplayable()) return false;
      if (!sourceComponent.isShowing() || !isShowing()) return false;
      return true;
   }
}
