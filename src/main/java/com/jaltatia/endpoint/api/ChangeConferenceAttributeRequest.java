/*
 * Builds a SESSION-category request carrying a conference id plus optional attribute changes, and
 * converts it to and from XML. Each optional attribute has a Specified flag: DeserializeProperties
 * sets it from whether the element was present, and SerializeProperties writes the attribute only
 * when its flag is true. Parsing follows the write order, trimming the input string past each
 * element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Request sent to the Endpoint SDK to set the Conference attributes parameters specified in the
 * request message.
 */
public class ChangeConferenceAttributeRequest extends BaseRequest
	{
	/**
	 * Constructor
	 */
	public ChangeConferenceAttributeRequest()
        {
        super();
        // Assigned after super() so it replaces whatever category the base constructor set.
        this.mCategory = MessageCategory.SESSION;
        }


	/**
	 * conferenceId is always written, even at its -1 default. The other elements appear only when
	 * their flags are set, in the fixed order the parser expects.
	 */
	@Override 
	public void SerializeProperties(XmlTextWriter writer)
	    {
	    writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	    
	    if (m_bLectureModeSpecified)
	    	writer.WriteElementString("lectureMode", Boolean.toString(m_bLectureMode));
	    
	    if (m_bEnableLockSpecified)
	    	writer.WriteElementString("enableLock", Boolean.toString(m_bEnableLock));
	    
	    if (m_bContinueAfterModeratorHangupSpecified)
	    	writer.WriteElementString("continueAfterModeratorHangup", Boolean.toString(m_bContinueAfterModeratorHangup));
	    
	    if (m_bEnableVideoSpecified)
	    	writer.WriteElementString("enableVideo", Boolean.toString(m_bEnableVideo));
	    
	    if (m_bEnableEntryExitTonesSpecified)
	    	writer.WriteElementString("enableEntryExitTones", Boolean.toString(m_bEnableEntryExitTones));
	    
	    if (m_bDynamicGeometricModeSpecified)
	    	writer.WriteElementString("dynamicGeometricMode", Boolean.toString(m_bDynamicGeometricMode));
	    
	    // An integer layout value gated like the booleans. A value of -1 is written if the flag is
	    // set without assigning a value.
	    if (m_bNewVideoGeometricSpecified)
	    	writer.WriteElementString("newVideoGeometric", Integer.toString(m_nNewVideoGeometric));

	    if (m_bEnableRecordingSpecified)
	    	writer.WriteElementString("enableRecording", Boolean.toString(m_bEnableRecording));
	    }
	
	/**
	 * Each successful read cuts xml past the element found. For example, if FindLastIndexOfElement
	 * returns 25, the next lookup sees only text from index 26 onward. Elements must therefore
	 * arrive in the order SerializeProperties writes them.
	 */
	@Override
	public void DeserializeProperties(String xml)
	    {
	    // No flag is kept for conferenceId, since it is always serialized.
	    m_nConferenceId = GetElementAsInt(xml, "conferenceId");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "conferenceId");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    
	    m_bLectureMode = GetElementAsBool(xml, "lectureMode");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "lectureMode");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Captures presence so that re-serializing this request reproduces exactly the attributes
	    // that were received.
	    m_bLectureModeSpecified = this.mLastElementFound;
	    
	    m_bEnableLock = GetElementAsBool(xml, "enableLock");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "enableLock");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bEnableLockSpecified = this.mLastElementFound;
 
	    m_bContinueAfterModeratorHangup = GetElementAsBool(xml, "continueAfterModeratorHangup");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "continueAfterModeratorHangup");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bContinueAfterModeratorHangupSpecified = this.mLastElementFound;
	    
	    m_bEnableVideo = GetElementAsBool(xml, "enableVideo");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "enableVideo");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bEnableVideoSpecified = this.mLastElementFound;
	    
	    m_bEnableEntryExitTones = GetElementAsBool(xml, "enableEntryExitTones");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "enableEntryExitTones");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bEnableEntryExitTonesSpecified = this.mLastElementFound;
	    
	    m_bDynamicGeometricMode = GetElementAsBool(xml, "dynamicGeometricMode");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "dynamicGeometricMode");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bDynamicGeometricModeSpecified = this.mLastElementFound;
	    
	    m_nNewVideoGeometric = GetElementAsInt(xml, "newVideoGeometric");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "newVideoGeometric");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // Separates "layout not requested" from any numeric layout value, including -1.
	    m_bNewVideoGeometricSpecified = this.mLastElementFound;
	    
	    m_bEnableRecording = GetElementAsBool(xml, "enableRecording");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "enableRecording");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    m_bEnableRecordingSpecified = this.mLastElementFound;
	    }
	
	/**
	 * Value identifying the conference in the session
	 */
	public int m_nConferenceId = -1;
	
	/**
	 * Enables or disables the conference lecture mode
	 */
	public boolean m_bLectureMode = false;
	/**
	 * The flag, not the value, decides whether lectureMode is sent. Setting m_bLectureMode alone
	 * has no effect on output.
	 */
	public boolean m_bLectureModeSpecified = false;
	
	/**
	 * Enables or disables the conference lock mode (lock/unlock)
	 */
	public boolean m_bEnableLock = false;
	/**
	 * Must be set to true alongside m_bEnableLock for the lock change to be serialized.
	 */
	public boolean m_bEnableLockSpecified = false;
	
	/**
	 * Whether the conference continues after the moderator hangs up
	 */
	public boolean m_bContinueAfterModeratorHangup = false;
	/**
	 * Gates continueAfterModeratorHangup. When false, the element is omitted.
	 */
	public boolean m_bContinueAfterModeratorHangupSpecified = false;
	
	/**
	 * Whether the conference can use video
	 */
	public boolean m_bEnableVideo = false;
	/**
	 * Gates enableVideo. When false, the element is omitted.
	 */
	public boolean m_bEnableVideoSpecified = false;
	
	/**
	 * Enables or disables entry and exit tones
	 */
	public boolean m_bEnableEntryExitTones = false;
	/**
	 * Gates enableEntryExitTones. When false, the element is omitted.
	 */
	public boolean m_bEnableEntryExitTonesSpecified = false;
	
	/**
	 * Toggles between dynamic geometric mode and fixed geometric mode
	 */
	public boolean m_bDynamicGeometricMode = false;
	/**
	 * Gates dynamicGeometricMode. When false, the element is omitted.
	 */
	public boolean m_bDynamicGeometricModeSpecified = false;
	
	/**
	 * New video geometric layout of the conference
	 */
	public int m_nNewVideoGeometric = -1;
	/**
	 * Gates newVideoGeometric. When false, the element is omitted.
	 */
	public boolean m_bNewVideoGeometricSpecified = false;
	
	/**
	 * Enables or disables conference recording
	 */
	public boolean m_bEnableRecording = false;
	/**
	 * Gates enableRecording, the last element both written and parsed.
	 */
	public boolean m_bEnableRecordingSpecified = false;
	}
