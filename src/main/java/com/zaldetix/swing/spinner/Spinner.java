package com.zaldetix.swing.spinner;

import com.zaldetix.annotations.Reflected;
import com.zaldetix.awt.SpinnerShapeCreator;
import com.zaldetix.lang.AsynchMethodInvoker;
import com.zaldetix.swing.JMButton;
import com.zaldetix.swing.JMPanel;
import com.zaldetix.swing.JMTextField;
import com.zaldetix.swing.decorator.ArrowDecorator;
import com.zaldetix.swing.event.MouseEventInvoker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A Spinner contains a Component and a pair of buttons (one for spinning up
 * in values and the other for spinning down in values).
 * 
 * A Spinner uses the following default values from UIManager:
 * 	
 * <ul>
 * <li>	Spinner.spinUpToolTip - the tool tip string for the spin up button
 * <li> Spinner.spinDownToolTip - the tool tip string for the spin down button
 * <li> Spinner.arrowColor - the color of the arrow in the spin up and spin
 * down buttons of the Spinner
 * <li> Spinner.disabledArrowColor - the color of the arrow in the spin up 
 * and spin down buttons of the Spinner when disabled
 * <li> Spinner.arrowButtonBorder - the Border of the spin up and spin down
 * buttons of the Spinner
 * <li> Spinner.arrowButtonInsets - the Insets of the spin up and spin down
 * buttons of the Spinner
 * <li> Spinner.foreground - the foreground color of the spin
 * up and spin down buttons of the Spinner
 * <li> Spinner.background - the background color of the spin up and spin
 * down buttons of the Spinner
 * </ul>
 * 
 * Spinner also uses the UIManager key "Spinner.shapeCreator" to allow
 * the user to specify a {@link SpinnerShapeCreator}.  If set, both the component
 * and the spin buttons are set to be shaped by this {@link SpinnerShapeCreator}.
 * 
 */
public class Spinner extends JMPanel implements KeyListener
{
	// Spinner speed control variables
	private static final int MAX_SPIN_SPEED = 50;
	/**
	 * These are delays in milliseconds between repeated spins, which is why MAX_SPIN_SPEED is the
	 * smaller number. The delay starts at 250, drops by 25 after each repeat and stops at 50,
	 * reached after eight repeats. SPIN_START_WAIT is the pause after the first click before
	 * repeating begins.
	 */
	private static final int MIN_SPIN_SPEED = 250;
	private static final int SPIN_SPEED_INC = 25;
	private static final int SPIN_START_WAIT = 1000;
	
	protected JMButton spinUp;
	protected JMButton spinDown;
	
	private Color arrowColor;
	private Color disabledArrowColor;
	private boolean fastSpinUp;		// used to control threads
	private boolean fastSpinDown;	// used to control threads
	private int spinSpeed;			// sets speed of fast spin 
	
	protected Component component; // the component being spun
	protected ArrayList<SpinListener> spinListeners;
	/**
	 * Set by the subclasses during a spin. ListSpinner compares against oldValue to skip values
	 * that did not change.
	 */
	protected Object oldValue; // value of component prior to spin
	protected Object newValue; // value of component after spin
	
	/**
	 * Creates a new Spinner object with the given Component as the
	 * content of the Spinner.
	 */
	public Spinner(Component c)
	{
		setOpaque(false);
		setShapeCreator(null);
		// Set up the JPanel
		setLayout(new BorderLayout());
		spinListeners = new ArrayList<SpinListener>();
		
		// ensure proper tool tips exist
		String spinUpToolTip = UIManager.getString("Spinner.spinUpToolTip");
		// The defaults go into UIManager before the buttons are built, because createButton reads
		// the tool tips from there. Writing them changes the shared defaults for every later
		// Spinner as well.
		if (spinUpToolTip == null)
			UIManager.put("Spinner.spinUpToolTip", "Spin Up");
		String spinDownToolTip = UIManager.getString("Spinner.spinDownToolTip");
		if (spinDownToolTip == null)
			UIManager.put("Spinner.spinDownToolTip", "Spin Down");
		
		// build spin buttons and add to this spinner
		spinUp = createButton(SwingConstants.NORTH, "Up");
		spinDown = createButton(SwingConstants.SOUTH, "Down");
		
		JMPanel sp = new JMPanel(new GridLayout(2, 1));
		sp.setOpaque(false);
		sp.setShapeCreator(null);
		sp.add(spinUp);
		sp.add(spinDown);
		add(sp, BorderLayout.EAST);
		
		// add the component to this
		setComponent(c);
		
		// check for spinner shapeCreator
		SpinnerShapeCreator shapeCreator = (SpinnerShapeCreator)UIManager.get("Spinner.shapeCreator");
		// Only a JMTextField component takes the component shape; the two buttons take theirs in
		// any case.
		if (shapeCreator != null)
		{
			if (c instanceof JMTextField)
			{
				JMTextField tf = (JMTextField)c;
				tf.setShapeCreator(shapeCreator.getComponentShapeCreator());
			}
			spinUp.setShapeCreator(shapeCreator.getSpinUpButtonShapeCreator());
			spinDown.setShapeCreator(shapeCreator.getSpinDownButtonShapeCreator());
		}
	}
	
