package com.zaldetix.lang;

import com.zaldetix.beans.util.BeanService;
import com.zaldetix.swing.JMFrame;
import com.zaldetix.util.StringUtility;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
  * GUIApplication subclasses the com.zaldetix.lang.Application
  * class and provides the following capabilities:
  * <ul> 
  *   <li>the <code>GUIApplicationProperties</code> class is used to define
  *   the GUI-specific properties for GUI Applications. ArtRoot (the root directory
  *   for any artwork used by the application) and attributes are this type of 
  *   application's most import detail.</li> 
  *   <li>Simplifies the task of launching a GUI application</li>
  *   <li>Provides convenience methods for switching the application's look and feel 
  *   at run-time</li>
  * </ul> 
  * <p>
  * To create your own GUI applications, subclass GUIApplication.
  * 
  * @see com.zaldetix.lang.Application
  * @see com.zaldetix.lang.GUIApplicationProperties
  */
public abstract class GUIApplication extends Application 
{
   /** 
    * Constant for the GUIApplication application frame object, if 
    * defined, cached as an attribute.
    */
   public static final String APPLICATION_FRAME = "GUIApplication.applicationFrame";
   
   /**
    * Constant used to reference this <code>GUIApplication</code> instance's set 
    * art root.
    */
   public static final String ART_ROOT = "GUIApplication.artRoot";
   
   /**
    * Handle to the singleton representation of this <code>GUIApplication</code>. 
    */
   private static GUIApplication application;

   /**
    * Returns the singleton object representing this <code>GUIApplication</code>, 
    * which has been previously instantiated by the inheriting class.
    * 
    * @return <code>GUIApplication</code>
    */
   public static GUIApplication getGUIApplication()
   {
      // Returns null until a subclass constructor has run; each new GUIApplication replaces the
      // previous instance.
      return application;
   }

   /**
    * Constructs an instance of <code>GUIApplication</code>. The default UI
    * fonts are set up, the art root is stored as an attribute, and the
    * application frame is created and stored as an attribute.
    *  
    * @param arguments any command-line arguments passed to the application
    */ 
   protected GUIApplication(String[] arguments)
   {
      super(arguments);
      // Set before the fonts and the frame are created, so getGUIApplication() already returns
      // this instance while the frame is being built.
      application = this;
      
      // set up the default UI fonts
      setupDefaultUI();
      
      /* set the applications art root so it can be referenced anywhere
       * within the applications class hierarchy
       */
      setAttribute(ART_ROOT, getArtRoot());     
      
      // load the menu constants class before the GUI is created
      try
      {
         // Class.forName initializes the class, so its static setup has run before any menu is
         // built. A failure is only printed, and construction carries on.
         Class.forName("com.zaldetix.swing.menu.MenuConstants");
      }
      catch(ClassNotFoundException e)
      {
         // TODO: finish exception handling later
         e.printStackTrace();
      }
      
      // attempt to instantiate the GUI
      JMFrame frame = createApplicationFrame();

      // set the attribute to the JMFrame property                                                                                                             
      setAttribute(APPLICATION_FRAME, frame);
   }
   
   /**
    * Sets the default fonts for the Swing components within the GUIApplication. 
    */
   private static void setupDefaultUI()
   {
      // various UI Elements that support setting the default font
      String[] fontElements = { "Button", "CheckBox", "CheckBoxMenuItem", "ColorChooser", "ComboBox", 
            "DesktopIcon", "EditorPane", "FormattedTextField", "Label", "List", "Menu", "MenuBar", 
            "MenuItem", "OptionPane", "Panel", "PasswordField", "PopMenu", "ProgressBar", "RadioButton", 
            "RadioButtonMenuItem", "ScrollPane", "Slider", "Spinner", "TabbedPane", "Table", 
            "TextArea", "TextField", "TextPane", "ToggleButton", "ToolBar", "ToolTip", "Tree", "Viewport" };
      
      // These two keys get the bold variant of the same face and size.
      String[] boldFontElements = { "TableHeader", "TitledBorder" } ;
      
      Font defaultFont = new Font("Tahoma", Font.PLAIN, 12);
      for(String fontElement : fontElements)       
         UIManager.put(fontElement + ".font", defaultFont);

      Font boldFont = new Font("Tahoma", Font.BOLD, 12);
      for(String fontElement : boldFontElements)
         UIManager.put(fontElement + ".font", boldFont);
   }
   
