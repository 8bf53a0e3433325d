/*
 * Session-category request pairing an optional Button with a string value. Serialization writes
 * the button, through its toString, only when it is set, and always writes the value.
 * Deserialization reads them in that order, cutting the input after each found element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Class AdditionalFunctionKeyRequest.
 */
public class AdditionalFunctionKeyRequest extends BaseRequest
{
    /**
     * Instantantiates a new additionalFunctionKeyRequest object.
     */
    public AdditionalFunctionKeyRequest() 
    {
        super(); 
        mCategory = MessageCategory.SESSION;
    } 

    public Button m_eButton = null;
    
    public String m_sValue = null;
    

    
    @Override
    public void SerializeProperties(XmlTextWriter xtw)
    {
        // A null button produces no element at all rather than an empty one.
        if (m_eButton != null)
        {
            xtw.WriteElementString("button", m_eButton.toString());
        }
    xtw.WriteElementString("value", m_sValue);
}
@Override
public void DeserializeProperties(String sXmlProperties)
{       
    String sInnerXml = GetElement(sXmlProperties, "button");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "button");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
        // Parsed only when the element exists, so a missing button leaves the field at its
        // previous value, which is null for a fresh object.
        m_eButton = Button.fromString(sInnerXml);
    }
    sInnerXml = GetElement(sXmlProperties, "value");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "value");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
    m_sValue = sInnerXml;
}
}
