/*
 * Response carrying the lists of call sessions and conference sessions, tagged SESSION, with XML
 * conversion in both directions. Writing nests each non-null entry as callSessions under callList
 * or as conferenceSessions under confList, and each entry writes its own fields. Reading finds
 * each wrapper, splits its content into entries and builds a new element object per entry.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallSessionInfoListResponse extends BaseResponse {
   /**
    * List of call sessions.
    */
   public CallSessionInformation [] m_CallList;

   /**
    * List of conference sessions.
    */
   public ConferenceListElement [] m_ConfList;

   public CallSessionInfoListResponse() {
		mCategory = MessageCategory.SESSION;
   }

   public void SerializeProperties(XmlTextWriter writer) {
      // The wrapper is omitted only when the array is null; an empty array still yields an empty
      // callList. Skipping null entries means a deserialized array can be shorter than the one
      // that was serialized.
      if (m_CallList != null) {
    	  writer.WriteStartElement("callList");
         for (CallSessionInformation event: m_CallList) {
            if (event != null) {
                writer.WriteStartElement("callSessions");
                event.SerializeProperties(writer);
                writer.WriteEndElement();
            }
         }
         writer.WriteEndElement();
       }
      if (m_ConfList != null) {
    	  writer.WriteStartElement("confList");
          for (ConferenceListElement event: m_ConfList) {
             if (event != null) {
                 writer.WriteStartElement("conferenceSessions");
                 event.SerializeProperties(writer);
                 writer.WriteEndElement();
             }
          }
          writer.WriteEndElement();
        }
   }

   public void DeserializeProperties(String xml) {
	   // After the wrapper is found, the text through the position FindLastIndexOfElement returns
	   // is dropped, so the confList search that follows only scans what remains.
	   String content =  GetElement(xml, "callList");
	      if (mLastElementFound) {
	          int pos = FindLastIndexOfElement(xml, "callList");
	          if (pos != -1) {
	         	 pos++;
	         	 xml = xml.substring(pos);
	          }
	      }
      // The guard also checks for a null array; if it fails, m_CallList is left untouched rather
      // than reset.
      String [] array = GetElements(content, "callSessions"); 
      if (mLastElementFound&&(array != null)){
         m_CallList = new CallSessionInformation [array.length];
         for (int i = 0; (i < array.length); i++){
            m_CallList[i] =  new CallSessionInformation ();
            m_CallList[i].DeserializeProperties(array[i]);
         }
      }
      content =  GetElement(xml, "confList");
      if (mLastElementFound) {
          int pos = FindLastIndexOfElement(xml, "confList");
          if (pos != -1) {
         	 pos++;
         	 xml = xml.substring(pos);
          }
      }
      // This works the same as the call list: a new ConferenceListElement is made per extracted
      // conferenceSessions string.
      array = GetElements(content, "conferenceSessions"); 
      if (mLastElementFound&&(array != null)){
         m_ConfList = new ConferenceListElement [array.length];
         for (int i = 0; (i < array.length); i++){
            m_ConfList[i] =  new ConferenceListElement ();
            m_ConfList[i].DeserializeProperties(array[i]);
         }
      }
    }
}
