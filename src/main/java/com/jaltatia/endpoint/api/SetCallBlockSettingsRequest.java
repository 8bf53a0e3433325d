/*
 * Sets the call blocking choice as one CallBlock value in the CONFIGURATION category. The value is
 * written in its string form and parsed back with CallBlock.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetCallBlockSettingsRequest extends BaseRequest
{
    public CallBlock m_eBlock;

    public SetCallBlockSettingsRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml)
    {
        // A null m_eBlock omits the block element entirely.
        if ((m_eBlock != null)) xml.WriteElementString("block", m_eBlock.toString());
    }

    @Override
    public void DeserializeProperties(String input)
    {
        String s_eBlock = GetElement(input, "block");
        if (mLastElementFound)
        {
            int idx = FindLastIndexOfElement(input, "block");
            if (idx != -1) input = input.substring(idx + 1);
            // m_eBlock is assigned only when the element is found; otherwise it keeps its prior
            // value, which is null on a new object.
            m_eBlock = CallBlock.fromString(s_eBlock);
        }
    }
}
