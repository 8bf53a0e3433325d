package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Redirection details of an incoming call. Optional elements go on the wire only when their value
 * or flag is set.
 */
public class CallRedirectionData extends XMLObject {
	/**
    * Reason why the incoming call has been redirected.
    */
	public RedirectReason m_eRedirectReason;

   /**
    * Name of target the incoming call has been redirected to if
    * provided by the sender.
    */
	public boolean m_bRedirectNameSpecified = false;
   public String m_sRedirectName;

   /**
    * Number of target the incoming call has been redirected to if
    * provided by the sender.
    */
	public boolean m_bRedirectNumberSpecified = false;
   public String m_sRedirectNumber;

   /**
    * If true then the incoming call was redirected on failure to a
    * Vector Directory Number.
    */
   public boolean m_bOnFailureVdnRedirected = false;

   /**
    * redirectReason is left out when null. Name and number are written only when their Specified
    * flag is true, whatever their value. onFailureVdnRedirected is always written.
    */
   public void SerializeProperties(XmlTextWriter writer) {
      if (m_eRedirectReason != null) {
         writer.WriteElementString("redirectReason", m_eRedirectReason.toString());
      }
      if (m_bRedirectNameSpecified) {
         writer.WriteElementString("redirectName", m_sRedirectName);
      }
      if (m_bRedirectNumberSpecified) {
         writer.WriteElementString("redirectNumber", m_sRedirectNumber);
      }
      writer.WriteElementString("onFailureVdnRedirected", Boolean.toString(m_bOnFailureVdnRedirected));
   }

   public void DeserializeProperties(String xml) {
      String content =  GetElement(xml, "redirectReason"); 
      // Cutting xml past this element makes later lookups search only the text that follows it.
      // Fields must be read in the order SerializeProperties writes them.
      if (mLastElementFound) {
         int pos = FindLastIndexOfElement(xml, "redirectReason");
         if (pos != -1) {
        	 pos++;
        	 xml = xml.substring(pos);
         }
         m_eRedirectReason = RedirectReason.fromString(content);
      }
      m_sRedirectName =  GetElement(xml, "redirectName"); 
      if (mLastElementFound) {
          int pos = FindLastIndexOfElement(xml, "redirectName");
          if (pos != -1) {
         	 pos++;
         	 xml = xml.substring(pos);
          }
      }
      // Copies the result of the redirectName lookup, so it must stay ahead of the next GetElement
      // call.
      m_bRedirectNameSpecified = mLastElementFound;
      m_sRedirectNumber =  GetElement(xml, "redirectNumber"); 
      if (mLastElementFound) {
          int pos = FindLastIndexOfElement(xml, "redirectNumber");
          if (pos != -1) {
         	 pos++;
         	 xml = xml.substring(pos);
          }
      }
      m_bRedirectNumberSpecified = mLastElementFound;
      m_bOnFailureVdnRedirected =  GetElementAsBool(xml, "onFailureVdnRedirected"); 
      if (mLastElementFound) {
          int pos = FindLastIndexOfElement(xml, "onFailureVdnRedirected");
          if (pos != -1) {
         	 pos++;
         	 xml = xml.substring(pos);
          }
      }
    }

}
