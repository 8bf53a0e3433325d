package com.jaltatia.endpoint.api;

/**
 * All information of current call session
 *
 */
public class BridgedSessionInformation extends com.jaltatia.endpoint.api.common.XMLObject
{

	/**
	 * Unique identifier for a line appearance
	 */
	public int m_nLineAppearanceId;

	/**
	 * Display or telephone number of the line appearance owner
	 */
	public String m_sLineAppearanceOwner;

	/**
	 * When true session is incoming
	 */
	public boolean m_bIncoming;

	/**
	 * User/endpoint name or number of the calling party
	 */
	public String m_sRemoteAddress;

	/**
	 * Remote user's extension number, if known
	 */
	public String m_sRemoteUserExtension;

	/**
	 * Indicates that the Service Descriptor m_sRemoteUserExtension is specified
	 */
	public boolean m_bRemoteUserExtensionSpecified;

	/**
	 * Name to display to the user for the peer user
	 */
	public String m_sRemoteUserName;

	/**
	 * Unique identifier for the remote contact
	 */
	public int m_nRemoteUserContactId;

	/**
	 * Indicates that the Service Descriptor m_nRemoteUserContactId is specified
	 */
	public boolean m_bRemoteUserContactIdSpecified;

	/**
	 * Creates instance of the BridgedSessionInformation class
	 */
	public BridgedSessionInformation()
	{
		super();
		// lineAppearanceId and remoteUserContactId start at -1; lineAppearanceId is always
		// written, so -1 goes out when it is unset.
		this.m_nLineAppearanceId = -1;
		this.m_bIncoming = false;
		this.m_bRemoteUserExtensionSpecified = false;
		this.m_nRemoteUserContactId = -1;
		this.m_bRemoteUserContactIdSpecified = false;
	}

	/**
	 * SerializeProperties method - Implemented as part of the XMLObject base
	 * class
	 * 
	 * @param objWriter
	 * 
	 */
	@Override
	public void SerializeProperties(
			com.jaltatia.endpoint.api.common.XmlTextWriter objWriter)
	{
		// Assign current component properties to their respective XML elements

		// Value type - Int32
		objWriter.WriteElementString(
				"lineAppearanceId",
				Integer.toString(m_nLineAppearanceId));

		// Value type - System.String
		objWriter
				.WriteElementString(
						"lineAppearanceOwner",
						m_sLineAppearanceOwner);

		// Value type - System.Boolean
		objWriter.WriteElementString(
				"incoming",
				Boolean.toString(m_bIncoming));

		// Value type - System.String
		objWriter.WriteElementString(
				"remoteAddress",
				m_sRemoteAddress);

		// Only remoteUserExtension and remoteUserContactId are optional; the other five fields are
		// always written.
		if (m_bRemoteUserExtensionSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"remoteUserExtension",
							m_sRemoteUserExtension);

		}

		// Value type - System.String
		objWriter
				.WriteElementString(
						"remoteUserName",
						m_sRemoteUserName);

		// With the flag false the contact id is left out even if the field holds a value.
		if (m_bRemoteUserContactIdSpecified == true)
		{
			// Value type - Int32
			objWriter
					.WriteElementString(
							"remoteUserContactId",
							Integer.toString(m_nRemoteUserContactId));

		}

	}

	/**
	 * DeserializeProperties method - Implemented as part of the XMLObject base
	 * class
	 * 
	 * @param objXML
	 * 
	 */
	@SuppressWarnings("unused")
	@Override
	public void DeserializeProperties(String objXML)
	{
		String strObjXML;
		int nIndex;

		// Assign XML elements to their respective current component elements.
		// Each sub-string is passed back to the deserialize method of the
		// element's class for further processing.

		// Format element: lineAppearanceId
		strObjXML = "lineAppearanceId";
		// Reads follow the serializer order, and each hit trims the input so later lookups start
		// after that element.
		m_nLineAppearanceId = GetElementAsInt(
				objXML,
				"lineAppearanceId");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: lineAppearanceOwner
		strObjXML = "lineAppearanceOwner";
		m_sLineAppearanceOwner = GetElement(
				objXML,
				"lineAppearanceOwner");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: incoming
		strObjXML = "incoming";
		m_bIncoming = GetElementAsBool(objXML,
				"incoming");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: remoteAddress
		strObjXML = "remoteAddress";
		m_sRemoteAddress = GetElement(objXML,
				"remoteAddress");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: remoteUserExtension
		strObjXML = "remoteUserExtension";
		// remoteUserExtension sits between remoteAddress and remoteUserName in both methods, and
		// the trimming depends on that order.
		m_sRemoteUserExtension = GetElement(
				objXML,
				"remoteUserExtension");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// The flag records presence, so a message without the element is serialized again without
		// it.
		m_bRemoteUserExtensionSpecified = mLastElementFound;

		// Format element: remoteUserName
		strObjXML = "remoteUserName";
		m_sRemoteUserName = GetElement(objXML,
				"remoteUserName");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: remoteUserContactId
		strObjXML = "remoteUserContactId";
		m_nRemoteUserContactId = GetElementAsInt(
				objXML,
				"remoteUserContactId");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// The contact id gets the same presence record; the five required fields have none.
		m_bRemoteUserContactIdSpecified = mLastElementFound;

	}

}
