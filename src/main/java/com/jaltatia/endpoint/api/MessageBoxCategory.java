/*
 * Maps the message box category strings local and status to constants and back through toString
 * and fromString.
 */
package com.jaltatia.endpoint.api;

public enum MessageBoxCategory
{
   UNDEFINED(""),
	_LOCAL("local"),
	_STATUS("status"); 


   private final String name;      
   MessageBoxCategory(String s) { name = s; }
   public String toString() { return name; }
   public static MessageBoxCategory fromString(String s)
   {
      // Unmatched text gives UNDEFINED, and null throws NullPointerException.
      return s.equals("local") ? _LOCAL : 
s.equals("status") ? _STATUS : 
UNDEFINED; 
   }};
