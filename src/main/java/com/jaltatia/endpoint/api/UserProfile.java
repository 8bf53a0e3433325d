/*
 * Holds a user profile and converts it to and from XML. SerializeProperties writes profileId, name
 * and bandwidth only when their Specified flags are set. It nests the QoS parameters inside a
 * qosParameters element when that object is present. DeserializeProperties reads the same elements
 * back in the same order and sets each flag from whether its element was found. Each found element
 * cuts the remaining XML just past it, so input must follow the order profileId, name, bandwidth,
 * qosParameters.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserProfile extends XMLObject
{
    // Member variables.
    public int m_nProfileId;
    public boolean m_bProfileIdSpecified;
    public String m_sName;
    public boolean m_bNameSpecified;
    public String m_sBandwidth;
    public boolean m_bBandwidthSpecified;
    public QOSParameters m_QosParameters;

    // Constructor
    public UserProfile()
    {
        // -1 marks an unset profile id, but the id is written only when m_bProfileIdSpecified is
        // also true, whatever its value.
        m_nProfileId = -1;
        m_bProfileIdSpecified = false;
        m_bNameSpecified = false;
        m_bBandwidthSpecified = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_bProfileIdSpecified)
        {
            writer.WriteElementString("profileId", Integer.toString(m_nProfileId));
        }

        if (m_bNameSpecified)
        {
            writer.WriteElementString("name", m_sName);
        }

        if (m_bBandwidthSpecified)
        {
            writer.WriteElementString("bandwidth", m_sBandwidth);
        }

        // A null QoS object writes no qosParameters element at all; otherwise its own properties
        // go between the start and end tags.
        if (m_QosParameters != null)
        {
            writer.WriteStartElement("qosParameters");
            m_QosParameters.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;

        // mLastElementFound, read right after each lookup, tells whether the element was present.
        // When it was, the text up to one past the returned index is dropped: with an index of 30,
        // substring(31) leaves only what follows.
        m_nProfileId = GetElementAsInt(xml, "profileId");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "profileId");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        // Taken from the same lookup, so a profile read without profileId is marked unspecified
        // and will not write one back.
        m_bProfileIdSpecified = mLastElementFound;

        m_sName = GetElement(xml, "name");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "name");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        m_bNameSpecified = mLastElementFound;

        m_sBandwidth = GetElement(xml, "bandwidth");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "bandwidth");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        m_bBandwidthSpecified = mLastElementFound;

        String elementXml_qosParameters;

        elementXml_qosParameters = GetElement(xml, "qosParameters");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "qosParameters");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            // Only a non-empty body creates a QOSParameters object; an empty one leaves
            // m_QosParameters as it was.
            if (!elementXml_qosParameters.equals(""))
            {
                m_QosParameters = new QOSParameters();
                m_QosParameters.DeserializeProperties(elementXml_qosParameters);
            }
        }
    }

}
