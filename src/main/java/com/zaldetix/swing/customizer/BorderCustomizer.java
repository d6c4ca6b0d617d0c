/*
 * Builds a tabbed Swing editor that composes a javax.swing Border from a style choice, up to four
 * colours, side widths, a corner radius, a tile icon and optional title settings, and keeps the
 * controls and the edited Border in step in both directions. Every control is wired to the
 * reflected createNewBorder, which reads all controls, builds a new Border and passes it to
 * super.setObject. setBorderValue works the other way: it unpacks an existing Border into the
 * controls and then stores the original. The shared ignoreChanges flag stops events raised during
 * construction and during setBorderValue from rebuilding the border partway through, and
 * setEditorState enables only the controls the chosen style reads.
 */
package com.zaldetix.swing.customizer;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.beans.util.PropertyChangeInvoker;
import com.zaldetix.swing.JMButtonGroup;
import com.zaldetix.swing.JMCheckBox;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMRadioButton;
import com.zaldetix.swing.JMTabbedPane;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.LabeledComponent;
import com.zaldetix.swing.border.RoundedCornerBorder;
import com.zaldetix.swing.component.NumericalSliderComponent;
import com.zaldetix.swing.event.ItemEventInvoker;
import com.zaldetix.swing.layout.CellLayout;
import com.zaldetix.swing.layout.CellLayoutConstraints;
import com.zaldetix.swing.layout.VerticalFlowLayout;
import com.zaldetix.swing.util.InsetsFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * Customizer Bean for {@link javax.swing.border.Border} objects
 */
public class BorderCustomizer extends AbstractCustomizer<Border, BorderCustomizer> {
    /**
     * When true, createNewBorder returns at once. It is raised while the constructor builds the
     * controls and while setBorderValue fills them, because each programmatic setSelected,
     * setColor or setNumber can fire the listeners that call createNewBorder.
     */
    private boolean ignoreChanges;

    /**
     * Main colour: the line and matte colour, the etched highlight and the outer bevel highlight.
     * The other three colour customizers are read only for the etched or beveled styles.
     */
    private ColorCustomizer borderColor;
    private ColorCustomizer borderShadow;
    private ColorCustomizer borderHighlightInner;
    private ColorCustomizer borderShadowInner;

    private JMRadioButton rbNone;
    private JMRadioButton rbEtched;
    private JMRadioButton rbBeveled;
    private JMRadioButton rbLine;
    private JMRadioButton rbMatte;
    private JMRadioButton rbRaised;
    private JMRadioButton rbLowered;

    /**
     * The left slider also serves as the single thickness of plain and rounded line borders. The
     * right, top and bottom sliders are read only for the empty and matte styles.
     */
    private NumericalSliderComponent nfLeftWidth;
    private NumericalSliderComponent nfRightWidth;
    private NumericalSliderComponent nfTopWidth;
    private NumericalSliderComponent nfBottomWidth;

    private IconCustomizer matteIcon;

    private JMCheckBox cbxRounded;
    private NumericalSliderComponent nfCornerWidth;

    private JMCheckBox cbxTitle;
    private JMTextField tfTitle;
    private FontCustomizer titleFont;
    private ColorCustomizer titleColor;

    private JMRadioButton rbTitleJustifyLeft;
    private JMRadioButton rbTitleJustifyCenter;
    private JMRadioButton rbTitleJustifyRight;

    private JMRadioButton rbTitlePositionAboveTop;
    private JMRadioButton rbTitlePositionTop;
    private JMRadioButton rbTitlePositionBelowTop;
    private JMRadioButton rbTitlePositionAboveBottom;
    private JMRadioButton rbTitlePositionBottom;
    private JMRadioButton rbTitlePositionBelowBottom;


    public BorderCustomizer() {
        super(new BorderLayout());
        // This is set before any tab is built. Otherwise an event fired while the first tab is
        // assembled could reach createNewBorder while fields built in later tabs, such as the
        // colour customizers, are still null.
        this.ignoreChanges = true;

        JMTabbedPane tabbedPane = new JMTabbedPane();
        tabbedPane.addTab("Style", createTypeTab());
        tabbedPane.addTab("Colors", createColorsTab());
        tabbedPane.addTab("Thickness", createLineThicknessTab());
        tabbedPane.addTab("Title Options", createTitleOptionsTab());
        add(tabbedPane);
        setEditor(this);

        // This is cleared only after all four tabs exist. No border is built here, so the stored
        // value stays whatever the superclass holds until a control changes or setBorderValue is
        // called.
        this.ignoreChanges = false;
    }

