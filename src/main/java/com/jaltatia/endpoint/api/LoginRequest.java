package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Registration request whose optional elements each pair a value field with a Specified flag. Only
 * flagged values are written, and deserializing sets each flag from whether the element was
 * present.
 */
public class LoginRequest extends BaseRequest
{
	/**
	 * Constructor
	 */
	public LoginRequest()
	{
		mCategory = MessageCategory.REGISTRATION;
	}
	
	/**
	 * The profile number to register by
	 */
	public int m_nProfileId = -1;
	
	/**
	 * The name of the user to register with the server
	 */
	public String m_sUsername;
	
	/**
	 * The password of the user to register with the server
	 */
	public String m_sPassword;
	
	/**
	 * Optional user id to associate with the final server event
	 */
	public String m_sUserId;
	
	/**
	 * Specifies if the userId property is specified in the request
	 */
	public boolean m_bUserIdSpecified = false;
	
	/**
	 * Whether or not to automatically retry registration until it is confirmed or cancelled
	 */
	public boolean m_bAutoRetry = false;
	
	/**
	 * Specifies if autoRetry is specified in the lists
	 */
	public boolean m_bAutoRetrySpecified = false;
	
	/**
	 * Whether or not to request to register even if the
	 * user is already logged in on another device
	 */
	public boolean m_bForceLogin = false;
	
	/**
	 * Indication of the primary device for the user
	 */
	public boolean m_bPrimaryDevice = false;
	
	/**
	 * The network region to associate with the device
	 */
	public int m_nNetworkRegion = -1;
	
	/**
	 * Specifies if network region is specified in the lists
	 */
	public boolean m_bNetworkRegionSpecified = false;
	
	/**
	 * The product identifier to use when registering
	 */
	public String m_sProductId;
	
	/**
	 * Specifies if productId is specified in the lists
	 */
	public boolean m_bProductIdSpecified = false;
	
	/**
	 * The product version to use when registering
	 */	
	public String m_sProductVersion;

	/**
	 * Specifies if productVersion is specified in the lists
	 */
	public boolean m_bProductVersionSpecified = false;
		
	/**
	 * Serializes LoginRequest object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// profileId, username, password, forceLogin and primaryDevice are always written; the
		// others only when their flag is set. A value assigned without setting its flag is never
		// sent.
		writer.WriteElementString("profileId", Integer.toString(m_nProfileId));
		writer.WriteElementString("username", m_sUsername);
		writer.WriteElementString("password", m_sPassword);
		if(m_bUserIdSpecified)
			writer.WriteElementString("userId", m_sUserId);
		if(m_bAutoRetrySpecified)
			writer.WriteElementString("autoRetry", Boolean.toString(m_bAutoRetry));
		writer.WriteElementString("forceLogin", Boolean.toString(m_bForceLogin));
		writer.WriteElementString("primaryDevice", Boolean.toString(m_bPrimaryDevice));
		if(m_bNetworkRegionSpecified)
			writer.WriteElementString("networkRegion", Integer.toString(m_nNetworkRegion));
		if(m_bProductIdSpecified)
			writer.WriteElementString("productId", m_sProductId);
		if(m_bProductVersionSpecified)
			writer.WriteElementString("productVersion", m_sProductVersion);
	}

	/**
	 * Deserializes LoginRequest object from xml document
	 * @param xml XML document containing serialized info about LoginRequest
	 */
	public void DeserializeProperties(String xml)
	{
		// Reads must follow the write order, since p is trimmed past each element found. An absent
		// optional element leaves p unchanged, so the next lookup still searches from the same
		// point.
		String p = xml;
		m_nProfileId = GetElementAsInt(p, "profileId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "profileId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sUsername = GetElement(p, "username");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "username");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sPassword = GetElement(p, "password");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "password");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sUserId = GetElement(p, "userId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "userId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		// Taken straight after the userId lookup so the flag reflects that element rather than a
		// later one.
		m_bUserIdSpecified = this.mLastElementFound;
		
		// m_bAutoRetry is assigned even when absent; m_bAutoRetrySpecified is what tells a missing
		// element from an explicit false.
		m_bAutoRetry = GetElementAsBool(p, "autoRetry");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "autoRetry");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		m_bAutoRetrySpecified = this.mLastElementFound;
		
		m_bForceLogin = GetElementAsBool(p, "forceLogin");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "forceLogin");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_bPrimaryDevice = GetElementAsBool(p, "primaryDevice");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "primaryDevice");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nNetworkRegion = GetElementAsInt(p, "networkRegion");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "networkRegion");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		m_bNetworkRegionSpecified = this.mLastElementFound;
		
		m_sProductId = GetElement(p, "productId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "productId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		m_bProductIdSpecified = this.mLastElementFound;
		
		m_sProductVersion = GetElement(p, "productVersion");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "productVersion");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		m_bProductVersionSpecified = this.mLastElementFound;
		
	}
}
