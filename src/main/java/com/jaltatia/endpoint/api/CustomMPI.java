/*
 * Holds three integers, mpi, xMax and yMax, and converts them to and from XML elements of the same
 * names, in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CustomMPI extends XMLObject {
    /**
     * All three default to -1, and SerializeProperties always writes them, so an unset value goes
     * out as "-1".
     */
    public int m_nMpi = -1;

    public int m_nXMax = -1;

    public int m_nYMax = -1;


    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("mpi", Integer.toString(m_nMpi));
        writer.WriteElementString("xMax", Integer.toString(m_nXMax));
        writer.WriteElementString("yMax", Integer.toString(m_nYMax));
    }

    public void DeserializeProperties(String xml)
    {
        // There is no presence flag: each field takes GetElementAsInt's result even when the
        // element is absent, and only the trimming depends on a match.
        m_nMpi =GetElementAsInt(xml,"mpi");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"mpi");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_nXMax =GetElementAsInt(xml,"xMax");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"xMax");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_nYMax =GetElementAsInt(xml,"yMax");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"yMax");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
