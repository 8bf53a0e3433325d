/*
 * A HISTORY-category request listing history entry ids and an optional count. Each id becomes its
 * own historyId element with no wrapper, and numberToDelete is written only when its companion
 * flag is set. Reading reverses both steps in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteCallHistoryEntriesRequest extends BaseRequest {
    public int[] m_nHistoryId;

    public int m_nNumberToDelete = -1;
    public boolean m_bNumberToDeleteSpecified = false;


    public DeleteCallHistoryEntriesRequest()
    {
        mCategory= MessageCategory.HISTORY;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_nHistoryId != null)
        {
            for (int nHistoryId : m_nHistoryId) {
                writer.WriteElementString("historyId", Integer.toString(nHistoryId));
            }
        }
        if (m_bNumberToDeleteSpecified == true) {
            writer.WriteElementString("numberToDelete", Integer.toString(m_nNumberToDelete));
        }
    }

    public void DeserializeProperties(String xml)
    {
        // For example, two historyId elements "5" and "9" yield the array {5, 9}; text that
        // Integer.parseInt cannot read as an int throws NumberFormatException.
        String[] arXml = GetElements(xml,"historyId");
        if(mLastElementFound == true)
        {
            int nPos = FindLastIndexOfElementsList(xml,"historyId",0);
            if(nPos != -1)
                xml=xml.substring(nPos+1);
            if(arXml != null)
            {
                m_nHistoryId = new int[arXml.length];

                for (int j = 0; j < arXml.length; j++) {
                    m_nHistoryId[j] = Integer.parseInt(arXml[j]);
                }
            }
        }

        m_nNumberToDelete = GetElementAsInt(xml,"numberToDelete");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"numberToDelete");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }
        // Set from the lookup, so a request without numberToDelete reads back with the flag
        // cleared.
        m_bNumberToDeleteSpecified = mLastElementFound;

    }
}
