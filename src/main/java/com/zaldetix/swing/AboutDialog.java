package com.zaldetix.swing;

import com.zaldetix.lang.ApplicationProperties;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.swing.util.WindowCloser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * This class provides a basic About dialog.
 */
public class AboutDialog extends JMDialog implements ActionListener {

    private JMPanel topPanel;
    private JMPanel titlePanel;
    private JMLabel programName;
    private JMLabel programVersion;
    private JMLabel programRelease;
    private JMLabel copyRight;
    private JMTextArea legalLicense;
    private PictureControl picture;

    /**
     * This constructor passes "About" as the title to the two-argument constructor.
     */
    public AboutDialog(JFrame thisPanelOwner) {

        this(thisPanelOwner, "About");
    }

    /**
     * This constructor calls the parent JMDialog constructor and passes the caller's information.
     */
    public AboutDialog(JFrame thisPanelOwner, String strUniqueCaption) {

        super(thisPanelOwner, strUniqueCaption);

        return;
    } // end constructor

    @Override
    public void buildGUI(Object... arguments) {
        // The art root is concatenated directly with the file name below, so it must end with a
        // path separator.
        GUIApplication guiApp = GUIApplication.getGUIApplication();
        String artRoot = guiApp.getArtRoot();

        topPanel = new JMPanel(new BorderLayout());
        picture = new PictureControl();
        picture.setPreferredSize(new Dimension(75, 75));
        picture.setImage(new ImageIcon(artRoot + "JMLogo.jpg").getImage());
        topPanel.add(picture, BorderLayout.WEST);
        // The grid has five rows but only four labels are added, so one row stays empty and still
        // takes an equal share of the height.
        titlePanel = new JMPanel(new GridLayout(5, 1));
        ApplicationProperties applicationProperties = guiApp.getApplicationProperties();
        programName = new JMLabel(applicationProperties.getApplicationName(), JMLabel.CENTER);
        programVersion = new JMLabel(applicationProperties.getVersionNumber(), JMLabel.CENTER);
        // getVersionDate must not return null, because toString is called on it directly.
        programRelease = new JMLabel(applicationProperties.getVersionDate().toString(), JMLabel.CENTER);
        copyRight = new JMLabel(applicationProperties.getCopyrightYears(), JMLabel.CENTER);
        titlePanel.add(programName);
        titlePanel.add(programVersion);
        titlePanel.add(programRelease);
        titlePanel.add(copyRight);
        topPanel.add(titlePanel, BorderLayout.CENTER);
        // The 25 rows and 60 columns set the preferred size of the license area inside its scroll
        // pane.
        legalLicense = new JMTextArea(guiApp.getLegalLicense(), 25, 60);
        legalLicense.setEditable(false);
        legalLicense.setBackground(ComponentConstants.backgroundColor);
        // Sets the selection start to the beginning of the text.
        legalLicense.setCaretPosition(0);
        // Invoke SetSelectionEnd with a slight delay.
        new AsynchMethodInvoker<>(legalLicense,
                "setSelectionEnd", new Integer(0), 225);
        // The caret is placed at 0 before wrapping, so the scroll pane opens at the first line of
        // the license.
        JMScrollPane sp = new JMScrollPane(legalLicense);
        topPanel.add(sp, BorderLayout.SOUTH);

        JMPanel buttonPanel = new JMPanel();
        final JMButton okButton = new JMButton("&OK");
        okButton.addActionListener(this);
        buttonPanel.add(okButton);

        // Add the main panel and the button panel to the content panel...
        contentPane.setLayout(new BorderLayout());
        contentPane.add(topPanel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        // Resize the dialog to its preferred size.
        pack();

        // Determine the ideal location for the dialog...
        JFrame thisFrameOwner = (JFrame) this.getParent();
        // The centering below uses the size set by pack(), so these steps must stay after it.
        Dimension frameSize = thisFrameOwner.getSize();
        Point framePosition = thisFrameOwner.getLocation();
        Point frameMiddle = new Point(framePosition.x + frameSize.width / 2,
                framePosition.y + frameSize.height / 2);
        // Set the dialog's location such that it lies in the middle of the
        // parent frame.
        Dimension dialogSize = this.getSize();
        // For example, a frame at (100, 100) sized 800x600 has its middle at (500, 400), so a
        // 400x300 dialog is placed at (300, 250).
        Point dialogPosition = new Point(frameMiddle.x - dialogSize.width / 2,
                frameMiddle.y - dialogSize.height / 2);

        // If the dialog is larger than its frame, the coordinates can be negative, and they are
        // not clamped to the screen.
        this.setLocation(dialogPosition);

        this.setResizable(false);

        return;
    } // end buildGUI()

    /**
     * Closes the dialog when the user clicks the 'OK' button.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The false argument closes the dialog without asking the user first.
        WindowCloser.closeWindow(this, JFrame.DO_NOTHING_ON_CLOSE, false);
    } // end actionPerformed()

    /**
     * Sets the program name label at the top of the dialog.
     * @param program The program name.
     */
    public void setProgram(String program) {
        // The label fields are assigned only in buildGUI, so calling any of these setters before
        // buildGUI runs throws NullPointerException.
        programName.setText(program);
    }

    /**
     * Sets the version label at the top of the dialog.
     * @param version The version information.
     */
    public void setVersion(String version) {
        programVersion.setText(version);
    }

    /**
     * Sets the release date label at the top of the dialog.
     * @param release The release date information.
     */
    public void setRelease(String release) {
        programRelease.setText(release);
    }

    /**
     * Sets the copyright label at the top of the dialog.
     * @param copyright The copyright information.
     */
    public void setCopyRight(String copyright) {
        copyRight.setText(copyright);
    }
} // end AboutDialog class
