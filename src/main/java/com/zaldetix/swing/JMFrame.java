package com.zaldetix.swing;

import com.zaldetix.lang.GUIApplication;
import com.zaldetix.swing.dialog.uiconstants.UIConstantsDialog;
import com.zaldetix.swing.menu.FrameMenuBar;
import com.zaldetix.swing.menu.MenuBarListenerService;
import com.zaldetix.swing.menu.MenuStateService;
import com.zaldetix.swing.menu.StandardMenuListener;
import com.zaldetix.swing.menu.ToolBarGenerator;
import com.zaldetix.swing.util.GUIServices;
import com.zaldetix.swing.util.WindowCloser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * <p>
 * The <code>JMFrame</code> class is intended to be used as a base class when creating Swing application windows. It is
 * a subclass of <code>javax.swing.JFrame</code> and is designed to simplify the process for creating Swing windows by
 * handling the following tasks:
 * </p>
 * <p>
 * <ol>
 * <li>Create a menu bar using the <code>buildMenuBar()</code> method</li>
 * <li>Create a toolbar using the <code>buildToolBar()</code> method</li>
 * <li>Create the GUI base panel using the <code>buildGUI()</code> method</li>
 * <li>Creates a listener service and listener for handling menu events using <code>MenuBarListenerService</code> and
 * <code>StandardMenuListener</code> classes respectively</li>
 * <li>Create a menu state service for automatically updating the enabled state of menu items using the
 * <code>MenuStateService</code> class</li>
 * <li>Centers the window on the computer screen in both the horizontal and vertical directions</li>
 * <li>Handles window closing using a <code>WindowCloser</code></li>
 * <li>Defines and uses a default content panel, <code>guiPane</code></li>
 * </ol>
 * </p>
 *
 * @see MenuBarListenerService
 * @see StandardMenuListener
 * @see MenuStateService
 * @see ToolBarGenerator
 * @see GUIServices
 */
public class JMFrame extends JFrame {
    /**
     * Prints documents.
     */
    private PrinterJob printerJob;

    /**
     * The frame's content pane, which hosts the tool bar and the <code>guiPane</code>. GUI components should
     * normally be added to the <code>guiPane</code> from the <code>buildGUI()</code> method of a subclass.
     */
    protected Container contentPane = getContentPane();

    /**
     * The default content pane for storing application GUI components. This is the pane you will usually work with when
     * developing an applcation based on the JMFrame class. All elements, including component containers (panels) should
     * be added to the <code>guiPane</code> using the <code>add()</code> method heirarchy.
     *
     * <p>
     * Example:
     * </p>
     *
     * <pre>
     * // create and add component to base pane
     * JPanel panel = new JPanel(); // a panel to host a variety of GUI components
     * guiPane.add(panel);
     * </pre>
     */
    protected Container guiPane;

    /**
     * GUI listener for the menu and toolbar. This listener should be passed to any popup menus or other components that
     * need menu immitation.
     */
    protected ActionListener menuListener;

    /**
     * The frame's menu bar object.
     */
    protected JMenuBar menuBar;

    /**
     * Custom insets returned by <code>getInsets()</code>, or <code>null</code> to use the inherited insets.
     */
    private Insets insets;

    /**
     * Initializes a new, empty <code>JMFrame</code> with no title.
     */
    public JMFrame() {
        // An empty title, not null.
        this("");
    }

