/*
 * Event carrying one check sum string for config multi-sync, written as a single checkSum element
 * and read back under the same name.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configSynchronizationEvent">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="checkSum" type="xs:string" minOccurs="1" maxOccurs="1"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigSynchronizationEvent  extends BaseMessage
{
    /**
     * Stays null until set or read, and SerializeProperties hands it to the writer as it is.
     */
    public String m_sCheckSum;// type:string

    public ConfigSynchronizationEvent()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {

        writer.WriteElementString("checkSum", m_sCheckSum);

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = Integer.MAX_VALUE;

            m_sCheckSum = GetElement(sData, "checkSum");


        // After the only element there is no further field to read, so this cut keeps the shape of
        // the multi-field readers.
        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "checkSum");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

    }

}
