/*
 * Event reporting a configuration update as an optional ConfigCategory, a type string and an
 * integer param. Serialization writes configCategory only when it is non-null, then type and
 * param. Deserialization reads them in that order, and each found element cuts sData so later
 * lookups search only the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configurationUpdatedEvent">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="configCategory" type="configCategory" minOccurs="0" maxOccurs="1"/>
//<xs:element name="type" type="xs:string" minOccurs="1" maxOccurs="1"/>
//<xs:element name="param" type="xs:int" minOccurs="1" maxOccurs="1"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigurationUpdatedEvent  extends BaseMessage
{
    /**
     * When null, configCategory is left out on write. On read it is assigned only when the element
     * is found; otherwise it keeps its prior value.
     */
    public ConfigCategory m_eConfigCategory;// type:ConfigCategory

    public String m_sType;// type:string

    /**
     * Stays -1 until set or read.
     */
    public int m_nParam = -1;// type:int

    public ConfigurationUpdatedEvent()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_eConfigCategory != null)
        {
            // toString supplies the wire text, and ConfigCategory.fromString below turns it back
            // into a constant on read.
            writer.WriteElementString("configCategory", m_eConfigCategory.toString());
        }

        writer.WriteElementString("type", m_sType);

        writer.WriteElementString("param", Integer.toString(m_nParam));

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        String sElem = "";
        int nIndex = Integer.MAX_VALUE;

        sElem = GetElement(sData, "configCategory");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "configCategory");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
            // Converted from sElem, which was captured before the cut, so cutting sData does not
            // affect the value.
            m_eConfigCategory = ConfigCategory.fromString(sElem);
        }

            m_sType = GetElement(sData, "type");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "type");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

            m_nParam = GetElementAsInt(sData, "param");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "param");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

    }

}
