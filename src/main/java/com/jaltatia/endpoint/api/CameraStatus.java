package com.jaltatia.endpoint.api;

/**
 * Enum that represents the type of camera status.
 */
public enum CameraStatus 
{

    /** Unknown camera status */
    UNDEFINED(""),
    
    /** Camera is not available. */
    _NO("no"),
    
    /** Camera is ready. */
    _READY("ready"),
    
    /** Camera is booting. */
    _BOOTING("booting"),
    
    /** Camera is in upgrade mode. */
    _UPGRADING("upgrading"),
    
    /** Error in camera. */
    _ERROR("error");
    
    /**
     * This is the text used in XML messages. UNDEFINED uses the empty string.
     */
    private final String name;       
    private CameraStatus(String s) 
    {
        name = s;
    }

    /** 
     * Convert CameraStatus enum instance to String representation.
     * @return String representation of CameraStatus, used in XML messages.
     */
    @Override
    public String toString()
    {
        return this.name;
    }
    
    /** 
     * Convert String to CameraStatus enum instance.
     * @param sValue String of value which will be changed to CameraStatus enum instance.
     * @return CameraStatus matching the value, or UNDEFINED if none matches.
     */
    public static CameraStatus fromString(String sValue)
    {
        // Matches must be exact and case-sensitive. Empty or unknown text returns UNDEFINED.
        // sValue must not be null, because equals is called on it.
        return (sValue.equals("no") ? CameraStatus._NO 
        : (sValue.equals("ready") ? CameraStatus._READY 
        : (sValue.equals("booting") ? CameraStatus._BOOTING 
        : (sValue.equals("upgrading") ? CameraStatus._UPGRADING 
        : (sValue.equals("error") ? CameraStatus._ERROR
        : CameraStatus.UNDEFINED)))));
    }
}
