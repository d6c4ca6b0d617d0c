/*
 * Holds one visit record: an ID, a postal-code ID and four required strings for IP address,
 * organisation name, address and application. The constructor goes through the setters, so a null
 * for any of the four strings throws IllegalArgumentException. No events are fired and values are
 * stored as given. Equality needs all six fields to match, and ordering sorts by application
 * first, then IP address, then the remaining fields.
 */
package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

public class VisitHistory extends JMBean implements Comparable<VisitHistory>
{
   private long ID;
   private String ipAddress;
   private String orgName;
   private String address;
   private long postalCodeID;
   private String application;

   /**
    * Arguments are checked in parameter order, so the first null string among them is the one
    * named in the exception.
    */
   public VisitHistory(long ID,
                       String ipAddress,
                       String orgName,
                       String address,
                       long postalCodeID,
                       String application)
   {
      setID(ID);
      setIpAddress(ipAddress);
      setOrgName(orgName);
      setAddress(address);
      setPostalCodeID(postalCodeID);
      setApplication(application);
   }

   public long getID()
   {
      return ID;
   }

   public String getIpAddress()
   {
      return ipAddress;
   }

   public String getOrgName()
   {
      return orgName;
   }

   public String getAddress()
   {
      return address;
   }

   public long getPostalCodeID()
   {
      return postalCodeID;
   }

   public String getApplication()
   {
      return application;
   }

   /**
    * ID and postalCodeID accept any long, including zero or negative values.
    */
   public void setID(long ID)
   {
      this.ID = ID;
   }

   public void setIpAddress(String ipAddress)
   {
      if (ipAddress == null)
      {
         throw new IllegalArgumentException("ipAddress is not allowed to be null in " +  getClass().getName() + ".setIpAddress.");
      }

      this.ipAddress = ipAddress;
   }

   public void setOrgName(String orgName)
   {
      if (orgName == null)
      {
         throw new IllegalArgumentException("orgName is not allowed to be null in " +  getClass().getName() + ".setOrgName.");
      }

      this.orgName = orgName;
   }

   public void setAddress(String address)
   {
      if (address == null)
      {
         throw new IllegalArgumentException("address is not allowed to be null in " +  getClass().getName() + ".setAddress.");
      }

      this.address = address;
   }

   public void setPostalCodeID(long postalCodeID)
   {
      this.postalCodeID = postalCodeID;
   }

   public void setApplication(String application)
   {
      if (application == null)
      {
         throw new IllegalArgumentException("application is not allowed to be null in " +  getClass().getName() + ".setApplication.");
      }

      this.application = application;
   }

   /**
    * A null argument returns -1, and equal records give 0 without further work. Otherwise the keys
    * are tried in the order application, ipAddress, ID, orgName, address, postalCodeID, and the
    * first nonzero result wins; e.g. two visits to the same application from different IP
    * addresses are ordered by ipAddress before ID is consulted.
    */
   public int compareTo(VisitHistory that)
   {
      if (that == null)
      {
         return -1;
      }

      if (equals(that))
      {
         return 0;
      }

      int applicationCmp = compare(this.application, that.application);
      if (applicationCmp != 0)
      {
         return applicationCmp;
      }

      int ipAddressCmp = compare(this.ipAddress, that.ipAddress);
      if (ipAddressCmp != 0)
      {
         return ipAddressCmp;
      }

      // IDs compare by their difference cast to int; e.g. 10 against 4 gives 6.
      int IDCmp = (int)(this.ID - that.ID);
      if (IDCmp != 0)
      {
         return IDCmp;
      }

      int orgNameCmp = compare(this.orgName, that.orgName);
      if (orgNameCmp != 0)
      {
         return orgNameCmp;
      }

      int addressCmp = compare(this.address, that.address);
      if (addressCmp != 0)
      {
         return addressCmp;
      }

      int postalCodeIDCmp = (int)(this.postalCodeID - that.postalCodeID);
      if (postalCodeIDCmp != 0)
      {
         return postalCodeIDCmp;
      }

      return 0;
   }

   public boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }

      if (this == o)
      {
         return true;
      }

      if (o instanceof VisitHistory)
      {
         VisitHistory that = (VisitHistory)o;

         // Strings go through the inherited areEqual helper and numbers through ==; every field
         // must match.
         if (this.ID == that.ID
             && areEqual(this.ipAddress, that.ipAddress)
             && areEqual(this.orgName, that.orgName)
             && areEqual(this.address, that.address)
             && this.postalCodeID == that.postalCodeID
             && areEqual(this.application, that.application))
         {
            return true;
         }

         return false;
      }

      return false;
   }

   /**
    * Fields are written on one line, separated by single spaces, in declaration order.
    */
   public String toString()
   {
      StringBuilder b = new StringBuilder();
      b.append("ID: ").append(ID).append(" ");
      b.append("ipAddress: ").append(ipAddress).append(" ");
      b.append("orgName: ").append(orgName).append(" ");
      b.append("address: ").append(address).append(" ");
      b.append("postalCodeID: ").append(postalCodeID).append(" ");
      b.append("application: ").append(application);

      return b.toString();
   }
}