	/**
	 * Sets this Spinner to be enabled or disabled by setting both of the
	 * spin buttons to be enabled/disabled and setting the component inside
	 * the spinner to be enabled/disabled.
	 * 
	 * @param enabled true or false
	 */
	public void setEnabled(boolean enabled)
	{
		// The ArrowDecorator casts hold because createButton always builds both buttons with one.
		component.setEnabled(enabled);
		spinDown.setEnabled(enabled);
		ArrowDecorator decorator = (ArrowDecorator)spinDown.getDecorator();
		decorator.setArrowColor((enabled)? arrowColor : disabledArrowColor);
		spinUp.setEnabled(enabled);
		decorator = (ArrowDecorator)spinUp.getDecorator();
		decorator.setArrowColor((enabled)? arrowColor : disabledArrowColor);
	}
	
	/***
	 * Starts the process of repeatedly running methods that fire spin events
	 * at an increasingly fast rate.
	 */
	@Reflected
	public void startFastSpinUp()
	{
		// A repeat press is ignored while already spinning up. Clearing fastSpinDown first ends
		// any running down sequence.
		if (fastSpinUp) return;
		
		fastSpinDown = false;
		fastSpinUp = true;
		startFastSpin("fastSpinUp", spinUp);
	}
	
	/***
	 * Stops the process of repeatedly running methods that fire spin events
	 * at an increasingly fast rate.
	 */
	public void stopFastSpinUp()
	{
		// Either stop method clears both flags, so the next scheduled fastSpin call finds its flag
		// false and schedules nothing more.
		fastSpinUp = false;
		fastSpinDown = false;
	}
	
	/***
	 * Invoked after startFastSpinUp while the spin-up button is held down.
	 * This method keeps scheduling itself as long as fast spinning up is on.
	 */
	@Reflected
	public void fastSpinUp()
	{
		fastSpin(fastSpinUp, spinUp, "spinUp", "fastSpinUp");
	}
	
	/***
	 * Starts the process of repeatedly running methods that fire spin events
	 * at an increasingly fast rate.
	 */
	@Reflected
	public void startFastSpinDown()
	{
		if (fastSpinDown) return;
		
		fastSpinUp = false;
		fastSpinDown = true;
		startFastSpin("fastSpinDown", spinDown);
	}
	
	private void startFastSpin(String method, JMButton spinButton)
	{
		// Each press restarts at the slowest repeat delay.
		this.spinSpeed = MIN_SPIN_SPEED;
		// spin one click right away when mouse is pressed
		spin(spinButton);
		// only invoke fastSpin after fast spin wait ms
		new AsynchMethodInvoker<Spinner>(this, method, SPIN_START_WAIT);
	}
	
	/***
	 * Stops the process of repeatedly running methods that fire spin events
	 * at an increasingly fast rate.
	 */
	public void stopFastSpinDown()
	{
		fastSpinDown = false;
		fastSpinUp = false;
	}
	
	/***
	 * Invoked after startFastSpinDown while the spin-down button is held down.
	 * This method keeps scheduling itself as long as fast spinning down is on.
	 */
	@Reflected
	public void fastSpinDown()
	{
		fastSpin(fastSpinDown, spinDown, "spinDown", "fastSpinDown");
	}
	
	/**
	 * threadState is the flag as read when this call runs. The next call is scheduled before the
	 * delay is shortened, so after the 1000 ms start wait the repeats come at 250, 225, 200 and so
	 * on down to 50.
	 */
	private void fastSpin(boolean threadState, JMButton source, String command, String method)
	{
		if (threadState)
		{
			// fire spin event
			spin(source);
			// call this method again at appropriate interval to increase
			// spin speed as long as mouse is held down
			new AsynchMethodInvoker<Spinner>(this, method, spinSpeed);
			// increase spin speed
			if (spinSpeed > MAX_SPIN_SPEED) spinSpeed -= SPIN_SPEED_INC;
		}
	}
	
	// fire spin event
	private void spin(JMButton spinButton)
	{
		// One event is built lazily and shared by all listeners, and none is built when there are
		// no listeners. Its source is the inner component, which subclasses cast to their own
		// field type.
		SpinEvent se = null;
		component.requestFocus();
		
		// fire spin event to all spin listeners
		for (SpinListener sl : spinListeners)
		{
			if (se == null)
				se = new SpinEvent(component, (spinButton == spinUp) ? SpinEvent.SPINUP : SpinEvent.SPINDOWN);
			if (spinButton == spinUp) sl.spinUp(se);
			if (spinButton == spinDown) sl.spinDown(se);
		}
	}
	
