package com.zaldetix.swing;

import com.zaldetix.swing.event.MouseEventInvoker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;

/**
 * The ActiveLabel class is an extension of JMLabel that can respond to mouse clicks
 * by sending ActionEvents to registered ActionListeners.  The down side of the ActiveLabel class
 * is that you probably don't want to use one within a JMTable since all mouse click events
 * are consumed by the ActiveLabel object.  In this case, sendActionEvent must be called
 * separately.
 */
public class ActiveLabel extends JMLabel {

    /**
     * The list is created in standardInit, which every constructor calls. Duplicates are allowed,
     * so a listener added twice hears each event twice and remove drops only one occurrence.
     */
    private ArrayList<ActionListener> actionListeners;
    private String actionCommand;
    private boolean drawUnderline;

    public ActiveLabel() {
        super();
        standardInit(null);
    }

    public ActiveLabel(Icon image) {
        super(image);
        standardInit(null);
    }

    public ActiveLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        standardInit(null);
    }

    public ActiveLabel(String text) {
        super(text);
        standardInit(text);
    }

    public ActiveLabel(String text, Icon image, int horizontalAlignment) {
        super(text, image, horizontalAlignment);
        standardInit(text);
    }

    public ActiveLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        standardInit(text);
    }

    public ActiveLabel(String text, Component labelFor) {
        super(text, labelFor);
        standardInit(text);
    }

    /**
     * @return the drawUnderline
     */
    public boolean getDrawUnderline() {
        return drawUnderline;
    }

    /**
     * @param drawUnderline the drawUnderline to set
     */
    public void setDrawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
    }

    /**
     * Sets the action command for this ActiveLabel.  This will be sent
     * with the ActionEvent when sendActionEvent() is called as a result
     * of a mouse click.
     * @param actionCommand String to send with the ActionEvent.
     */
    public void setActionCommand(String actionCommand) {
        // A null command is ignored and the previous one is kept, so icon-only labels keep a null
        // command until one is set.
        if (actionCommand == null) {
            return;
        }

        this.actionCommand = actionCommand;
    }

    /**
     * Adds an ActionListener to this ActiveLabel.
     * @param actionListener ActionListener object to add.
     */
    public void addActionListener(ActionListener actionListener) {
        if (actionListener == null) {
            return;
        }

        actionListeners.add(actionListener);
    }

    /**
     * Removes an ActionListener from this ActiveLabel.
     * @param actionListener ActionListener object to remove.
     */
    public void removeActionListener(ActionListener actionListener) {
        if (actionListener == null) {
            return;
        }

        actionListeners.remove(actionListener);
    }

    /**
     * When this method is called, an ActionEvent is dispatched to all registered
     * ActionListeners.
     */
    public void sendActionEvent() {
        if (actionListeners.size() == 0) {
            return;
        }

        ActionEvent actionEvent = new ActionEvent(this, 1,
                actionCommand);

        // Listeners run in registration order on the calling thread. A listener that adds or
        // removes listeners during dispatch causes ConcurrentModificationException.
        for (ActionListener actionListener : actionListeners) {
            actionListener.actionPerformed(actionEvent);
        }

        return;
    }

    private void standardInit(String actionCommand) {
        // The list must exist before the click invoker below can call sendActionEvent.
        this.actionListeners = new ArrayList<ActionListener>();
        // Invoke sendActionEvent when the label is clicked
        new MouseEventInvoker(this, MouseEventInvoker.MOUSE_CLICKED, this, "sendActionEvent");
        // The text constructors use the label text as the initial action command.
        this.setActionCommand(actionCommand);
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.setForeground(Color.BLUE);
        this.setFocusable(true);
        this.drawUnderline = true;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        // The underline is drawn after super.paint so that it lies over the label contents. It
        // spans the full component width along the last pixel row, so a 20-pixel-high label gets
        // its line at y = 19.
        if (drawUnderline == true) {
            // A disabled label draws its underline in gray regardless of the foreground color.
            g.setColor(this.isEnabled() == true ? this.getForeground() : Color.GRAY);

            int w = this.getWidth();
            int y = this.getHeight() - 1;

            g.drawLine(0, y, w, y);
        }
    }
} // end ActiveLabel class
