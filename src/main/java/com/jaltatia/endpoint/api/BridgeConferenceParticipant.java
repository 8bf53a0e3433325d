package com.jaltatia.endpoint.api;

/**
 * This object provides the data elements of a Bridge Conference Participant.
 *
 */
public class BridgeConferenceParticipant extends com.jaltatia.endpoint.api.common.XMLObject
{

	/**
	 * ID of the bridge conference
	 */
	public String m_sBridgeConferenceId;

	/**
	 * Indicates that the Service Descriptor m_sBridgeConferenceId is specified
	 */
	public boolean m_bBridgeConferenceIdSpecified;

	/**
	 * ID of the conference bridge
	 */
	public String m_sConferenceBridgeId;

	/**
	 * Indicates that the Service Descriptor m_sConferenceBridgeId is specified
	 */
	public boolean m_bConferenceBridgeIdSpecified;

	/**
	 * Unique identifier for the participant in this conference
	 */
	public String m_sParticipantId;

	/**
	 * Indicates that the Service Descriptor m_sParticipantId is specified
	 */
	public boolean m_bParticipantIdSpecified;

	/**
	 * User ID for the participant
	 */
	public String m_sParticipantUserId;

	/**
	 * Indicates that the Service Descriptor m_sParticipantUserId is specified
	 */
	public boolean m_bParticipantUserIdSpecified;

	/**
	 * Display name for the participant
	 */
	public String m_sParticipantName;

	/**
	 * Indicates that the Service Descriptor m_sParticipantName is specified
	 */
	public boolean m_bParticipantNameSpecified;

	/**
	 * Address of the participant
	 */
	public String m_sParticipantAddress;

	/**
	 * Indicates that the Service Descriptor m_sParticipantAddress is specified
	 */
	public boolean m_bParticipantAddressSpecified;

	/**
	 * DNIS number of the participant
	 */
	public String m_sParticipantDnis;

	/**
	 * Indicates that the Service Descriptor m_sParticipantDnis is specified
	 */
	public boolean m_bParticipantDnisSpecified;

	/**
	 * Company of participant
	 */
	public String m_sParticipantCompany;

	/**
	 * Indicates that the Service Descriptor m_sParticipantCompany is specified
	 */
	public boolean m_bParticipantCompanySpecified;

	/**
	 * Date/time participant entered the conference
	 */
	public long m_nParticipantDateEntered;

	/**
	 * Indicates that the Service Descriptor m_nParticipantDateEntered is
	 * specified
	 */
	public boolean m_bParticipantDateEnteredSpecified;

	/**
	 * Number dialed to access conference bridge
	 */
	public String m_sParticipantBridgeDialedNumber;

	/**
	 * Indicates that the Service Descriptor
	 * m_sParticipantBridgeDialedNumber is specified
	 */
	public boolean m_bParticipantBridgeDialedNumberSpecified;

	/**
	 * Indicates if the participant is a moderator or not
	 */
	public boolean m_bParticipantModerator;

	/**
	 * Indicates that the Service Descriptor m_bParticipantModerator is
	 * specified
	 */
	public boolean m_bParticipantModeratorSpecified;

	/**
	 * Indicates if the participant is muted or not
	 */
	public boolean m_bParticipantMuted;

	/**
	 * Indicates that the Service Descriptor m_bParticipantMuted is specified
	 */
	public boolean m_bParticipantMutedSpecified;

	/**
	 * Indicates if the participant is on hold or not
	 */
	public boolean m_bParticipantOnHold;

	/**
	 * Indicates that the Service Descriptor m_bParticipantOnHold is specified
	 */
	public boolean m_bParticipantOnHoldSpecified;

	/**
	 * Indicates if the participant is self muted or not
	 */
	public boolean m_bParticipantSelfMuted;

	/**
	 * Indicates that the Service Descriptor m_bParticipantSelfMuted is
	 * specified
	 */
	public boolean m_bParticipantSelfMutedSpecified;

	/**
	 * Indicates if the participant is talking at the moment
	 */
	public boolean m_bParticipantTalking;

	/**
	 * Indicates that the Service Descriptor m_bParticipantTalking is specified
	 */
	public boolean m_bParticipantTalkingSpecified;

	/**
	 * Start time
	 */
	public long m_nStartTime;

