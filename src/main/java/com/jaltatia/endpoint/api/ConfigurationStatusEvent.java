/*
 * Event carrying one integer status, written and read as a single status element. Its category is
 * UPGRADE rather than a configuration category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configurationStatusEvent">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="status" type="xs:int" minOccurs="1" maxOccurs="1"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigurationStatusEvent  extends BaseMessage
{
    /**
     * Stays -1 until set or read, so a fresh instance serializes status as -1.
     */
    public int m_nStatus = -1;// type:int

    public ConfigurationStatusEvent()
    {
        mCategory = MessageCategory.UPGRADE;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {

        writer.WriteElementString("status", Integer.toString(m_nStatus));

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = Integer.MAX_VALUE;

                            // If status is absent, mLastElementFound is false and the cut below is
                            // skipped; the value assigned in that case comes from GetElementAsInt.
                            m_nStatus = GetElementAsInt(sData, "status");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "status");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

    }

}
