/*
 * Event carrying a list of RingerOnOffData, nested as ringerOnOffData elements inside one
 * ringerOnOffList wrapper, in the CONFIGURATION category. Reading takes the wrapper's text and
 * parses each inner element into a new RingerOnOffData.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event</br>
Ringer on/off list has been updated and a new list is being sent */
public class RingerOnOffListUpdatedEvent extends BaseMessage {
    /**The list of ringerOnOffData */
    public RingerOnOffData[] m_RingerOnOffList;

    public RingerOnOffListUpdatedEvent() {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        // A null array writes no wrapper, while an empty array writes an empty wrapper, so the two
        // produce different output. Null entries inside the array are skipped.
        if (m_RingerOnOffList != null) {
            writer.WriteStartElement("ringerOnOffList");
            for(RingerOnOffData data : m_RingerOnOffList) {
                if (data != null) {
                    writer.WriteStartElement("ringerOnOffData");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        String sringerOnOffList = GetElement(sCurrentXml, "ringerOnOffList");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "ringerOnOffList");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        // Items are searched in the wrapper's own text from GetElement, not in sCurrentXml, so
        // ringerOnOffData elements outside the wrapper are ignored.
        String[] RingerOnOffDataList = GetElements(sringerOnOffList, "ringerOnOffData");
        if (mLastElementFound) {
            if (RingerOnOffDataList != null) {
                m_RingerOnOffList = new RingerOnOffData[RingerOnOffDataList.length];
                for(int i=0; i < RingerOnOffDataList.length; i++) {
                    m_RingerOnOffList[i] = new RingerOnOffData();
                    m_RingerOnOffList[i].DeserializeProperties(RingerOnOffDataList[i]);
                }
            }
        }
    }
}
