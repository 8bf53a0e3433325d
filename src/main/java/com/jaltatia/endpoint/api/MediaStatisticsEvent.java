/*
 * Builds and parses a media-category event that holds a connection id and an array of
 * SessionStatistics. Each entry is written as its own statisticsInfo element, and the entry
 * serializes its own content. Deserializing reads connectionId first, then every statisticsInfo
 * element, creating one SessionStatistics per element and letting it parse its own text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaStatisticsEvent extends BaseMessage 
{

   // Message family definition (category)
   public MediaStatisticsEvent()
   {
      mCategory = MessageCategory.MEDIA;
		m_nConnectionId = -1;
		m_StatisticsInfo = null;
   }
   
	public int m_nConnectionId;
	public SessionStatistics[] m_StatisticsInfo;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));

			// A null array and null entries are skipped, so fewer elements can be written than the
			// array holds.
			if(m_StatisticsInfo != null)
				for(SessionStatistics item: m_StatisticsInfo)
					if(item != null)
					{
						xmlWriter.WriteStartElement("statisticsInfo");
						item.SerializeProperties(xmlWriter);
						xmlWriter.WriteEndElement();
					}
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		m_nConnectionId = GetElementAsInt(strXml, "connectionId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "connectionId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		String elementArray[] = GetElements(strXml, "statisticsInfo");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElementsList(strXml, "statisticsInfo", 0);
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
			if(elementArray != null)
			{
				// The array is replaced only when elements were found; otherwise m_StatisticsInfo
				// keeps its earlier value, which is null after construction.
				m_StatisticsInfo = new SessionStatistics[elementArray.length];
		
				for(int i = 0; i < elementArray.length; i++)
				{
					m_StatisticsInfo[i] = new SessionStatistics();
					m_StatisticsInfo[i].DeserializeProperties(elementArray[i]);
				}
			}
		}
   }
};
