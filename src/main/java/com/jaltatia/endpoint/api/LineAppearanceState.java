/*
 * Maps the thirteen line appearance states, plus UNDEFINED, to the exact text used in XML and
 * back. toString returns that wire text, not the constant name.
 */
package com.jaltatia.endpoint.api;

public enum LineAppearanceState 
{
    UNDEFINED(""),
   _IDLE("idle"),
   _BRIDGE_CONNECTING("bridgeConnecting"),
   _BRIDGE_ON_CALL("bridgeOnCall"),
   _BRIDGE_ON_HOLD("bridgeOnHold"),
   _CONNECTING("connecting"),
   _INCOMING_RINGING("incomingRinging"),
   _RINGING("ringing"),
   _ON_CALL("onCall"),
   _ON_GROUP_PAGE_CALL("onGroupPageCall"),
   _ON_HOLD("onHold"),
   _ON_CONFERENCE("onConference"),
   _ON_CONFERENCE_HOLD("onConferenceHold"),
   _ON_HOT_LINE_CALL("onHotLineCall");
 
   private final String name;       
 
   private LineAppearanceState(String s) 
   {
       name = s;
   }
 
   public String toString() 
   {
      return this.name;
   }
 
   /**
    * Each known text is tested in turn with exact, case-sensitive equals: "onHold" gives _ON_HOLD,
    * but "OnHold" falls through to UNDEFINED, and null throws NullPointerException. A new constant
    * needs a matching branch here, or it will parse as UNDEFINED.
    */
   public static LineAppearanceState fromString(String s) 
   {
       return s.equals("idle") ? _IDLE : 
               s.equals("bridgeConnecting") ? _BRIDGE_CONNECTING : 
               s.equals("bridgeOnCall") ? _BRIDGE_ON_CALL : 
               s.equals("bridgeOnHold") ? _BRIDGE_ON_HOLD : 
               s.equals("connecting") ? _CONNECTING : 
               s.equals("incomingRinging") ? _INCOMING_RINGING : 
               s.equals("ringing") ? _RINGING : 
               s.equals("onCall") ? _ON_CALL : 
               s.equals("onGroupPageCall") ? _ON_GROUP_PAGE_CALL : 
               s.equals("onHold") ? _ON_HOLD : 
               s.equals("onConference") ? _ON_CONFERENCE : 
               s.equals("onConferenceHold") ? _ON_CONFERENCE_HOLD : 
               s.equals("onHotLineCall") ? _ON_HOT_LINE_CALL :
               UNDEFINED;
   }
}
