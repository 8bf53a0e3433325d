/*
 * Request in the LOG category carrying an array of LogCategoryList objects. Each one is written
 * inside its own logCategoryList element by that object's SerializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddLogCategoriesRequest extends BaseRequest {
    public AddLogCategoriesRequest() {
        this.mCategory = MessageCategory.LOG;
    }

    public LogCategoryList m_LogCategoryList[];

    public void SerializeProperties(XmlTextWriter xw) {

        if (this.m_LogCategoryList != null) {
            for (LogCategoryList aLogCategoryList : this.m_LogCategoryList) {
                // Null entries are skipped, so the array read back can be shorter than the one
                // sent.
                if (aLogCategoryList != null) {
                    xw.WriteStartElement("logCategoryList");
                    aLogCategoryList.SerializeProperties(xw);
                    xw.WriteEndElement();
                }
            }
        }
    }

    public void DeserializeProperties(String xml) {
        String LogCategoryListAry[] = this.GetElements(xml, "logCategoryList");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElementsList(xml, "logCategoryList", 0);
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // One new LogCategoryList is built per returned fragment, and each parses only its own
            // fragment. A found element with a null result leaves the previous array in place.
            if (LogCategoryListAry != null) {
                this.m_LogCategoryList = new LogCategoryList[LogCategoryListAry.length];
                for (int i = 0; i < LogCategoryListAry.length; i++) {
                    this.m_LogCategoryList[i] = new LogCategoryList();
                    this.m_LogCategoryList[i].DeserializeProperties(LogCategoryListAry[i]);
                }
            }
        }
    }
}
