/*
 * A HISTORY-category message with a reload flag and a missed call count. It writes these as two
 * elements and reads them back in the same order, cutting the input past the first before looking
 * for the second.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryUpdateEvent extends BaseMessage
{
    public boolean m_bReloadCallHistoryData = false;
    /**
     * Defaults to 0 and is written as "0" when never set.
     */
    public int m_nMissedCalls = 0;

    public CallHistoryUpdateEvent()
    {
        mCategory = MessageCategory.HISTORY;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("reloadCallHistoryData", Boolean.toString(m_bReloadCallHistoryData));
        xmlWriter.WriteElementString("missedCalls", Integer.toString(m_nMissedCalls));
    }

    @Override
    public void DeserializeProperties(String s)
    {
        // Each field is assigned whether or not its element was found.
        m_bReloadCallHistoryData = GetElementAsBool(s, "reloadCallHistoryData");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "reloadCallHistoryData");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // missedCalls is read only from the text after reloadCallHistoryData, so the two elements
        // must stay in this order.
        m_nMissedCalls = GetElementAsInt(s, "missedCalls");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "missedCalls");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
