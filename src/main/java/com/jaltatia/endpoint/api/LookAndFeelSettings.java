package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * The application's look and feel settings.
 */
public class LookAndFeelSettings extends XMLObject {
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "bool"
        if (m_bDisplayTooltipsSpecified) 
        {
            // Every element here is optional and is written only when its Specified flag is true.
            // An object with no flags set serializes to no elements.
            xml.WriteElementString("displayTooltips", Boolean.toString(m_bDisplayTooltips));
        }
        
        // "bool"
        if (m_bRememberWindowsSettingsSpecified) 
        {
            xml.WriteElementString("rememberWindowsSettings", Boolean.toString(m_bRememberWindowsSettings));
        }
        
        // "string"
        if (m_bLogoURLSpecified) 
        {
            xml.WriteElementString("logoURL", m_sLogoURL);
        }
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "bool"
        m_bDisplayTooltips = GetElementAsBool(xml, "displayTooltips");
        // Each found element trims the text past its last index, so the three reads must keep the
        // write order: displayTooltips, rememberWindowsSettings, logoURL.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "displayTooltips");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        // Each Specified flag is taken from whether its element was found. Reading and then
        // writing back therefore emits exactly the elements that were present.
        m_bDisplayTooltipsSpecified = mLastElementFound;
        
        // "bool"
        m_bRememberWindowsSettings = GetElementAsBool(xml, "rememberWindowsSettings");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "rememberWindowsSettings");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        m_bRememberWindowsSettingsSpecified = mLastElementFound;
        
        // "string"
        m_sLogoURL = GetElement(xml, "logoURL");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "logoURL");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        m_bLogoURLSpecified = mLastElementFound;
    }
    
    /** "bool" 
<P>
                    Used to control whether tooltips will be shown.<BR>
<P>
                true: Indicates that tooltips are shown, false: Indicates that they are not.
      */
    public boolean m_bDisplayTooltips = false;
    
    /** Used to indicate if the parameter DisplayTooltips is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bDisplayTooltipsSpecified = false;
    
    /** "bool" Used to control whether dialog position, size, and state are saved on close in the user preferences settings.<BR>
<P>
                true: Indicates that window settings are saved, false: Indicates that the settings are not saved.
      */
    public boolean m_bRememberWindowsSettings = false;
    
    /** Used to indicate if the parameter RememberWindowsSettings is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bRememberWindowsSettingsSpecified = false;
    
    /** "string" URL of the logo image.
      */
    public String m_sLogoURL;
    
    /** Used to indicate if the parameter LogoURL is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bLogoURLSpecified = false;
}