    /**
     * The five style radios form one exclusive group and Raised/Lowered a second one, while Titled
     * and Rounded are independent check boxes. Line is selected at the start, and Lowered within
     * the second pair.
     */
    private JMPanel createTypeTab() {
        JMPanel outerPanel = new JMPanel(new VerticalFlowLayout(3));
        outerPanel.setInsets(InsetsFactory.createFixedInsets(5));
        JMPanel panel = new JMPanel(new CellLayout(2, 5, 5, 5));
        panel.setInsets(InsetsFactory.createFixedInsets(5));

        rbNone = createRadioButton("&None");
        rbLine = createRadioButton("&Line", true);
        rbMatte = createRadioButton("&Matte");
        rbEtched = createRadioButton("&Etched");
        rbBeveled = createRadioButton("&Beveled");
        cbxTitle = new JMCheckBox("&Titled?", false);
        // The check boxes are not made through createRadioButton, so each one is hooked to
        // createNewBorder here by hand.
        new ItemEventInvoker(cbxTitle, this, "createNewBorder");
        cbxRounded = new JMCheckBox("&Rounded", false);
        new ItemEventInvoker(cbxRounded, this, "createNewBorder");
        new JMButtonGroup(rbNone, rbLine, rbMatte, rbEtched, rbBeveled);

        rbRaised = createRadioButton("&Raised");
        rbLowered = createRadioButton("L&owered", true);
        new JMButtonGroup(rbRaised, rbLowered);

        // The style buttons all share first index 0, and the check boxes and the raised/lowered
        // pair share index 1. The second index steps down the list, leaving index 1 at 2 empty so
        // that Raised and Lowered line up with Etched and Beveled.
        panel.add(rbNone, new CellLayoutConstraints(0, 0));
        panel.add(rbLine, new CellLayoutConstraints(0, 1));
        panel.add(rbMatte, new CellLayoutConstraints(0, 2));
        panel.add(rbEtched, new CellLayoutConstraints(0, 3));
        panel.add(rbBeveled, new CellLayoutConstraints(0, 4));
        panel.add(cbxTitle, new CellLayoutConstraints(1, 0));
        panel.add(cbxRounded, new CellLayoutConstraints(1, 1));
        panel.add(rbRaised, new CellLayoutConstraints(1, 3));
        panel.add(rbLowered, new CellLayoutConstraints(1, 4));

        outerPanel.add(panel);
        return outerPanel;
    }

    private JMPanel createColorsTab() {
        // One row of four equal cells, one per colour customizer, in the order the customizers are
        // created below.
        JMPanel panel = new JMPanel(new GridLayout(1, 4, 5, 5));
        panel.setInsets(InsetsFactory.createFixedInsets(5));
        borderColor = createColorCustomizer("Border Color");
        borderShadow = createColorCustomizer("Bevel Outer Shadow");
        borderHighlightInner = createColorCustomizer("Bevel Highlight");
        borderShadowInner = createColorCustomizer("Bevel Inner Shadow");
        panel.add(borderColor);
        panel.add(borderShadow);
        panel.add(borderHighlightInner);
        panel.add(borderShadowInner);
        return panel;
    }

    /**
     * Each colour customizer starts at black and sends its property changes to createNewBorder, so
     * picking a colour rebuilds the border at once.
     */
    private ColorCustomizer createColorCustomizer(String propertyName) {
        ColorCustomizer cc = new ColorCustomizer(Color.BLACK);
        cc.setPropertyName(propertyName);
        new PropertyChangeInvoker(cc, this, "createNewBorder");
        return cc;
    }

