/*
 * One ringer on/off entry (pattern, mode, address and button number) written and read as XML
 * through XMLObject. Enum fields are written from their toString text only when non-null. They are
 * read through fromString only when their element is found, so a null enum stays null after a
 * round trip. Reading follows the write order and trims the searched text after each element it
 * finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** RingerOnOffData */
public class RingerOnOffData extends XMLObject {
    /** Ring Pattern */
    public RingerPattern m_eRingPattern;
    /**Ring Mode*/
    public RingerMode m_eRingMode;
    /** The address */
    public String m_sAddress;
    /** The button number */
    public int m_nButtonNumber = -1;

    public RingerOnOffData(){ }

    public void SerializeProperties(XmlTextWriter writer){
        if (m_eRingPattern != null) {
            writer.WriteElementString("ringPattern", m_eRingPattern.toString());
        }
        if (m_eRingMode != null) {
            writer.WriteElementString("ringMode", m_eRingMode.toString());
        }
        writer.WriteElementString("address", m_sAddress);
        writer.WriteElementString("buttonNumber", Integer.toString(m_nButtonNumber));
    }


    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        String sRingPattern = GetElement(sCurrentXml, "ringPattern");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "ringPattern");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            // The conversion runs only in the found branch, so a missing ringPattern leaves the
            // field as it was, not UNDEFINED. A present but unknown value, such as "triple",
            // becomes UNDEFINED.
            m_eRingPattern = RingerPattern.fromString(sRingPattern);
        }
        String sRingMode = GetElement(sCurrentXml, "ringMode");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "ringMode");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            m_eRingMode = RingerMode.fromString(sRingMode);
        }
        // address and buttonNumber are searched only after ringMode when ringMode was found.
        // m_sAddress and m_nButtonNumber take the lookup results whether or not the elements
        // exist.
        m_sAddress = GetElement(sCurrentXml, "address");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "address");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nButtonNumber= GetElementAsInt(sCurrentXml, "buttonNumber");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "buttonNumber");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
    }
}