    /**
     * Initializes a new, empty <code>JMFrame</code> with a specified title and with default options. In addition to
     * standard Swing GUI initialization tasks, this method also performs the following tasks:
     * <ol>
     * <li>Call the <code>buildMenuBar()</code> method to create the menu bar</li>
     * <li>Create a new <code>MenuBarListenerService</code> to handle menu action events</li>
     * <li>Create the listener object and add it to the listener service using the
     * <code>buildMenuActionListener()</code> method</li>
     * <li>Set the default close operation to <code>DO_NOTHING_ON_CLOSE</code></li>
     * <li>Call the <code>buildToolBar()</code>method to create the tool bar</li>
     * <li>Build the guiPane GUI component by calling the <code>buildGUI()</code> method, which may be overridden in a
     * subclass</li>
     * <li>Setup GUI component event handling by calling the <code>setupEventHandling()</code> method, which may be
     * overridden in a subclass</li>
     * <li>Pack the component</li>
     * <li>Center the window on the computer screen</li>
     * <li>Make the window visible</li>
     * <li>Create a menu state service using the <code>MenuStateService</code> class</li>
     * </ol>
     *
     * @param title The frame window title to be displayed on the title bar
     */
    public JMFrame(final String title) {

        // standard GUI initialization tasks
        super(title);

        // create the menubar object (calls buildMenuBar() method)
        this.menuBar = buildMenuBar();

        // create menubar listener service and return menuListener
        final MenuBarListenerService mls = new MenuBarListenerService(this.menuBar);

        // create menu listener object and add it to the listener service
        this.menuListener = buildMenuActionListener();
        // The service is built from the menu bar already returned by buildMenuBar, so the
        // overrides must return a populated bar before this point.
        mls.addActionListener(this.menuListener);

        // add the menubar to the frame
        setJMenuBar(this.menuBar);

        // default close operation (window listener requires DO_NOTHING)
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // build the tool bar and add it to the app pane
        final JToolBar toolBar = buildToolBar();
        // Returning null from buildToolBar leaves the north area of the content pane empty.
        if (toolBar != null) {
            // contentPane was set by its field initializer, which runs right after super(title).
            // The default JFrame content pane uses BorderLayout, so the NORTH and CENTER
            // constraints apply.
            this.contentPane.add(toolBar, BorderLayout.NORTH);
        }

        // build GUI components and add them to the content pane
        this.guiPane = buildGUI();
        // buildGUI must return a non-null container, because Container.add rejects null.
        this.contentPane.add(this.guiPane, BorderLayout.CENTER);

        // builds event handling mechanism (defined in subclass)
        setupEventHandling();

        // pack, center and make the window visible
        pack();
        // Centring uses the size computed by pack, so the order must stay pack, centre, show.
        GUIServices.centerWindow(this);
        setVisible(true);

        // setup menu state monitoring to update menus when values change
        new MenuStateService(this.menuBar);
    }

    /**
     * Custom method to facilitate method-based event handling.
     * <p>
     * This method may be overridden in subclasses to setup GUI component event handling. This method will be called
     * automatically during construction (after the <code>buildGUI()</code> method is called). The default
     * implementation installs a <code>WindowCloser</code> for this frame.
     * </p>
     */
    public void setupEventHandling() {
        // A subclass that overrides this without calling super installs no closer. Because the
        // close operation is DO_NOTHING_ON_CLOSE, the window then ignores the close button.
        new WindowCloser(this, WindowConstants.HIDE_ON_CLOSE);
    }

    /**
     * Returns the menu bar object. This corresponds to the following code in the JMFrame constructor:
     *
     * <pre>
     * menuBar = buildMenuBar();
     * </pre>
     *
     * This method will be called once--upon JMFrame construction.
     *
     * @return A JMenuBar object for this frame
     */
    public JMenuBar buildMenuBar() {
        // Called from the constructor before subclass field initializers run, so an override
        // cannot rely on subclass fields.
        return new FrameMenuBar();
    }

    /**
     * Returns the GUI listener object for receiving file, edit, and other menuBar action commands. This corresponds to
     * the following code in the JMFrame constructor:
     *
     * <pre>
     * menuListener = buildMenuActionListener();
     * </pre>
     *
     * This method will be called once--upon JMFrame construction.
     *
     * @return An ActionListener object that handles menu actions
     */
    public ActionListener buildMenuActionListener() {
        // Called once, from the constructor, with the same limit on subclass fields as
        // buildMenuBar.
        return new StandardMenuListener();
    }

