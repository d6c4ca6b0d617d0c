package com.zaldetix.swing;

import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.decorator.ArrowDecorator;
import com.zaldetix.swing.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/** 
 * GUI dialog for displaying exception messages and details.  The dialog shows
 * a message next to an error image, and a "Details" button that expands or
 * collapses the stack trace of the given exception.
 */
public class ExceptionDialog extends JMDialog implements ActionListener {

    /**
     * This is the collapsed height. actionPerformed compares it with getHeight() for exact
     * equality, so a user resize to any other height counts as expanded.
     */
    private static final int SMALL_HEIGHT = 132;
    private JMPanel exceptionTextPanel;
    /**
     * This holds the expanded height. It is refreshed each time the details collapse, so expanding
     * again restores the size the user last had.
     */
    private int lastHeight;
    private ArrowDecorator arrowDecorator;

    /**
     * Constructor for running this dialog as a JDialog.  Passes up the title
     * and modality attributes to the JDialog constructor.
     * @param owner Owner JDialog for this dialog.
     * @param title Title for this dialog.
     * @param message Message to display near the top of the dialog.
     * @param exception The Exception to generate the information to display
     *                  in the second half of this dialog.
     */
    public ExceptionDialog(JDialog owner, String title, String message, Exception exception) {
        // The argument order must stay message first, exception second, because buildGUI casts by
        // position.
        super(owner, title, true, new Object[]{message, exception});
    }

    /**
     * Constructor for running this dialog as a JFrame.  Passes up the title
     * and modality attributes to the JFrame constructor.
     * @param owner Owner JFrame for this dialog.
     * @param title Title for this dialog.
     * @param message Message to display near the top of the dialog.
     * @param exception The Exception to generate the information to display
     *                  in the second half of this dialog.
     */
    public ExceptionDialog(JFrame owner, String title, String message, Exception exception) {
        super(owner, title, true, new Object[]{message, exception});
    }

    /**
     * Builds the GUI on the dialog based on the captions and messages in the
     * arguments array.
     */
    @Override
    public void buildGUI(Object... arguments) {
        // A different order or type in the arguments throws ClassCastException here.
        String message = (String) arguments[0];
        Exception exception = (Exception) arguments[1];

        // Height used when the details are expanded
        lastHeight = 328;

        String artRoot = GUIApplication.getGUIApplication().getArtRoot();
        String imageFile = artRoot + "Error.png";

        // Construct the error image...
        ImageIcon imageIcon = new ImageIcon(imageFile);
        PictureControl pictureControl = new PictureControl(imageIcon.getImage());
        pictureControl.setPreferredSize(new Dimension(80, 80));

        JMTextArea messageTA = new JMTextArea(message);
        messageTA.setEditable(false);

        JMButton okButton = new ExitButton("&OK", false, 0);
        JMButton detailsButton = new JMButton("&Details   ");

        // Arrow direction 3 points down (details collapsed)
        arrowDecorator = new ArrowDecorator(3);
        arrowDecorator.setXAdjust(20);
        detailsButton.setDecorator(arrowDecorator);
        detailsButton.setActionCommand("details");
        detailsButton.addActionListener(this);

        JMPanel buttonPanel = new JMPanel(new VerticalFlowLayout(3));
        buttonPanel.setBackground(Color.white);
        buttonPanel.add(okButton);
        buttonPanel.add(detailsButton);

        // Construct the top panel...
        JMPanel topPanel = new JMPanel(new BorderLayout(5, 5));
        topPanel.setBackground(Color.white);
        topPanel.setInsets(new Insets(5, 5, 0, 5));
        topPanel.add(pictureControl, BorderLayout.WEST);
        topPanel.add(messageTA, BorderLayout.CENTER);
        topPanel.add(buttonPanel, BorderLayout.EAST);

        /***********************************************************
         * Construct the details panel of the ExceptionDialog
         ***********************************************************
         */
        // Load the exception's stack trace into a string.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bout);
        // The exception must be non-null. The stream and bout.toString() both use the platform
        // default charset.
        exception.printStackTrace(ps);

        // Put the exception's stacktrace string in a JMTextArea...
        JMTextArea exceptionTA = new JMTextArea(bout.toString());
        exceptionTA.setEditable(false);

        // Construct the container to hold the exception stack trace...
        exceptionTextPanel = new JMPanel(new BorderLayout());
        exceptionTextPanel.setBackground(Color.white);
        exceptionTextPanel.add(new JMScrollPane(exceptionTA), BorderLayout.CENTER);
        exceptionTextPanel.setPreferredSize(new Dimension(400, 200));
        exceptionTextPanel.setInsets(new Insets(0, 5, 5, 5));

        contentPane.setLayout(new BorderLayout(5, 5));
        contentPane.setBackground(Color.white);
        contentPane.add(topPanel, BorderLayout.NORTH);
        contentPane.add(exceptionTextPanel, BorderLayout.CENTER);

        // adjustHeight is invoked by its name, so renaming it or making it non-public stops the
        // dialog from opening collapsed.
        new AsynchMethodInvoker<>(this, "adjustHeight", 50);
    }

    /**
     * This must stay public because it is called by name from buildGUI.
     */
    public void adjustHeight() {
        setSize(getWidth(), SMALL_HEIGHT);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A height equal to SMALL_HEIGHT means the details are collapsed. Direction 7 marks
        // expanded and 3 marks collapsed, matching buildGUI.
        if (getHeight() == SMALL_HEIGHT) {
            arrowDecorator.setDirection(7);
            ((JMButton) e.getSource()).invalidate();
            setSize(getWidth(), lastHeight);
        } else {
            // The current height is saved before shrinking, so the next expand returns to it.
            lastHeight = getHeight();
            arrowDecorator.setDirection(3);
            ((JMButton) e.getSource()).invalidate();
            setSize(getWidth(), ExceptionDialog.SMALL_HEIGHT);
        }

        return;
    }
} // end ExceptionDialog class
