package com.zaldetix.swing.util;

import com.zaldetix.io.filefilter.FileFilterAdapter;
import com.zaldetix.lang.GUIApplication;
import com.zaldetix.lang.MethodInvoker;
import com.zaldetix.swing.ExceptionDialog;
import com.zaldetix.swing.JMMessageBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;

/**
 * A class that provides a variety of convenient methods to request or alter the
 * properties of GUI components.
 *
 */
public final class GUIServices {
	
    /**
     * Shared by every dialog and null until a file is first approved. It then holds the full path
     * of the last approved file rather than its parent directory. JFileChooser opens a file path's
     * parent and treats null as its default directory.
     */
    private static String lastKnownDirectory;
    
    private static final boolean TYPE_FILE_OPEN = true;
    /**
     * Open is true and save is false, matching the type ? test in fileDialog.
     */
    private static final boolean TYPE_FILE_SAVE = !TYPE_FILE_OPEN;
    
    /**
     * Prevent client from instantiating.
     */
    private GUIServices() {
    }
    
    /**
     * Returns the contentPane of the given container.  This is supposed to be 
     * a JFrame, JInternalFrame, JApplet, JDialog, or JWindow object.
     * @param requestor the container object.
     * @return the container's content pane; this is the contentPane field for 
     * the Swing components list above, or for arbitrary containers, it is just 
     * the container itself.
     */
    public static Container getContentPane(Container requestor) {
        Container contentPane = null;
        // Only these five types are unwrapped. Any other container, including other
        // RootPaneContainer implementations, is returned itself.
        if (requestor instanceof JFrame || 
            requestor instanceof JInternalFrame || 
            requestor instanceof JApplet ||
            requestor instanceof JDialog || 
            requestor instanceof JWindow) {
            contentPane = ((RootPaneContainer)requestor).getContentPane();
        } else {
            contentPane = requestor;
        }
        return contentPane;
    }
    
