package com.zaldetix.swing;

import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.swing.util.InsetsFactory;
import com.zaldetix.swing.util.WindowCloser;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * <p>
 * The <code>JMDialog</code> class is intended to be used as a base class when creating Swing dialog windows. It is a
 * subclass of <code>javax.swing.JDialog</code> and is designed to simplify the process for creating Swing dialog
 * windows by handling the following tasks:
 * </p>
 * <p>
 * <ol>
 * <li>Set up the GUI from within subclasses by overriding the <code>buildGUI(Object...)</code> method</li>
 * <li>Set up component event handling from within subclasses by overriding the
 * <code>setupEventHandling()</code> method</li>
 * <li>Set up window closing</li>
 * <li>Provide automatic centering of the dialog on the computer screen horizontally and vertically
 * </ol>
 * </p>
 * <p>
 * To completely eliminate additional code from within subclass constructors, the custom
 * <code>JMDialog(Object...)</code> constructor can be used for all dialog windows. All culminating tasks involved with
 * <code>JMDialog</code> window creation can be achieved by simply creating the dialog object using the
 * <code>no-args</code> constructor:
 * </p>
 *
 * <pre>
 * JMDialog dialog = new JMDialog();
 * </pre>
 *
 * <p>
 * Arguments can also be passed into the <code>JMDialog(Object...)</code> constructor. These arguments will be passed
 * directly into the subclass <code>buildGUI(Object...)</code> method:
 * </p>
 *
 * <pre>
 * JMDialog dialog = new JMDialog(arg0, arg1, etc);
 * </pre>
 *
 */
public class JMDialog extends JDialog {

    /**
     * <p>
     * The default container (content pane) for storing dialog GUI components. All GUI components should be added to the
     * <code>contentPane</code> using this container from the <code>buildGUI()</code> method in the subclass.
     * </p>
     * <p>
     * Example:
     * </p>
     *
     * <pre>
     * // create and add component to base pane
     * JLabel label = new JLabel("label");
     * contentPane.add(label);
     * </pre>
     */
    protected Container contentPane;

    private boolean defaultSizing;

