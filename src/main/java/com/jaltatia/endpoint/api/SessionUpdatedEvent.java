/*
 * Carries the state of one session as a message in the SESSION category and converts it to and
 * from XML text. SerializeProperties writes one element per field. Optional values are written
 * only when their companion Specified flag is true, or, for enum and nested-object fields, when
 * the reference is non-null. Nested LineAppearance and SingleProperty objects write their own
 * content inside wrapper elements. DeserializeProperties reads the same elements back in the same
 * order, cutting the message past each element it finds, and sets each Specified flag from
 * mLastElementFound.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Ints and booleans cannot be null, so most optional values are paired with a boolean Specified
 * flag. The flag, not the value, decides whether the element is written.
 */
public class SessionUpdatedEvent extends BaseMessage
{
    public SessionUpdatedEvent()
    {
        // super() runs first, so the category assigned next replaces any value the base
        // constructor left in mCategory.
        super();
        this.mCategory = MessageCategory.SESSION;
    }

    // Common properties and elements

    public int m_nConnectionId = -1;
    /**
     * Written and read only together with m_bConferenceIdSpecified; while that flag is false, the
     * -1 default never reaches the output.
     */
    public int m_nConferenceId = -1;
    public boolean m_bConferenceIdSpecified = false;
    public String m_sGsid;
    public boolean m_bGsidSpecified = false;
    /**
     * Has no flag: a null value leaves mediaType out, and reading a message without it keeps
     * whatever value this field already held.
     */
    public MediaType m_eMediaType;
    public String m_sRemoteAddress;
    public boolean m_bRemoteAddressSpecified = false;
    public String m_sRemoteUserExtension;
    public boolean m_bRemoteUserExtensionSpecified = false;
    public String m_sRemoteUserName;
    public boolean m_bRemoteUserNameSpecified = false;
    /**
     * Has no flag: PAIURL is written on every call, whether or not this field was ever set.
     */
    public String m_sPAIURL;
    public int m_nRemoteUserContactId = -1;
    public boolean m_bRemoteUserContactIdSpecified = false;
    /**
     * Always written, so an unset field goes out as "false" and a reader cannot tell it apart from
     * a real false.
     */
    public boolean m_bRemoteSession = false;
    public String m_sSubject;
    public boolean m_bSubjectSpecified = false;
    /**
     * Null omits the propertyList element entirely, while an empty array still writes an empty
     * propertyList wrapper.
     */
    public SingleProperty[] m_PropertyList;
    public boolean m_bInDialingState = false;
    public boolean m_bPrivacyIdSet = false;
    public int m_nVideoResolution = -1;
    public boolean m_bVideoResolutionSpecified = false;
    /**
     * Null omits the element; otherwise the object writes its own children inside a lineAppearance
     * wrapper.
     */
    public LineAppearance m_LineAppearance;
    /**
     * Like the other flagged ints, the -1 default is sent only if m_bCallStateSpecified is true.
     */
    public int m_nCallState = -1;
    public boolean m_bCallStateSpecified = false;
    /**
     * Each security boolean has its own Specified flag, so an explicit false is written while an
     * unset value is left out, unlike remoteSession.
     */
    public boolean m_bAudioSecure = false;
    public boolean m_bAudioSecureSpecified = false;
    public boolean m_bVideoSecure = false;
    public boolean m_bVideoSecureSpecified = false;
    public boolean m_bE2ESecurityIndication = false;
    public boolean m_bE2ESecurityIndicationSpecified = false;
    public String m_sUuiInfo;
    public boolean m_bUuiInfoSpecified = false;
    public String m_sCollectedDigits;
    public boolean m_bCollectedDigitsSpecified = false;
    /**
     * Handled like m_eMediaType: presence on output depends on null, and absence on input leaves
     * the value unchanged.
     */
    public ExclusionState m_eExclusionState;
    /**
     * Always written, like remoteSession, inDialingState and PrivacyIdSet.
     */
    public boolean m_bIsDirectionChanged = false;
    public String m_sCallInfoHeader;
    public boolean m_bCallInfoHeaderSpecified = false;
    /**
     * Sent only with m_bTransferTargetIdSpecified set; it is the last element in both the write
     * and read order.
     */
    public int m_nTransferTargetId = -1;
    public boolean m_bTransferTargetIdSpecified = false;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // connectionId has no flag and is written first on every call; if the default is never
        // changed, it goes out as "-1".
        xmlWriter.WriteElementString(
                "connectionId",
                Integer.toString(m_nConnectionId));

