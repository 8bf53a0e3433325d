/*
 * Carries a status code, three optional strings (PPM server address, SIP domain, SIP server
 * address) each paired with a Specified flag, and a list of TransportTypeInfo entries, in the
 * CONFIGURATION category. SerializeProperties always writes the status code, writes each optional
 * string only when its flag is set, and writes each non-null transport entry as its own
 * transportTypeInfo element. DeserializeProperties reads the same elements in the same order.
 * After each element it finds, it trims the input so the next lookup searches only the text that
 * follows, and it sets each flag from whether its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Signals that the Xtensions configuration parameters of the SIP
        stack have been updated.
*/
public class HomeServerUpdatedEvent extends BaseMessage
{
    /**
     * Stays -1 only until DeserializeProperties runs, which assigns GetElementAsInt's result
     * whether or not statusCode is present.
     */
    public int                m_nStatusCode;           /** The overall success or failure status code of the corresponding request; -1 by default */

    public String             m_sPpmServerAddress;     /** The address of the PPM server. */
    /**
     * Each Specified flag controls output: the matching string is written only when its flag is
     * true, whatever the string holds.
     */
    public boolean            m_bPpmServerAddressSpecified;
    
    public String             m_sSipDomain;            /** The domain on which PPM supports SIP credentials. */
    public boolean            m_bSipDomainSpecified;

    public String             m_sSipServerAddress;     /** The address of the SIP server. */
    public boolean            m_bSipServerAddressSpecified;

    /**
     * If this is null, no transportTypeInfo elements are written, and null entries are skipped, so
     * a round trip can give fewer entries than were set.
     */
    public TransportTypeInfo[]m_TransportTypeInfo;     /** TransportTypeInfo object details */

    public HomeServerUpdatedEvent()
    {
        m_nStatusCode = -1;      
        m_bPpmServerAddressSpecified = false;
        m_bSipDomainSpecified = false;
        m_bSipServerAddressSpecified = false;
         mCategory = MessageCategory.CONFIGURATION;
    }

    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    { 
        API_Writer.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
        if (m_bPpmServerAddressSpecified)
            API_Writer.WriteElementString("ppmServerAddress", m_sPpmServerAddress);
        if (m_bSipDomainSpecified)
            API_Writer.WriteElementString("sipDomain", m_sSipDomain);
        if (m_bSipServerAddressSpecified)
            API_Writer.WriteElementString("sipServerAddress", m_sSipServerAddress);
        if (m_TransportTypeInfo != null)
            for (TransportTypeInfo elem: m_TransportTypeInfo)
                if (elem != null)
                {
                    // Each entry becomes a transportTypeInfo element wrapping the fields it writes
                    // itself; the entries are siblings with no enclosing list element.
                    API_Writer.WriteStartElement("transportTypeInfo");
                    elem.SerializeProperties(API_Writer);
                    API_Writer.WriteEndElement();
                }
     }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        String    strCurrent;
        String[]  strArray;
        int startIndex;
        int nLen;
        
        m_nStatusCode = GetElementAsInt(xmlData, "statusCode");
        if (mLastElementFound)
        {
            // Cuts xmlData just past the reported index so later lookups start after statusCode;
            // the same trim follows every field below.
            startIndex = FindLastIndexOfElement(xmlData,"statusCode");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        m_sPpmServerAddress = GetElement(xmlData,"ppmServerAddress");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"ppmServerAddress");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        // An absent ppmServerAddress leaves this flag false, so the next serialization omits the
        // address.
        m_bPpmServerAddressSpecified = mLastElementFound;
        m_sSipDomain = GetElement(xmlData,"sipDomain");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"sipDomain");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        m_bSipDomainSpecified = mLastElementFound;
        m_sSipServerAddress = GetElement(xmlData,"sipServerAddress");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"sipServerAddress");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        m_bSipServerAddressSpecified = mLastElementFound;
        // Transport entries are matched directly in the remaining text rather than inside a
        // wrapper element, mirroring how SerializeProperties writes them.
        strArray = GetElements(xmlData,"transportTypeInfo");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElementsList(xmlData,"transportTypeInfo",0);
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

            // The array is replaced only when entries were matched; for example, two
            // transportTypeInfo elements give a length-2 array, each entry filled from its own
            // chunk. Otherwise the previous array is left as it was.
            if (strArray != null)
            {
                nLen = strArray.length;
                m_TransportTypeInfo = new TransportTypeInfo[nLen];
                for (int i=0; i<nLen; i++)
                {
                    strCurrent = strArray[i];
                    m_TransportTypeInfo[i] = new TransportTypeInfo();
                    m_TransportTypeInfo[i].DeserializeProperties(strCurrent);
                 }
            }
        } 
      }
}
