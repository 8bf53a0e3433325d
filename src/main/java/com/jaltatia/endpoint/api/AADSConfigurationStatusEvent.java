/*
 * Models an AADS-category event that reports the outcome of fetching and installing a
 * configuration file: a status code, the HTTP return code, the file type, three presence flags and
 * a SIP user name. SerializeProperties writes these seven elements in a fixed order, and
 * DeserializeProperties reads them back in the same order. Each successful read trims the working
 * XML string to start just after that element, so later lookups scan only the text that follows
 * it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AADSConfigurationStatusEvent extends BaseMessage
{
    /**
     * The result of downloading and installing the configuration file from AADS.
     */
    public int m_nStatus = -1;

    /**
     * Returned HTTP status code.
     */
    public int m_nHttpReturnCode = -1;

    /**
     * Downloaded file type.
     */
    public String m_sFileType;

    /**
     * Set to true if user credentials are present in the downloaded configuration file.
     */
    public boolean m_bUserCredentialsPresent = false;

    /**
     * Set to true if a SIP controller list is present in the downloaded configuration file.
     */
    public boolean m_bSipControllerListPresent = false;

    /**
     * Set to true if AADS trust certificates are present in the downloaded configuration file.
     */
    public boolean m_bAadsTrustCertsPresent = false;

    /**
     * SIP user name.
     */
    public String m_sSipUserName;

    public AADSConfigurationStatusEvent()
    {
        mCategory = MessageCategory.AADS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // Integer.toString writes the numbers in decimal, so an unset status or HTTP code goes out
        // as the text -1.
        xmlWriter.WriteElementString("status", Integer.toString(m_nStatus));                    
        xmlWriter.WriteElementString("httpReturnCode", Integer.toString(m_nHttpReturnCode));                    
        // The string fields are passed to WriteElementString as they are, with no null check, so a
        // null m_sFileType or m_sSipUserName reaches the writer unchanged.
        xmlWriter.WriteElementString("fileType", m_sFileType);
        xmlWriter.WriteElementString("userCredentialsPresent", Boolean.toString(m_bUserCredentialsPresent));
        xmlWriter.WriteElementString("sipControllerListPresent", Boolean.toString(m_bSipControllerListPresent));
        xmlWriter.WriteElementString("aadsTrustCertsPresent", Boolean.toString(m_bAadsTrustCertsPresent));
        xmlWriter.WriteElementString("sipUserName", m_sSipUserName);
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        // Each read below follows one pattern. It fetches the value, and only if mLastElementFound
        // reports a hit does it locate that element and drop everything up to one character past
        // the returned index. The read order must therefore match the write order in
        // SerializeProperties.
        this.m_nStatus = GetElementAsInt(sXml, "status");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "status");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_nHttpReturnCode = GetElementAsInt(sXml, "httpReturnCode");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "httpReturnCode");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        // If fileType is not found, sXml is not trimmed at this step, so the
        // userCredentialsPresent lookup searches from the position left after httpReturnCode.
        this.m_sFileType = GetElement(sXml, "fileType");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "fileType");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_bUserCredentialsPresent = GetElementAsBool(sXml, "userCredentialsPresent");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "userCredentialsPresent");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_bSipControllerListPresent = GetElementAsBool(sXml, "sipControllerListPresent");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "sipControllerListPresent");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_bAadsTrustCertsPresent = GetElementAsBool(sXml, "aadsTrustCertsPresent");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "aadsTrustCertsPresent");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_sSipUserName = GetElement(sXml, "sipUserName");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "sipUserName");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
