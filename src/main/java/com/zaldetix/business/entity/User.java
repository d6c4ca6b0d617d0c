package com.zaldetix.business.entity;

/**
 * Read-only view of an account: name, password and an administrator flag.
 */
public interface User
{
   public String getUserName();

   public String getPassword();

   /**
    * @return <code>true</code> if this user is an administrator, false otherwise
    */
   public boolean isAdministrator();
}
