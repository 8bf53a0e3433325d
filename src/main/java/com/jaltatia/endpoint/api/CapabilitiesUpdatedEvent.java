/*
 * Carries a set of endpoint capability values as a CONFIGURATION-category message and converts it
 * to and from XML. SerializeProperties writes each field as a child element in a fixed order, and
 * DeserializeProperties reads them back in that same order, cutting its input string forward after
 * each element it finds. Most scalars and the identity strings are paired with a Specified flag
 * that records whether the value is present: the parser sets the flag and the writer checks it.
 * Arrays are written only when non-null. When parsed, each entry is rebuilt by passing its element
 * text to a new object's own DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Event sent by the Endpoint to indicate that some properties regarding endpoint's capabilities have been updated/changed.
 */
public class CapabilitiesUpdatedEvent extends BaseMessage
    {
    /**
     * Constructor
     */
    public CapabilitiesUpdatedEvent()
        {
        super();
        // Runs after super(), so this assignment overrides whatever category the base constructor
        // leaves in mCategory.
        this.mCategory = MessageCategory.CONFIGURATION;
        }

    /**
     * Writes only the child elements. The order here must match the order DeserializeProperties
     * reads, because the parser discards text as it goes. Optional scalars appear only when their
     * Specified flag is true, array sections only when the array is non-null, null array entries
     * are skipped, and BridgeApprAvailable is always written.
     */
    @Override 
    public void SerializeProperties(XmlTextWriter writer)
        {
    	if (m_bMaxConferencePartiesSpecified)
			writer.WriteElementString("maxConferenceParties", Integer.toString(m_nMaxConferenceParties));
    	
        if (m_bConferenceServerAvailableSpecified)
			writer.WriteElementString("conferenceServerAvailable", Boolean.toString(m_bConferenceServerAvailable));
        
        if (m_bLabelsUpdatedSpecified)
			writer.WriteElementString("labelsUpdated", Boolean.toString(m_bLabelsUpdated));
        
        if (m_bConferenceServerAddressSpecified)
			writer.WriteElementString("conferenceServerAddress", m_sConferenceServerAddress);
        
        // Line appearances have no wrapper element: each non-null entry becomes its own
        // lineAppearance sibling. The parser therefore collects them with GetElements on the
        // remaining top-level text.
        if (m_LineAppearance != null)
        	{
            for (LineAppearance la : m_LineAppearance)
            	{
                if (la != null)
                	{
                    writer.WriteStartElement("lineAppearance");
                    la.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
                }
        	}
        if (m_bMinPortRangeSpecified)
			writer.WriteElementString("minPortRange", Integer.toString(m_nMinPortRange));
        
        // Unlike lineAppearance, dial plan entries sit inside one dialPlan wrapper. A non-null but
        // empty array still produces an empty dialPlan element.
        if (m_sDialPlan != null)
        	{
            writer.WriteStartElement("dialPlan");
            for (String str : m_sDialPlan)
            	{
                if(str != null)
                	{
                    writer.WriteElementString("entry", str);
                	}
            	}
            writer.WriteEndElement();
        	}
        if (m_AstFeatureButtons  != null)
        	{
            writer.WriteStartElement("astFeatureButtons");
            for (FeatureButton fb : m_AstFeatureButtons )
            	{
                if (fb != null)
                	{
                    writer.WriteStartElement("button");
                    fb.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
            	}
            writer.WriteEndElement();
        	}
        
        if (m_AstFNUFeatures  != null)
        	{
            writer.WriteStartElement("astFNUFeatures");
            for (FNUFeature fnuf :  m_AstFNUFeatures)
            	{
                if (fnuf != null)
                	{
                    writer.WriteStartElement("feature");
                    fnuf.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
            	}
            writer.WriteEndElement();
        	}
        
        if (m_ProxyServices  != null)
        	{
            writer.WriteStartElement("proxyServices");
            for (ProxyServer ps : m_ProxyServices )
            	{
                if (ps != null)
                	{
                    writer.WriteStartElement("proxyServer");
                    ps.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
            	}
            writer.WriteEndElement();
        	}
        
        if (m_PresenceServices  != null)
        	{
            writer.WriteStartElement("presenceServices");
            // Presence servers use the same proxyServer child tag as proxyServices. The two lists
            // are kept apart only by their wrapper elements, which is why the parser extracts each
            // wrapper's inner text before looking for proxyServer.
            for (ProxyServer ps : m_PresenceServices)
            	{
                if (ps != null)
                	{
                    writer.WriteStartElement("proxyServer");
                    ps.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
            	}
            writer.WriteEndElement();
        	}
        
        if (m_ListOfNumberFormatRules  != null)
        	{
            writer.WriteStartElement("listOfNumberFormatRules");
            for (NumberFormatRule nfr : m_ListOfNumberFormatRules)
            	{
                if (nfr != null)
                	{
                    // The child tag is NumberFormatList, not the class name. It must stay
                    // identical to the tag searched for in DeserializeProperties.
                    writer.WriteStartElement("NumberFormatList");
                    nfr.SerializeProperties(writer);
                    writer.WriteEndElement();
                	}
            	}
            writer.WriteEndElement();
        	}
        if (m_bShortFormUserIDSpecified)
			writer.WriteElementString("shortFormUserID", m_sShortFormUserID);
        
        if (m_bLongFormUserIDSpecified)
			writer.WriteElementString("longFormUserID", m_sLongFormUserID);
        
        // The tag names E164UserID and InstantMsgUserID start with capitals. They must match the
        // parser's lookups exactly.
        if (m_bE164UserIDSpecified)
        	writer.WriteElementString("E164UserID", m_sE164UserID);
        
        if (m_bInstantMsgUserIDSpecified)
        	writer.WriteElementString("InstantMsgUserID", m_sInstantMsgUserID);
        
        // Each identity is written as a separate otherIdentities element with no shared wrapper,
        // mirroring how lineAppearance is written.
        if (m_OtherIdentities  != null)
        	{
        	for (StringParameter sp : m_OtherIdentities)
	            {
        		if (sp != null)
	        		{
	        		writer.WriteStartElement("otherIdentities");
	        		sp.SerializeProperties(writer);
	        		writer.WriteEndElement();
	        		}
	            }
        	}
        // This element has no Specified flag, so it is emitted even when the field still holds its
        // default false.
        writer.WriteElementString("BridgeApprAvailable", Boolean.toString(m_bBridgeApprAvailable));
        }

	/**
	 * Reads fields in the order SerializeProperties writes them. After each element is found, xml
	 * is replaced by the text after the index returned by FindLastIndexOfElement. For example, if
	 * that index is 40, later lookups see only characters 41 onward. An element that appears
	 * earlier in the input than the previously read one will therefore not be found.
	 */
	@Override
	public void DeserializeProperties(String xml)
	    {
	    m_nMaxConferenceParties = GetElementAsInt(xml, "maxConferenceParties");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "maxConferenceParties");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Records whether the element was present, so that a later SerializeProperties call writes
	    // maxConferenceParties only if it was received.
	    m_bMaxConferencePartiesSpecified = this.mLastElementFound;

	    m_bConferenceServerAvailable = GetElementAsBool(xml, "conferenceServerAvailable");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "conferenceServerAvailable");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bConferenceServerAvailableSpecified = this.mLastElementFound;

	    m_bLabelsUpdated = GetElementAsBool(xml, "labelsUpdated");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "labelsUpdated");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bLabelsUpdatedSpecified = this.mLastElementFound;

	    m_sConferenceServerAddress = GetElement(xml, "conferenceServerAddress");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "conferenceServerAddress");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bConferenceServerAddressSpecified = this.mLastElementFound;

	    // Because line appearances are unwrapped siblings, they are searched in the remaining
	    // top-level text. FindLastIndexOfElementsList is used so the cut lands past the whole run.
	    // If none are found, m_LineAppearance keeps its previous value.
	    String[] sLineAppearances = GetElements(xml, "lineAppearance");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElementsList(xml, "lineAppearance", 0);
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);

		    if (sLineAppearances != null)
		    	{
		    	// The array length equals the number of elements found. For example, three
		    	// lineAppearance elements give a three-slot array, each slot filled by parsing its
		    	// own element text.
		    	m_LineAppearance = new LineAppearance[sLineAppearances.length];
		    	for (int i = 0; i < sLineAppearances.length; i++)
		    		{
		    		m_LineAppearance[i] = new LineAppearance();
		    		m_LineAppearance[i].DeserializeProperties(sLineAppearances[i]);
		    		}
		    	}
	    	}

	    m_nMinPortRange = GetElementAsInt(xml, "minPortRange");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "minPortRange");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bMinPortRangeSpecified = this.mLastElementFound;

	    // Only the wrapper's inner text is kept here. xml is cut past the whole dialPlan element
	    // before its entries are parsed, so the next lookup starts after it.
	    String sDialPlan = GetElement(xml, "dialPlan");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "dialPlan");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Entries are searched only inside the dialPlan text, so an entry tag anywhere else is
	    // ignored. The mLastElementFound tested next reflects this entries lookup, not the
	    // dialPlan lookup.
	    String[] sEntries = GetElements(sDialPlan, "entry");
	    if (this.mLastElementFound && sEntries != null)
	    	{
	    	m_sDialPlan = new String[sEntries.length];
	    	for (int i = 0; i < sEntries.length; i++)
	    		{
	    		// Entries are copied one by one as raw strings. No per-entry object parsing is
	    		// needed.
	    		m_sDialPlan[i] = sEntries[i];
	    		}
	    	}

	    String sFeatureButtons = GetElement(xml, "astFeatureButtons");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "astFeatureButtons");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Same wrapper-then-children pattern as dialPlan: button elements are looked for only
	    // inside the astFeatureButtons text.
	    String[] sButtons = GetElements(sFeatureButtons, "button");
	    if (this.mLastElementFound && sButtons != null)
	    	{
	    	m_AstFeatureButtons = new FeatureButton[sButtons.length];
	    	for (int i = 0; i < sButtons.length; i++)
	    		{
	    		m_AstFeatureButtons[i] = new FeatureButton();
	    		m_AstFeatureButtons[i].DeserializeProperties(sButtons[i]);
	    		}
	    	}

	    String sFNUFeatures = GetElement(xml, "astFNUFeatures");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "astFNUFeatures");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    String[] sFeatures = GetElements(sFNUFeatures, "feature");
	    if (this.mLastElementFound && sFeatures != null)
	    	{
	    	m_AstFNUFeatures = new FNUFeature[sFeatures.length];
	    	for (int i = 0; i < sFeatures.length; i++)
	    		{
	    		m_AstFNUFeatures[i] = new FNUFeature();
	    		m_AstFNUFeatures[i].DeserializeProperties(sFeatures[i]);
	    		}
	    	}

	    String sProxyServices = GetElement(xml, "proxyServices");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "proxyServices");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // proxyServer children are taken only from the proxyServices wrapper. This keeps them
	    // separate from the presence servers, which use the same tag.
	    String[] sProxyServers = GetElements(sProxyServices, "proxyServer");
	    if (this.mLastElementFound && sProxyServers != null)
	    	{
	    	m_ProxyServices = new ProxyServer[sProxyServers.length];
	    	for (int i = 0; i < sProxyServers.length; i++)
	    		{
	    		m_ProxyServices[i] = new ProxyServer();
	    		m_ProxyServices[i].DeserializeProperties(sProxyServers[i]);
	    		}
	    	}

	    String sPresenceServices = GetElement(xml, "presenceServices");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "presenceServices");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Searching the presenceServices text for proxyServer picks up only presence entries, not
	    // entries from proxyServices.
	    String[] sPresenceServers = GetElements(sPresenceServices, "proxyServer");
	    if (this.mLastElementFound && sPresenceServers != null)
	    	{
	    	m_PresenceServices = new ProxyServer[sPresenceServers.length];
	    	for (int i = 0; i < sPresenceServers.length; i++)
	    		{
	    		m_PresenceServices[i] = new ProxyServer();
	    		m_PresenceServices[i].DeserializeProperties(sPresenceServers[i]);
	    		}
	    	}

	    String sNumberFormatRules = GetElement(xml, "listOfNumberFormatRules");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "listOfNumberFormatRules");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // The tag NumberFormatList must match the one used in SerializeProperties, or the rules
	    // list will come back empty.
	    String[] sRules = GetElements(sNumberFormatRules, "NumberFormatList");
	    if (this.mLastElementFound && sRules != null)
	    	{
	    	m_ListOfNumberFormatRules = new NumberFormatRule[sRules.length];
	    	for (int i = 0; i < sRules.length; i++)
	    		{
	    		m_ListOfNumberFormatRules[i] = new NumberFormatRule();
	    		m_ListOfNumberFormatRules[i].DeserializeProperties(sRules[i]);
	    		}
	    	}

	    m_sShortFormUserID = GetElement(xml, "shortFormUserID");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "shortFormUserID");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bShortFormUserIDSpecified = this.mLastElementFound;

	    m_sLongFormUserID = GetElement(xml, "longFormUserID");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "longFormUserID");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bLongFormUserIDSpecified = this.mLastElementFound;

	    m_sE164UserID = GetElement(xml, "E164UserID");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "E164UserID");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bE164UserIDSpecified = this.mLastElementFound;

	    m_sInstantMsgUserID = GetElement(xml, "InstantMsgUserID");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "InstantMsgUserID");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bInstantMsgUserIDSpecified = this.mLastElementFound;

	    // Handled like lineAppearance: unwrapped siblings are collected from the remaining
	    // top-level text, and the cut goes past the last one.
	    String[] sOtherIdentities = GetElements(xml, "otherIdentities");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElementsList(xml, "otherIdentities", 0);
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);

		    if (sOtherIdentities != null)
		    	{
		    	m_OtherIdentities = new StringParameter[sOtherIdentities.length];
		    	for (int i = 0; i < sOtherIdentities.length; i++)
		    		{
		    		m_OtherIdentities[i] = new StringParameter();
		    		m_OtherIdentities[i].DeserializeProperties(sOtherIdentities[i]);
		    		}
		    	}
	    	}

	    // No Specified flag is kept for this value, so an absent element cannot be told apart from
	    // whatever GetElementAsBool returns in that case.
	    m_bBridgeApprAvailable = GetElementAsBool(xml, "BridgeApprAvailable");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "BridgeApprAvailable");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    }
    
	/**
	 * Maximum number of conference parties.
	 */
	public int m_nMaxConferenceParties = -1;
	/**
	 * Default false keeps the -1 placeholder out of serialized output until a value has actually
	 * been received.
	 */
	public boolean m_bMaxConferencePartiesSpecified = false;

	/**
	 * Indicates whether the conference server is available.
	 */
	public boolean m_bConferenceServerAvailable = false;
	/**
	 * Pairs with m_bConferenceServerAvailable. It lets a real false value be written, while an
	 * unknown value is simply left out.
	 */
	public boolean m_bConferenceServerAvailableSpecified = false;
	
	/**
	 * Reports if the client should refresh (re-download) the endpoint's labels
	 */
	public boolean m_bLabelsUpdated = false;
	/**
	 * When false, labelsUpdated is omitted on serialization regardless of the value of
	 * m_bLabelsUpdated.
	 */
	public boolean m_bLabelsUpdatedSpecified = false;
	
	/**
	 * Address of the conference server.
	 */
	public String m_sConferenceServerAddress;
	/**
	 * Gates writing of the address. Set by the parser only when conferenceServerAddress was
	 * present.
	 */
	public boolean m_bConferenceServerAddressSpecified = false;	

	/**
	 * Line/call appearances of the endpoint.
	 */
	public LineAppearance m_LineAppearance[];

	/**
	 * Minimum value of the port range the endpoint may use.
	 */
	public int m_nMinPortRange = -1;
	/**
	 * Default false keeps the -1 placeholder of m_nMinPortRange from being written.
	 */
	public boolean m_bMinPortRangeSpecified = false;

	/**
	 * Dial plan entries.
	 */
	public String[] m_sDialPlan;

	/**
	 * Array of FeatureButton elements.
	 */
	public FeatureButton[] m_AstFeatureButtons;

	/**
	 * Array of FNU feature elements.
	 */
	public FNUFeature[] m_AstFNUFeatures;

	/**
	 * Configured SIP proxy servers.
	 */
	public ProxyServer[] m_ProxyServices;

	/**
	 * Configured presence servers.
	 */
	public ProxyServer[] m_PresenceServices;

	/**
	 * Configured number format rules.
	 */
	public NumberFormatRule[] m_ListOfNumberFormatRules;

	/**
	 * Each identity string is paired with the flag on the line above it. A flag is set only when
	 * its element was parsed, and the string is written only while the flag is true.
	 */
	public boolean m_bShortFormUserIDSpecified = false;
	public String m_sShortFormUserID;
	public boolean m_bLongFormUserIDSpecified = false;
	public String m_sLongFormUserID;
	public boolean m_bE164UserIDSpecified = false;
	public String m_sE164UserID;
	public boolean m_bInstantMsgUserIDSpecified = false;
	public String m_sInstantMsgUserID;

	/**
	 * Other user identities, each as a StringParameter element.
	 */
	public StringParameter m_OtherIdentities[];

	/**
	 * Whether bridged appearances are available.
	 */
	public boolean m_bBridgeApprAvailable = false;
    }
