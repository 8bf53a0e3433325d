/*
 * Pairs each sub-frequency constant with a text label; toString gives the label and fromString
 * maps it back.
 */
package com.jaltatia.endpoint.api;

 public enum MetricSubFrequency {
 
    UNDEFINED(""),
    _HALF_SECOND("half second"),
    _ONE_SECOND("one second"),
    _FIVE_SECOND("five second");
 
    private final String name;       
 
    private MetricSubFrequency(String s) {
        name = s;
    }
 
   public String toString() {
       return this.name;
   }
   
   public static MetricSubFrequency fromString(String value)
   {
       // Matches exactly and case-sensitively; any other text gives UNDEFINED, and a null value
       // throws NullPointerException.
       return (value.equals("half second") ? _HALF_SECOND :
    	   (value.equals("one second") ? _ONE_SECOND : 
    		   (value.equals("five second") ? _FIVE_SECOND : UNDEFINED)));
   }
 
 }
