package com.zaldetix.swing;

import com.zaldetix.swing.event.ActionEventInvoker;
import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.swing.util.WindowCloser;

import java.awt.Window;

/**
 * JMButton to serve as a generic exit button.  When clicked, it attempts
 * to close down the window that contains it.
 */
public class ExitButton extends JMButton {

    private boolean promptOnClose = true;
    /**
     * These defaults match what the shorter constructors pass: a prompt on close, and close action
     * 1.
     */
    private int closeAction = 1;

    /**
     * Constructs an "Exit" button.  Calling this constructor is equivalent to
     * calling "ExitButton("Exit", true, 1)".  The WindowCloser class is
     * used to close the window.
     */
    public ExitButton() {
        // This is equivalent to ExitButton("Exit", true, 1).
        this("Exit");
    } // end constructor

    /**
     * See default constructor description for more details.
     * @param strMnemonicLabel Any string may be passed in although it is best if there but one ampersand in the text.
     */
    public ExitButton(String strMnemonicLabel) {
        this(strMnemonicLabel, true);
    } // end constructor

    /**
     * See default constructor description for more details.
     * @param strMnemonicLabel Any string may be passed in although it is best if there but one ampersand in the text.
     * @param promptOnClose Indicates whether the user should be prompted when the window is closed.
     */
    public ExitButton(String strMnemonicLabel, boolean promptOnClose) {
        this(strMnemonicLabel, promptOnClose, 1);
    } // end constructor

    /**
     * See default constructor description for more details.
     * @param strMnemonicLabel Any string may be passed in although it is best if there but one ampersand in the text.
     * @param promptOnClose Indicates whether the user should be prompted when the window is closed.
     * @param closeAction The close action passed to WindowCloser for the window this button
     * lives in.
     */
    public ExitButton(String strMnemonicLabel, boolean promptOnClose, int closeAction) {
        // buttonClicked is registered by name just below, so it must keep its name and stay
        // public.
        super(strMnemonicLabel);

        // Register ourself with ourself so that when the button is activated,
        // we know that we have to take action.
        new ActionEventInvoker(this, this, "buttonClicked");

        // These two fields are read only when buttonClicked runs, so changing them later through
        // the setters affects the next click.
        this.promptOnClose = promptOnClose;
        this.closeAction = closeAction;

        return;
    } // end constructor

    /**
     * Specifies whether the user should be prompted when attempting to close the current GUI window.
     */
    public boolean isPromptOnClose() {
        return promptOnClose;
    }

    /**
     * Specifies whether the user should be prompted when attempting to close the current GUI window.
     */
    public void setPromptOnClose(boolean promptOnClose) {
        this.promptOnClose = promptOnClose;
    }

    /**
     * Specifies the action taken on close of the window (See WindowConstants for details).
     */
    public int getCloseAction() {
        return closeAction;
    }

    /**
     * Specifies the action taken on close of the window (See WindowConstants for details).
     */
    public void setCloseAction(int closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Override this method if actions need to be taken before the standard "buttonClicked" method is invoked.
     * If this method sets a status that would preclude exiting, it should return false to stop
     * the standard "buttonClicked" method from being invoked.
     * @return Indicates whether the buttonClicked routine should be continued.
     */
    public boolean preClicked() {
        // Returning true by default means a plain ExitButton always proceeds to close.
        return true;
    }

    /**
     * Closes the window containing this button, using the configured close action
     * and prompt setting, unless preClicked() returns false.
     */
    public void buttonClicked() {
        // A subclass can cancel the close by returning false from preClicked.
        if (preClicked() == false) {
            return;
        }

        // The parent window is looked up at click time rather than in the constructor.
        Window parentWindow = GUIServices.getParentWindow(this);
        WindowCloser.closeWindow(parentWindow, closeAction, promptOnClose);
    } // end buttonClicked()
} // end ExitButton class