    /**
     * The sliders are stacked with separators between them, and the matte icon customizer is
     * placed below them. All five sliders and the icon report property changes to createNewBorder.
     */
    private JMPanel createLineThicknessTab() {
        JMPanel panel = new JMPanel(new VerticalFlowLayout(3, 5));
        JMPanel thicknessPanel = new JMPanel(new VerticalFlowLayout(3, 5));
        thicknessPanel.setInsets(InsetsFactory.createFixedInsets(5));

        nfLeftWidth = createSliderComponent("&Left");
        nfRightWidth = createSliderComponent("&Right");
        nfTopWidth = createSliderComponent("&Top");
        nfBottomWidth = createSliderComponent("&Bottom");
        nfCornerWidth = createSliderComponent("&Corner Radius");
        thicknessPanel.add(nfLeftWidth);
        thicknessPanel.add(new JSeparator());
        thicknessPanel.add(nfRightWidth);
        thicknessPanel.add(new JSeparator());
        thicknessPanel.add(nfTopWidth);
        thicknessPanel.add(new JSeparator());
        thicknessPanel.add(nfBottomWidth);
        thicknessPanel.add(new JSeparator());
        thicknessPanel.add(nfCornerWidth);
        panel.add(thicknessPanel);

        matteIcon = new IconCustomizer();
        matteIcon.setPropertyName("Matte Icon");
        new PropertyChangeInvoker(matteIcon, this, "createNewBorder");
        panel.add(matteIcon);
        return panel;
    }

    private NumericalSliderComponent createSliderComponent(String label) {
        // The four sides and the corner radius share this one slider setup, so all five start from
        // identical settings.
        NumericalSliderComponent c = new NumericalSliderComponent(label, 1, 1, 100, NumericalSliderComponent.LAYOUT_SPLIT_SLIDER_BOTTOM);
        new PropertyChangeInvoker(c, this, "createNewBorder");
        return c;
    }

    /**
     * The title options sit in a nested tabbed pane: text and font, colour, and location. Each
     * control reports to createNewBorder, and setEditorState enables them only while Titled is
     * ticked.
     */
    private JMTabbedPane createTitleOptionsTab() {
        JMTabbedPane tabbedPane = new JMTabbedPane();

        JMPanel panel = new JMPanel(new VerticalFlowLayout(3));
        panel.setInsets(InsetsFactory.createFixedInsets(5));
        // This initial text becomes the title if the user ticks Titled without typing anything.
        tfTitle = new JMTextField("Border Title");
        new PropertyChangeInvoker(tfTitle, this, "createNewBorder");
        panel.add(new LabeledComponent("&Title", tfTitle));
        titleFont = new FontCustomizer();
        titleFont.setPropertyName("titleFont");
        new PropertyChangeInvoker(titleFont, this, "createNewBorder");
        panel.add(titleFont);
        tabbedPane.addTab("Text Options", panel);

        // The panel variable is reused for the colour tab. Placing the customizer at CENTER lets
        // it fill the tab.
        panel = new JMPanel(new BorderLayout());
        titleColor = new ColorCustomizer(Color.BLACK);
        titleColor.setPropertyName("titleColor");
        new PropertyChangeInvoker(titleColor, this, "createNewBorder");
        panel.add(titleColor, BorderLayout.CENTER);
        tabbedPane.addTab("Color", panel);

        tabbedPane.addTab("Location", createTitleLocationPanel());
        return tabbedPane;
    }

    private JMPanel createTitleLocationPanel() {
        JMPanel panel = new JMPanel(new VerticalFlowLayout(3, 5));
        panel.setInsets(InsetsFactory.createFixedInsets(5));
        panel.add(createJustificationPanel());
        panel.add(createPositionPanel());
        return panel;
    }