    /**
     * Gets the default JMFrame tool bar object, generated from the frame's menu bar by a
     * <code>ToolBarGenerator</code>.
     *
     * @return The default JToolBar object for this JMFrame object
     */
    public JToolBar buildToolBar() {
        // Reads this.menuBar, so it relies on the constructor having assigned the menu bar first.
        final ToolBarGenerator tbg = new ToolBarGenerator(this.menuBar);
        return tbg.getToolBar();
    }

    /**
     * <p>
     * This method should be overridden in subclasses to construct the JMFrame GUI. If it is not overridden, an empty
     * <code>JMPanel</code> with a preferred size of 100 x 100 is returned.
     * </p>
     * <p>
     * The returned container becomes the <code>guiPane</code> and is automatically added to the center of the
     * <code>contentPane</code>. The toolbar (returned from calling the <code>buildToolBar()</code> method) is
     * automatically added to the north of the <code>contentPane</code>.
     * </p>
     *
     * @return The frame's default GUI container
     */
    public Container buildGUI() {
        final JMPanel panel = new JMPanel();
        // Gives pack a 100 x 100 non-empty area when a subclass supplies no GUI.
        panel.setPreferredSize(new Dimension(100, 100));
        return panel;
    }

    /**
     * Display the print setup dialog box.
     */
    public void filePrintSetup() {
        // A new job on every call replaces the one stored earlier, with its dialog settings.
        this.printerJob = PrinterJob.getPrinterJob();
        // printDialog returns false when the user cancels.
        final boolean dialogAccepted = this.printerJob.printDialog();
        if (dialogAccepted) {
            System.out.println("JMFrame.filePrintSetup(): Dialog accepted");
        }
    }

    /**
     * Default window close (File|Exit event) handling. Closes this frame using a <code>WindowCloser</code>.
     */
    public void fileExit() {
        // Uses the same HIDE_ON_CLOSE operation as the closer installed in setupEventHandling, so
        // the menu path and the close button act alike.
        WindowCloser.closeWindow(this, WindowConstants.HIDE_ON_CLOSE);
    }

    public void optionsNimbusLookAndFeel() {
        GUIApplication.setNimbusLookAndFeel();
    }

    public void optionsSubstanceLookAndFeel() {
        GUIApplication.setSubstanceLookAndFeel();
    }

    public void optionsJTattooLookAndFeel() {
        GUIApplication.setJTattooLookAndFeel();
    }

    public void optionsJavaLookAndFeel() {
        GUIApplication.setJavaLookAndFeel();
    }

    public void optionsWindowsLookAndFeel() {
        GUIApplication.setWindowsLookAndFeel();
    }

    public void optionsMotifLookAndFeel() {
        GUIApplication.setMotifLookAndFeel();
    }

    public void optionsUIPreferences() {
        new UIConstantsDialog(this);
    }

    public void helpAbout() {
        new AboutDialog(this);
    }

    /**
     * <p>
     * Determines whether or not this application is ready to exit.
     * </p>
     * <p>
     * This implementation always returns true.
     * </p>
     *
     * @return true if it is time to exit, false otherwise
     */
    public boolean canExit() {
        // Subclasses override this to veto exiting, for example while there are unsaved changes.
        return true;
    }

    /**
     * The frame's base content pane component.
     */
    public Container getGUIPane() {
        return this.guiPane;
    }

    /**
     * The frame's primary menu listener object.
     */
    public ActionListener getMenuListener() {
        return this.menuListener;
    }

    @Override
    public Insets getInsets() {
        // Null means no custom insets were set.
        if (this.insets == null) {
            return super.getInsets();
        } else {
            // The stored object is returned as is, so changing it in place changes what later
            // calls return.
            return this.insets;
        }
    }

    /**
     * Passing null restores the inherited insets. No relayout is triggered here.
     */
    public void setInsets(final Insets insets) {
        this.insets = insets;
    }
}
