/*
 * Answers a credentials request with a realm, application, user name, password and a user-cancel
 * flag, in the NETWORK_UI category. SerializeProperties writes all five elements every time, with
 * the flag as true or false text. DeserializeProperties reads them in the same order, cutting the
 * input after each element it finds so every later lookup searches only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/*!
 * The Client requests HTTP Server credentials for the provided 
 * realm and/or application (URL). The HTTP server and its supporting 
 * layers use the supplied credentials if an authentication challenge 
 * is received for the same realm/application. It is not possible to 
 * retrieve the stored credentials using this message.
 */
public class HttpCredentialsResponse extends BaseResponse
{
    public String  m_sRealm;
    public String  m_sApplication; // URL
    public String  m_sUsername;
    public String  m_sPassword;
    /**
     * Starts false and is written with Boolean.toString, so its element text is always true or
     * false.
     */
    public boolean m_bUserCancel;

    public HttpCredentialsResponse()
    {
        m_bUserCancel = false;
        mCategory = MessageCategory.NETWORK_UI;
    }

    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        API_Writer.WriteElementString("realm", m_sRealm);
        API_Writer.WriteElementString("application", m_sApplication);
        API_Writer.WriteElementString("username", m_sUsername);
        API_Writer.WriteElementString("password", m_sPassword);
        API_Writer.WriteElementString("userCancel", Boolean.toString(m_bUserCancel));

     }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        int startIndex;
        
        // Order matters: xmlData shrinks after each match, so an element placed before one already
        // read would no longer be in the searched text.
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
        m_sPassword = GetElement(xmlData,"password");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"password");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
        // Parsed by GetElementAsBool and, like the other fields, assigned even when userCancel is
        // absent, so the constructor's false is replaced by whatever that helper returns.
        m_bUserCancel = GetElementAsBool(xmlData,"userCancel");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"userCancel");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);

        }
     }
}
