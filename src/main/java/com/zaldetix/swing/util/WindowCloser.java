/*
 * Closes a JFrame, JDialog or other Window under one policy: the instance form listens for the
 * window's close request, and the static closeWindow methods can be called directly, as the
 * properties dialog does. A close may first be confirmed by the user, and a JMFrame can veto it
 * through canExit. commitClose then hides the window, disposes it, and may end the JVM.
 */
package com.zaldetix.swing.util;

import com.zaldetix.swing.JMFrame;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class WindowCloser extends WindowAdapter
{
    public static final int SIMPLE_CLOSE_OPERATION = 0;

    public static final int EXIT_APPLICATION_ON_CLOSE = 1;

    private Window window;

    private int closeOption = SIMPLE_CLOSE_OPERATION;
    private boolean queryClose = true;

    public WindowCloser(Window w)
    {
        this.window = w;
        // The default close operation is turned off so that windowClosing, not Swing, decides
        // whether the window goes away; otherwise the window would close before any confirmation.
        if (this.window instanceof JFrame) ((JFrame)this.window).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        if (this.window instanceof JDialog) ((JDialog)this.window).setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.window.addWindowListener(this);
    }

    public WindowCloser(Window w, int closeOption)
    {
        this(w);

        this.closeOption = closeOption;
    }

    public WindowCloser(Window w, int closeOption, boolean queryClose)
    {
        this(w, closeOption);

        this.queryClose = queryClose;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        closeWindow(this.window, this.closeOption, this.queryClose);
    }

    public static void closeWindow(Window window)
    {
        // Skips confirmation, so the window is always hidden and disposed.
        closeWindow(window, SIMPLE_CLOSE_OPERATION, false);
    }

    public static void closeWindow(Window w, int closeOption)
    {
        closeWindow(w, closeOption, true);
    }

    public static void closeWindow(Window w, int closeOption, boolean queryClose)
    {
        String title = "this";

        // Windows that are neither a JFrame nor a JDialog are never asked about and close at once.
        if (queryClose && (w instanceof JFrame || w instanceof JDialog))
        {
            if (w instanceof JFrame) title = ((JFrame)w).getTitle();
            if (w instanceof JDialog) title = ((JDialog)w).getTitle();

            if (w instanceof JMFrame)
            {
                JMFrame bf = (JMFrame) w;
                // A JMFrame that refuses to exit stays open, and no prompt is shown.
                if (!bf.canExit()) return;
            }

            int result = JOptionPane.showConfirmDialog(
                    w,
                    "Close " + title + " Now?",
                    "Close " + title + "?",
                    JOptionPane.YES_NO_OPTION);

            // NO, or dismissing the prompt, leaves the window open.
            if (result == JOptionPane.YES_OPTION)
                commitClose(w, closeOption);
        }
        else commitClose(w,closeOption);
    }

    private static void commitClose(Window window, int closeOption)
    {
        // Close the JDialog or JFrame and optionally exit the JVM.
        // Hide the window to allow its parent component an available thread.
        // Then dispose of the window to free up its resources.
        window.setVisible(false);

        // A dialog closed with EXIT_APPLICATION_ON_CLOSE is only hidden, not disposed, before
        // System.exit.
        if((closeOption==SIMPLE_CLOSE_OPERATION) ||
                (!(window instanceof JDialog) && !(window instanceof Dialog))) window.dispose();

        // Optionally end the JVM.
        if (closeOption==EXIT_APPLICATION_ON_CLOSE) System.exit(0);
    }

}
