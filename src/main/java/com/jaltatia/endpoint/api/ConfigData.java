/*
 * Payload holding a version string and a list of StringParameter entries, written and read through
 * the XMLObject base's helpers. Unlike the message classes, it sets no category. Writing emits
 * version, then one parameter element per non-null entry. Reading takes version, trims the input
 * past it, then builds one StringParameter per parameter element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigData extends XMLObject
{
     /** version */
     public String m_sVersion;
     /** parameter */
     public StringParameter[] m_Parameter;

    /**
     * Serializes the properties of this instance to XML
     *
     * @param writer
     *            XmlTextWriter
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("version", this.m_sVersion);
        if (this.m_Parameter != null) {
            for (StringParameter m_Data : this.m_Parameter) {
                // Null entries are skipped, so they do not survive a write followed by a read.
                if (m_Data != null) {
                    writer.WriteStartElement("parameter");
                    m_Data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    /**
     * Deserialize the properties of this instance from XML
     *
     * @param input
     *            The XML passed in from the Handler
     */
    @Override
    public void DeserializeProperties(String input)
    {
        int elemIdx = 0;
        this.m_sVersion = this.GetElement(input, "version");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "version");
            if (elemIdx != -1)
            {
                // Drops the text up to and including the returned index, so the parameter search
                // runs only over what follows that point.
                input = input.substring(elemIdx + 1);
            }
        }
        String[] elems = this.GetElements(input, "parameter");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "parameter", 0);
            if (elemIdx != -1)
            {
                String temp = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                // The array is sized to the element count. If no parameter element is found,
                // m_Parameter is left as it was, which is null for a new instance.
                this.m_Parameter = new StringParameter[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    this.m_Parameter[i] = new StringParameter();
                    this.m_Parameter[i].DeserializeProperties(elems[i]);
                }
            }
        }
    }
}
