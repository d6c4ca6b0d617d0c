package com.zaldetix.lang;

import java.io.File;

/**
  * GUIApplicationProperties defines some property elements beyond those 
  * specified by the super-class ApplicationProperties. Of particular note 
  * are ArtRoot and LegalLicense, two important properties implemented by 
  * most UI Applications.
  * <p>
  * Note, properties are not synchronized.
  * 
  */
public class GUIApplicationProperties extends ApplicationProperties 
{
   /**
    * The location of artwork used by the application, such as images or
    * sounds, relative to the application's root directory.
    */
   private File artRoot = new File(".");
   
   /**
    * The location of the application's legal license, typically it is a
    * text file at the root of the application's directory.
    */
   private File legalLicense = new File("SoftwareLegalLicence");
   
   /**
    * Returns the application's ArtRoot location.
    * 
    * @return File of artRoot
    */
   public File getArtRoot()
   {
      // The default "." is resolved against the working directory only when an absolute path is
      // requested.
      return artRoot;
   }

   /**
    * Defines the application's ArtRoot location.
    * 
    * @param artRoot custom File to define as the application's ArtRoot
    */
   public void setArtRoot(File artRoot)
   {
      this.artRoot = artRoot;
   }
   
   /**
    * Defines the application's ArtRoot location.
    * 
    * @param artRoot custom String filename to define as the application's ArtRoot
    */
   public void setArtRoot(String artRoot)
   {
      // new File(String) throws NullPointerException for a null name.
      setArtRoot(new File(artRoot));
   }
   
   /**
    * Returns the application's LegalLicense file location.
    * 
    * @return File of legalLicense
    */
   public File getLegalLicense()
   {
      // The default is a bare relative file name, so the file is looked up in the working
      // directory.
      return legalLicense;
   }

   /**
    * Defines a custom file location as the application's LegalLicense file.
    * 
    * @param legalLicense custom File to define as the application's LegalLicense
    */
   public void setLegalLicense(File legalLicense)
   {
      this.legalLicense = legalLicense;
   }
   
   /**
    * Defines a custom file location as the application's LegalLicense file.
    * 
    * @param legalLicense custom String file to define as the application's LegalLicense
    */
   public void setLegalLicense(String legalLicense)
   {
      setLegalLicense(new File(legalLicense));
   }
   
   /**
    * Indicates if the specified parameter is equal to the current 
    * <code>GUIApplicationProperties</code> object.
    * <p> 
    * Two <code>GUIApplicationProperties</code> objects are considered to be
    * equal if they have the same art root, license and core application
    * properties settings.
    *
    * @return true if the specified parameter is equal to the current 
    * 		  <code>GUIApplicationProperties</code> object; otherwise returns false.
    */
   @Override
   public boolean equals(Object that)
   {
      // if the parameter is null, return false
      if (that == null)
         return false;

      // check reference
      if (this == that)
         return true;
      
      /// check each detail for equality
      if (that instanceof GUIApplicationProperties)
      {
         GUIApplicationProperties guiAppProperties = (GUIApplicationProperties)that;
         // Core properties are compared first. The art root and license are compared as stored
         // File values, not as resolved paths.
         if (super.equals(guiAppProperties) &&
             areEqual(artRoot, guiAppProperties.artRoot) &&
             areEqual(legalLicense, guiAppProperties.legalLicense))
            return true;
         else
            return false;
      }

      return false;
   }
   
   /**
    * Returns the detail of this <code>GUIApplicationProperties</code> as 
    * a String.
    * 
    * @return String the complete detail of this GUIApplicationProperties
    */
   @Override
   public String toString()
   {
      // Both files must be non-null here, since each one is printed as an absolute path.
      StringBuilder sb = new StringBuilder();
      sb.append(super.toString());
      sb.append("\nArt Root: ");
      sb.append(getArtRoot().getAbsolutePath());
      sb.append("\nLegal Licence: ");
      sb.append(getLegalLicense().getAbsolutePath());
      return sb.toString();
   }
}