   /**
    * Attempts to create an instance of this application's GUI. The frame
    * class name is derived from the application's class name: for an
    * application class <code>a.b.App</code> the frame class
    * <code>a.ui.AppFrame</code> is instantiated.
    * 
    * @return JMFrame (or null if it could not be created)
    */
   public JMFrame createApplicationFrame()
   {
      // For com.x.demo.App, rawImplClass is "App", the prefix is "com.x", and the frame class
      // becomes "com.x.ui.AppFrame".
      String implName = getClass().getName();
      int length = implName.lastIndexOf('.'); 
      String rawImplClass = implName.substring(length+1);
      length = implName.lastIndexOf('.', length-1);
      String implClass = StringUtility.getLeftSubstring(implName, length);
      implClass += ".ui." + rawImplClass + "Frame";     
     
      JMFrame frame = null;
      try
      {
         // A failure to find, create or access the frame class is printed and leaves frame as
         // null.
         frame = (JMFrame)BeanService.getBean(implClass);
      }
      catch(ClassNotFoundException e)
      {
         // TODO: figure out exception handling
         e.printStackTrace();
      }
      catch(InstantiationException e)
      {
         // TODO: figure out exception handling
         e.printStackTrace();
      }
      catch(IllegalAccessException e)
      {
         // TODO: figure out exception handling
         e.printStackTrace();
      }
      
      return frame;     
   }
   
   /**
    * Returns the JMFrame instance associated with this application.
    * @return JMFrame (or null)
    */
   public JMFrame getApplicationFrame()
   {      
      return (JMFrame)getAttribute(APPLICATION_FRAME);
   }
   
   /**
    * Sets the JMFrame instance associated with this application.
    * 
    * @param applicationFrame the application's frame
    */
   public void setApplicationFrame(JMFrame applicationFrame)
   {
      setAttribute(APPLICATION_FRAME, applicationFrame);
   }
   
   /**
    * Returns the art root attribute as a String with a path separator appended
    * to the name.
    * 
    * @return String representation of art root absolute path with a trailing 
    *         path separator
    */
   public String getArtRoot()
   {
      GUIApplicationProperties appProperties = (GUIApplicationProperties)getApplicationProperties();
      // With the default art root ".", this yields the working directory followed by "." and a
      // separator, e.g. "/opt/app/./". Callers can append a file name directly.
      return new StringBuilder(appProperties.getArtRoot().getAbsolutePath()).
             append(File.separatorChar).toString();
   }
   
   /**
    * Creates and returns an instance of <code>GUIApplicationProperties</code>, the
    * application details class for GUI-Applications.
    * 
    * @return ApplicationProperties instance of GUIApplicationProperties
    */
   @Override
   public ApplicationProperties createApplicationPropertiesObject()
   {
      return new GUIApplicationProperties();
   }
   
   /**
    * Returns the legal license as a String retrieved from the file set
    * in the application properties. The method reads the file and loads
    * it into a String object for display to the user.
    * 
    * @return String legal license
    */
   public String getLegalLicense()
   {
      // get the legal license
      GUIApplicationProperties appProperties = (GUIApplicationProperties)getApplicationProperties();
      File file = appProperties.getLegalLicense();
      try 
      { 
         FileReader fr = new FileReader(file);
         BufferedReader br = new BufferedReader(fr, 16*1024); // use 16K buffer
         // The array is sized from the file length in bytes. FileReader decodes with the platform
         // default charset.
         char[] data = new char[(int)file.length()];  // read entire file into an array           
         br.read(data);
         br.close();
         return new String(data);
      } 
      catch (FileNotFoundException e)
      { 
         // TODO: do something better here
         e.printStackTrace();
         // Errors are returned as readable text instead of being thrown, so callers always get a
         // String to display.
         return new StringBuilder("File ").append(file.getAbsolutePath()).
                append(" Not Found").toString();
      }
      catch (IOException e)
      { 
         // TODO: do something better here
         e.printStackTrace();
         return new StringBuilder("Error Reading ").append(file.getAbsolutePath()).toString();
      }         
   }     
   
