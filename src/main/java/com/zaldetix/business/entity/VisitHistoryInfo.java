/*
 * Holds one row of visit details with no ID: IP address, organisation name, address, postal code,
 * city and state as text, a hit count, and the application. Every string goes through a setter
 * that rejects null with IllegalArgumentException, while the count is stored unchecked. Equality
 * requires all eight fields to match, and ordering groups rows by application, then by hit count,
 * then by state, city, postal code, IP address, organisation name and address.
 */
package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

public class VisitHistoryInfo extends JMBean implements Comparable<VisitHistoryInfo>
{
   private String ipAddress;
   private String orgName;
   private String address;
   private String postalCode;
   private String city;
   private String state;
   private long hits;
   private String application;


   /**
    * Setters run in parameter order, so the first null string in the argument list is the one
    * reported; hits may be zero or negative.
    */
   public VisitHistoryInfo(String ipAddress,
                           String orgName,
                           String address,
                           String postalCode,
                           String city,
                           String state,
                           long hits,
                           String application)
   {
      setIpAddress(ipAddress);
      setOrgName(orgName);
      setAddress(address);
      setPostalCode(postalCode);
      setCity(city);
      setState(state);
      setHits(hits);
      setApplication(application);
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

   public String getPostalCode()
   {
      return postalCode;
   }

   public String getCity()
   {
      return city;
   }

   public String getState()
   {
      return state;
   }

   public long getHits()
   {
      return hits;
   }

   public String getApplication()
   {
      return application;
   }

   /**
    * Throws before assigning, so a rejected value leaves the previous one in place; every other
    * string setter here follows the same rule.
    */
   public void setIpAddress(String ipAddress)
   {
      if (ipAddress == null)
      {
         throw new IllegalArgumentException("ipAddress is not allowed to be null in " + getClass().getName() + ".setIpAddress.");
      }

      this.ipAddress = ipAddress;
   }

   public void setOrgName(String orgName)
   {
      if (orgName == null)
      {
         throw new IllegalArgumentException("orgName is not allowed to be null in " + getClass().getName() + ".setOrgName.");
      }

      this.orgName = orgName;
   }

   public void setAddress(String address)
   {
      if (address == null)
      {
         throw new IllegalArgumentException("address is not allowed to be null in " + getClass().getName() + ".setAddress.");
      }

      this.address = address;
   }

   public void setPostalCode(String postalCode)
   {
      if (postalCode == null)
      {
         throw new IllegalArgumentException("postalCode is not allowed to be null in " + getClass().getName() + ".setPostalCode.");
      }

      this.postalCode = postalCode;
   }

   public void setCity(String city)
   {
      if (city == null)
      {
         throw new IllegalArgumentException("city is not allowed to be null in " + getClass().getName() + ".setCity.");
      }

      this.city = city;
   }

   public void setState(String state)
   {
      if (state == null)
      {
         throw new IllegalArgumentException("state is not allowed to be null in " + getClass().getName() + ".setState.");
      }

      this.state = state;
   }

   /**
    * No range check: any long, including zero or a negative value, is kept.
    */
   public void setHits(long hits)
   {
      this.hits = hits;
   }

   public void setApplication(String application)
   {
      if (application == null)
      {
         throw new IllegalArgumentException("application is not allowed to be null in " + getClass().getName() + ".setApplication.");
      }

      this.application = application;
   }

   /**
    * A null argument returns -1 and equal rows return 0. Otherwise fields are compared in the
    * order application, hits, state, city, postalCode, ipAddress, orgName, address, and the first
    * nonzero result is returned; e.g. two rows for the same application with 3 and 8 hits are
    * ordered by hits alone, whatever their locations.
    */
   public int compareTo(VisitHistoryInfo that)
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

      // hits goes through the inherited compare helper like the strings, not through the
      // subtraction used for IDs in the other entities.
      int hitsCmp = compare(this.hits, that.hits);
      if (hitsCmp != 0)
      {
         return hitsCmp;
      }

      int stateCmp = compare(this.state, that.state);
      if (stateCmp != 0)
      {
         return stateCmp;
      }

      int cityCmp = compare(this.city, that.city);
      if (cityCmp != 0)
      {
         return cityCmp;
      }

      int postalCodeCmp = compare(this.postalCode, that.postalCode);
      if (postalCodeCmp != 0)
      {
         return postalCodeCmp;
      }

      int ipAddressCmp = compare(this.ipAddress, that.ipAddress);
      if (ipAddressCmp != 0)
      {
         return ipAddressCmp;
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

      if (o instanceof VisitHistoryInfo)
      {
         VisitHistoryInfo that = (VisitHistoryInfo)o;

         // Every field takes part, strings through areEqual and hits through ==, so rows that
         // differ only in hit count are unequal.
         if (areEqual(this.ipAddress, that.ipAddress)
             && areEqual(this.orgName, that.orgName)
             && areEqual(this.address, that.address)
             && areEqual(this.postalCode, that.postalCode)
             && areEqual(this.city, that.city)
             && areEqual(this.state, that.state)
             && this.hits == that.hits
             && areEqual(this.application, that.application))
         {
            return true;
         }

         return false;
      }

      return false;
   }

   /**
    * Single-line, space-separated output in declaration order.
    */
   public String toString()
   {
      StringBuilder b = new StringBuilder();
      b.append("ipAddress: ").append(ipAddress).append(" ");
      b.append("orgName: ").append(orgName).append(" ");
      b.append("address: ").append(address).append(" ");
      b.append("postalCode: ").append(postalCode).append(" ");
      b.append("city: ").append(city).append(" ");
      b.append("state: ").append(state).append(" ");
      b.append("hits: ").append(hits).append(" ");
      b.append("application: ").append(application);

      return b.toString();
   }
}