    /**
     * Returns the screen size as a Dimension object.
     */
    public static Dimension getScreenSize() {
        // Toolkit throws HeadlessException here when no display is available.
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Centers given window on the screen.
     *
     * @param  w  window to be centered
     */
    public static void centerWindow(Window w) {
        Dimension d = getScreenSize();
        // Uses the whole screen, taskbars included, with integer division. For example, a
        // 1920x1080 screen and an 800x600 window give (560, 240).
        w.setLocation(d.width/2 - w.getWidth()/2, d.height/2 - w.getHeight()/2);
    }
    
    /**
     * Resizes and relocates the given window to occupy the full area of the 
     * default graphics environment.
     *
     * @param  window  the window to be maximized.
     */
    public static void maximizeWindow(Window window) {
        if (window == null) {
            return;
        }
        // Unlike getScreenSize, these bounds leave out taskbars and similar screen insets.
        Rectangle maxWindowBounds = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getMaximumWindowBounds();
        window.setLocation(maxWindowBounds.x, maxWindowBounds.y);
        window.setSize(maxWindowBounds.width, maxWindowBounds.height);
    }
    
    /** 
     * Returns the first parent whose name (the value returned by 
     * Component.getName()) equals the given name, ignoring case.
     * @param component - the component whose hierarchy is to be inspected.
     * @param name - the name of the parent that is sought.
     * @return the first parent component whose name equals the name 
     * parameter; null if there is none.
     */
    public static Container getParentByName(Component component, String name) {
        String cName;
        Container c;
        // Starts at the parent, so the component itself never matches. A parent with a null name
        // is skipped.
        for (c = component.getParent(); c != null; c = c.getParent()) {
            if ((cName = c.getName()) != null && cName.equalsIgnoreCase(name)) {
                return c;
            }
        }
        // The loop ends only when c is null, so this returns null.
        return c;
    }

    /**
     * Returns the first parent to be an instance of type.
     * @param component - the component whose parent hierarchy is to be 
     * inspected.
     * @param type - a subclass of Container.
     * @return the first parent to be of the same type represented by type; 
     * null if there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Container> T getParentByType(Component component, 
                                                          Class<T> type) {
        Container c;
        for (c = component.getParent(); c != null; c = c.getParent()) {
            // Subclasses of type also match, and the search starts at the parent.
            if (type.isInstance(c)) {
                return (T)c;
            }
        }
        // Always null here, since the loop exits only on null.
        return (T)c;
    }

    /**
     * Returns the first parent Window container wrapping this source if it 
     * exists; null otherwise.
     * @param component - the component to start searching from.
     * @return the first parent that is an instance of the Window class.
     * @see Component#getParent()
     */
    public static Window getParentWindow(Component component) {
        // Starts at the parent, so a component that is itself a Window is not returned.
        Container c = component.getParent();
        while (c != null && !(c instanceof Window)) {
            c = c.getParent();
        }
        return (Window)c;
    }
    
    /**
     * Searches the parent hierarchy of the given component for the first 
     * JFrame.
     * @param component - the component to start searching from.
     * @return the first parent that is a JFrame; null if there is none.
     */
    public static JFrame getFrame(Component component) {
        Container c = component.getParent();
        while (c != null && !(c instanceof JFrame)) {
            c = c.getParent();
        }
        return (JFrame)c;
    }
    
    /**
     * Searches the given object for a Component that currently has the 
     * input focus.
     * @param container - the object containing Components (or Components 
     * containing Components, ...) that could have the input focus.
     * @return the Component currently with the input focus; null if none.
     */
    public static Component getFocusedComponent(Container container) {
        // Checks the container first and then its descendants in depth-first order, returning the
        // first focused one.
        Collection<Component> components = getAllComponents(container);
        for (Component c : components) {
            if (c.hasFocus()) {
                return c;
            }
        }
        return null;
    }
    
    /**
     * Recursively searches the Component tree starting with 'container' for 
     * all Components contained therein.
     *
     * @param container - the object to inspect for Components.  It is also 
     * placed in the output collection.
     * @return a Collection containing 'container' and all the Components 
     * contained in it.
     */
    public static Collection<Component> getAllComponents(Container container) {
        ArrayList<Component> components = new ArrayList<>();
        // The container goes in before its children, giving a pre-order list. Every Swing
        // JComponent is a Container, so most children recurse.
        components.add(container);
        for (Component comp: container.getComponents()) {
        	if (comp instanceof Container) {
        		components.addAll(getAllComponents((Container)comp));
        	} else {
        		components.add(comp);
        	}
        }
        return components;
    }
    
    /**
     * Searches 'parent' and its components for all Components that implement 
     * the given interface.
     * <P>As an example, to find all Controller objects used by the view
     * represented by 'parent', call
     * <blockquote><code><pre>
     * {@link GUIServices#findImplementingComponents(Container, Class)
     *      findImplementingComponents}(someView, Controller.class);
     * </pre></code></blockquote>
     * @param parent - the object containing Components that implement the 
     * interface of interFace
     * @param interFace - the interface to search for in the Component tree of 
     * 'parent'
     * @return the collection of Component objects determined to implement 
     * 'interFace'
     */
    public static Collection<Component> findImplementingComponents(Container parent, Class<?> interFace) {
        ArrayList<Component> components = new ArrayList<>();
        for (Component child : parent.getComponents()) {
            // nested containers check and add themselves
            if (child instanceof Container) {
                // Nested containers add themselves after their own descendants, so the result is
                // in post-order.
                components.addAll(findImplementingComponents((Container)child, interFace));
            } else if (interFace != null && interFace.isInstance(child)) {
                components.add(child);
            }
        }
        // With a null interFace the whole tree is still walked, but an empty list is returned.
        if (interFace != null && interFace.isInstance(parent)) {
            components.add(parent);
        }
        return components;
    }
    
    /**
     * Registers 'listener' with 'component' and all the Components contained 
     * within it.
     * <P>Using a JFrame object as an example:
     * <blockquote><code><pre>
     * GUIServices.addListenerToAll(
     *          aFrame, 
     *          someWindowListener, 
     *          "WindowListener");
     * </pre></code></blockquote>
     * @param component - the component with which, together with its nested 
     * components, listener is to be registered.
     * @param listener - the object to be registered with component and the 
     * Components that it contains.
     * @param listenerClassType - the Class of listener without any package 
     * qualifiers.
     */
    public static void addListenerToAll(Component component, EventListener listener, String listenerClassType) {
        handleAddRemoveListener(component, listener, listenerClassType, true);
    }
    
    /** 
     * Removes 'listener' from 'component' and all the Components contained 
     * within it.
     * @see #addListenerToAll
     */
    public static void removeListenerFromAll(Component component, EventListener listener, String listenerClassType) {
        handleAddRemoveListener(component, listener, listenerClassType, false);
    }

    /**
     * Helper method for addListenerToAll and removeListenerFromAll.
     */
    private static void handleAddRemoveListener(Component component, EventListener listener, String listenerClassType, boolean add) {
        // add listener to container
        String methodName = new StringBuilder().append(add?"add":"remove")
                .append(listenerClassType).toString();
        // Builds a name such as "add" + "WindowListener" = "addWindowListener" and invokes it by
        // reflection. listenerClassType must therefore be the simple interface name.
        new MethodInvoker<>(component, methodName, listener);
        // if component is a container, add to the container's children
        if (component instanceof Container) {
            Container container = (Container)component;
            for (Component c : container.getComponents()) {
                // Each component gets the listener before its children do.
                handleAddRemoveListener(c, listener, listenerClassType, add);
            }
        }
    }
    
    /**
     * Opens a dialog to allow the user to select a file, starting in the 
     * given directory.
     * @param currentDirectory - the name of the directory to open.
     * @return a File corresponding to the selected File, null if the user 
     * cancels.
     */
    public static File fileOpenDialog(String currentDirectory) {
        return fileOpenDialog(currentDirectory, 
                null);
    }
    
    /** 
     * Opens a dialog to allow the user to select a file based on the value 
     * returned by the currentDirectory parameter.
     * @param currentDirectory - the name of the directory to open.
     * @param filter - the file filter to apply; may be null.
     * @return a File corresponding to the selected File, null if the user 
     * cancels.
     */
    public static File fileOpenDialog(String currentDirectory, 
                                      FileFilterAdapter filter) {
        return fileDialog(currentDirectory, filter, TYPE_FILE_OPEN);
    }
    
    /**
     * Opens a dialog to allow the user to choose a file name.
     * @param currentDirectory - the directory to open the dialog to.
     * @return a File object representing the selected file; null if the user 
     * chooses the cancel option.
     */
    public static File fileSaveDialog(String currentDirectory) {
        return fileSaveDialog(currentDirectory, 
                null);
    }
    
    /** 
     * Opens a dialog to allow the user to choose a file name.
     * @param currentDirectory - the directory to open the dialog to.
     * @param filter - the file filter to apply; may be null.
     * @return a File object representing the selected file; null if the user 
     * chooses the cancel option.
     */
    public static File fileSaveDialog(String currentDirectory, 
                                      FileFilterAdapter filter) {
        return fileDialog(currentDirectory, filter, TYPE_FILE_SAVE);
    }
    

    private static File fileDialog(String currentDirectory, 
                                   FileFilterAdapter filter, 
                                   boolean type) {
    	// Fetched before the try so the catch block can use it as the error dialog's owner.
    	JFrame frame = GUIApplication.getGUIApplication().getApplicationFrame();
    	try {
    		String startDir = 
    				currentDirectory != null ? currentDirectory : lastKnownDirectory;
    		JFileChooser fod = new JFileChooser(startDir);
    		fod.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    		if (filter != null) {
    			fod.setFileFilter(filter);
    		}
    		int userOption = type ? 
    				fod.showOpenDialog(frame) : 
					fod.showSaveDialog(frame);
    		if (userOption == JFileChooser.APPROVE_OPTION) {
    			// remember the selection so next time the dialog is brought up 
    			// it starts from there
    			File file = fod.getSelectedFile();
    			// Remembered before the overwrite prompt, so it is kept even if the overwrite is
    			// declined.
    			lastKnownDirectory = file.getAbsolutePath();
    			// Open always returns the selection. Save returns it directly only when the file
    			// does not exist yet.
    			if (type || !file.exists()) {
    				return file;
    			}
    			// allow user to confirm if file exists and is being saved
    			new JMMessageBox(null, 
        			"Confirm Replace", 
        			new StringBuilder(file.toString()).append(" exists.  Overwrite?").toString(), 
        			14);
    			// Any selection other than 8 or 2 returns the file. Those two fall through to
    			// return null.
    			if (JMMessageBox.getSelection() != 8 && 
    			    JMMessageBox.getSelection() != 2) {
    				return file;
    			}
    		}
    	} catch (HeadlessException e) {
    		new ExceptionDialog(
    			frame, 
    			new StringBuilder("File ").append(type ? "Open" : "Save")
    					  .append(" Dialog Error").toString(), 
    			new StringBuilder("Error Getting File to ")
    					  .append(type ? "Open" : "Save").toString(), 
    			e);
    	}
    	// Reached on cancel, on a declined overwrite, or after a HeadlessException.
    	return null;
    }
    
	/** 
     * Opens a dialog to allow the user to choose multiple file names.
     * @param startDirectory - the directory to open the dialog to.
     * @return an array of File objects representing the selected files; null 
     * if the user cancels the operation.
     */
    public static File[] getFilesDialog(String startDirectory) {
        File[] files = null;
        if (startDirectory == null) {
            startDirectory = lastKnownDirectory;
        }
        // allow both files and directories to be selected
        JFileChooser fc = new JFileChooser(startDirectory);
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // allows the selection of multiple files/directories
        fc.setMultiSelectionEnabled(true);
        // Passes a null parent rather than the application frame, and does not update
        // lastKnownDirectory.
        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            files = fc.getSelectedFiles();
        }
        // Null on cancel; otherwise one entry per selected file or directory.
        return files;
    }
}
