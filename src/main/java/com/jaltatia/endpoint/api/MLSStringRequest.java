package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Request MLS string by ID number
 */
public class MLSStringRequest extends BaseRequest {

    /*
     * Creates a new instance of MLSStringRequest 
     */
    public MLSStringRequest() {
        // Category is LOCALIZATION, not REGISTRATION. The default id of -1 is serialized as "-1"
        // when no id has been set.
        super();
        mCategory = MessageCategory.LOCALIZATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "unsignedInt"
        xml.WriteElementString("mlsStringId", Integer.toString(m_nMlsStringId));
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "unsignedInt"
        m_nMlsStringId = GetElementAsInt(xml, "mlsStringId");
        // A match trims the text past the element. With only one field, the request round-trips
        // through mlsStringId alone.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "mlsStringId");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
    }
    
    /** "unsignedInt" The number associated with the requested string.
      */
    public int m_nMlsStringId = -1;
}
