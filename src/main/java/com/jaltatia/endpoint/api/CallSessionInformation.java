/*
 * Holds the state of one call session and maps it to and from a flat sequence of XML elements.
 * Optional values are paired with a Specified flag: serializing writes the element only when the
 * flag is true, and deserializing sets the flag from whether the element was found. Deserializing
 * reads elements in the same order serializing writes them, and trims the input after each hit.
 * Because of this, an element placed out of order is missed. Bridge details are nested in a
 * bridgeInformation element and parsed by their own object.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallSessionInformation extends XMLObject {

	/**
	 * Call connection id.
	 */
	public int m_nConnectionId = -1;

	/**
	 * Target id of the connection.
	 */
	public int m_nTargetId = -2;

	/**
	 * Type of media used in the call.
	 */
	public MediaType m_eMediaType;

	/**
	 * Type of media the user intends to use in the call.
	 */
	public MediaType m_eMediaTypeIntention;

	/**
	 * Remote address of the endpoint conversing in this session.
	 */
	public String m_sRemoteAddress;

	/**
	 * Remote extension if provided by peer endpoint.
	 */
	public boolean m_bRemoteUserExtensionSpecified = false;
	/**
	 * This is only meaningful when m_bRemoteUserExtensionSpecified is true. Otherwise it is
	 * neither written, and after a missed lookup it holds whatever GetElement returned.
	 */
	public String m_sRemoteUserExtension;

	/**
	 * Remote user name.
	 */
	public String m_sRemoteUserName;

	/**
	 * Contact id of remote party if specified.
	 */
	public boolean m_bRemoteUserContactIdSpecified = false;
	/**
	 * The -1 default is replaced by the parsed value on every deserialize. Whether it is real is
	 * told only by m_bRemoteUserContactIdSpecified.
	 */
	public int m_nRemoteUserContactId = -1;

	/**
	 * Specific information regarding the state of bridged conversation.
	 */
	public BridgedSessionInformation m_BridgeInformation;

	/**
	 * If true indicates that this call is conference session.
	 */
	public boolean m_bIsConferenceSession = false;

	/**
	 * Conference session id.
	 */
	public boolean m_bConferenceIdSpecified = false;
	/**
	 * This is paired with m_bConferenceIdSpecified and is independent of m_bIsConferenceSession. A
	 * conference session can therefore be written with no conferenceId.
	 */
	public int m_nConferenceId = -1;

	/**
	 * State of the connection during the session.
	 */
	public int m_nConnectionState = -1;

	/**
	 * Call session start time.
	 */
	public long m_nStartTime = -1;

	/**
	 * Line appearance id.
	 */
	public int m_nLineAppearanceId = -1;

	/**
	 * Line appearance owner if specified.
	 */
	public boolean m_bLineAppearanceOwnerSpecified = false;
	/**
	 * This is written only when m_bLineAppearanceOwnerSpecified is true.
	 */
	public String m_sLineAppearanceOwner;

	/**
	 * If true indicates that this session is a remote session.
	 */
	public boolean m_bRemoteSession = false;

	/**
	 * If true then this is outgoing call, otherwise it is incoming.
	 */
	public boolean m_bOutgoing = true;

	/**
	 * If true indicates that this is a preserved call.
	 */
	public boolean m_bPreservedCall = false;

	/**
	 * If true then the call has active video.
	 */
	public boolean m_bVideoActive = false;

	/**
	 * If true indicates that the audio is secure.
	 */
	public boolean m_bAudioSecureSpecified = false;
	/**
	 * If the Specified flag is false, audioSecure is omitted, so a reader cannot tell false apart
	 * from unknown.
	 */
	public boolean m_bAudioSecure = false;

	/**
	 * If true indicates whether the video is secure.
	 */
	public boolean m_bVideoSecureSpecified = false;
	public boolean m_bVideoSecure = false;

	/**
	 * End-to-end security indication.
	 */
	public boolean m_bE2ESecurityIndicationSpecified = false;
	public boolean m_bE2ESecurityIndication = false;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// These two ids and the other non-optional values below are always written, even at their
		// -1 or -2 defaults. A never-set connection therefore serializes as connectionId -1 and
		// targetId -2.
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));

		// Media types are skipped when null. On reading they are set only if the element is found,
		// so an absent element keeps the prior value.
		if (m_eMediaType != null) writer.WriteElementString("mediaType", m_eMediaType.toString());
		if (m_eMediaTypeIntention != null) writer.WriteElementString("mediaTypeIntention", m_eMediaTypeIntention.toString());
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		if (m_bRemoteUserExtensionSpecified) {
			writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}

		writer.WriteElementString("remoteUserName", m_sRemoteUserName);
		if (m_bRemoteUserContactIdSpecified) {
			writer.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
		
		// Bridge details go inside their own start and end element, so their child elements stay
		// grouped under bridgeInformation.
		if (m_BridgeInformation != null) {
			writer.WriteStartElement("bridgeInformation");
			m_BridgeInformation.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		writer.WriteElementString("isConferenceSession", Boolean.toString(m_bIsConferenceSession));
		if (m_bConferenceIdSpecified) {
			writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		}

		writer.WriteElementString("connectionState", Integer.toString(m_nConnectionState));
		// The start time is written as a long with Long.toString and read back with
		// GetElementAsLong, so values beyond the int range survive the round trip.
		writer.WriteElementString("startTime", Long.toString(m_nStartTime));
		writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		if (m_bLineAppearanceOwnerSpecified) {
			writer.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		}
		writer.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));
		writer.WriteElementString("outgoing", Boolean.toString(m_bOutgoing));
		writer.WriteElementString("preservedCall", Boolean.toString(m_bPreservedCall));
		writer.WriteElementString("videoActive", Boolean.toString(m_bVideoActive));
		if (m_bAudioSecureSpecified) {
			writer.WriteElementString("audioSecure", Boolean.toString(m_bAudioSecure));
		}
		if (m_bVideoSecureSpecified) {
			writer.WriteElementString("videoSecure", Boolean.toString(m_bVideoSecure));
		}
		if (m_bE2ESecurityIndicationSpecified) {
			writer.WriteElementString("E2ESecurityIndication", Boolean.toString(m_bE2ESecurityIndication));
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		// The result is assigned whether or not the element exists, so a missing connectionId
		// replaces the -1 default with the getter's not-found value.
		m_nConnectionId =  GetElementAsInt(xml, "connectionId"); 
		if (mLastElementFound) {
           // The input is cut past the position of the matched element. Each later lookup then
           // only searches the rest of the input, which keeps parsing in element order.
           int pos = FindLastIndexOfElement(xml, "connectionId");
           if (pos != -1) {
          	 pos++;
          	 xml = xml.substring(pos);
           }
		}
		m_nTargetId =  GetElementAsInt(xml, "targetId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "targetId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		String content =  GetElement(xml, "mediaType"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "mediaType");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
			// The enum is converted only when found; MediaType.fromString receives the raw element
			// text.
			m_eMediaType = MediaType.fromString(content);
		}
		content =  GetElement(xml, "mediaTypeIntention"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "mediaTypeIntention");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
			m_eMediaTypeIntention = MediaType.fromString(content);
		}
		m_sRemoteAddress =  GetElement(xml, "remoteAddress"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "remoteAddress");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_sRemoteUserExtension =  GetElement(xml, "remoteUserExtension"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "remoteUserExtension");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		// The flag is taken right after the lookup, before the next GetElement call changes
		// mLastElementFound.
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_sRemoteUserName =  GetElement(xml, "remoteUserName"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "remoteUserName");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_nRemoteUserContactId =  GetElementAsInt(xml, "remoteUserContactId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "remoteUserContactId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bRemoteUserContactIdSpecified = mLastElementFound;
		content =  GetElement(xml, "bridgeInformation"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "bridgeInformation");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
			 // An element that is present but empty leaves m_BridgeInformation unchanged instead
			 // of building an empty object.
			 if (!content.equals("")) {
           m_BridgeInformation = new BridgedSessionInformation();
           m_BridgeInformation.DeserializeProperties(content);
			 }
		}

		// Plain booleans such as this one are overwritten on every deserialize, even when the
		// element is absent. m_bOutgoing's true default is replaced the same way.
		m_bIsConferenceSession =  GetElementAsBool(xml, "isConferenceSession"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "isConferenceSession");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_nConferenceId =  GetElementAsInt(xml, "conferenceId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "conferenceId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bConferenceIdSpecified = mLastElementFound;
		m_nConnectionState =  GetElementAsInt(xml, "connectionState"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "connectionState");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_nStartTime =  GetElementAsLong(xml, "startTime"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "startTime");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_nLineAppearanceId =  GetElementAsInt(xml, "lineAppearanceId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "lineAppearanceId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_sLineAppearanceOwner =  GetElement(xml, "lineAppearanceOwner"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "lineAppearanceOwner");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bLineAppearanceOwnerSpecified = mLastElementFound;
		m_bRemoteSession =  GetElementAsBool(xml, "remoteSession"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "remoteSession");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bOutgoing =  GetElementAsBool(xml, "outgoing"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "outgoing");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bPreservedCall =  GetElementAsBool(xml, "preservedCall"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "preservedCall");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bVideoActive =  GetElementAsBool(xml, "videoActive"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "videoActive");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bAudioSecure =  GetElementAsBool(xml, "audioSecure"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "audioSecure");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		// Each security flag records presence separately from the value. A round trip through
		// SerializeProperties keeps the omitted-versus-false distinction.
		m_bAudioSecureSpecified = mLastElementFound;
		m_bVideoSecure =  GetElementAsBool(xml, "videoSecure"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "videoSecure");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_bVideoSecureSpecified = mLastElementFound;
		m_bE2ESecurityIndication =  GetElementAsBool(xml, "E2ESecurityIndication"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "E2ESecurityIndication");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		// This is the last element read, so the remaining trimmed xml is discarded after this
		// point.
		m_bE2ESecurityIndicationSpecified = mLastElementFound;
	}
}
