/*
 * Converts a favorite feature, with its nested attribute list, between fields and XML text.
 * SerializeProperties writes the scalar elements and then wraps each non-null FavoriteAttribute in
 * an attribute element inside attributeList, letting that attribute's own SerializeProperties
 * write the inner content. DeserializeProperties walks the elements in the same order, cutting
 * data past each one found. It then splits the attributeList content into attribute pieces and
 * hands each piece to a new FavoriteAttribute.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This class is a representation of a favorite feature.
 */
public class FavoriteFeature extends XMLObject
{
    /**
     * The unique identifier for the favorite feature.
     */
    public int                  m_nId = -1;
    /**
     * The feature name for this favorite feature.
     */
    public Ast                  m_eFnu;
    /**
     * The destination address of the feature specified in fnu.
     */
    public String               m_sAddress;
    /**
     * The location of the favorite feature button, -1 if not available.
     */
    public int                  m_nLocation = -1;

    /**
     * A collection containing additional attributes of this favorite.
     */
    public FavoriteAttribute [] m_AttributeList;

    /**
     * {@inheritDoc}
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("id", Integer.toString(m_nId));
        
        // fnu is left out when unset; on read it is assigned only when present, so a null fnu
        // round-trips as null.
        if (m_eFnu != null)
        {
            writer.WriteElementString("fnu", m_eFnu.toString());
        }
        
        writer.WriteElementString("address", m_sAddress);
        writer.WriteElementString("location", Integer.toString(m_nLocation));

        // The wrapper is written whenever the array exists, even if it is empty or all entries are
        // null; null entries are skipped, so an array of two with one null yields one attribute
        // element.
        if (m_AttributeList != null)
        {
            writer.WriteStartElement("attributeList");
            
            for (FavoriteAttribute FavAttrib : m_AttributeList)
            {
                if (FavAttrib != null)
                {
                    writer.WriteStartElement("attribute");
                    FavAttrib.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            
            writer.WriteEndElement();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void DeserializeProperties(String data)
    {
        int indexEnd;
        
        m_nId      = GetElementAsInt(data, "id");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "id");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        String fnuString = GetElement(data, "fnu");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "fnu");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
            
            m_eFnu = Ast.fromString(fnuString);
        }
        
        m_sAddress = GetElement(data, "address");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "address");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // Like id, location is assigned unconditionally, so an absent element overwrites the -1
        // default with GetElementAsInt's result for a miss.
        m_nLocation = GetElementAsInt(data, "location");
        
        if(mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "location");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // get all attribute list
        String attributeListString = GetElement(data, "attributeList");
        
        if (mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "attributeList");
            
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }
        }
        
        // The split runs on the captured attributeList text, not on data, so it sees only the
        // children of that wrapper; the mLastElementFound tested next is the one left by this
        // GetElements call.
        String[] attributes = GetElements(attributeListString, "attribute");
        
        if (mLastElementFound && attributes != null)
        {
            // The array is sized to the number of pieces found, e.g. three attribute children give
            // indices 0 to 2, each filled by a fresh FavoriteAttribute parsing its own piece; when
            // nothing is found m_AttributeList keeps its earlier value.
            m_AttributeList = new FavoriteAttribute[attributes.length];
            
            for (int idx = 0; idx < attributes.length; ++idx)
            {
                m_AttributeList[idx] = new FavoriteAttribute();
                m_AttributeList[idx].DeserializeProperties(attributes[idx]);
            }
        }
    }
}
