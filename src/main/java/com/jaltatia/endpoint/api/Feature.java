/*
 * Represents one feature with its labels, states, ringing settings and nested lists, and converts
 * it to and from XML text. The constructor sets every int field to -1 and every boolean to false
 * except SOListenOnly, which starts true. SerializeProperties writes each field as an element,
 * leaving out enum fields that are null and leaving out pubType, location, label and
 * secondaryLabel when their Specified flag is false. DeserializeProperties reads the same elements
 * in the same order, each time cutting data past the element it found, so later lookups see only
 * the remaining text. It sets the Specified flags from those lookups, so the optional elements
 * carry through a read followed by a write.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This class is a representation of a feature. This class contains all of the 
 * attributes that could be associated with this feature. 
 *
 */
public class Feature extends XMLObject
{
    /**
     * the unique identifier for the feature.
     */
    public Ast m_eFnu;
    
    /**
     * the PUB type of the feature.
     */
    public String m_sPubType;
    
    /**
     * This boolean indicates whether 'pubType' is specified.
     */
    public boolean m_bPubTypeSpecified;
     
    /**
     * the state that the feature is currently in.
     */
    public String m_sState;
    
    /**
     * the type of the feature.
     */
    public String m_sType;
    
    /**
     * the category of the feature.
     */
    public String m_sCategory;
    
    /**
     * Indicates whether the feature creates a session.
     */
    public boolean m_bCreatesSession;
    
    /**
     * the order priority for the feature.
     */
    public int m_nOrderPriority;
    
    /**
     * the location of the feature button, -1 if not available.
     */
    public int m_nLocation;
    
    /**
     * whether location is specified.
     */
    public boolean  m_bLocationSpecified;
    
    /**
     * A collection of attribute names that are required for the feature.
     */
    public String [] m_sRequiredAttributeList;
    
    /**
     * the media type of the feature.
     */
    public MediaType m_eMediaType;
    
    /**
     * A collection containing additional attributes of this feature.
     */
    public FeatureAttribute [] m_AttributeList;
    
    /**
     * the primary label of the feature.
     */
    public String m_sLabel;
    
    /**
     * whether primary label is specified.
     */
    public boolean  m_bLabelSpecified;
    
    /**
     * the secondary label of the feature.
     */
    public String m_sSecondaryLabel;
    
    /**
     * whether secondary label is specified.
     */
    public boolean  m_bSecondaryLabelSpecified;
    
    /**
     * the destination of the feature
     */
    public String m_sAddress;
    
    /**
     * the PUB payload of the feature.
     */
    public String m_sPUBPayload;
    /**
     * the re-route destination for the feature
     */
    public String m_sRerouteDest;
    /**
     * the override value of the feature
     */
    public String m_sOverride;
    
    /**
     * the SAC/CF override value of the feature
     */
    public String m_sSACCFOverride;
    
    /**
     * the state of redirect prompting for the feature
     */
    public redirectPromptState m_eRedirectState;
    
    /**
     * the source of the feature
     */
    public int m_nFeatureSource;
    
    /**
     * whether pickup by going off hook is permitted
     */
    public boolean m_bPickupByGoingOffHook;
    
    /**
     * whether ringing is silent while another session is active
     */
    public boolean m_bSilentIfActive;
    
    /**
     * the ringing state of the feature
     */
    public RingingState m_eRingState;
    
    /**
     * the idle state of the feature
     */
    public IdleState m_eIdleState;
    
    /**
     * the rerouting state of the feature
     */
    public ReroutingState m_eReroutingState;
    
    /**
     * the delayed ringer value of the feature
     */
    public int m_nDelayedRinger;
    
    /**
     * the ring count of the feature
     */
    public int m_nRingCount;
    
    /**
     * the call information associated with the feature
     */
    public FeatureCallInfo [] m_CallInfoList;
    
    /**
     * whether the feature is tracked per session
     */
    public boolean m_bTrackFeaturePerSession;
    
    /**
     * whether service observing is listen only
     */
    public boolean m_bSOListenOnly;
    
    /**
     * whether service observing allows coaching
     */
    public boolean m_bSOCoaching;
    
