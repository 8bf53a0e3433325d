/*
 * Carries a HISTORY-category message naming call history entries to delete, either by numeric id
 * or by HistoryDeleteCriteria, along with two flags. Ids and criteria are written as repeated
 * sibling elements with no wrapper. DeserializeProperties reads them back in that order and cuts
 * the input past each group, so later lookups only scan the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryEntriesDeletedEvent extends BaseMessage
{
    /**
     * Each id becomes its own historyId element. A null array and a zero-length array both write
     * nothing.
     */
    public int[] m_nHistoryId;
    public HistoryDeleteCriteria[] m_DeleteHistoryRecord;
    public boolean m_bDecrementMissed = false;
    /**
     * Defaults to true, so "deleteRemote" is written as true unless a caller clears it.
     */
    public boolean  m_bDeleteRemote = true;

    public CallHistoryEntriesDeletedEvent()
    {
        // Every instance is tagged with the HISTORY category as soon as it is built.
        mCategory = MessageCategory.HISTORY;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_nHistoryId != null)
        {
            for (int nHistoryId : m_nHistoryId)
                xmlWriter.WriteElementString("historyId", Integer.toString(nHistoryId));
        }
        if (m_DeleteHistoryRecord != null)
        {
            for (HistoryDeleteCriteria c : m_DeleteHistoryRecord)
            {
                // Null criteria are skipped, so the count read back can be smaller than the array
                // written.
                if (c != null)
                {
                    xmlWriter.WriteStartElement("deleteHistoryRecord");
                    c.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }
        xmlWriter.WriteElementString("decrementMissed", Boolean.toString(m_bDecrementMissed));
        xmlWriter.WriteElementString("deleteRemote", Boolean.toString(m_bDeleteRemote));
    }

    @Override
    public void DeserializeProperties(String s)
    {
        // Ids are parsed with Integer.parseInt. Non-numeric content throws NumberFormatException,
        // and the remaining fields are not read.
        String[] saContents = GetElements(s, "historyId");
        if (mLastElementFound)
        {
            // The cut goes past the whole list of historyId siblings, so the criteria lookup
            // starts after the last id.
            int nIndex = FindLastIndexOfElementsList(s, "historyId", 0);
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            if (saContents != null)
            {
                m_nHistoryId = new int[saContents.length];
                for (int i=0; i<saContents.length; i++)
                    m_nHistoryId[i] = Integer.parseInt(saContents[i]);
            }
        }
        saContents = GetElements(s, "deleteHistoryRecord");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElementsList(s, "deleteHistoryRecord", 0);
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            if (saContents != null)
            {
                // Each criteria fragment is parsed into its own new HistoryDeleteCriteria.
                m_DeleteHistoryRecord = new HistoryDeleteCriteria[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    m_DeleteHistoryRecord[i] = new HistoryDeleteCriteria();
                    m_DeleteHistoryRecord[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        // The two flags are read last, matching the order in which SerializeProperties writes
        // them.
        m_bDecrementMissed = GetElementAsBool(s, "decrementMissed");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "decrementMissed");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bDeleteRemote = GetElementAsBool(s, "deleteRemote");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "deleteRemote");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
