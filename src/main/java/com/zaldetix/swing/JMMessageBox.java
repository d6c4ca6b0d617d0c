package com.zaldetix.swing;

import com.zaldetix.swing.util.ComponentConstants;
import com.zaldetix.swing.util.WindowCloser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * JMMessageBox provides an easy way to display short messages and
 * optionally request input from the user.  The message
 * can have the following button objects:  Ok, Cancel, Yes, No,
 * Abort, Retry and Ignore.
 * <P>Syntax:</P>
 * <pre><b>JMMessageBox(JFrame, "Title", "Message String", Options)</b></pre>
 * <P>The Options value is created by adding together the values of
 * each button (ORing in C/C++).  Options value constants are:</P>
 * <pre>
 * <b>JMMessageBox.OK_OPTION</b><br>
 * <b>JMMessageBox.CANCEL_OPTION</b><br>
 * <b>JMMessageBox.YES_OPTION</b><br>
 * <b>JMMessageBox.NO_OPTION</b><br>
 * <b>JMMessageBox.ABORT_OPTION</b><br>
 * <b>JMMessageBox.RETRY_OPTION</b><br>
 * <b>JMMessageBox.IGNORE_OPTION</b><br>
 * </pre>
 */
public class JMMessageBox extends JMDialog implements ActionListener
{
        // System constants
   public static final int SYSTEM_CANCELLED=-1;

        // Button Options
   public static final int OK_OPTION=1;
   /**
    * Each option is a distinct power of two, so options combine with | or +. For example,
    * OK_OPTION | CANCEL_OPTION is 3.
    */
   public static final int CANCEL_OPTION=2;
   public static final int YES_OPTION=4;
   public static final int NO_OPTION=8;
   public static final int ABORT_OPTION=16;
   public static final int RETRY_OPTION=32;
   public static final int IGNORE_OPTION=64;
   /**
    * buildGUI creates no button for this flag.
    */
   public static final int CUSTOM_OPTION=128;


          // Return value of MessageBox instance
   private static int selection = SYSTEM_CANCELLED;


    /**
     * Shows a single OK button.
     */
    public JMMessageBox(JFrame f, String title, String msg)
    {
      this(f, title, msg, OK_OPTION);
    }


    public JMMessageBox(JFrame f, String msg, int options)
    {
      // Uses "Close" as the title.
      this(f, "Close", msg, options);
    }


    public JMMessageBox(JFrame f, String title, String msg, int options)
    {
        // Modal, so this constructor returns only after the box closes; getSelection can then be
        // read. The options value is boxed into the Integer that buildGUI unboxes.
        super(f, title, true, new Object[] {msg, options});
    }


    @Override
    public void buildGUI(Object... arguments)
    {
        // The selection is static and shared by every box, so it is reset for each new one. Only
        // the most recent box's answer is kept.
        selection = SYSTEM_CANCELLED;
        String msg = (String) arguments[0];
        // The second argument must be an Integer, or the unboxing cast fails.
        int options = (Integer) arguments[1];

            // Get content pane and layout
        Container c = getContentPane();
        // Replaces the layout of the panel JMDialog installed as content pane.
        c.setLayout(new BorderLayout());
        c.setBackground(ComponentConstants.backgroundColor);

            // Create button array to hold buttons and adjust size
            // if more are needed
        JMButton bArray[] = new JMButton[7];


        // main message panel
        JMPanel msgPanel = new JMPanel();

            // Create label to hold message
        JMLabel msgLabel = new JMLabel(msg, JLabel.CENTER);
        msgPanel.add(msgLabel);
        c.add(msgPanel, BorderLayout.CENTER);


        // button panel
        JMPanel buttonPanel = new JMPanel();

            // Check the options and create buttons as needed.
        if((options&OK_OPTION)==OK_OPTION) bArray[0] = new JMButton("&OK");
        // The array slot, not the flag value, sets button order: OK, Yes, No, Abort, Retry,
        // Ignore, Cancel. With options 3, OK appears before Cancel.
        if((options&YES_OPTION)==YES_OPTION) bArray[1] = new JMButton("&Yes");
        if((options&NO_OPTION)==NO_OPTION) bArray[2] = new JMButton("&No");
        if((options&ABORT_OPTION)==ABORT_OPTION) bArray[3] = new JMButton("&Abort");
        if((options&RETRY_OPTION)==RETRY_OPTION) bArray[4] = new JMButton("&Retry");
        if((options&IGNORE_OPTION)==IGNORE_OPTION) bArray[5] = new JMButton("&Ignore");
        if((options&CANCEL_OPTION)==CANCEL_OPTION) bArray[6] = new JMButton("&Cancel");


        // add buttons
        for(int i=0; i<bArray.length; i++)
        {
            // Slots whose option bit was not set stay null and are skipped.
            if(bArray[i]!=null)
            {
               bArray[i].addActionListener(this);
               buttonPanel.add(bArray[i]);
            }
        }
        c.add(buttonPanel, BorderLayout.SOUTH);
    }


    /**
     * Return the selected button's value.
     */
    public static int getSelection()
    {
        return selection;
    }


    /**
     * Handles all the buttons and make sure the proper selection
     * value is stored.
     */
   @Override
   public void actionPerformed(ActionEvent e)
   {
        // Matching ignores case. A command matching none of the names leaves the selection at
        // SYSTEM_CANCELLED but still closes the box.
        String button = e.getActionCommand().toLowerCase();

        try
        {
           if (button.equals("ok"))
           {
              selection = OK_OPTION;
              return;
           }


           if (button.equals("cancel"))
           {
              selection = CANCEL_OPTION;
              return;
           }


           if (button.equals("yes"))
           {
              selection = YES_OPTION;
              return;
           }


           if (button.equals("no"))
           {
              selection = NO_OPTION;
              return;
           }


           if (button.equals("abort"))
           {
              selection = ABORT_OPTION;
              return;
           }


           if (button.equals("retry"))
           {
              selection = RETRY_OPTION;
              return;
           }


           if (button.equals("ignore"))
           {
              selection = IGNORE_OPTION;
              return;
           }
        }

        finally
        {
            // Runs after every return above, so any button press closes the box.
            WindowCloser.closeWindow(this);
        }
    }
}
