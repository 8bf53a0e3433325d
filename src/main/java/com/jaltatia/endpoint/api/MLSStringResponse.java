package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * MLS string
 * String requested by request ID (response)
 */
public class MLSStringResponse extends BaseResponse {

    /*
     * Creates a new instance of MLSStringResponse
     */
    public MLSStringResponse() {
        // Shares the LOCALIZATION category with MLSStringRequest.
        super();
        mCategory = MessageCategory.LOCALIZATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "string"
        xml.WriteElementString("mlsString", m_sMlsString);
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "string"
        m_sMlsString = GetElement(xml, "mlsString");
        // A match trims the text past the element's last index. This class reads only the single
        // mlsString element.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "mlsString");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
    }
    
    /** "string" The requested MLS string.
      */
    public String m_sMlsString;
}
