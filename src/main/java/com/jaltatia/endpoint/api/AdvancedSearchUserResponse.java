/*
 * Contacts-category response returning the search string that was used and an array of matching
 * Contact objects. Each contact is written through its own SerializeProperties inside a contact
 * element, and all of them are wrapped in one results element. On reading, the results text is
 * split into contact pieces, and each piece is deserialized into a new Contact.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Class AdvancedSearchUserResponse.
 */
public class AdvancedSearchUserResponse extends BaseResponse
{
    /**
     * Instantantiates a new advancedSearchUserResponse object.
     */
    public AdvancedSearchUserResponse() 
    {
        super(); 
        mCategory = MessageCategory.CONTACTS;
    } 

    public String m_sOriginalSearchString = null;
    
    public Contact[] m_Results = null;
    

    
    @Override
    public void SerializeProperties(XmlTextWriter xtw)
    {
        xtw.WriteElementString("originalSearchString", m_sOriginalSearchString);
        // A null array writes no results element, and null entries inside it are skipped, so an
        // array of three with one null round-trips as an array of two.
        if(m_Results != null)
        {
            xtw.WriteStartElement("results");
            for(Contact item : m_Results)
            {
                if (item != null)
                {
                    xtw.WriteStartElement("contact");
                    item.SerializeProperties(xtw);
                    xtw.WriteEndElement();
                }
            }
            xtw.WriteEndElement();
        }
    }
    @Override
    public void DeserializeProperties(String sXmlProperties)
    {       
        String sInnerXml = GetElement(sXmlProperties, "originalSearchString");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXmlProperties, "originalSearchString");
            if(nIndex != -1)
            {
                sXmlProperties = sXmlProperties.substring(nIndex + 1);
            }
        }
        m_sOriginalSearchString = sInnerXml;
        sInnerXml = GetElement(sXmlProperties, "results");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXmlProperties, "results");
            if(nIndex != -1)
            {
                sXmlProperties = sXmlProperties.substring(nIndex + 1);
            }
        }
        String[] sItems = GetElements(sInnerXml, "contact");
        // m_Results is replaced only when contact elements were found; otherwise it keeps its
        // prior value, which is null for a new response.
        if(mLastElementFound && sItems != null)
        {
            m_Results = new Contact[sItems.length];
            for(int i = 0; i < sItems.length; i++)
            {
                String str = sItems[i];
                m_Results[i] = new Contact();
                m_Results[i].DeserializeProperties(str);
            }
        }
    }
}
