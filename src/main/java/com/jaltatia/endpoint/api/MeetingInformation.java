/*
 * Holds a bridge number and a bridge code as text and converts them to and from child elements of
 * those names. As an XMLObject rather than a message, it sets no message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MeetingInformation extends XMLObject 
{

	public String m_sBridgeNumber;
	public String m_sBridgeCode;


   public MeetingInformation()
   {
		m_sBridgeNumber = null;
		m_sBridgeCode = null;
   }

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("bridgeNumber", m_sBridgeNumber);

		xmlWriter.WriteElementString("bridgeCode", m_sBridgeCode);
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		m_sBridgeNumber = GetElement(strXml, "bridgeNumber");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "bridgeNumber");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		// bridgeCode is searched only in the text left after bridgeNumber when bridgeNumber was
		// found, so it is expected to come second, as SerializeProperties writes it.
		m_sBridgeCode = GetElement(strXml, "bridgeCode");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "bridgeCode");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
   }
};
