/*
 * Holds one user profile entry and converts it to and from XML. Unlike UserProfile, it always
 * writes id, name and applyQoS, with -1 and false as the constructor defaults. The QoS parameters
 * are nested under qosParameters only when that object is set. DeserializeProperties reads id,
 * name, applyQoS and qosParameters in that order, trimming the XML past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserProfileEntry extends XMLObject
{
    // Member variables.
    public int m_nId;
    public String m_sName;
    public boolean m_bApplyQoS;
    public QOSParameters m_QosParameters;

    // Constructor
    public UserProfileEntry()
    {
        m_nId = -1;
        m_bApplyQoS = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // Written unconditionally, so an entry never filled in still sends id -1 and applyQoS
        // false.
        writer.WriteElementString("id", Integer.toString(m_nId));
        writer.WriteElementString("name", m_sName);
        writer.WriteElementString("applyQoS", Boolean.toString(m_bApplyQoS));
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

        // No Specified flags are kept here, so nothing records a missing element and the field
        // simply takes what the lookup returned.
        m_nId = GetElementAsInt(xml, "id");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "id");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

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

        m_bApplyQoS = GetElementAsBool(xml, "applyQoS");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "applyQoS");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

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
            // Only a non-empty qosParameters body creates a QOSParameters object; an empty one
            // leaves the field unchanged.
            if (!elementXml_qosParameters.equals(""))
            {
                m_QosParameters = new QOSParameters();
                m_QosParameters.DeserializeProperties(elementXml_qosParameters);
            }
        }
    }

}