	/**
	 * Creates a button suitable for placement on the Spinner class.
	 * 
	 * @param direction SwingConstants.NORTH or SwingConstants.SOUTH
	 */
	private JMButton createButton(int direction, String methodExt)
	{
		// get arrow colors
		arrowColor = UIManager.getColor("Spinner.arrowColor");
		// createButton runs once per button, so both colours are read twice with the same result.
		// Black and light gray are the fallbacks.
		if (arrowColor == null) arrowColor = Color.black;
		disabledArrowColor = UIManager.getColor("Spinner.disabledArrowColor");
		if (disabledArrowColor == null) disabledArrowColor = Color.LIGHT_GRAY;
		// create button to use arrow decorator
		ArrowDecorator decorator = new ArrowDecorator(direction, arrowColor);
		JMButton button = new JMButton(decorator);
		button.getAccessibleContext().setAccessibleDescription(
				"Click this button or press the " +
				((direction == SwingConstants.NORTH)? "up arrow" : "down arrow") +
				" to " +
				((direction == SwingConstants.NORTH)? "increment" : "decrement") +
				" the current value.");
		// set up action that will be performed if the mouse stays down and
		// set up action that will be performed when mouse is released
		MouseEventInvoker startFSMI = 
			new MouseEventInvoker(button, MouseEventInvoker.MOUSE_PRESSED, this, "startFastSpin" + methodExt);
		startFSMI.setInvokeSynchronously(true);
		
		MouseEventInvoker stopFSMI =
			new MouseEventInvoker(button, MouseEventInvoker.MOUSE_RELEASED, this, "stopFastSpin" + methodExt);
		stopFSMI.setInvokeSynchronously(true);
		// Keeping focus in the component also keeps its caret, which DateSpinner and TimeSpinner
		// use to choose the field to spin.
		button.setFocusable(false);	// prevents button from stealing focus
		button.setText("");
		// handle tool tips
		button.setToolTipText((direction == SwingConstants.NORTH) ?
				UIManager.getString("Spinner.spinUpToolTip") :
					UIManager.getString("Spinner.spinDownToolTip"));
		// set border and insets
		button.setBorder(UIManager.getBorder("Spinner.arrowButtonBorder"));
		button.setInsets(UIManager.getInsets("Spinner.arrowButtonInsets"));
		// ensure default colors fill in if not set
		button.setForeground(UIManager.getColor("Spinner.foreground"));
		button.setBackground(UIManager.getColor("Spinner.background"));
		// The buttons are 14 pixels wide, and setComponent adds 16 to the width to make room for
		// them.
		button.setPreferredSize(new Dimension(14, 14));
		return button;
	}
	
	/**
	 * Returns the Spin up button.
	 */
	public JMButton getSpinUpButton()
	{
		return spinUp;
	}
	
	/**
	 * Returns the Spin down button.
	 */
	public JMButton getSpinDownButton()
	{
		return spinDown;
	}
	
	/**
	 * Returns the Component housed inside this Spinner.
	 *
	 */
	public Component getComponent()
	{
		return component;
	}

	/**
	 * Sets the Component in the central area of the Spinner.
	 *
	 */
	public void setComponent(Component c)
	{
		// Removing the old component's key listener stops its arrow keys from still spinning this
		// spinner.
		if (component != null)
		{
			component.removeKeyListener(this);
			remove(component);
		}
		component = c;
		add(component, BorderLayout.CENTER);
		// add to horizontal size to make room for the spin buttons
		Dimension d = component.getPreferredSize();
		d.width += 16;
		setPreferredSize(d);
		c.addKeyListener(this);
	}

	/**
	 * Adds a SpinListener to this spinner.
	 * 
	 * @param sl the spinListener to be added
	 */
	public void addSpinListener(SpinListener sl)
	{
		spinListeners.add(sl);
	}
	
	/**
	 * Removes a SpinListener from this spinner.
	 * 
	 * @param sl the spinListener to be removed
	 */
	public void removeSpinListener(SpinListener sl)
	{
		spinListeners.remove(sl);
	}
	
	/**
	 * Interprets the key being hit and spins the spinner if
	 * the key is the up or down arrow.
	 */
	public void keyPressed(KeyEvent e)
	{
		int keyCode = e.getKeyCode();
		
		switch (keyCode)
		{
		case KeyEvent.VK_UP:
			spin(spinUp);
			// Consumed so that the component does not also act on the arrow key.
			e.consume();
			break;
		case KeyEvent.VK_DOWN:
			spin(spinDown);
			e.consume();
			break;
		default:	// do nothing
		}
		
	}
	
	public void keyReleased(KeyEvent e){}
	public void keyTyped(KeyEvent e){}
}
