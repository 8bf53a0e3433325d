/*
 * Response listing the ParameterSync entries that failed, plus a check sum string. Writing emits
 * one failedData element per non-null entry, then checkSum. Reading gathers all failedData bodies
 * into new ParameterSync objects, cuts sData past them, and then reads checkSum from what remains,
 * so the element order on the wire matters.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configSyncSetResponse">
//<xs:complexType>
//<xs:sequence>
//<xs:element name="failedData" type="parameterSync" minOccurs="0" maxOccurs="unbounded"/>
//<xs:element name="checkSum" type="xs:string" minOccurs="1" maxOccurs="1"/>
//</xs:sequence>
//</xs:complexType>
//</xs:element>
public class ConfigSyncSetResponse  extends BaseResponse
{
    /**
     * Stays null when no failedData element is read, and a null array serializes as no elements at
     * all.
     */
    public ParameterSync [] m_FailedData;// type:ParameterSync

    /**
     * Written even when null, because the writer receives it unchanged; the schema requires it
     * exactly once.
     */
    public String m_sCheckSum;// type:string

    public ConfigSyncSetResponse()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_FailedData != null)
        {
            for(ParameterSync obj : m_FailedData)
            {
                if(obj != null)
                {
                    writer.WriteStartElement("failedData");
                    obj.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        writer.WriteElementString("checkSum", m_sCheckSum);

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = 0;


        String []arObjData = null;
        arObjData = GetElements(sData, "failedData");
        if (mLastElementFound)
        {
            nIndex = FindLastIndexOfElementsList(sData, "failedData", 0);
            if (nIndex != -1)
            {
                sData = sData.substring(nIndex + 1);
            }

            if(arObjData != null)
            {
                m_FailedData = new ParameterSync[arObjData.length];
                for (int i = 0; i < arObjData.length; i++)
                {
                    m_FailedData[i] = new ParameterSync();
                    m_FailedData[i].DeserializeProperties(arObjData[i]);
                }
            }
        }

        // Searches sData as cut after the failedData list, or the whole input when no failedData
        // was found.
        m_sCheckSum = GetElement(sData, "checkSum");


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
