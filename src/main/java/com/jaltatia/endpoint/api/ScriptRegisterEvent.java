/*
 * Carries a script-category event with a single id string, written as the id element and read back
 * from it. The trimming after id is read leaves nothing further to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ScriptRegisterEvent extends BaseMessage
{
  public ScriptRegisterEvent()
  {
    this.mCategory = MessageCategory.SCRIPT;
  }

  public String m_sId;

  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
    xtw.WriteElementString("id", m_sId);
  }

  @Override
  public void DeserializeProperties(String xml)
  {
    int nLastIndex = -1;

    m_sId = GetElement(xml, "id");
    if(mLastElementFound)
    {
        nLastIndex = this.FindLastIndexOfElement(xml, "id");
        if(nLastIndex != -1)
        {
            xml = xml.substring(nLastIndex + 1);
        }
    }
  }

}
