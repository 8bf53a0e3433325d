/*
 * An AUDIO-category message describing one connection's media parameters: connection id,
 * destination address and port, codec, packet size, and receive and transmit idle-timeout flags.
 * SerializeProperties writes seven elements in a fixed order. DeserializeProperties reads them
 * back in that order, cutting the input past each element it finds so each later lookup only scans
 * the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallInformationEvent extends BaseMessage
{
	/**
	 * The numeric fields use -1 defaults, which are written as "-1" when nothing has set them.
	 */
	public int m_nConnectionId = -1;
	public String m_sDestinationIPAddress;
	public int m_nDestinationPort = -1;
	public String m_sCodec;
	public int m_nPacketSize = -1;
	public boolean m_bIsRxIdleTimeout = false;
	public boolean m_bIsTxIdleTimeout = false;

	public CallInformationEvent()
	{
		// Every instance is tagged with the AUDIO category, unlike the history messages.
		mCategory = MessageCategory.AUDIO;
	}

	@Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        // The string fields are written unconditionally, including when they are null.
        xmlWriter.WriteElementString("destinationIPAddress", m_sDestinationIPAddress);
        xmlWriter.WriteElementString("destinationPort", Integer.toString(m_nDestinationPort));
        xmlWriter.WriteElementString("codec", m_sCodec);
        xmlWriter.WriteElementString("packetSize", Integer.toString(m_nPacketSize));
        xmlWriter.WriteElementString("isRxIdleTimeout", Boolean.toString(m_bIsRxIdleTimeout));
        xmlWriter.WriteElementString("isTxIdleTimeout", Boolean.toString(m_bIsTxIdleTimeout));
    }

    @Override
    public void DeserializeProperties(String s)
    {
    	// The field is assigned whether or not the element was found, so its -1 default is
    	// replaced by whatever the getter returns for a missing element.
    	m_nConnectionId = GetElementAsInt(s, "connectionId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "connectionId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // If the address element is missing, the string is not cut and destinationPort is searched
        // from the same position.
        m_sDestinationIPAddress = GetElement(s, "destinationIPAddress");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "destinationIPAddress");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_nDestinationPort = GetElementAsInt(s, "destinationPort");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "destinationPort");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_sCodec = GetElement(s, "codec");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "codec");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_nPacketSize = GetElementAsInt(s, "packetSize");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "packetSize");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsRxIdleTimeout = GetElementAsBool(s, "isRxIdleTimeout");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isRxIdleTimeout");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // isTxIdleTimeout is the last element written, so it is the last one read.
        m_bIsTxIdleTimeout = GetElementAsBool(s, "isTxIdleTimeout");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isTxIdleTimeout");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