	/**
	 * Creates instance of the BridgeConferenceParticipant class
	 */
	public BridgeConferenceParticipant()
	{
		// Every Specified flag starts false, so a fresh instance serializes only startTime until a
		// flag is set.
		super();
		this.m_bBridgeConferenceIdSpecified = false;
		this.m_bConferenceBridgeIdSpecified = false;
		this.m_bParticipantIdSpecified = false;
		this.m_bParticipantUserIdSpecified = false;
		this.m_bParticipantNameSpecified = false;
		this.m_bParticipantAddressSpecified = false;
		this.m_bParticipantDnisSpecified = false;
		this.m_bParticipantCompanySpecified = false;
		// participantDateEntered and startTime start at -1; startTime has no flag, so an unset
		// startTime is written as the text -1.
		this.m_nParticipantDateEntered = -1L;
		this.m_bParticipantDateEnteredSpecified = false;
		this.m_bParticipantBridgeDialedNumberSpecified = false;
		this.m_bParticipantModerator = false;
		this.m_bParticipantModeratorSpecified = false;
		this.m_bParticipantMuted = false;
		this.m_bParticipantMutedSpecified = false;
		this.m_bParticipantOnHold = false;
		this.m_bParticipantOnHoldSpecified = false;
		this.m_bParticipantSelfMuted = false;
		this.m_bParticipantSelfMutedSpecified = false;
		this.m_bParticipantTalking = false;
		this.m_bParticipantTalkingSpecified = false;
		this.m_nStartTime = -1L;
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
		if (m_bBridgeConferenceIdSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"bridgeConferenceId",
							m_sBridgeConferenceId);

		}