   /**
    * Sets the application's GUI L&F to multilook L&F.
    */
   public static void setMultiLookAndFeel()
   {
      setLookAndFeel("javax.swing.plaf.multi.MultiLookAndFeel", "Multi Look & Feel");
   }
   
   /**
    * Sets the application's GUI L&F to metal L&F.
    */
   public static void setMetalLookAndFeel()
   {
      // The theme is set before Metal is installed, because Metal reads the current theme when it
      // is installed.
      MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
      setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel", "Metal Look & Feel");
   }
   
   /**
    * Sets the application's GUI L&F to nimbus L&F.
    */
   public static void setNimbusLookAndFeel()
   {
      setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel", "Nimbus Look and Feel");
   }
   
   /**
    * Sets the application's GUI L&F to substance L&F.
    */
   public static void setSubstanceLookAndFeel()
   {
      // This is a third-party class name. If it is not on the classpath, ClassNotFoundException
      // ends the program.
      setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceBusinessLookAndFeel", "Substance Look and Feel");
   }
   
   /**
    * Sets the application's GUI L&F to JTattoo L&F.
    */
   public static void setJTattooLookAndFeel()
   {
      setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel", "JTattoo Look and Feel");
   }
   
   /**
    * Sets the application's GUI L&F to windows L&F.
    */
   public static void setWindowsLookAndFeel()
   {
      setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel", "Windows Look and Feel");
   }
   
   /**
    * Sets the application's GUI L&F to motif L&F.
    */
   public static void setMotifLookAndFeel()
   {
      setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel", "Motif Look and Feel");
   }
   
   /**
    * Sets the application's GUI L&F to java L&F.
    */
   public static void setJavaLookAndFeel()
   {
      setMetalLookAndFeel();
   }

   /**
    * Sets the application's GUI L&F to the type specified by the parameter
    * and updates the application frame, if any. The program is terminated
    * if the L&F cannot be set.
    * 
    * @param lookAndFeel fully qualified classname of the L&F 
    * @param humanName   abbreviated L&F name for use in error messages  
    */
   private static void setLookAndFeel(String lookAndFeel, String humanName)
   {
      try 
      {
         // a L&F such as Substance must be set on the event thread; menu items call from their own
         if (!SwingUtilities.isEventDispatchThread())
         {
            // Re-enters this method on the event thread and blocks the caller until it finishes.
            // The return stops the calling thread from also setting the L&F.
            SwingUtilities.invokeAndWait(() -> setLookAndFeel(lookAndFeel, humanName));
            return;
         }
         UIManager.setLookAndFeel(lookAndFeel);
         
         // update the main JMFrame
         JMFrame frame = application.getApplicationFrame();
         // A null frame means there is nothing to refresh. The tree update is queued and runs
         // after the L&F change completes.
         if (frame != null) 
            SwingUtilities.invokeLater(() -> SwingUtilities.updateComponentTreeUI(frame));
      } 
      catch (UnsupportedLookAndFeelException e) 
      {
         // Every failure below prints one message and exits with status 0. None of them returns to
         // the caller.
         System.err.println(new StringBuilder(humanName).
               append(" not supported on this platform. ").
               append("\nProgram Terminated").toString());
         System.exit(0);
      } 
      catch (IllegalAccessException e) 
      {
         System.err.println(new StringBuilder(humanName).
               append(" could not be accessed. ").
               append("\nProgram Terminated").toString());
         System.exit(0);
      } 
      catch (ClassNotFoundException e) 
      {
         System.err.println(new StringBuilder(humanName).
               append(" could not be found. ").
               append("\nProgram Terminated").toString());
         System.exit(0);
      } 
      catch (InstantiationException e) 
      {
         System.err.println(new StringBuilder(humanName).
               append(" could not be instantiated. ").
               append("\nProgram Terminated").toString());
         System.exit(0);
      } 
      catch (Exception e) 
      {
         // Also catches exceptions thrown by invokeAndWait. It also catches the
         // NullPointerException raised when no GUIApplication has been constructed yet.
         System.err.println("Unexpected error. \nProgram Terminated");    
         e.printStackTrace();
         System.exit(0);
      }
   }
}
