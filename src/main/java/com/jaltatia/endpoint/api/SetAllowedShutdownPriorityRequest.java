/*
 * Request in the SYSTEM category carrying an optional priority. It is written only when
 * m_bPrioritySpecified is true, and on reading, that flag is set from whether the element was
 * found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAllowedShutdownPriorityRequest extends BaseRequest
{
    public SetAllowedShutdownPriorityRequest()
    {
        super();
        this.mCategory = MessageCategory.SYSTEM;
    }

    /**
     * The 100 default is never sent on its own: while the flag is false, the priority element is
     * left out.
     */
    public int m_nPriority = 100;
    public boolean m_bPrioritySpecified = false;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_bPrioritySpecified == true)
        {
            xmlWriter.WriteElementString(
                    "priority",
                    Integer.toString(m_nPriority));
        }
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        // Reading always assigns m_nPriority, replacing the 100 default with whatever
        // GetElementAsInt returns, so only the flag marks whether priority was present.
        m_nPriority = GetElementAsInt(xmlMessage, "priority");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "priority");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        m_bPrioritySpecified = (mLastElementFound == true);
    }

}
