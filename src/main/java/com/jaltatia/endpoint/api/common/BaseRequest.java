/*
 * Header layer for request messages: it adds a requestId to the BaseMessage header and wraps
 * subclass fields in a root element named after the object. Serialize writes the header elements,
 * calls SerializeProperties, then closes the root element. Deserialize finds the root, reads the
 * header, and then hands the inner XML to DeserializeProperties.
 */
package com.jaltatia.endpoint.api.common;

import android.util.Log;

import java.io.IOException;

public class BaseRequest extends BaseMessage
{
	public static final String ELEMENT_NAME_REQUEST_ID = "requestId";
	
	public int mRequestId;

	public BaseRequest()
	{
		super();
		mRequestId = -1;
	}
	
	@Override
	public void Serialize(XmlTextWriter oTextWriter) throws IOException
	{
		oTextWriter.WriteStartDocument();
		
		oTextWriter.WriteStartElement(GetObjectName()); 
		
		// clientId and externalClientId are left out when they are -1, and serviceChannel when it
		// is null, while requestId, targetId and remoteEvent are always written.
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
        
        oTextWriter.WriteElementString(ELEMENT_NAME_REQUEST_ID, Integer.toString(mRequestId));
        oTextWriter.WriteElementString(ELEMENT_NAME_TARGET_ID, Integer.toString(mTargetId));
        oTextWriter.WriteElementString(ELEMENT_NAME_REMOTE_EVENT, Boolean.toString(mRemoteEvent));

        // Logs the ids of each serialized request at verbose level through android.util.Log.
        Log.v("Request", "Request Serialize: request id = " + mRequestId + ", external id = " + mExternalClientId);
        
        SerializeProperties(oTextWriter);
                
        oTextWriter.WriteEndElement();
        
        oTextWriter.WriteEndDocument();
	}
	
	@Override
	public void Deserialize(String sXml)
	{
		String sMessageType;
		
		// A plain BaseRequest takes the root name from the XML itself, so it can read the header
		// of any request; a subclass uses m_sName, set when it is constructed, so the root must
		// match its own name.
		if (BaseRequest.class.equals(getClass())) 
		{
			sMessageType = XmlTextWriter.GetRootElementName(sXml);
			sXml = GetElement(sXml, sMessageType);
		}
		else
		{
			sXml = GetElement(sXml, m_sName);
		}
		
		mClientId = GetElementAsInt(sXml, ELEMENT_NAME_CLIENT_ID);
		mServiceChannel = GetElement(sXml, ELEMENT_NAME_SERVICE_CHANNEL);
        mExternalClientId = GetElementAsInt(sXml, ELEMENT_NAME_EXTERNAL_CLIENT_ID);
        // Header fields are each looked up in the whole inner XML without trimming, so their order
        // in the input does not matter here.
        mRequestId = GetElementAsInt(sXml, ELEMENT_NAME_REQUEST_ID);
        mTargetId = GetElementAsInt(sXml, ELEMENT_NAME_TARGET_ID);
        mRemoteEvent = GetElementAsBool(sXml, ELEMENT_NAME_REMOTE_EVENT);

        DeserializeProperties(sXml);
	}
}
