/*
 * Converts a favorite contact between its fields and XML text. SerializeProperties writes every
 * field as a child element, with numbers as decimal text and the buddy flag as "true" or "false",
 * and skips the type only when m_eType is null. DeserializeProperties reads the same elements in
 * the same order, cutting data past each element it finds so every later lookup searches only the
 * remaining text. An element placed ahead of one already read has therefore been cut away before
 * it is looked for.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FavoriteContact extends XMLObject
{
    /**
     * Starts at -1 on a new object and is written out as "-1" unless set.
     */
    public int               m_nContactId = -1;
    public String            m_sContactdata;
    /**
     * Optional: when null the type element is left out on write.
     */
    public ContactNumberType m_eType;
    public int               m_nContactNumberIndex = -1;
    public String            m_sLastName;
    public String            m_sFirstName;
    public boolean           m_bIsBuddy = false;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("contactId", Integer.toString(m_nContactId));
        writer.WriteElementString("contactdata", m_sContactdata);
        
        if (m_eType != null)
        {
            writer.WriteElementString("type", m_eType.toString());
        }
        
        writer.WriteElementString("contactNumberIndex", Integer.toString(m_nContactNumberIndex));
        writer.WriteElementString("lastName", m_sLastName);
        writer.WriteElementString("firstName", m_sFirstName);
        writer.WriteElementString("isBuddy", Boolean.toString(m_bIsBuddy));
    }
    
    @Override
    public void DeserializeProperties(String data)
    {
        int indexEnd;
        
        m_nContactId = GetElementAsInt(data,"contactId");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "contactId");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        m_sContactdata = GetElement(data,"contactdata");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "contactdata");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // The type is read as a string first and converted with ContactNumberType.fromString only
        // when found, so a missing element leaves m_eType as it was, null on a fresh object.
        String contactNumberTypeString = GetElement(data,"type");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "type");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eType = ContactNumberType.fromString(contactNumberTypeString);
        }
        
        // Assigned whether or not the element is present, so a missing element replaces the -1
        // default with whatever GetElementAsInt returns for a miss.
        m_nContactNumberIndex = GetElementAsInt(data, "contactNumberIndex");

        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "contactNumberIndex");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        m_sLastName = GetElement(data, "lastName");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "lastName");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        m_sFirstName = GetElement(data, "firstName");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "firstName");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        m_bIsBuddy =  GetElementAsBool(data, "isBuddy");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "isBuddy");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
    }
}
