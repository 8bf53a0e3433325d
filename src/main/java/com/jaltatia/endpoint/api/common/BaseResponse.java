/*
 * Header layer for response messages, adding requestId, statusCode and an optional reason to the
 * BaseMessage header. Serialize writes the header, calls SerializeProperties for subclass fields
 * and closes the root element named by GetObjectName. Deserialize finds that root, reads every
 * header field, then passes the inner XML to DeserializeProperties.
 */
package com.jaltatia.endpoint.api.common;

import java.io.IOException;

public class BaseResponse extends BaseMessage
{

	public static final String ELEMENT_NAME_STATUS_CODE = "statusCode";
	public static final String ELEMENT_NAME_REASON = "reason";

	public int mRequestId;
	public int mStatusCode;
	public String mReason;

	public BaseResponse()
	{
		super();
		mRequestId = -1;
		// A new response reports status 0 and no reason until these are set.
		mStatusCode = 0;
	}
	
	@Override
	public void Serialize(XmlTextWriter oTextWriter) throws IOException
	{
		oTextWriter.WriteStartDocument();

		oTextWriter.WriteStartElement(GetObjectName());
		
		if (mClientId != -1) 
		{
			oTextWriter.WriteElementString(ELEMENT_NAME_CLIENT_ID, Integer.toString(mClientId));
		}
        if (mServiceChannel != null)
            oTextWriter.WriteElementString(ELEMENT_NAME_SERVICE_CHANNEL, mServiceChannel);
			
        if (mExternalClientId != -1) 
        {
            oTextWriter.WriteElementString(ELEMENT_NAME_EXTERNAL_CLIENT_ID, Integer.toString(mExternalClientId));
        }
        
        // requestId is always written, even at -1, under the same element name that BaseRequest
        // uses for it.
        oTextWriter.WriteElementString("requestId", Integer.toString(mRequestId));

        oTextWriter.WriteElementString(ELEMENT_NAME_STATUS_CODE, Integer.toString(mStatusCode));
        // reason is left out when null; on read, mReason takes whatever GetElement returns for a
        // missing element.
        if (mReason != null)
        {
        	oTextWriter.WriteElementString(ELEMENT_NAME_REASON, mReason);
        }
        
        oTextWriter.WriteElementString(ELEMENT_NAME_TARGET_ID, Integer.toString(mTargetId));
        oTextWriter.WriteElementString(ELEMENT_NAME_REMOTE_EVENT, Boolean.toString(mRemoteEvent));

        SerializeProperties(oTextWriter);
                
        oTextWriter.WriteEndElement();
        
        oTextWriter.WriteEndDocument();
	}
	
	@Override
	public void Deserialize(String sXml)
	{
		String sMessageType;
		
		// Only an exact BaseResponse instance reads its root name from the XML, which lets it
		// parse any response header; a subclass needs a root that matches m_sName.
		if (BaseResponse.class.equals(getClass())) 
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
        mRequestId = GetElementAsInt(sXml, "requestId");
        mStatusCode = GetElementAsInt(sXml, ELEMENT_NAME_STATUS_CODE);
        mReason = GetElement(sXml, ELEMENT_NAME_REASON);
        mTargetId = GetElementAsInt(sXml, ELEMENT_NAME_TARGET_ID);
        mRemoteEvent = GetElementAsBool(sXml, ELEMENT_NAME_REMOTE_EVENT);

        // Subclass fields are parsed last, from the same inner XML that the header was read from.
        DeserializeProperties(sXml);
	}
}