        // Optional elements follow a fixed order that DeserializeProperties relies on, because it
        // reads them in the same sequence from a string that shrinks as it goes.
        if (m_bConferenceIdSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "conferenceId",
                    Integer.toString(m_nConferenceId));
        }

        if (m_bGsidSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "gsid",
                    m_sGsid);
        }

        // Enum presence is decided by null rather than a flag; toString() supplies the text, which
        // the reader converts back with MediaType.fromString.
        if (m_eMediaType != null)
        {
            xmlWriter.WriteElementString(
                    "mediaType",
                    m_eMediaType.toString());
        }

        if (m_bRemoteAddressSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "remoteAddress",
                    m_sRemoteAddress);
        }

        if(m_bRemoteUserExtensionSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "remoteUserExtension",
                    m_sRemoteUserExtension);
        }

        if (m_bRemoteUserNameSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "remoteUserName",
                    m_sRemoteUserName);
        }

        // Written with no presence check, unlike its neighbours.
        xmlWriter.WriteElementString(
                "PAIURL",
                m_sPAIURL);

        if(m_bRemoteUserContactIdSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "remoteUserContactId",
                    Integer.toString(m_nRemoteUserContactId));
        }

        // remoteSession is always written, so false defaults go out as well.
        xmlWriter.WriteElementString(
                "remoteSession",
                Boolean.toString(m_bRemoteSession));

        if (m_bSubjectSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "subject",
                    m_sSubject);
        }

        // For example, an array {a, null, b} writes one propertyList holding two property
        // elements; the null slot is dropped, so a reader rebuilds an array of length 2, not 3.
        if(m_PropertyList != null)
        {
            xmlWriter.WriteStartElement("propertyList");

            for(SingleProperty propertyObj : m_PropertyList)
            {
                if (propertyObj == null){ continue; }
                // The loop supplies the property start and end tags, and each entry writes only
                // its own children between them.
                xmlWriter.WriteStartElement("property");
                propertyObj.SerializeProperties(xmlWriter);
                xmlWriter.WriteEndElement();
            }

            // Closes propertyList after the loop so that every property element stays nested
            // inside it.
            xmlWriter.WriteEndElement();
        }

        // inDialingState and PrivacyIdSet are written on every call, including their false
        // defaults.
        xmlWriter.WriteElementString(
                "inDialingState",
                Boolean.toString(m_bInDialingState));

        xmlWriter.WriteElementString(
                "PrivacyIdSet",
                Boolean.toString(m_bPrivacyIdSet));

        if (m_bVideoResolutionSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "videoResolution",
                    Integer.toString(m_nVideoResolution));
        }

        // The end element must follow the nested call so the object's children stay inside
        // lineAppearance.
        if (m_LineAppearance != null)
        {
            xmlWriter.WriteStartElement("lineAppearance");
            m_LineAppearance.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }

        if(m_bCallStateSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "CallState",
                    Integer.toString(m_nCallState));
        }

        // Whenever the flag is set, the value is written, so a false value is sent as "false"
        // instead of being omitted.
        if (m_bAudioSecureSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "audioSecure",
                    Boolean.toString(m_bAudioSecure));
        }

        if (m_bVideoSecureSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "videoSecure",
                    Boolean.toString(m_bVideoSecure));
        }

        if(m_bE2ESecurityIndicationSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "E2ESecurityIndication",
                    Boolean.toString(m_bE2ESecurityIndication));
        }

        if (m_bUuiInfoSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "uuiInfo",
                    m_sUuiInfo);
        }

        if (m_bCollectedDigitsSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "collectedDigits",
                    m_sCollectedDigits);
        }

        if (m_eExclusionState != null)
        {
            xmlWriter.WriteElementString(
                    "exclusionState",
                    m_eExclusionState.toString());
        }

        // isDirectionChanged is always written, with no flag.
        xmlWriter.WriteElementString(
                "isDirectionChanged",
                Boolean.toString(m_bIsDirectionChanged));

        if(m_bCallInfoHeaderSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "callInfoHeader",
                    m_sCallInfoHeader);
        }

        // TransferTargetId is written last; any element added after it must also be read after it
        // in DeserializeProperties, to keep the order both methods share.
        if (m_bTransferTargetIdSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "TransferTargetId",
                    Integer.toString(m_nTransferTargetId));
        }
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        // Fields are read in the order SerializeProperties writes them. After each lookup that
        // finds its element, the string is cut just past the index that FindLastIndexOfElement
        // returns, so later lookups search only the remainder. Text that has been cut away is gone
        // from the string, so an element placed before one already read cannot be found.
        // connectionId sets no flag, and the field takes whatever GetElementAsInt returns.
        m_nConnectionId = GetElementAsInt(xmlMessage, "connectionId");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "connectionId");
            // An index of -1 keeps the string whole. For example, an index of 40 gives
            // substring(41), which drops characters 0 through 40.
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_nConferenceId = GetElementAsInt(xmlMessage, "conferenceId");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "conferenceId");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        // The flag copies mLastElementFound as it stands after the lookup and cut above, so a
        // message without conferenceId clears a flag that was set earlier on this object.
        m_bConferenceIdSpecified = (mLastElementFound == true);

        m_sGsid = GetElement(xmlMessage, "gsid");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "gsid");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bGsidSpecified = (mLastElementFound == true);

        // The text is held in a local first, so m_eMediaType changes only when the element is
        // found; if it is absent, the previous value stays.
        String sMediaType = GetElement(xmlMessage, "mediaType");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "mediaType");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
            m_eMediaType = MediaType.fromString(sMediaType);
        }

        m_sRemoteAddress = GetElement(xmlMessage, "remoteAddress");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "remoteAddress");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bRemoteAddressSpecified = (mLastElementFound == true);

        m_sRemoteUserExtension = GetElement(xmlMessage, "remoteUserExtension");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "remoteUserExtension");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bRemoteUserExtensionSpecified = (mLastElementFound == true);

        m_sRemoteUserName = GetElement(xmlMessage, "remoteUserName");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "remoteUserName");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bRemoteUserNameSpecified = (mLastElementFound == true);

        // PAIURL sets no flag; the field takes the lookup result whether or not the element
        // exists.
        m_sPAIURL = GetElement(xmlMessage, "PAIURL");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "PAIURL");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_nRemoteUserContactId = GetElementAsInt(xmlMessage, "remoteUserContactId");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "remoteUserContactId");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bRemoteUserContactIdSpecified = (mLastElementFound == true);

        // remoteSession has no flag, so the value from GetElementAsBool stands whether or not the
        // element was present.
        m_bRemoteSession = GetElementAsBool(xmlMessage, "remoteSession");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "remoteSession");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_sSubject = GetElement(xmlMessage, "subject");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "subject");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bSubjectSpecified = (mLastElementFound == true);

        // sElements holds the content of propertyList; the individual property entries are
        // searched only inside it, not in the rest of the message.
        String sElements = GetElement(xmlMessage, "propertyList");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "propertyList");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        // The check below reads mLastElementFound as it stands after this GetElements call, not
        // after the propertyList lookup.
        String[] propertyArr = GetElements(sElements,"property");
        if(mLastElementFound == true && propertyArr != null)
        {
            // One SingleProperty is created per returned string: three property entries give an
            // array of length 3, each object filled from its own text. If the condition fails,
            // m_PropertyList keeps its previous value.
            m_PropertyList = new SingleProperty[propertyArr.length];
            for(int iCnt = 0; iCnt < propertyArr.length; iCnt++)
            {
                m_PropertyList[iCnt] = new SingleProperty();
                m_PropertyList[iCnt].DeserializeProperties(propertyArr[iCnt]);
            }
        }

        // inDialingState and PrivacyIdSet have no flags, so the parsed booleans are kept whether
        // or not the elements were present.
        m_bInDialingState = GetElementAsBool(xmlMessage, "inDialingState");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "inDialingState");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bPrivacyIdSet = GetElementAsBool(xmlMessage, "PrivacyIdSet");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "PrivacyIdSet");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_nVideoResolution = GetElementAsInt(xmlMessage, "videoResolution");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "videoResolution");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bVideoResolutionSpecified = (mLastElementFound == true);

        // The text is held in a local so that m_LineAppearance is created only for a found element
        // with content.
        String sLineAppearanceData = GetElement(xmlMessage, "lineAppearance");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "lineAppearance");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
            // A found but empty element creates no object, leaving m_LineAppearance as it was,
            // which is null on a new instance.
            if(sLineAppearanceData.equals("") == false)
            {
                m_LineAppearance = new LineAppearance();
                m_LineAppearance.DeserializeProperties(sLineAppearanceData);
            }
        }

        m_nCallState = GetElementAsInt(xmlMessage, "CallState");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "CallState");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bCallStateSpecified = (mLastElementFound == true);

        m_bAudioSecure = GetElementAsBool(xmlMessage, "audioSecure");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "audioSecure");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bAudioSecureSpecified = (mLastElementFound == true);

        m_bVideoSecure = GetElementAsBool(xmlMessage, "videoSecure");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "videoSecure");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bVideoSecureSpecified = (mLastElementFound == true);

        m_bE2ESecurityIndication = GetElementAsBool(xmlMessage, "E2ESecurityIndication");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "E2ESecurityIndication");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bE2ESecurityIndicationSpecified = (mLastElementFound == true);

        m_sUuiInfo = GetElement(xmlMessage, "uuiInfo");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "uuiInfo");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bUuiInfoSpecified = (mLastElementFound == true);

        m_sCollectedDigits = GetElement(xmlMessage, "collectedDigits");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "collectedDigits");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bCollectedDigitsSpecified = (mLastElementFound == true);

        // Read like mediaType: the enum is converted and assigned only when the element is found,
        // otherwise the old value stays.
        String sExclusionState = GetElement(xmlMessage, "exclusionState");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "exclusionState");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
            m_eExclusionState = ExclusionState.fromString(sExclusionState);
        }

        // isDirectionChanged has no flag; the parsed value stands even when the element is absent.
        m_bIsDirectionChanged = GetElementAsBool(xmlMessage, "isDirectionChanged");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "isDirectionChanged");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_sCallInfoHeader = GetElement(xmlMessage, "callInfoHeader");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "callInfoHeader");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bCallInfoHeaderSpecified = (mLastElementFound == true);

        m_nTransferTargetId = GetElementAsInt(xmlMessage, "TransferTargetId");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "TransferTargetId");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        // This is the last flag set, matching TransferTargetId's place as the final element
        // written.
        m_bTransferTargetIdSpecified = (mLastElementFound == true);
    }
}
