/*
 * Maps join types to the text used for them in XML, in both directions.
 */
package com.jaltatia.endpoint.api;

public enum JoinType 
{
    UNDEFINED(""),
   _BRIDGE("bridge"),
   _SINGLESTEPCONFERENCE("single-step-conference"),
   _BRIDGENOJOINHEADER("bridge-no-join-header");
 
   private final String name;       
 
   private JoinType(String s) 
   {
       name = s;
   }
 
   public String toString() 
   {
      return this.name;
   }
 
   /**
    * Matching is exact and case-sensitive, so "Bridge" gives UNDEFINED, as does any unlisted text;
    * a null argument throws NullPointerException.
    */
   public static JoinType fromString(String s) 
   {
       return s.equals("bridge") ? _BRIDGE : 
               s.equals("single-step-conference") ? _SINGLESTEPCONFERENCE : 
               s.equals("bridge-no-join-header") ? _BRIDGENOJOINHEADER :
               UNDEFINED;
   }
}
