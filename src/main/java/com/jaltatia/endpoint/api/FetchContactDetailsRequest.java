/*
 * Contacts request listing the ids to fetch, written as one repeated ids element per non-null id
 * and read back into a fresh array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FetchContactDetailsRequest extends BaseRequest {
  public String[] m_sIds;

  public FetchContactDetailsRequest() {
    mCategory = MessageCategory.CONTACTS;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    if (m_sIds != null) {

      // Null ids are skipped, so {"a", null, "b"} writes two ids elements, and an empty or null
      // array writes nothing.
      for (String m : m_sIds) { 
        if (m != null)
          writer.WriteElementString("ids", m);
      }
    }
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    String[] sTemp = GetElements(data, "ids");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElementsList(data, "ids", 0);
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      // The array length equals the number of ids elements read.
      if (sTemp != null) {
        m_sIds = new String[sTemp.length];

        for (int i = 0; i < sTemp.length; i++) {
          m_sIds[i] = sTemp[i];
        }
      } 
    } 
    
      
  }
}
