/*
 * Holds a config sync payload made of an optional nested ConfigData, a data source, a cached flag
 * and a time stamp. Serialization writes configData only when it is present, then the three scalar
 * elements in order. Deserialization walks the same order, and each found element cuts sData so
 * the next lookup searches only what follows it. The time stamp is written and parsed with the
 * same SimpleDateFormat pattern, so both sides must agree on it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//<xs:complexType>
//<xs:all>
//<xs:element name="configData" type="configData" minOccurs="0" maxOccurs="1"/>
//<xs:element name="dataSource" type="xs:int" minOccurs="1" maxOccurs="1"/>
//<xs:element name="cached" type="xs:boolean" minOccurs="1" maxOccurs="1"/>
//<xs:element name="timeStamp" type="xs:dateTime" minOccurs="1" maxOccurs="1"/>
//</xs:all>
//</xs:complexType>
public class ConfigSyncSetConfigDataEvent  extends BaseMessage
{
    /**
     * When null, the configData element is left out on write; on read the object is built only
     * when the element is found with non-empty text.
     */
    public ConfigData m_ConfigData;// type:configData

    public int m_nDataSource = -1;// type:int

    public boolean m_bCached = false;// type:boolean

    /**
     * Must be set before SerializeProperties runs, because it is passed straight to format.
     */
    public Date m_TimeStamp = null;//type:java.util.Date

    public ConfigSyncSetConfigDataEvent()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_ConfigData != null)
        {
            writer.WriteStartElement("configData");
            m_ConfigData.SerializeProperties(writer);
            writer.WriteEndElement();
        }

        writer.WriteElementString("dataSource", Integer.toString(m_nDataSource));

        writer.WriteElementString("cached", Boolean.toString(m_bCached));

        // Pattern is yyyy-MM-dd'T'HH:mm:ss.SSSZ
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The Z pattern letter writes the zone as a signed four-digit offset such as +0100 or
        // -0500, which is the form the parser below expects.
        writer.WriteElementString("timeStamp", df.format(m_TimeStamp));

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        String sElem = "";
        int nIndex = Integer.MAX_VALUE;

        sElem = GetElement(sData, "configData");
        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "configData");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }

            // An empty element body leaves m_ConfigData as it was instead of building an empty
            // object.
            if(!sElem.equals(""))
            {
                m_ConfigData = new ConfigData();
                m_ConfigData.DeserializeProperties(sElem);
            }
        }

            m_nDataSource = GetElementAsInt(sData, "dataSource");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "dataSource");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

            m_bCached = GetElementAsBool(sData, "cached");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "cached");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

        // Pattern is yyyy-MM-dd'T'HH:mm:ss.SSSZ
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try
        {
            // If parse throws, the catch leaves m_TimeStamp at its previous value and skips
            // cutting sData. The found check comes after the parse, so a time stamp that is
            // present but malformed is not consumed either.
            m_TimeStamp = df.parse(GetElement(sData, "timeStamp"));
            if(mLastElementFound)
            {
                nIndex = FindLastIndexOfElement(sData, "timeStamp");
                if(nIndex != -1)
                {
                    sData = sData.substring(nIndex+1);
                }
            }
        }
        catch(ParseException pe)
        {
            // missing or malformed time stamp, leave it unset
        }

    }

}
