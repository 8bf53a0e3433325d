package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request to end a conference. 
 *
 */

public class EndConferenceRequest extends BaseRequest 
{
	/**
	* conferenceId used as reference to conference which is specified to be ended.
	*/
    public int m_nConferenceId = -1;
    /**
	* flag meaning whether all connected participants should be dropped
	*/ 
    public boolean m_bDropAllParticipants = false;
    
    /**
	* Constructor
	*/
    public EndConferenceRequest()
    {
        mCategory = MessageCategory.SESSION;
    }
 
    /**
	/* <!-- "Private" specific methods -->
	*/
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // Both elements are always written; dropAllParticipants goes out as "true" or "false".
        xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        xmlWriter.WriteElementString("dropAllParticipants", Boolean.toString(m_bDropAllParticipants));
    }
    
    public void DeserializeProperties(String xmlFragment)
    {
        // conferenceId must precede dropAllParticipants, since the trim below drops everything up
        // to conferenceId.
        m_nConferenceId = GetElementAsInt(xmlFragment, "conferenceId");
      	if(mLastElementFound) 
      	{
			int index = FindLastIndexOfElement(xmlFragment, "conferenceId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}

        // Searched only in the text left after conferenceId.
        m_bDropAllParticipants = GetElementAsBool(xmlFragment, "dropAllParticipants");
      	if(mLastElementFound) 
      	{
			int index = FindLastIndexOfElement(xmlFragment, "dropAllParticipants");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
    }
}