    /**
     * Constructor for this class.
     */
    public Feature()
    {
        // Sets the values a new Feature serializes with if nothing else is assigned: -1 for each
        // number, which the location field's doc gives as the not-available value, and false for
        // each Specified flag so the optional elements are omitted.
        m_nOrderPriority = -1;
        m_nLocation = -1;
        m_bLocationSpecified = false;
        m_bLabelSpecified = false;
        m_bSecondaryLabelSpecified = false;
        m_bPubTypeSpecified = false;
        
        m_bCreatesSession = false;
        m_nFeatureSource = -1;
        m_bPickupByGoingOffHook = false;
        m_bSilentIfActive = false;
        
        m_nDelayedRinger = -1;
        m_nRingCount = -1;
        m_bTrackFeaturePerSession = false;
        
        // SOListenOnly alone starts true, so a fresh Feature writes SOListenOnly as true and
        // SOCoaching as false.
        m_bSOListenOnly = true;
        m_bSOCoaching = false;
        
    }
    
   
    /**
     * {@inheritDoc}
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // fnu, like every enum field here, is written with toString and only when non-null; the
        // reader converts it back with the matching fromString.
        if (m_eFnu != null)
        {
            writer.WriteElementString("fnu", m_eFnu.toString());
        }
        
        // pubType is written only when its flag is set, which DeserializeProperties copies from
        // mLastElementFound after the pubType lookup; a caller that sets m_sPubType directly must
        // also set m_bPubTypeSpecified for it to be written.
        if(m_bPubTypeSpecified)
        {
            writer.WriteElementString("pubType", m_sPubType);
        }
        // state, type and category have no Specified flag and are always written, unlike label and
        // pubType.
        writer.WriteElementString("state", m_sState);
        writer.WriteElementString("type", m_sType);
        writer.WriteElementString("category", m_sCategory);
        // Booleans go out as Boolean.toString text ("true" or "false") and ints as decimal text,
        // e.g. the default priority is written as "-1".
        writer.WriteElementString("createsSession", Boolean.toString(m_bCreatesSession));
        // orderPriority has no flag and is always written, -1 included.
        writer.WriteElementString("orderPriority", Integer.toString(m_nOrderPriority));
        
        // location is written only when flagged, so the -1 default is not sent unless
        // m_bLocationSpecified is set.
        if(m_bLocationSpecified)
        {
            writer.WriteElementString("location", Integer.toString(m_nLocation));
        }
        
        // Each non-null name becomes a name child of requiredAttributeList; the wrapper is written
        // whenever the array exists, so an empty array gives an empty wrapper.
        if (m_sRequiredAttributeList != null)
        {
            writer.WriteStartElement("requiredAttributeList");
            
            for (String attrName : m_sRequiredAttributeList)
            {
                if (attrName != null)
                {
                    writer.WriteElementString("name", attrName);
                }
            }
            
            writer.WriteEndElement();
        }
        
        // mediaType is skipped when null; it has no separate flag.
        if (m_eMediaType != null)
        {
            writer.WriteElementString("mediaType", m_eMediaType.toString());
        }
        
        // Each non-null FeatureAttribute writes its own content inside an attribute element; the
        // start and end calls must stay paired so the nesting stays balanced.
        if (m_AttributeList != null)
        {
            writer.WriteStartElement("attributeList");
            
            for (FeatureAttribute FeatAttrib : m_AttributeList)
            {
                if (FeatAttrib != null)
                {
                    writer.WriteStartElement("attribute");
                    FeatAttrib.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            writer.WriteEndElement();
        }
        
        // Both labels follow the same flag rule as pubType and location.
        if(m_bLabelSpecified)
        {
            writer.WriteElementString("label", m_sLabel);
        }
        
        if(m_bSecondaryLabelSpecified)
        {
            writer.WriteElementString("secondaryLabel", m_sSecondaryLabel);
        }
        
        // These five string elements are always written, whatever their value.
        writer.WriteElementString("address", m_sAddress);
        writer.WriteElementString("PUBPayload", m_sPUBPayload);
        writer.WriteElementString("rerouteDest", m_sRerouteDest);
        writer.WriteElementString("Override", m_sOverride);
        writer.WriteElementString("SACCFOverride", m_sSACCFOverride);
        
        if (m_eRedirectState != null)
        {
            writer.WriteElementString("redirectState", m_eRedirectState.toString());
        }
        
        // featureSource, delayedRinger and ringCount are always written, so their -1 defaults
        // reach the output unless changed.
        writer.WriteElementString("featureSource", Integer.toString(m_nFeatureSource));
        writer.WriteElementString("pickupByGoingOffHook", Boolean.toString(m_bPickupByGoingOffHook));
        writer.WriteElementString("silentIfActive", Boolean.toString(m_bSilentIfActive));
        
        if (m_eRingState != null)
        {
            writer.WriteElementString("ringState", m_eRingState.toString());
        }
        
        if (m_eIdleState != null)
        {
            writer.WriteElementString("idleState", m_eIdleState.toString());
        }
        
        if (m_eReroutingState != null)
        {
            writer.WriteElementString("reroutingState", m_eReroutingState.toString());
        }
        
        writer.WriteElementString("delayedRinger", Integer.toString(m_nDelayedRinger));
        writer.WriteElementString("ringCount", Integer.toString(m_nRingCount));
        
        // Call info entries are wrapped in lowercase callinfo elements, the same name
        // DeserializeProperties splits on; changing one side alone breaks the round trip.
        if (m_CallInfoList != null)
        {
            writer.WriteStartElement("callInfoList");
            
            for (FeatureCallInfo FeatureCallInfoElem : m_CallInfoList)
            {
                if (FeatureCallInfoElem != null)
                {
                    writer.WriteStartElement("callinfo");
                    FeatureCallInfoElem.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            
            writer.WriteEndElement();
        }
        
        writer.WriteElementString("trackFeaturePerSession", Boolean.toString(m_bTrackFeaturePerSession));
        writer.WriteElementString("SOListenOnly", Boolean.toString(m_bSOListenOnly));
        writer.WriteElementString("SOCoaching", Boolean.toString(m_bSOCoaching));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void DeserializeProperties(String data)
    {
        // Every element follows the same pattern: look it up in data, and if it is found, cut data
        // just past the index FindLastIndexOfElement returns so the next lookup searches only what
        // follows. Reordering these blocks, or input whose elements are out of the order
        // SerializeProperties writes, hides later elements because their text has already been cut
        // away.
        int indexEnd;
        
        // get fnu element
        String fnuString = GetElement(data, "fnu");
        if(mLastElementFound)
        {            
            indexEnd = this.FindLastIndexOfElement(data, "fnu");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }           
            // The enum is converted only inside the found branch, so an absent fnu leaves m_eFnu
            // as it was, null on a fresh object.
            m_eFnu = Ast.fromString(fnuString);
        }
        
        // get pubType element
        m_sPubType = GetElement(data, "pubType");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "pubType");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        // The flag is copied right after the pubType block, before the state lookup can change
        // mLastElementFound.
        m_bPubTypeSpecified = mLastElementFound;
        
        // get state element
        m_sState = GetElement(data, "state");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "state");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get type element
        m_sType = GetElement(data, "type");
        // state, type and category have no flag, so nothing records whether they were present.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "type");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get category element
        m_sCategory = GetElement(data, "category");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "category");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get createsSession element
        m_bCreatesSession = GetElementAsBool(data, "createsSession");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "createsSession");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }

        // get orderPriority element
        m_nOrderPriority = GetElementAsInt(data, "orderPriority");
        // The assignment above, like every int and boolean read here, runs unconditionally, so an
        // absent element replaces the constructor default with whatever GetElementAsInt or
        // GetElementAsBool returns for a miss.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "orderPriority");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get location element
        m_nLocation = GetElementAsInt(data, "location");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "location");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        // m_bLocationSpecified is copied from mLastElementFound after the location block, so a
        // Feature read without location writes none back even though m_nLocation has been
        // reassigned.
        m_bLocationSpecified = mLastElementFound;
           
        // get all required attribute list
        String requiredAttributeListString = GetElement(data,"requiredAttributeList");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "requiredAttributeList");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        // The name split runs on the captured wrapper text rather than on data; the
        // mLastElementFound tested next is the one left by this GetElements call.
        String[] requiredAttributes = GetElements(requiredAttributeListString, "name");
        if(mLastElementFound && requiredAttributes != null)
        {
            // The pieces are copied one by one into a new array of the same length, e.g. two name
            // children fill indices 0 and 1; if none are found the field keeps its earlier value.
            m_sRequiredAttributeList = new String[requiredAttributes.length];
            for(int idx = 0; idx < requiredAttributes.length; ++idx)
            {
                m_sRequiredAttributeList[idx] = requiredAttributes[idx];
            }
        }
        
        // get mediaType 
        String mediaTypeString = GetElement(data, "mediaType");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "mediaType");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            // MediaType.fromString gets the raw text and is called only when mediaType was
            // present.
            m_eMediaType = MediaType.fromString(mediaTypeString);
        }
        
        // get all attribute list
        String attributeListString = GetElement(data, "attributeList");
        // The wrapper is cut from data while its children are split out of the captured string, so
        // trimming data here does not affect the split below.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "attributeList");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        // The same split as the required names, except that each attribute piece is parsed by a
        // new FeatureAttribute.
        String[] attributes = GetElements(attributeListString, "attribute");
        if(mLastElementFound && attributes != null)
        {
            m_AttributeList = new FeatureAttribute[attributes.length];
            for(int idx = 0; idx < attributes.length; ++idx)
            {
                m_AttributeList[idx] = new FeatureAttribute();
                m_AttributeList[idx].DeserializeProperties(attributes[idx]);
            }
        }
        
        // get Label 
        m_sLabel = GetElement(data, "label");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "label");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        // Each label flag records its own lookup, so a label absent on input stays absent on
        // output.
        m_bLabelSpecified = mLastElementFound;
        
        // get Secondary Label 
        m_sSecondaryLabel = GetElement(data, "secondaryLabel");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "secondaryLabel");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        m_bSecondaryLabelSpecified = mLastElementFound;
        
        // get address
        m_sAddress = GetElement(data, "address");
        // address, PUBPayload, rerouteDest, Override and SACCFOverride are read into strings
        // unconditionally, so a missing element overwrites any earlier value with the getter's
        // result for a miss.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "address");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get PUBPayload
        m_sPUBPayload = GetElement(data, "PUBPayload");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "PUBPayload");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get rerouteDest
        m_sRerouteDest = GetElement(data, "rerouteDest");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "rerouteDest");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get Override
        m_sOverride = GetElement(data, "Override");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "Override");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get SACCFOverride
        m_sSACCFOverride = GetElement(data, "SACCFOverride");
        // SACCFOverride is looked up after Override has been cut away, matching the writer's
        // order.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "SACCFOverride");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get redirectState element
        String redirectStateString = GetElement(data, "redirectState");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "redirectState");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eRedirectState = redirectPromptState.fromString(redirectStateString);
        }
        
        // get featureSource 
        m_nFeatureSource = GetElementAsInt(data, "featureSource");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "featureSource");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get pickupByGoingOffHook element
        m_bPickupByGoingOffHook = GetElementAsBool(data, "pickupByGoingOffHook");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "pickupByGoingOffHook");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get silent if active element
        m_bSilentIfActive = GetElementAsBool(data, "silentIfActive");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "silentIfActive");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get ringState element
        String ringingStateString = GetElement(data, "ringState");
        // ringState, idleState and reroutingState follow the fnu rule: the enum is converted only
        // when found, otherwise the field keeps its value.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "ringState");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eRingState = RingingState.fromString(ringingStateString);
        }
        
        // get idleState element
        String idleStateString = GetElement(data, "idleState");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "idleState");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eIdleState = IdleState.fromString(idleStateString);
        }
        
        // get reroutingState element
        String reroutingStateString = GetElement(data, "reroutingState");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "reroutingState");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eReroutingState = ReroutingState.fromString(reroutingStateString);
        }
        
        // get delayedRinger element
        m_nDelayedRinger = GetElementAsInt(data, "delayedRinger");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "delayedRinger");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get ringCount element
        m_nRingCount = GetElementAsInt(data, "ringCount");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "ringCount");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get all callInfo list
        String callInfoListString = GetElement(data, "callInfoList");
        // Trimming past callInfoList means the later booleans are searched only after the list,
        // while its children are taken from the captured text.
        if (mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "callInfoList");

            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // The split looks for lowercase callinfo children inside the callInfoList text, matching
        // the name the writer uses; each piece goes to a new FeatureCallInfo.
        String[] callinfos = GetElements(callInfoListString , "callinfo");

        if (mLastElementFound && callinfos != null)
        {
            // Array length equals the number of callinfo pieces, e.g. three pieces fill indices 0
            // to 2; when none are found m_CallInfoList keeps its earlier value.
            m_CallInfoList = new FeatureCallInfo[callinfos.length];

            for (int idx = 0; idx < callinfos.length; ++idx)
            {
                m_CallInfoList[idx] = new FeatureCallInfo();
                m_CallInfoList[idx].DeserializeProperties(callinfos[idx]);
            }
        }
        
        // get trackFeaturePerSession element
        m_bTrackFeaturePerSession = GetElementAsBool(data, "trackFeaturePerSession");
        // The last three booleans are read from the text left after callInfoList, so they must
        // follow it in the input, as they do in the writer's output.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "trackFeaturePerSession");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get SOListenOnly element
        m_bSOListenOnly = GetElementAsBool(data, "SOListenOnly");
        // If SOListenOnly is missing, the true default set by the constructor is replaced by the
        // getter's result for a miss.
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "SOListenOnly");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get SOCoaching element
        m_bSOCoaching = GetElementAsBool(data, "SOCoaching");
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "SOCoaching");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
    }
}
