/*
 * Describes one voicemail message header and converts it to and from XML. SerializeProperties
 * always writes sender, name, every non-null to and cc address, subject, date, priority, privacy,
 * uid, seen, type and startTime. It adds contactKey only when its flag is set, and nests the
 * message parts under messagePartsList when present. DeserializeProperties walks the same elements
 * in the same order, cutting the XML past each one found, so both methods must keep one field
 * order for round trips to work. VMMMessageListResponse builds one of these for each header
 * element it reads.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMMessageHeader extends XMLObject
{
    // Member variables.
    public String m_sFrom;
    public String m_sName;
    public String[] m_sTo;
    public String[] m_sCc;
    public String m_sSubject;
    public String m_sDate;
    public boolean m_bPriority;
    public boolean m_bPrivacy;
    public String m_sUid;
    public boolean m_bSeen;
    public String m_sType;
    /**
     * Starts at -1 and is always written as decimal text, so a header never given a time sends -1.
     */
    public long m_nStartTime;
    public String m_sContactKey;
    /**
     * contactKey is the only scalar with a Specified flag; every other scalar is always written.
     */
    public boolean m_bContactKeySpecified;
    public MessagePartsList m_MessagePartsList;

    // Constructor
    public VMMMessageHeader()
    {
        m_bPriority = false;
        m_bPrivacy = false;
        m_bSeen = false;
        m_nStartTime = -1;
        m_bContactKeySpecified = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("from", m_sFrom);
        writer.WriteElementString("name", m_sName);
        // Each address becomes its own to element in array order. A null array writes none and
        // null entries are skipped, so {a, null, b} gives two elements.
        if (m_sTo != null)
        {
            for (String s : m_sTo)
            {
                if (s != null)
                {
                    writer.WriteElementString("to", s);
                }
            }
        }
        if (m_sCc != null)
        {
            for (String s : m_sCc)
            {
                if (s != null)
                {
                    writer.WriteElementString("cc", s);
                }
            }
        }
        writer.WriteElementString("subject", m_sSubject);
        writer.WriteElementString("date", m_sDate);
        // Booleans are written with Boolean.toString, giving the text true or false.
        writer.WriteElementString("priority", Boolean.toString(m_bPriority));
        writer.WriteElementString("privacy", Boolean.toString(m_bPrivacy));
        writer.WriteElementString("uid", m_sUid);
        writer.WriteElementString("seen", Boolean.toString(m_bSeen));
        writer.WriteElementString("type", m_sType);
        writer.WriteElementString("startTime", Long.toString(m_nStartTime));
        if (m_bContactKeySpecified)
        {
            writer.WriteElementString("contactKey", m_sContactKey);
        }
        // A null parts list omits the messagePartsList element; otherwise the list writes its own
        // contents inside it.
        if (m_MessagePartsList != null)
        {
            writer.WriteStartElement("messagePartsList");
            m_MessagePartsList.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;
        int idx = 0;
        String[] arr1;

        // Every lookup below follows one pattern: read the value, then, if mLastElementFound says
        // it was present, drop the XML up to one past the index FindLastIndexOfElement returns.
        // With an index of 40, substring(41) keeps only text after that point, so an element
        // placed earlier in the document than the one just read is no longer found.
        m_sFrom = GetElement(xml, "from");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "from");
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

        // All to elements come from one call, and the XML is then trimmed past the index
        // FindLastIndexOfElementsList returns. Because of this, cc is looked for only in the text
        // after that point.
        arr1 = GetElements(xml, "to");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElementsList(xml, "to", 0);
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            if (arr1 != null)
            {
                // A new array sized to the match count replaces m_sTo; when no to element is
                // found, m_sTo keeps its previous value.
                m_sTo = new String[arr1.length];
                for (idx = 0; idx < arr1.length; idx++)
                {
                    m_sTo[idx] = arr1[idx];
                }
            }
        }

        arr1 = GetElements(xml, "cc");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElementsList(xml, "cc", 0);
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            if (arr1 != null)
            {
                m_sCc = new String[arr1.length];
                for (idx = 0; idx < arr1.length; idx++)
                {
                    m_sCc[idx] = arr1[idx];
                }
            }
        }

        m_sSubject = GetElement(xml, "subject");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "subject");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sDate = GetElement(xml, "date");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "date");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        // Whether the XML is trimmed depends only on the element being present, not on whether it
        // holds true or false.
        m_bPriority = GetElementAsBool(xml, "priority");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "priority");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_bPrivacy = GetElementAsBool(xml, "privacy");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "privacy");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sUid = GetElement(xml, "uid");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "uid");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_bSeen = GetElementAsBool(xml, "seen");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "seen");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sType = GetElement(xml, "type");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "type");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        // Read as a long to match the long field and the Long.toString used when writing.
        m_nStartTime = GetElementAsLong(xml, "startTime");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "startTime");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sContactKey = GetElement(xml, "contactKey");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "contactKey");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        // The flag mirrors presence, so a header read without contactKey will not write one back
        // out.
        m_bContactKeySpecified = mLastElementFound;

        String elementXml_messagePartsList;

        elementXml_messagePartsList = GetElement(xml, "messagePartsList");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "messagePartsList");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            // An empty messagePartsList body leaves m_MessagePartsList unchanged rather than
            // creating an empty list.
            if (!elementXml_messagePartsList.equals(""))
            {
                m_MessagePartsList = new MessagePartsList();
                m_MessagePartsList.DeserializeProperties(elementXml_messagePartsList);
            }
        }
    }

}