    private JMPanel createJustificationPanel() {
        // Three rows and one column, one row for each justification choice.
        JMPanel panel = new JMPanel(new GridLayout(3, 1, 5, 5));
        panel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), "Justification"));

        rbTitleJustifyLeft = createRadioButton("&Left", true);
        rbTitleJustifyCenter = createRadioButton("&Center");
        rbTitleJustifyRight = createRadioButton("&Right");
        new JMButtonGroup(rbTitleJustifyLeft, rbTitleJustifyCenter,
                          rbTitleJustifyRight);
        panel.add(rbTitleJustifyLeft);
        panel.add(rbTitleJustifyCenter);
        panel.add(rbTitleJustifyRight);
        return panel;
    }

    private JMPanel createPositionPanel() {
        // GridLayout is given 3 rows and 1 column, but six buttons are added. Because the row
        // count is nonzero, the column count becomes (6 + 3 - 1) / 3 = 2, and the cells fill row
        // by row.
        JMPanel panel = new JMPanel(new GridLayout(3, 1, 5, 5));
        panel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(), "Position"));

        rbTitlePositionAboveTop = createRadioButton("&Above Top Line");
        rbTitlePositionTop = createRadioButton("On &Top Line", true);
        rbTitlePositionBelowTop = createRadioButton("Belo&w Top Line");
        rbTitlePositionAboveBottom = createRadioButton("Abo&ve Bottom Line");
        rbTitlePositionBottom = createRadioButton("On &Bottom Line");
        rbTitlePositionBelowBottom = createRadioButton("Bel&ow Bottom Line");

        new JMButtonGroup(rbTitlePositionAboveTop, rbTitlePositionTop,
                          rbTitlePositionBelowTop, rbTitlePositionAboveBottom,
                          rbTitlePositionBottom, rbTitlePositionBelowBottom);
        // Adding the buttons in this order puts the three top-line choices in the left column and
        // the three bottom-line choices in the right. Each row pairs a top option with its bottom
        // counterpart: above, on, below.
        panel.add(rbTitlePositionAboveTop);
        panel.add(rbTitlePositionAboveBottom);
        panel.add(rbTitlePositionTop);
        panel.add(rbTitlePositionBottom);
        panel.add(rbTitlePositionBelowTop);
        panel.add(rbTitlePositionBelowBottom);
        return panel;
    }

    private JMRadioButton createRadioButton(String label) {
        return createRadioButton(label, false);
    }

    /**
     * The listener is attached after the button is built with its initial selection, so that
     * starting selection fires no event into createNewBorder.
     */
    private JMRadioButton createRadioButton(String label, boolean isSelected) {
        JMRadioButton rb = new JMRadioButton(label, isSelected);
        new ItemEventInvoker(rb, this, "createNewBorder");
        return rb;
    }

    //
    //  Getters for the Customizations
    //

    public Border getBorderValue() {
        // Returns whatever was last passed to super.setObject: either the border given to
        // setBorderValue or the last one built by createNewBorder.
        return getObject();
    }

    /**
     * Sets the border to be customized
     */
    @Override
    public void setObject(Object bean) {
        // A bean that is not a Border fails the cast with ClassCastException before any control
        // changes. A null bean passes the cast.
        setBorderValue((Border)bean);
    }

    /**
     * Accepts an existing border, configures the customizers accordingly
     * @param border existing Border whose values should be used to configure
     *               the customizing {@code JComponents}
     */
    public void setBorderValue(Border border) {

        // Blocks the many control changes below from each rebuilding the border.
        ignoreChanges = true;
        // The original is kept because border is reassigned to the inner border of a title. The
        // untouched original is what gets stored at the end.
        Border originalBorder = border;

        boolean isTitled = border instanceof TitledBorder;
        // Only the outer border is tested here. A rounded border wrapped in a title leaves the box
        // cleared until the rounded branch below ticks it.
        boolean isRounded = border instanceof RoundedCornerBorder;
        cbxTitle.setSelected(isTitled);
        cbxRounded.setSelected(isRounded);

        if (isTitled) {
            TitledBorder titledBorder = (TitledBorder) border;
            tfTitle.setText(titledBorder.getTitle());
            titleColor.setColor(titledBorder.getTitleColor());
            titleFont.setFontValue(titledBorder.getTitleFont());

            // A justification other than the three handled, such as TitledBorder.LEADING or
            // DEFAULT_JUSTIFICATION, matches no case and leaves the previous radio selection in
            // place.
            int justification = titledBorder.getTitleJustification();
            switch (justification) {
                case TitledBorder.LEFT:
                    rbTitleJustifyLeft.setSelected(true); break;
                case TitledBorder.CENTER:
                    rbTitleJustifyCenter.setSelected(true); break;
                case TitledBorder.RIGHT:
                    rbTitleJustifyRight.setSelected(true); break;
            }

            // Likewise, DEFAULT_POSITION matches no case and keeps the earlier position choice.
            int position = titledBorder.getTitlePosition();
            switch (position) {
                case TitledBorder.ABOVE_TOP:
                    rbTitlePositionAboveTop.setSelected(true); break;
                case TitledBorder.TOP:
                    rbTitlePositionTop.setSelected(true); break;
                case TitledBorder.BELOW_TOP:
                    rbTitlePositionBelowTop.setSelected(true); break;
                case TitledBorder.ABOVE_BOTTOM:
                    rbTitlePositionAboveBottom.setSelected(true); break;
                case TitledBorder.BOTTOM:
                    rbTitlePositionBottom.setSelected(true); break;
                case TitledBorder.BELOW_BOTTOM:
                    rbTitlePositionBelowBottom.setSelected(true); break;
            }

            // Unwrapping here lets the chain below classify the border that the title surrounds.
            border = titledBorder.getBorder();
        }

        // In Swing, MatteBorder extends EmptyBorder, so it must be excluded here or a matte border
        // would be shown as None. A null border, or a type no branch handles, leaves the style
        // radios and sliders unchanged.
        if (border instanceof EmptyBorder && !(border instanceof MatteBorder)) {
            rbNone.setSelected(true);
            EmptyBorder emptyBorder = (EmptyBorder)border;
            Insets insets = emptyBorder.getBorderInsets();
            nfLeftWidth.getNumberField().setNumber(insets.left);
            nfRightWidth.getNumberField().setNumber(insets.right);
            nfTopWidth.getNumberField().setNumber(insets.top);
            nfBottomWidth.getNumberField().setNumber(insets.bottom);
        }
        else if (border instanceof LineBorder) {
            rbLine.setSelected(true);
            LineBorder lineBorder = (LineBorder)border;
            borderColor.setColor(lineBorder.getLineColor());
            // A line border has one thickness, which goes into the left slider. The other side
            // sliders keep their previous values.
            nfLeftWidth.getNumberField().setNumber(lineBorder.getThickness());
        }
        else if (border instanceof RoundedCornerBorder) {
            rbLine.setSelected(true);
            RoundedCornerBorder roundedBorder = (RoundedCornerBorder)border;
            cbxRounded.setSelected(true);
            nfCornerWidth.getNumberField().setNumber(roundedBorder.getCornerSize());
            borderColor.setColor(roundedBorder.getColor());
            nfLeftWidth.getNumberField().setNumber(roundedBorder.getThickness());
        }
        else if (border instanceof MatteBorder) {
            rbMatte.setSelected(true);
            MatteBorder matteBorder = (MatteBorder)border;
            borderColor.setColor(matteBorder.getMatteColor());
            // For a colour-only matte border the icon may be null, which createNewBorder later
            // reads as a request to use the colour.
            matteIcon.setIcon(matteBorder.getTileIcon());
            Insets insets = matteBorder.getBorderInsets();
            nfLeftWidth.getNumberField().setNumber(insets.left);
            nfRightWidth.getNumberField().setNumber(insets.right);
            nfTopWidth.getNumberField().setNumber(insets.top);
            nfBottomWidth.getNumberField().setNumber(insets.bottom);
        }
        else if (border instanceof EtchedBorder) {
            rbEtched.setSelected(true);
            EtchedBorder etchedBorder = (EtchedBorder)border;
            int etchedType = etchedBorder.getEtchType();
            // Any etch type other than LOWERED is shown as Raised.
            if (etchedType == EtchedBorder.LOWERED)
                rbLowered.setSelected(true);
            else
                rbRaised.setSelected(true);
            // The etched highlight goes into the main colour slot, matching createNewBorder, which
            // passes borderColor as the etched highlight.
            borderColor.setColor(etchedBorder.getHighlightColor());
            borderShadow.setColor(etchedBorder.getShadowColor());
        }
        else if (border instanceof BevelBorder) {
            rbBeveled.setSelected(true);
            BevelBorder bevelBorder = (BevelBorder)border;
            int bevelType = bevelBorder.getBevelType();
            if (bevelType == BevelBorder.LOWERED)
                rbLowered.setSelected(true);
            else
                rbRaised.setSelected(true);
            // The four bevel colours map to the four colour customizers in the same order
            // createNewBorder reads them back.
            borderColor.setColor(bevelBorder.getHighlightOuterColor());
            borderShadow.setColor(bevelBorder.getShadowOuterColor());
            borderHighlightInner.setColor(bevelBorder.getHighlightInnerColor());
            borderShadowInner.setColor(bevelBorder.getShadowInnerColor());
        }

        // The enable state is refreshed while changes are still ignored. The given object is then
        // stored rather than a rebuild from the controls, which could differ; for example, an
        // unhandled border type leaves the controls unchanged.
        setEditorState();
        ignoreChanges = false;
        super.setObject(originalBorder);
    }

    /**
     * Called by reflection from every control listener. Each call reads all the controls, builds a
     * brand-new Border and passes it to super.setObject, wrapping it in a TitledBorder when Titled
     * is ticked.
     */
    @Reflected
    private void createNewBorder() {
        if (ignoreChanges)
            return;

        Border border = null;

        // Color used by most of the border types
        Color borderColor = this.borderColor.getColor();

        // Line thickness
        int lineThickness = (int)nfLeftWidth.getNumberField().getNumber();

        // An empty border uses the widths of all four sides
        if (rbNone.isSelected()) {
            int rightWidth = (int)nfRightWidth.getNumberField().getNumber();
            int topWidth = (int)nfTopWidth.getNumberField().getNumber();
            int bottomWidth = (int)nfBottomWidth.getNumberField().getNumber();
            // The argument order is top, left, bottom, right, and left comes from lineThickness.
            // For example, sliders left 2, right 4, top 1 and bottom 3 give insets of top 1, left
            // 2, bottom 3 and right 4.
            border = BorderFactory.createEmptyBorder(topWidth, lineThickness,
                                                     bottomWidth, rightWidth);
        }
        else if (rbLine.isSelected()) {
            // The Rounded box is consulted only in this branch, so a tick left over from an
            // earlier Line choice has no effect on other styles.
            if (cbxRounded.isSelected()) {
                int cornerSize = (int)nfCornerWidth.getNumberField().getNumber();
                border = new RoundedCornerBorder(borderColor, 0, cornerSize,
                                                 lineThickness);
            }
            else
                border = BorderFactory.createLineBorder(borderColor, lineThickness);
        }
        // The MatteBorder can have border widths on all four sides
        else if (rbMatte.isSelected()) {
            int rightWidth = (int)nfRightWidth.getNumberField().getNumber();
            int topWidth = (int)nfTopWidth.getNumberField().getNumber();
            int bottomWidth = (int)nfBottomWidth.getNumberField().getNumber();
            Icon matteIcon = this.matteIcon.getIcon();
            // When an icon is set, it replaces the colour: the matte is tiled with the icon and
            // borderColor is ignored.
            if (matteIcon != null) {
                border = BorderFactory.createMatteBorder(topWidth, lineThickness,
                                                         bottomWidth, rightWidth,
                                                         matteIcon);
            }
            else {
                border = BorderFactory.createMatteBorder(topWidth, lineThickness,
                                                         bottomWidth, rightWidth,
                                                         borderColor);
            }
        }
        // Etched and beveled borders are either raised or lowered
        else {
            // This branch is reached when None, Line and Matte are all unselected. If neither
            // Etched nor Beveled reads selected either, border stays null.
            boolean isRaised = rbRaised.isSelected();
            boolean isLowered = rbLowered.isSelected();
            Color shadowColor = borderShadow.getColor();

            if (rbEtched.isSelected()) {
                // Lowered is the fallback, so the etch is lowered unless Raised is selected. The
                // bevel below follows the same rule.
                int etchType = EtchedBorder.LOWERED;
                if (isRaised)
                    etchType = EtchedBorder.RAISED;
                else if (isLowered)
                    etchType = EtchedBorder.LOWERED;
                border = BorderFactory.createEtchedBorder(etchType, borderColor,
                                                          shadowColor);
            }
            else if (rbBeveled.isSelected()) {

                Color innerHightlight = borderHighlightInner.getColor();
                Color innerShadow = borderShadowInner.getColor();

                int bevelType = BevelBorder.LOWERED;
                if (isRaised)
                    bevelType = BevelBorder.RAISED;
                else if (isLowered)
                    bevelType = BevelBorder.LOWERED;

                // BorderFactory takes the outer highlight, inner highlight, outer shadow and inner
                // shadow in that order, which puts the main colour on the outer highlight.
                border = BorderFactory.createBevelBorder(bevelType, borderColor,
                                                         innerHightlight, shadowColor,
                                                         innerShadow);
            }
        }

        // Wrap the border in a titled border when requested
        boolean isTitled = cbxTitle.isSelected();
        if (isTitled) {
            String title = tfTitle.getText();
            Font titleFont = this.titleFont.getFontValue();
            Color titleColor = this.titleColor.getColor();

            // If no justification radio reads selected, LEFT is used.
            int justification = TitledBorder.LEFT;
            if (rbTitleJustifyLeft.isSelected())
                justification = TitledBorder.LEFT;
            else if (rbTitleJustifyCenter.isSelected())
                justification = TitledBorder.CENTER;
            else if (rbTitleJustifyRight.isSelected())
                justification = TitledBorder.RIGHT;

            // If no position radio reads selected, the fallback is ABOVE_TOP, not the On Top Line
            // choice the panel starts with.
            int position = TitledBorder.ABOVE_TOP;
            if (rbTitlePositionAboveTop.isSelected())
                position = TitledBorder.ABOVE_TOP;
            else if (rbTitlePositionTop.isSelected())
                position = TitledBorder.TOP;
            else if (rbTitlePositionBelowTop.isSelected())
                position = TitledBorder.BELOW_TOP;
            else if (rbTitlePositionAboveBottom.isSelected())
                position = TitledBorder.ABOVE_BOTTOM;
            else if (rbTitlePositionBottom.isSelected())
                position = TitledBorder.BOTTOM;
            else if (rbTitlePositionBelowBottom.isSelected())
                position = TitledBorder.BELOW_BOTTOM;

            // The style border built above, possibly null, becomes the inner border of the title.
            border = BorderFactory.createTitledBorder(border, title,
                                                      justification, position,
                                                      titleFont, titleColor);
        }

        // The enable state is refreshed after every rebuild, so toggling Titled or changing the
        // style immediately enables the matching controls.
        setEditorState();
        super.setObject(border);
    }

    /**
     * Enables only the controls that createNewBorder reads for the current style and check boxes.
     * It changes enabled flags only, never selections or values. For example, switching from Matte
     * to Line disables the right, top, bottom and icon controls, but their values stay for when
     * Matte is picked again.
     */
    private void setEditorState() {
        boolean isNone = rbNone.isSelected();
        boolean isLine = rbLine.isSelected();
        boolean isMatte = rbMatte.isSelected();
        boolean isEtched = rbEtched.isSelected();
        boolean isBeveled = rbBeveled.isSelected();
        boolean isTitled = cbxTitle.isSelected();
        boolean isRounded = cbxRounded.isSelected();

        // The main colour is used by every style except None.
        borderColor.setEnabled(!isNone);
        borderShadow.setEnabled(isEtched || isBeveled);
        borderHighlightInner.setEnabled(isBeveled);
        borderShadowInner.setEnabled(isBeveled);

        rbRaised.setEnabled(isEtched || isBeveled);
        rbLowered.setEnabled(isEtched || isBeveled);
        // The left slider is not toggled here, since it carries either the line thickness or the
        // left width.
        nfRightWidth.setEnabled(isNone || isMatte);
        nfTopWidth.setEnabled(isNone || isMatte);
        nfBottomWidth.setEnabled(isNone || isMatte);

        matteIcon.setEnabled(isMatte);
        // Outside Line the Rounded box is disabled but keeps its tick. The corner slider needs
        // both Line and the tick.
        cbxRounded.setEnabled(isLine);
        nfCornerWidth.setEnabled(isLine && isRounded);

        // All title controls follow the Titled box alone, whatever style is chosen.
        tfTitle.setEnabled(isTitled);
        titleFont.setEnabled(isTitled);
        titleColor.setEnabled(isTitled);

        rbTitleJustifyLeft.setEnabled(isTitled);
        rbTitleJustifyCenter.setEnabled(isTitled);
        rbTitleJustifyRight.setEnabled(isTitled);

        rbTitlePositionAboveTop.setEnabled(isTitled);
        rbTitlePositionTop.setEnabled(isTitled);
        rbTitlePositionBelowTop.setEnabled(isTitled);
        rbTitlePositionAboveBottom.setEnabled(isTitled);
        rbTitlePositionBottom.setEnabled(isTitled);
        rbTitlePositionBelowBottom.setEnabled(isTitled);
    }
}
