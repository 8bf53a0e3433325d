/*
 * Asks for HTTP credentials for a realm and application, carrying the user name, in the NETWORK_UI
 * category. SerializeProperties writes realm, application and username in that order, and
 * DeserializeProperties reads them back in the same order, trimming the input after each element
 * it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HttpCredentialsRequest extends BaseRequest
{
    public String m_sRealm;
    public String m_sApplication; // URL
    public String m_sUsername;

    public HttpCredentialsRequest()
    {
        mCategory = MessageCategory.NETWORK_UI;
    }

    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        // All three elements are written every time; there are no Specified flags.
        API_Writer.WriteElementString("realm", m_sRealm);
        API_Writer.WriteElementString("application", m_sApplication);
        API_Writer.WriteElementString("username", m_sUsername);

    }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        int startIndex;
        
        // Each field is assigned even when its element is missing, and a found element cuts
        // xmlData so the next lookup starts after it.
        m_sRealm = GetElement(xmlData,"realm");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"realm");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        m_sApplication = GetElement(xmlData,"application");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"application");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        m_sUsername = GetElement(xmlData,"username");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"username");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
     }
}
