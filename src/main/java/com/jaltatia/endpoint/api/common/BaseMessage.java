package com.jaltatia.endpoint.api.common;

import com.jaltatia.endpoint.api.MessageCategory;

import java.io.IOException;

/**
 * Root of all messages. Header fields go first, then subclass fields, all inside one element named
 * by GetObjectName().
 */
public class BaseMessage extends XMLObject
{	
	public static final String ELEMENT_NAME_CLIENT_ID = "clientId";
	public static final String ELEMENT_NAME_SERVICE_CHANNEL = "serviceChannel";
	public static final String ELEMENT_NAME_EXTERNAL_CLIENT_ID = "externalClientId";
	public static final String ELEMENT_NAME_TARGET_ID = "targetId";
	public static final String ELEMENT_NAME_REMOTE_EVENT = "remoteEvent";

	public int mSourceId; // Not serialized
	public int mClientId;
	public String mServiceChannel;
	public int mExternalClientId;
	public int mTargetId;
	public boolean mRemoteEvent;
	public MessageCategory mCategory;

	protected String m_sName;

	public BaseMessage()
	{
		mCategory = MessageCategory.UNDEFINED;
		// The name is taken once at construction. Deserialize uses it to find this message's own
		// root element.
		m_sName = GetObjectName();
		mSourceId = -1;
		mClientId = -1;
		mExternalClientId = -1;
		// -2 differs from the other -1 defaults. Target id is always written, so this value is
		// sent as is.
		mTargetId = -2;
		mRemoteEvent = false;
	}
	
	/**
	 * Serialize the fields from the base message class to XML,
	 * then the message specific fields through SerializeProperties()
	 * @param oTextWriter XmlTextWriter to write the base messages fields to
	 */
	public void Serialize(XmlTextWriter oTextWriter) throws IOException
	{	
		oTextWriter.WriteStartDocument();
		
		// Get name at run time
		oTextWriter.WriteStartElement(GetObjectName()); 
		
		// -1 means unset, so the element is left out. The same applies to externalClientId.
		if (mClientId != -1) 
		{
			oTextWriter.WriteElementString(ELEMENT_NAME_CLIENT_ID, Integer.toString(mClientId));
		}
        if(mServiceChannel != null)
            oTextWriter.WriteElementString(ELEMENT_NAME_SERVICE_CHANNEL, mServiceChannel);

        if(mExternalClientId != -1) 
        {
            oTextWriter.WriteElementString(ELEMENT_NAME_EXTERNAL_CLIENT_ID, Integer.toString(mExternalClientId));
        }
        oTextWriter.WriteElementString(ELEMENT_NAME_TARGET_ID, Integer.toString(mTargetId));
        oTextWriter.WriteElementString(ELEMENT_NAME_REMOTE_EVENT, Boolean.toString(mRemoteEvent));

        // Subclass fields are written last, inside the same root element.
        SerializeProperties(oTextWriter);
        
        oTextWriter.WriteEndElement();
        
        oTextWriter.WriteEndDocument();
	}

	/**
	 * Deserialize the fields of the base message, and then invoke message type specific deserialization code
	 * @param sXml String containing the message to parse
	 */
	public void Deserialize(String sXml)
	{
		String sMessageType;
		
		// A bare BaseMessage has no fixed root name, so it takes the name from the XML itself.
		// Subclasses look up their own name.
		if (BaseMessage.class.equals(getClass())) 
		{
			sMessageType = XmlTextWriter.GetRootElementName(sXml);
			sXml = GetElement(sXml, sMessageType);
		}
		else
		{
			sXml = GetElement(sXml, m_sName);
		}
		
		// Header fields are looked up in the whole body and are not trimmed out. The full body
		// then goes to DeserializeProperties.
		mClientId = GetElementAsInt(sXml, ELEMENT_NAME_CLIENT_ID);
		mServiceChannel = GetElement(sXml, ELEMENT_NAME_SERVICE_CHANNEL);
        mExternalClientId = GetElementAsInt(sXml, ELEMENT_NAME_EXTERNAL_CLIENT_ID);
        mTargetId = GetElementAsInt(sXml, ELEMENT_NAME_TARGET_ID);
        mRemoteEvent = GetElementAsBool(sXml, ELEMENT_NAME_REMOTE_EVENT);

        DeserializeProperties(sXml);
	}
}
