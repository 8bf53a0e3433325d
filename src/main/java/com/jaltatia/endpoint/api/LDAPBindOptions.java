/*
 * Maps LDAP bind methods to their XML text and back.
 */
package com.jaltatia.endpoint.api;

public enum LDAPBindOptions 
{
    UNDEFINED(""),
   _SIMPLE("simple"),
   _GSS_BIND("GSSBind");
 
   private final String name;       
 
   private LDAPBindOptions(String s) 
   {
       name = s;
   }
 
   public String toString() 
   {
      return this.name;
   }
 
   /**
    * Matching is exact and case-sensitive, so "gssbind" gives UNDEFINED; a null argument throws
    * NullPointerException.
    */
   public static LDAPBindOptions fromString(String s) 
   {
       return s.equals("simple") ? _SIMPLE : 
               s.equals("GSSBind") ? _GSS_BIND :
               UNDEFINED;
   }
}
