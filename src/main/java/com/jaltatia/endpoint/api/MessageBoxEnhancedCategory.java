/*
 * Maps the strings PowerManager and QuickLogin to constants and back. Matching in fromString is
 * case-sensitive, so "powermanager" yields UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum MessageBoxEnhancedCategory
{
   UNDEFINED(""),
	_POWER_MANAGER("PowerManager"),
	_QUICK_LOGIN("QuickLogin"); 


   private final String name;      
   MessageBoxEnhancedCategory(String s) { name = s; }
   public String toString() { return name; }
   public static MessageBoxEnhancedCategory fromString(String s)
   {
      return s.equals("PowerManager") ? _POWER_MANAGER : 
s.equals("QuickLogin") ? _QUICK_LOGIN : 
UNDEFINED; 
   }};
