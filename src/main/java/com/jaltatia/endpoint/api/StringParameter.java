/*
 * Holds one named string parameter: a name, an alias, a value and a category. These are written as
 * four elements in that order and read back in the same order. Each lookup during deserialization
 * cuts the payload past the element just found, so the next field is searched only in the text
 * that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StringParameter extends XMLObject {
    public String m_sName;
    public String m_sAlias;
    public String m_sValue;
    public String m_sCategory;
    public StringParameter(){
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
        // None of the four fields has a presence flag, so every call writes all four elements.
        xtw.WriteElementString("name", m_sName);
        xtw.WriteElementString("alias", m_sAlias);
        xtw.WriteElementString("value", m_sValue);
        xtw.WriteElementString("category", m_sCategory);
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_sName = GetElement( strPayload, "name");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "name" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // Only the text after the name element is searched here, so a payload that puts alias
        // before name may not yield it.
        m_sAlias = GetElement( strPayload, "alias");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "alias" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_sValue = GetElement( strPayload, "value");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "value" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // No Specified flags exist for these strings. mLastElementFound only decides whether the
        // payload is trimmed, and each field takes whatever GetElement returned.
        m_sCategory = GetElement( strPayload, "category");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "category" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
    }

}
