/*
 * Holds one cross-reference entry: a reflected Class, Method or Field as the key, the name of its
 * owner as the reference, and the key's modifier bits. The constructor derives a short display
 * name from the key. equals, hashCode and compareTo use that name together with the reference, so
 * two entries with the same name and owner count as equal. toString renders the entry as the five
 * table cells that CrossReference writes for each row, and getType turns JVM array type names into
 * readable ones.
 */
package com.zaldetix.util;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class CrossReferenceMember implements Comparable<CrossReferenceMember>
{
   private Object key;
   /**
    * Short name of the key: a class's name without its package prefix, or a member's simple name.
    * It is set only for Class and Member keys and stays null otherwise.
    */
   private String keyName;
   private String reference;
   /**
    * java.lang.reflect.Modifier bit set, read only by toString to choose the icons.
    */
   private int modifiers;

   public CrossReferenceMember(Object key, String reference, int modifiers)
   {
      // For a class that has a package, the package name plus its dot is cut off, e.g.
      // com.zaldetix.util.DateMetaData becomes DateMetaData. A nested class keeps its $ form, such
      // as Outer$Inner.
      if( key instanceof Class )
      {
         Package pkg = ((Class)key).getPackage();

         if( pkg == null )
            keyName = ((Class)key).getName();
         else
         {
            String pkgName = pkg.getName();
            keyName = ((Class)key).getName();
            keyName = keyName.substring(pkgName.length()+1);
         }
      }

      // Method and Field both implement Member, so both take their simple name here. Class does
      // not implement Member, so this branch never overwrites the one above.
      if( key instanceof Member )
         keyName = ((Member)key).getName();

      this.key        = key;
      this.reference  = reference;
      this.modifiers  = modifiers;
   }


   public Object getKey()
   {
      return key;
   }

   public String getReference()
   {
      return reference;
   }


   /**
    * Orders by the key's name, then by the reference, so a sorted list groups all owners of one
    * name together. When this key is a Member, the other entry's key is cast to Member as well, so
    * both entries must hold the same kind of key, as each list in CrossReference does. Overloaded
    * methods of one class are equal here and keep their original relative order under the stable
    * Collections.sort.
    */
   public int compareTo(CrossReferenceMember that)
   {
      if( that == null )
         return 1;

      if( this.equals(that) )
         return 0;

      int keyCmp;

      if( this.key instanceof Member )
      {
         Member thisKey = (Member)this.key;
         Member thatKey = (Member)that.getKey();

         keyCmp = thisKey.getName().compareTo(thatKey.getName());

         if( keyCmp != 0 )
            return keyCmp;
      }

      // For classes, the short keyName is compared instead of Class.getName. Same-named classes
      // from different packages therefore sit next to each other and are then ordered by their
      // package reference.
      if( this.key instanceof Class )
      {
         int keyNameCmp = this.keyName.compareTo(that.keyName);

         if( keyNameCmp != 0 )
            return keyNameCmp;
      }

      return this.reference.compareTo(that.reference);
   }

   /**
    * Equality uses only keyName and reference, not the key object or the modifiers, which keeps it
    * consistent with compareTo and hashCode.
    */
   public boolean equals(Object o)
   {
      if( o == null )
         return false;

      if( this == o )
         return true;

      if( o instanceof CrossReferenceMember )
      {
         CrossReferenceMember that = (CrossReferenceMember)o;

         if(    this.keyName.equals(that.keyName)  == true
             && this.reference.equals(that.reference) == true )
            return true;
         else
            return false;
      }
      else
         return false;
   }

   /**
    * Combines the same two fields as equals using the usual 31 multiplier and treats null as 0, so
    * equal entries hash alike.
    */
   public int hashCode()
   {
      int h = (keyName == null) ? 0 : keyName.hashCode();
      return 31 * h + ((reference == null) ? 0 : reference.hashCode());
   }

   /**
    * Starts from default visibility, instance scope and normal state, and lets each set modifier
    * override its icon; if both abstract and final were set, the later final check wins. For a
    * method, the key cell adds the return type and nested tables of parameter types and declared
    * exceptions. For a field, it adds the field's type.
    */
   public String toString()
   {
      String visibilityPicture = "defaultVisibility.gif";
      String scopePicture      = "instanceScope.gif";
      String statePicture      = "normalState.gif";
      String keyDef            = keyName;

      if( Modifier.isPublic(modifiers)    == true )   visibilityPicture = "publicVisibility.gif";
      if( Modifier.isProtected(modifiers) == true )   visibilityPicture = "protectedVisibility.gif";
      if( Modifier.isPrivate(modifiers)   == true )   visibilityPicture = "privateVisibility.gif";
      if( Modifier.isStatic(modifiers)    == true )   scopePicture      = "classScope.gif";
      if( Modifier.isAbstract(modifiers)  == true )   statePicture      = "abstractState.gif";
      if( Modifier.isFinal(modifiers)     == true )   statePicture      = "finalState.gif";

      if( key instanceof Method )
      {
         Method method = (Method)key;
         keyDef += " : <font color=blue>" + getType(method.getReturnType().getName()) + "</font>";
         Class[] parmTypes = method.getParameterTypes();

         if( parmTypes.length > 0 )
         {
            keyDef += "<br><table border=0 style=\"position: relative; left: 30; color: green;\">";
            keyDef += "<tr><th>Parameters</th></tr>";

            for(int i=0; i<parmTypes.length; i++)
            {
               keyDef += "<tr><td>" + getType(parmTypes[i].getName()) + "</td></tr>";
            }

            keyDef += "</table>";
         }

         Class[] exceptTypes = method.getExceptionTypes();

         if( exceptTypes.length > 0 )
         {
            keyDef += "<table border=0 style=\"position: relative; left: 30; color: red;\">";
            keyDef += "<tr><th>Exceptions</th></tr>";

            for(int i=0; i<exceptTypes.length; i++)
            {
               // Exception types are Throwable subclasses and can never be arrays, so their names
               // are printed without getType.
               keyDef += "<tr><td>" + exceptTypes[i].getName() + "</td></tr>";
            }

            keyDef += "</table>";
         }
      }

      if( key instanceof Field )
      {
         Field field = (Field)key;
         keyDef += " : <font color=blue>" + getType(field.getType().getName()) + "</font>";
      }

      return  "<td><img src=\"" + visibilityPicture + "\"></td>"
            + "<td><img src=\"" + scopePicture      + "\"></td>"
            + "<td><img src=\"" + statePicture      + "\"></td>"
            + "<td>" + keyDef + "</td>"
            + "<td>" + reference + "</td>";
   }

   private String getType( String type )
   {
      if( type.charAt(0) == '[' )
      {
         switch( type.charAt(1) )
         {
            case 'B': type = "byte[]";                    break;
            case 'C': type = "char[]";                    break;
            case 'D': type = "double[]";                  break;
            case 'F': type = "float[]";                   break;
            case 'I': type = "int[]";                     break;
            case 'J': type = "long[]";                    break;
            case 'L': type = type.substring(2, type.length()-1) + "[]"; break;
            case 'S': type = "short[]";                   break;
            case 'Z': type = "boolean[]";                 break;
            case '[': type = getType(type.substring(1)) + "[]";             break;
            default: System.err.println("Type : " + type + " not accounted for CrossReferenceMember.getType()");
         }
      }

      return type;
   }
}
