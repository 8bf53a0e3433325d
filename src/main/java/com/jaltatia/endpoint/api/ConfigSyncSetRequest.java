/*
 * Request carrying zero or more ParameterSync entries, each wrapped in its own data element.
 * Serialization writes the array in order and skips null slots. Deserialization collects every
 * data element body and rebuilds one ParameterSync per body.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configSyncSetRequest">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="data" type="parameterSync" minOccurs="0" maxOccurs="unbounded"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigSyncSetRequest  extends BaseRequest
{
    /**
     * When null, no data elements are written. After a read it stays null unless data elements are
     * found; it then holds one fresh entry per element and has no null slots.
     */
    public ParameterSync [] m_Data;// type:ParameterSync

    public ConfigSyncSetRequest()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Data != null)
        {
            for(ParameterSync obj : m_Data)
            {
                if(obj != null)
                {
                    writer.WriteStartElement("data");
                    obj.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = 0;

        String []arObjData = null;
        arObjData = GetElements(sData, "data");
        if (mLastElementFound)
        {
            // The list form of the index lookup is used because data repeats, and sData is cut one
            // past the index it returns.
            nIndex = FindLastIndexOfElementsList(sData, "data", 0);
            if (nIndex != -1)
            {
                sData = sData.substring(nIndex + 1);
            }

            if(arObjData != null)
            {
                m_Data = new ParameterSync[arObjData.length];
                for (int i = 0; i < arObjData.length; i++)
                {
                    m_Data[i] = new ParameterSync();
                    m_Data[i].DeserializeProperties(arObjData[i]);
                }
            }
        }

    }

}
