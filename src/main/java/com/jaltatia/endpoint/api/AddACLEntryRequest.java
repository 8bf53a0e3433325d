/*
 * Request in the PRESENCE category with four optional string fields: watcherId, watcherURI, action
 * and level. Each field has a companion Specified flag, and serialization writes an element only
 * when that flag is true. Deserialization reads the elements in the same order the writer emits
 * them and cuts the input after each one it finds, so the order of elements in the XML matters.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddACLEntryRequest extends BaseRequest {
    public AddACLEntryRequest() {
        this.mCategory = MessageCategory.PRESENCE;
    }

    public String m_sWatcherId;
    /**
     * Assigning the string alone is not enough: this flag must also be true for watcherId to be
     * written.
     */
    public boolean m_bWatcherIdSpecified = false;

    public String m_sWatcherURI;
    public boolean m_bWatcherURISpecified = false;

    public String m_sAction;
    public boolean m_bActionSpecified = false;

    public String m_sLevel;
    public boolean m_bLevelSpecified = false;

    public void SerializeProperties(XmlTextWriter xw) {

        if (this.m_bWatcherIdSpecified) {
            xw.WriteElementString("watcherId", this.m_sWatcherId);
        }

        if (this.m_bWatcherURISpecified) {
            xw.WriteElementString("watcherURI", this.m_sWatcherURI);
        }

        if (this.m_bActionSpecified) {
            xw.WriteElementString("action", this.m_sAction);
        }

        if (this.m_bLevelSpecified) {
            xw.WriteElementString("level", this.m_sLevel);
        }
    }

    public void DeserializeProperties(String xml) {
        this.m_sWatcherId = this.GetElement(xml, "watcherId");
        // When the element was found, the input is cut to start just past the offset from
        // FindLastIndexOfElement, so later lookups search only the text that follows. For example,
        // an offset of 40 leaves the text from index 41 on.
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "watcherId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
        // Each flag copies mLastElementFound as it stands after its lookup, so a later
        // serialization writes back only the elements this read marked.
        this.m_bWatcherIdSpecified = this.mLastElementFound;

        this.m_sWatcherURI = this.GetElement(xml, "watcherURI");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "watcherURI");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
        this.m_bWatcherURISpecified = this.mLastElementFound;

        this.m_sAction = this.GetElement(xml, "action");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "action");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
        this.m_bActionSpecified = this.mLastElementFound;

        this.m_sLevel = this.GetElement(xml, "level");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "level");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
        this.m_bLevelSpecified = this.mLastElementFound;
    }
}