    /**
     * Manages window close operations
     */
    private int closeOperation;

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title and no parent dialog.
     */
    public JMDialog() {
        // Passes an empty array rather than null, so buildGUI always receives a zero-length
        // argument list from this constructor.
        this(new Object[0]);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title and the specified parent dialog.
     *
     * @param owner The parent dialog (null for no parent)
     */
    public JMDialog(final JDialog owner) {
        // Resolves to the (JDialog, String, boolean) constructor, not the varargs one, because
        // Java prefers a non-varargs overload. standardInit() then runs with an empty argument
        // array.
        this(owner, "", false);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with no title, modality, and the specified parent dialog.
     *
     * @param owner The parent dialog (null for no parent)
     * @param modal true for a <code>modal</code> dialog, false for a <code>non-modal</code> dialog
     */
    public JMDialog(final JDialog owner, final boolean modal) {
        this(owner, "", modal);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with a specified title and the specified parent dialog.
     *
     * @param owner The parent dialog (null for no parent)
     * @param title The <code>JMDialog</code> window title
     */
    public JMDialog(final JDialog owner, final String title) {
        this(owner, title, false);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with a specified title, modality, and the specified parent dialog.
     *
     * @param owner The parent dialog (null for no parent)
     * @param title The <code>JMDialog</code> window title
     * @param modal The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     */
    public JMDialog(final JDialog owner, final String title, final boolean modal) {
        // The owner, title and modality must be applied before standardInit, which makes the
        // dialog visible at its end.
        super(owner, title, modal);
        // Overridden buildGUI and setupEventHandling run from here, inside the superclass
        // constructor. Subclass field initializers have not run yet at that point.
        standardInit();
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title and the specified parent frame.
     *
     * @param owner The parent frame (null for no parent)
     */
    public JMDialog(final JFrame owner) {
        this(owner, "", false);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with no title, modality, and the specified parent frame.
     *
     * @param owner The parent frame (null for no parent)
     * @param modal The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     */
    public JMDialog(final JFrame owner, final boolean modal) {
        this(owner, "", modal);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with a specified title and the specified parent frame.
     *
     * @param owner The owner frame (null for no parent)
     * @param title The <code>JMDialog</code> window title
     */
    public JMDialog(final JFrame owner, final String title) {
        this(owner, title, false);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with a specified title, modality, and the specified parent frame.
     *
     * @param owner The parent frame (null for no parent)
     * @param title The <code>JMDialog</code> window title
     * @param modal The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     */
    public JMDialog(final JFrame owner, final String title, final boolean modal) {
        super(owner, title, modal);
        standardInit();
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title, no parent window, and the supplied Object
     * variable length arguments list. The arguments are passed directly to the <code>buildGUI(Objects...)</code> method
     * of the subclass being constructed.
     */
    public JMDialog(final Object... arguments) {
        // The implicit JDialog() super call gives this dialog no owner, an empty title and no
        // modality.
        standardInit(arguments);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title, and the specified parent dialog and supplied
     * Object variable length arguments list. The arguments are passed directly to the <code>buildGUI(Objects...)</code>
     * method of the subclass being constructed.
     *
     * @param owner     The parent dialog (null for no parent)
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JDialog owner, final Object... arguments) {
        // Resolves to the (JDialog, String, boolean, Object...) constructor below.
        this(owner, "", false, arguments);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with no title, and the specified parent dialog, modality, and supplied
     * Object variable length arguments list. The arguments are passed directly to the <code>buildGUI(Objects...)</code>
     * method of the subclass being constructed.
     *
     * @param owner     The parent dialog (null for no parent)
     * @param modal     The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JDialog owner, final boolean modal, final Object... arguments) {
        this(owner, "", modal, arguments);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with a specified title, and the specified parent dialog and
     * supplied Object variable length arguments list. The arguments are passed directly to the
     * <code>buildGUI(Objects...)</code> method of the subclass being constructed.
     *
     * @param owner     The parent dialog (null for no parent)
     * @param title     The <code>JMDialog</code> window title
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JDialog owner, final String title, final Object... arguments) {
        this(owner, title, false, arguments);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with a specified title, and the specified parent dialog, modality, and
     * supplied Object variable length arguments list. The arguments are passed directly to the
     * <code>buildGUI(Objects...)</code> method of the subclass being constructed.
     *
     * @param owner     The parent dialog (null for no parent)
     * @param title     The <code>JMDialog</code> window title
     * @param modal     The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JDialog owner, final String title, final boolean modal, final Object... arguments) {
        // A modal dialog's setVisible(true) at the end of standardInit blocks until the dialog
        // closes, so this constructor returns only after that.
        super(owner, title, modal);
        standardInit(arguments);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with no title, and the specified parent frame and supplied
     * Object variable length arguments list. The arguments are passed directly to the <code>buildGUI(Objects...)</code>
     * method of the subclass being constructed.
     *
     * @param owner     The parent frame (null for no parent)
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JFrame owner, final Object... arguments) {
        this(owner, "", false, arguments);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with no title, and the specified parent frame, modality, and supplied
     * Object variable length arguments list. The arguments are passed directly to the <code>buildGUI(Objects...)</code>
     * method of the subclass being constructed.
     *
     * @param owner     The parent frame (null for no parent)
     * @param modal     The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JFrame owner, final boolean modal, final Object... arguments) {
        this(owner, "", modal, arguments);
    }

    /**
     * Builds a new, empty, non-modal <code>JMDialog</code> with a specified title, and the specified parent frame and
     * supplied Object variable length arguments list. The arguments are passed directly to the
     * <code>buildGUI(Objects...)</code> method of the subclass being constructed.
     *
     * @param owner     The parent frame (null for no parent)
     * @param title     The <code>JMDialog</code> window title
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JFrame owner, final String title, final Object... arguments) {
        this(owner, title, false, arguments);
    }

    /**
     * Builds a new, empty <code>JMDialog</code> with a specified title, and the specified parent frame, modality, and
     * supplied Object variable length arguments list. The arguments are passed directly to the
     * <code>buildGUI(Objects...)</code> method of the subclass being constructed.
     *
     * @param owner     The parent frame (null for no parent)
     * @param title     The <code>JMDialog</code> window title
     * @param modal     The dialog is <code>modal</code> if this value is true, otherwise it is <code>non-modal</code>
     * @param arguments The variable length arguments list passed to the subclass <code>buildGUI(Object...)</code> method
     */
    public JMDialog(final JFrame owner, final String title, final boolean modal, final Object... arguments) {
        // Same blocking rule as the JDialog-owner form: a modal dialog returns from construction
        // only when closed.
        super(owner, title, modal);
        standardInit(arguments);
    }

    /**
     * This method should be overridden in subclasses to construct the <code>JMDialog</code> GUI. Use of the
     * <code>contentPane</code> &quot;base&quot; container is recommended for adding GUI components.
     *
     * @param arguments GUI creation arguments that can be used to control dialog creation behavior
     */
    public void buildGUI(final Object... arguments) {
        // override in subclass to build GUI
    }

    /**
     * Enables or disables the dialog default sizing:<br>
     * <br>
     * <ul>
     * <li>When enabled, the dialog should be packed to the preferred sizes of its components (this is done by calling
     * <code>JDialog.pack()</code>.)</li>
     * <li>When disabled, the dialog will not be packed</li>
     * </ul>
     *
     * @param state true - default sizing is enabled; false - default sizing is disabled
     */
    public void setDefaultSizing(final boolean state) {
        // standardInit resets the flag to true before calling buildGUI. A subclass must therefore
        // call this from buildGUI or setupEventHandling for it to affect the pack and centre step.
        defaultSizing = state;
    }

    /**
     * This method should be overridden in subclasses to setup GUI component event handling. This method will be called
     * automatically when or after the <code>JMDialog</code> is constructed (after the <code>buildGUI(Object...)</code>
     * method is called).
     */
    public void setupEventHandling() {
        // override in subclass to setup dialog event handling
    }

    /**
     * Stores the operation to use when the dialog is closed. A <code>WindowCloser</code> is automatically created for
     * <code>JMDialog</code> objects during construction, using the close operation in effect at that time.
     *
     * @param closeOperation The close operation
     */
    public void setCloseOperation(final int closeOperation) {
        // The WindowCloser is created in standardInit before buildGUI runs. A value stored here
        // after construction is not passed to that closer.
        this.closeOperation = closeOperation;
    }

    /**
     * Performs standard initialization tasks for <code>JMDialog</code> construction: <br>
     * <br>
     * <ul>
     * <li>Create and assign the default content pane, which is a MainPanel with 5 pixel insets on all sides and
     * assign it to the <code>contentPane</code> field</li>
     * <li>Apply automatic window closing strategy</li>
     * <li>Calls the <code>buildGUI(Object...)</code> method (build your GUI components in your custom class that
     * extends JMDialog by overriding this method)</li>
     * <li>Calls the <code>setupEventHandling()</code> method (setup GUI component event handling in your JMDialog
     * by overriding this method)</li>
     * <li>Perform default dialog sizing (unless default sizing has been disabled)</li>
     * <li>Make the dialog visible</li>
     * </ul>
     *
     * @param arguments arguments to pass into the <code>buildGUI(Objects...)</code> method
     */
    void standardInit(final Object... arguments) {
        // init members
        defaultSizing = true;
        // Reset on every init, so the WindowCloser created below always receives
        // DO_NOTHING_ON_CLOSE.
        closeOperation = WindowConstants.DO_NOTHING_ON_CLOSE;

        // build MainPanel on contentPane container
        final JMPanel contentPanel = new MainPanel();
        // 5 pixels on each of the four sides.
        contentPanel.setInsets(InsetsFactory.createFixedInsets(5));
        // The dialog's root pane gets the panel first; the field below then points at the same
        // object, so subclasses can use either contentPane or getContentPane().
        setContentPane(contentPanel);
        // Assigned before buildGUI so subclasses can add components to it there.
        contentPane = contentPanel;

        // close window automatic
        new WindowCloser(this, closeOperation, false);

        // user-implemented methods
        buildGUI(arguments);
        // Runs after buildGUI so the components it wires up already exist.
        setupEventHandling();

        // handle default dialog sizing
        if (defaultSizing) {
            // Pack must come first so centring uses the packed size rather than the initial zero
            // size.
            pack();
            // Skipped with default sizing off, leaving both size and position to the subclass.
            GUIServices.centerWindow(this);
        }

        // Always shown, even with default sizing off. For a modal dialog this call blocks until
        // the dialog is closed.
        setVisible(true);
    }
}
