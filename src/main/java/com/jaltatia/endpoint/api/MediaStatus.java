/*
 * Maps the media status strings active, localPrompting, remotePrompting, localMute and remoteMute
 * to constants; toString gives the text and fromString turns it back.
 */
package com.jaltatia.endpoint.api;

public enum MediaStatus
{
   UNDEFINED(""),
	_ACTIVE("active"),
	_LOCAL_PROMPTING("localPrompting"),
	_REMOTE_PROMPTING("remotePrompting"),
	_LOCAL_MUTE("localMute"),
	_REMOTE_MUTE("remoteMute"); 


   private final String name;       
   MediaStatus(String s) { name = s; }
   public String toString() { return name; }
   public static MediaStatus fromString(String s)
   {
      // Matching is case-sensitive, unmatched text yields UNDEFINED, and null throws
      // NullPointerException.
      return s.equals("active") ? _ACTIVE : 
s.equals("localPrompting") ? _LOCAL_PROMPTING : 
s.equals("remotePrompting") ? _REMOTE_PROMPTING : 
s.equals("localMute") ? _LOCAL_MUTE : 
s.equals("remoteMute") ? _REMOTE_MUTE : 
UNDEFINED; 
   }};
