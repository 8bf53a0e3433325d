/*
 * Carries one integer data source in a config multi-sync message, written as a single dataSource
 * element and read back from the text the caller passes in.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configSyncMarkParameterValuesAsCachedEvent">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="dataSource" type="xs:int" minOccurs="1" maxOccurs="1"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigSyncMarkParameterValuesAsCachedEvent  extends BaseMessage
{
    /**
     * Stays -1 until set or read, so a fresh instance serializes dataSource as -1.
     */
    public int m_nDataSource = -1;// type:int

    public ConfigSyncMarkParameterValuesAsCachedEvent()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {

        writer.WriteElementString("dataSource", Integer.toString(m_nDataSource));

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = Integer.MAX_VALUE;

                            m_nDataSource = GetElementAsInt(sData, "dataSource");


        // sData is cut past the element only when the lookup reports it found, the same step the
        // other readers here repeat after each field.
        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "dataSource");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

    }

}