		// Each optional field is written only when its Specified flag is true; assigning the value
		// alone does not emit it.
		if (m_bConferenceBridgeIdSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"conferenceBridgeId",
							m_sConferenceBridgeId);

		}

		if (m_bParticipantIdSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantId",
							m_sParticipantId);

		}

		if (m_bParticipantUserIdSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantUserId",
							m_sParticipantUserId);

		}

		if (m_bParticipantNameSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantName",
							m_sParticipantName);

		}

		if (m_bParticipantAddressSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantAddress",
							m_sParticipantAddress);

		}

		if (m_bParticipantDnisSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantDnis",
							m_sParticipantDnis);

		}

		if (m_bParticipantCompanySpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantCompany",
							m_sParticipantCompany);

		}

		// The date goes out as a plain decimal long from Long.toString, not as formatted date
		// text.
		if (m_bParticipantDateEnteredSpecified == true)
		{
			// Value type - Int64
			objWriter
					.WriteElementString(
							"participantDateEntered",
							Long.toString(m_nParticipantDateEntered));

		}

		if (m_bParticipantBridgeDialedNumberSpecified == true)
		{
			// Value type - System.String
			objWriter
					.WriteElementString(
							"participantBridgeDialedNumber",
							m_sParticipantBridgeDialedNumber);

		}

		// A false flag omits the element entirely, which is different from writing the value
		// false.
		if (m_bParticipantModeratorSpecified == true)
		{
			// Value type - System.Boolean
			objWriter
					.WriteElementString(
							"participantModerator",
							Boolean.toString(m_bParticipantModerator));

		}

		if (m_bParticipantMutedSpecified == true)
		{
			// Value type - System.Boolean
			objWriter
					.WriteElementString(
							"participantMuted",
							Boolean.toString(m_bParticipantMuted));

		}

		if (m_bParticipantOnHoldSpecified == true)
		{
			// Value type - System.Boolean
			objWriter
					.WriteElementString(
							"participantOnHold",
							Boolean.toString(m_bParticipantOnHold));

		}

		if (m_bParticipantSelfMutedSpecified == true)
		{
			// Value type - System.Boolean
			objWriter
					.WriteElementString(
							"participantSelfMuted",
							Boolean.toString(m_bParticipantSelfMuted));

		}

		// This is the last optional element; startTime follows and is always written.
		if (m_bParticipantTalkingSpecified == true)
		{
			// Value type - System.Boolean
			objWriter
					.WriteElementString(
							"participantTalking",
							Boolean.toString(m_bParticipantTalking));

		}

		// Value type - Int64
		objWriter.WriteElementString(
				"startTime",
				Long.toString(m_nStartTime));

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
		// Elements must be read in the order SerializeProperties writes them, because each
		// successful read cuts the input past that element.
		String strObjXML;
		int nIndex;

		// Assign XML elements to their respective current component elements.
		// Each sub-string is passed back to the deserialize method of the
		// element's class for further processing.

		// Format element: bridgeConferenceId
		strObjXML = "bridgeConferenceId";
		// The value is taken before the found check; the flag copy below records whether the
		// element was present.
		m_sBridgeConferenceId = GetElement(
				objXML,
				"bridgeConferenceId");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				// After this cut, bridgeConferenceId must come before every later element in the
				// input, or those elements are searched in the wrong text.
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Copying the found state lets a round trip emit exactly the optional elements that
		// arrived.
		m_bBridgeConferenceIdSpecified = mLastElementFound;

		// Format element: conferenceBridgeId
		strObjXML = "conferenceBridgeId";
		m_sConferenceBridgeId = GetElement(
				objXML,
				"conferenceBridgeId");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Without a conferenceBridgeId element the flag ends false and the serializer leaves the
		// element out.
		m_bConferenceBridgeIdSpecified = mLastElementFound;

		// Format element: participantId
		strObjXML = "participantId";
		m_sParticipantId = GetElement(objXML,
				"participantId");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// participantId keeps its flag in step with its presence in the input, not with whether
		// the string is empty.
		m_bParticipantIdSpecified = mLastElementFound;

		// Format element: participantUserId
		strObjXML = "participantUserId";
		m_sParticipantUserId = GetElement(objXML,
				"participantUserId");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantUserIdSpecified = mLastElementFound;

		// Format element: participantName
		strObjXML = "participantName";
		m_sParticipantName = GetElement(objXML,
				"participantName");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantNameSpecified = mLastElementFound;

		// Format element: participantAddress
		strObjXML = "participantAddress";
		m_sParticipantAddress = GetElement(
				objXML,
				"participantAddress");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantAddressSpecified = mLastElementFound;

		// Format element: participantDnis
		strObjXML = "participantDnis";
		m_sParticipantDnis = GetElement(objXML,
				"participantDnis");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// The DNIS flag follows the same rule: present in the input means written again on output.
		m_bParticipantDnisSpecified = mLastElementFound;

		// Format element: participantCompany
		strObjXML = "participantCompany";
		m_sParticipantCompany = GetElement(objXML,
				"participantCompany");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantCompanySpecified = mLastElementFound;

		// Format element: participantDateEntered
		strObjXML = "participantDateEntered";
		m_nParticipantDateEntered = GetElementAsLong(objXML,
				"participantDateEntered");

		// Text value type - Int64

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// The flag for the date separates an absent element from a present value, since the field
		// itself defaults to -1.
		m_bParticipantDateEnteredSpecified = mLastElementFound;

		// Format element: participantBridgeDialedNumber
		strObjXML = "participantBridgeDialedNumber";
		m_sParticipantBridgeDialedNumber = GetElement(
				objXML,
				"participantBridgeDialedNumber");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantBridgeDialedNumberSpecified = mLastElementFound;

		// Format element: participantModerator
		strObjXML = "participantModerator";
		m_bParticipantModerator = GetElementAsBool(objXML,
				"participantModerator");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// For booleans the flag is what separates a missing element from an explicit false.
		m_bParticipantModeratorSpecified = mLastElementFound;

		// Format element: participantMuted
		strObjXML = "participantMuted";
		m_bParticipantMuted = GetElementAsBool(objXML,
				"participantMuted");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantMutedSpecified = mLastElementFound;

		// Format element: participantOnHold
		strObjXML = "participantOnHold";
		m_bParticipantOnHold = GetElementAsBool(objXML,
				"participantOnHold");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantOnHoldSpecified = mLastElementFound;

		// Format element: participantSelfMuted
		strObjXML = "participantSelfMuted";
		m_bParticipantSelfMuted = GetElementAsBool(objXML,
				"participantSelfMuted");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		m_bParticipantSelfMutedSpecified = mLastElementFound;

		// Format element: participantTalking
		strObjXML = "participantTalking";
		m_bParticipantTalking = GetElementAsBool(objXML,
				"participantTalking");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// This is the last optional flag; startTime after it is read without recording presence.
		m_bParticipantTalkingSpecified = mLastElementFound;

		// Format element: startTime
		strObjXML = "startTime";
		// startTime has no Specified flag, so whether it was in the input is not kept.
		m_nStartTime = GetElementAsLong(objXML,
				"startTime");

		// Text value type - Int64

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

	}

}
