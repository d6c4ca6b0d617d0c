package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMLabel;
import com.zaldetix.swing.JMList;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMScrollPane;
import com.zaldetix.swing.JMTextArea;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.event.ListSelectionEventInvoker;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.list.JMListModel;
import com.zaldetix.util.comparator.CaseInsensitiveComparator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;

/**
 * FontCustomizer is a {@link Customizer} for {@link Font} objects.  The 
 * {@link PropertyChangeInvoker}, {@link ListSelectionEventInvoker}, and
 * {@link ActionEventInvoker} classes are used to provide different ways of
 * manipulating a Font object.
 *
 * @see Font
 * @see Customizer
 */
public class FontCustomizer 
             extends AbstractCustomizer<Font, Component[]> {
  private JMLabel fontNameLabel;
  private NumericalSliderComponent fontSize;
  private JMCheckBox cbxPlain;
  private JMCheckBox cbxBold;
  private JMCheckBox cbxItalic;
  private JMTextArea fontPreview;
  private JMList<String> fontList;
  /**
   * This is true only while setFontValue is pushing a font into the controls, so createNewFont
   * ignores the events that this causes.
   */
  private boolean ignoreChanges;
  
  /**
   * Constructs a new FontCustomizer.
   */
  public FontCustomizer() {
    setLayout(new BorderLayout(5, 5));
    
    ignoreChanges = false;
    
    fontNameLabel = new JMLabel("");
    
    // The size slider starts at 10 and ranges from 1 to 100.
    fontSize   = new NumericalSliderComponent("Font Size", 10, 1, 100, NumericalSliderComponent.LAYOUT_SPLIT_SLIDER_BOTTOM);
    // This must stay synchronous, because ignoreChanges is only raised while setFontValue is
    // running. A deferred call would see it cleared and rebuild the font.
    new PropertyChangeInvoker(fontSize, this, "createNewFont").setInvokeSynchronously(true);

    // The checkboxes report through action events, which setSelected does not fire.
    cbxPlain  = createCheckbox("Plain");
    cbxBold   = createCheckbox("Bold");
    cbxItalic = createCheckbox("Italic");
    
    final JMPanel fontStylePanel = new JMPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
    fontStylePanel.add(cbxPlain);
    fontStylePanel.add(cbxBold);
    fontStylePanel.add(cbxItalic);
    
    fontPreview = new JMTextArea(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
      + "0123456789!@#$%^&*()-_=+[])_{};:'\",.<>/?\\|");
    fontPreview.setEditable(false);
    fontPreview.setPreferredSize(250, 200);
    
    final JMPanel fontPropertiesPanel = new JMPanel(
        new VerticalFlowLayout(3, 5));
    fontPropertiesPanel.add(fontNameLabel);
    fontPropertiesPanel.add(fontSize);
    fontPropertiesPanel.add(fontStylePanel);
    fontPropertiesPanel.add(new JMScrollPane(fontPreview));
    
    // The list holds face names, as returned by loadFonts.
    fontList = new JMList<>(loadFonts());
    new ListSelectionEventInvoker(fontList, this, "createNewFont").setInvokeSynchronously(true);
    
    add(new JMScrollPane(fontList), BorderLayout.WEST);
    add(fontPropertiesPanel, BorderLayout.CENTER);
    
    // The preview is not part of the editor array, though setEnabled still covers it.
    setEditor(new Component[]{
        fontNameLabel, fontSize, cbxPlain, cbxBold, cbxItalic, fontList});
  }
  
  /**
   * Constructs a new FontCustomizer for the given Font.
   * 
   * @param font  the Font that is being customized in this Customizer
   */
  public FontCustomizer(final Font font) {
    this();
    
    setFontValue(font);
  }
  
  /**
   * Sets whether or not this Customizer should be enabled.  If disabled, the 
   * user should not be able to change any customizable property.
   * 
   * @param enabled  true or false
   */
  @Override
  public void setEnabled(final boolean enabled) {
    super.setEnabled(enabled);
    
    fontNameLabel.setEnabled(enabled);
    fontSize.      setEnabled(enabled);
    cbxPlain.      setEnabled(enabled);
    cbxBold.       setEnabled(enabled);
    cbxItalic.     setEnabled(enabled);
    fontPreview.   setEnabled(enabled);
    fontList.      setEnabled(enabled);
  }
  
  /**
   * Returns the Font that is being customized in this Customizer.
   * 
   * @return the font being customized in this Customizer
   */
  public Font getFontValue() { return getObject(); }
  
  /**
   * Sets the Font that is being customized in this Customizer.
   * 
   * @param bean the bean being customized in this Customizer
   */
  @Override
  public void setObject(final Object bean) {
    setFontValue((Font)bean);
  }
  
  /**
   * Sets the Font that is being customized in this Customizer.
   * 
   * @param font  the font being customized in this Customizer
   */
  public void setFontValue(final Font font) {
    // The previous flag is saved so that a nested call restores it rather than clearing it early.
    final boolean wasIgnoring = ignoreChanges;
    ignoreChanges = true;
    try {
    fontNameLabel.setText("Font Name: " + font.getFontName());
    fontSize.   setValue(font.getSize());
    cbxPlain.   setSelected(font.isPlain());
    cbxBold.    setSelected(font.isBold());
    cbxItalic.  setSelected(font.isItalic());
    // the list names each family by its faces; select the family's plain face
    fontList.setSelectedValue(new Font(font.getFamily(), Font.PLAIN, 1).getFontName(), true);
    fontPreview.setFont(font);
    } finally {
      // The flag is restored even if one of the setters throws.
      ignoreChanges = wasIgnoring;
    }
    
    // This is stored after the flag is restored, so the stored font is the argument itself.
    super.setObject(font);
  }
  
  /**
   * Helper method to create a checkbox.
   * 
   * @param label  the label for the new checkbox
   * @return       the new checkbox
   */
  private JMCheckBox createCheckbox(final String label) {
    final JMCheckBox checkbox = new JMCheckBox(label);
    new ActionEventInvoker(checkbox, this, "createNewFont");
    return checkbox;
  }
  
  /**
   * Helper method to get the names of all fonts installed in the local 
   * graphics environment.
   * 
   * @return a list model of all installed font names, sorted case-insensitively
   */
  private JMListModel<String> loadFonts() {
    final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // getAllFonts returns one Font per installed face, so the list shows names like bold and
    // italic variants separately.
    final Font[] fonts = ge.getAllFonts();
    
    final String[] fontNames = new String[fonts.length];
    for (int i = 0; i < fontNames.length; i++) {
      fontNames[i] = fonts[i].getFontName();
    }
    
    // The sort ignores case, and duplicate names are kept.
    Arrays.sort(fontNames, new CaseInsensitiveComparator());

    final JMListModel<String> model = new JMListModel<>();
    model.addAll(fontNames);
    
    return model;
  }

  @Reflected
  private void createNewFont() {
    if (ignoreChanges) { return; }
    
    // This is null when nothing is selected. Font then uses the logical name "Default".
    final String fontName = fontList.getSelectedValue();
    fontNameLabel.setText("Font Name: " + fontName);
    
    final int fontSize = (int)this.fontSize.getValue();
    
    // Font.PLAIN is 0, so the Plain box never adds anything to the style. Bold and Italic combine,
    // for example BOLD | ITALIC = 1 | 2 = 3.
    final int plain  = (cbxPlain.isSelected())  ? Font.PLAIN  : Font.PLAIN;
    final int bold   = (cbxBold.isSelected())   ? Font.BOLD   : Font.PLAIN;
    final int italic = (cbxItalic.isSelected()) ? Font.ITALIC : Font.PLAIN;
    
    final Font font = new Font(fontName, plain | bold | italic, fontSize);
    
    fontPreview.setFont(font);
    
    // setObject runs setFontValue with ignoreChanges raised, which syncs the controls to the new
    // font without calling back into this method.
    setObject(font);
  }
}
