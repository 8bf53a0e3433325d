/*
 * Describes a redirect created for a connection as a SESSION-category message and carries its
 * details as XML via BaseMessage. SerializeProperties writes the fields in a fixed order and
 * leaves out three things: the media type when it is null, the two optional fields unless their
 * Specified flags are set, and the property list when it is null. DeserializeProperties reads the
 * same order from a working string trimmed past each element it finds. It sets each Specified flag
 * from whether its element was found and rebuilds the property list as an array of SingleProperty
 * objects, each parsed from one property element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Event signalling that a redirect has been created for a connection.
 */
public class RedirectCreatedEvent extends BaseMessage
{
	// Instance.
	public int m_nConnectionId = -1;
	public MediaType m_eMediaType;
	public String m_sRemoteAddress;
	public String m_sRemoteUserName;

	public int m_nRemoteUserContactId = -1;
	/**
	 * Controls whether remoteUserContactId is written at all. On read it is true only if the
	 * element was found, which lets a value that is present be told apart from one that is absent.
	 */
	public boolean m_bRemoteUserContactIdSpecified = false;
	public String m_sSubject;
	public int m_nLineAppearanceId = -1;

	public String m_sLineAppearanceOwner;
	public boolean m_bLineAppearanceOwnerSpecified = false;
	/**
	 * Written as a propertyList element that wraps one property element per entry.
	 */
	public SingleProperty[] m_PropertyList;

	public RedirectCreatedEvent()
	{
		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		if (m_eMediaType != null)
		{
			xmlWriter.WriteElementString("mediaType", m_eMediaType.toString());
		}
		xmlWriter.WriteElementString("remoteAddress", m_sRemoteAddress);
		xmlWriter.WriteElementString("remoteUserName", m_sRemoteUserName);

		if (m_bRemoteUserContactIdSpecified)
		{
			xmlWriter.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
		
		xmlWriter.WriteElementString("subject", m_sSubject);
		xmlWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));

		if (m_bLineAppearanceOwnerSpecified)
		{
			xmlWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		}

		if (m_PropertyList != null)
		{
			xmlWriter.WriteStartElement("propertyList");
			{
				for (SingleProperty data : m_PropertyList)
				{
					// Null entries are skipped, so reading the output back yields a shorter array.
					// For example, three entries with one null serialize as two property elements
					// and deserialize to an array of length 2.
					if (data != null)
					{
						xmlWriter.WriteStartElement("property");
						{
							data.SerializeProperties(xmlWriter);
						}
						xmlWriter.WriteEndElement();
					}
				}
			}
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{
		// Working string trimmed past each element found. Lookups search only what remains, so
		// elements must arrive in the serialized order.
		String sCurrentString = xmlString;

		// Now perform a GetElementAsInt()
		m_nConnectionId = GetElementAsInt(sCurrentString, "connectionId");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "connectionId");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		{
    		// Now perform a GetElement()
    		String sMediaType = GetElement(sCurrentString, "mediaType");
    		if (mLastElementFound)
    		{
    			//Set.
    			m_eMediaType = MediaType.fromString(sMediaType);
    			
    			// Continue parsing starting after this element.
    			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "mediaType");
    			if (nElementStartPos != -1)
    			{
    				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
    			}
    		}
		}
		
		m_sRemoteAddress = GetElement(sCurrentString, "remoteAddress");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "remoteAddress");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		m_sRemoteUserName = GetElement(sCurrentString, "remoteUserName");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "remoteUserName");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		// Now perform an optional GetElementAsInt()
		m_nRemoteUserContactId = GetElementAsInt(sCurrentString, "remoteUserContactId");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "remoteUserContactId");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
		// Takes the found flag as it stands here, so a missing remoteUserContactId leaves the flag
		// false even though the integer field was still assigned.
		m_bRemoteUserContactIdSpecified = mLastElementFound;

		m_sSubject = GetElement(sCurrentString, "subject");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "subject");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		m_nLineAppearanceId = GetElementAsInt(sCurrentString, "lineAppearanceId");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "lineAppearanceId");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		m_sLineAppearanceOwner = GetElement(sCurrentString, "lineAppearanceOwner");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "lineAppearanceOwner");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		// Same pattern for the owner: the string is assigned either way, and the flag records
		// whether the element was actually present.
		m_bLineAppearanceOwnerSpecified = mLastElementFound;

		// Now perform array element parse.
		String sPropertyList = GetElement(sCurrentString, "propertyList");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "propertyList");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
		// Property elements are looked up inside the propertyList text rather than in the working
		// string.
		String[] sPropertyElements = GetElements(sPropertyList, "property");
		if (mLastElementFound)
		{
			// The array is replaced only when property elements are found; with none,
			// m_PropertyList keeps its prior value, which is null for a new event.
			if (sPropertyElements != null)
			{
				// One SingleProperty per element, in document order, each filled by its own
				// DeserializeProperties.
				m_PropertyList = new SingleProperty[sPropertyElements.length];
				for (int i = 0; i < sPropertyElements.length; i++)
				{
					m_PropertyList[i] = new SingleProperty();
					m_PropertyList[i].DeserializeProperties(sPropertyElements[i]);
				}
			}
		}
	}
}
