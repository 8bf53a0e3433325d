/*
 * Contacts-category request for a user search, holding a directory type (default "all"), a search
 * string, an optional count and a limit. The count is sent only when m_bCountSpecified is true. On
 * reading, that flag is set from whether a count element was found, so the flag and the element
 * stay in step across a round trip. Fields are read in the order they are written, each lookup
 * working on the text left after the previous element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Class AdvancedSearchUserRequest.
 */
public class AdvancedSearchUserRequest extends BaseRequest
{
    /**
     * Instantantiates a new advancedSearchUserRequest object.
     */
    public AdvancedSearchUserRequest() 
    {
        super(); 
        mCategory = MessageCategory.CONTACTS;
    } 

    public String m_sDirectoryType = "all";
    
    public String m_sSearchUserString = null;
    
    public int m_nCount = -1;
    
    public boolean m_bCountSpecified = false;

    public int m_nLimit = -1;
    

    
    @Override
    public void SerializeProperties(XmlTextWriter xtw)
    {
        xtw.WriteElementString("directoryType", m_sDirectoryType);
    xtw.WriteElementString("searchUserString", m_sSearchUserString);
    // For example, m_nCount = 5 with the flag false writes no count element, while the limit below
    // is written even when it is still -1.
    if(m_bCountSpecified)
    {
        xtw.WriteElementString("count", Integer.toString(m_nCount));
    }
    xtw.WriteElementString("limit", Integer.toString(m_nLimit));
}
@Override
public void DeserializeProperties(String sXmlProperties)
{       
    String sInnerXml = GetElement(sXmlProperties, "directoryType");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "directoryType");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
    m_sDirectoryType = sInnerXml;
    sInnerXml = GetElement(sXmlProperties, "searchUserString");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "searchUserString");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
    m_sSearchUserString = sInnerXml;
    m_nCount = GetElementAsInt(sXmlProperties, "count");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "count");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
    // Must be taken right after the count lookup, because the limit lookup below updates
    // mLastElementFound.
    m_bCountSpecified = mLastElementFound;
    m_nLimit = GetElementAsInt(sXmlProperties, "limit");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "limit");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
}
}
