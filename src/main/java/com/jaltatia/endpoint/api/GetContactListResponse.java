/*
 * Reply holding one page of contacts plus paging values, in the CONTACTS category.
 * SerializeProperties writes a list element that wraps one contact element per non-null Contact,
 * then start, total and downloadFromPPMFinished. DeserializeProperties reads in that same order:
 * it takes the list, splits it into contact fragments, then reads each scalar from the input cut
 * past the previous element. The three scalar elements are written on every call, even when m_List
 * is null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetContactListResponse extends BaseResponse
{
    public GetContactListResponse()
    {
        mCategory = MessageCategory.CONTACTS;
        m_nStart = 0;
        m_nTotal = 0;
        m_bDownloadFromPPMFinished = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_List != null)
        {
            // The wrapper is written whenever the array exists, so an array whose slots are all
            // null still produces an empty list element.
            writer.WriteStartElement("list");
            for (int i = 0; i < m_List.length; i++)
            {
                if (m_List[i] != null )
                {
                    writer.WriteStartElement("contact");
                    m_List[i].SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            writer.WriteEndElement();
        }

        writer.WriteElementString("start", Integer.toString(m_nStart));
        writer.WriteElementString("total", Integer.toString(m_nTotal));
        writer.WriteElementString("downloadFromPPMFinished", Boolean.toString(m_bDownloadFromPPMFinished));
    }

    public void DeserializeProperties(String strXml)
    {
        String listXml= GetElement(strXml, "list");
        if(mLastElementFound != false)
        {
            int posListXml = FindLastIndexOfElement(strXml, "list");
            if (posListXml != -1)
            {
                posListXml = posListXml + 1;
                strXml = strXml.substring(posListXml);
            }
        }

        // Contacts are searched inside listXml rather than strXml, so contact elements outside the
        // list wrapper are ignored.
        String[] listXmlArray = GetElements(listXml, "contact");
        // Here mLastElementFound reflects the contact search, not the list lookup above; both it
        // and a non-null array are needed before m_List is replaced.
        if ( mLastElementFound != false && listXmlArray != null)
        {
            m_List = new Contact[listXmlArray.length];
            for(int j = 0; j < listXmlArray.length; j++)
            {
                m_List[j] = new Contact();
                m_List[j].DeserializeProperties(listXmlArray[j]);
            }
        }

        // From here on, each scalar is read from the string left by the previous cut, so start,
        // total and downloadFromPPMFinished must appear in that order after the list.
        m_nStart = GetElementAsInt(strXml, "start");
        if(mLastElementFound != false)
        {
            int posStart = FindLastIndexOfElement(strXml, "start");
            if(posStart != -1)
            {
                posStart = posStart + 1;
                strXml = strXml.substring(posStart);
            }
        }

        m_nTotal = GetElementAsInt(strXml, "total");
        if(mLastElementFound != false)
        {
            int posTotal = FindLastIndexOfElement(strXml, "total");
            if(posTotal != -1)
            {
                posTotal = posTotal + 1;
                strXml = strXml.substring(posTotal);
            }
        }

        m_bDownloadFromPPMFinished = GetElementAsBool(strXml, "downloadFromPPMFinished");
        if(mLastElementFound != false)
        {
            int posDownloadFromPPMFinished = FindLastIndexOfElement(strXml, "downloadFromPPMFinished");
            if(posDownloadFromPPMFinished != -1)
            {
                posDownloadFromPPMFinished = posDownloadFromPPMFinished + 1;
                strXml = strXml.substring(posDownloadFromPPMFinished);
            }
        }
    }

    /**
     * Stays null when no contact elements are parsed, in which case serialization omits the list
     * element entirely.
     */
    public Contact m_List[];

    public int m_nStart;

    public int m_nTotal;

    public boolean m_bDownloadFromPPMFinished;
}
