/*
 * Maps media type strings such as audio, video, im and audioandvideo to constants; toString gives
 * the text back.
 */
package com.jaltatia.endpoint.api;

public enum MediaType
{
   UNDEFINED(""),
	_AUDIO("audio"),
	_VIDEO("video"),
	_CONTROL("control"),
	_APPLICATION("application"),
	_IM("im"),
	_AUDIOANDVIDEO("audioandvideo"); 


   private final String name;       
   MediaType(String s) { name = s; }
   public String toString() { return name; }
   public static MediaType fromString(String s)
   {
      // Only exact matches count, so "Audio" gives UNDEFINED; a null argument throws
      // NullPointerException.
      return s.equals("audio") ? _AUDIO : 
s.equals("video") ? _VIDEO : 
s.equals("control") ? _CONTROL : 
s.equals("application") ? _APPLICATION : 
s.equals("im") ? _IM : 
s.equals("audioandvideo") ? _AUDIOANDVIDEO : 
UNDEFINED; 
   }};
