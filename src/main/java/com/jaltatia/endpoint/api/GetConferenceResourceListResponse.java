/*
 * Reply listing conference resources in the SESSION category. Each ConferenceResource is written
 * inside its own resources element. Serializing skips null slots. Deserializing builds one
 * ConferenceResource per resources element found, in the order GetElements returns them.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetConferenceResourceListResponse extends BaseResponse
{
    public GetConferenceResourceListResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Resources != null)
        {
            for(int i = 0; i < m_Resources.length; i++)
            {
                if(m_Resources[i] != null)
                {
                    writer.WriteStartElement("resources");
                    m_Resources[i].SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String[] resourcesArray = GetElements(strXml, "resources");
        if(mLastElementFound != false)
        {
            int posResourcesArray = FindLastIndexOfElementsList(strXml, "resources", 0);
            if(posResourcesArray != -1)
            {
                posResourcesArray = posResourcesArray + 1;
                strXml = strXml.substring(posResourcesArray);
            }

            // A null array from GetElements leaves m_Resources untouched, so callers must be ready
            // for the field to stay null after a parse.
            if(resourcesArray != null)
            {
                m_Resources = new ConferenceResource[resourcesArray.length];
                for(int i = 0; i < resourcesArray.length; i++)
                {
                    m_Resources[i] = new ConferenceResource();
                    m_Resources[i].DeserializeProperties(resourcesArray[i]);
                }
            }
        }
    }

    /**
     * Stays null until a parse finds resources or a caller assigns it; null slots inside it are
     * tolerated by SerializeProperties.
     */
    public ConferenceResource m_Resources[];
}
