/*
 * Holds one LDAP name with its list of attribute strings, as an XML object that
 * LdapAttributeListEvent nests inside its messages. ldapName is written once, and each non-null
 * attribute is written as its own attribute element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LdapAttributeData extends XMLObject 
{
   // data members:
    public String m_sLdapName;
    public String[] m_sAttribute;

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("ldapName", this.m_sLdapName);

      if ((this.m_sAttribute != null))
      {
         for (String obj: m_sAttribute)
            if (obj != null)
              writer.WriteElementString("attribute", obj);
      }

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      m_sLdapName = GetElement(strXml, "ldapName");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "ldapName");
         if (n != -1)
            strXml = strXml.substring(n + 1);

      }

      // Attributes follow ldapName in the text, so they are searched only in what remains after
      // it.
      String[] strElmArray = GetElements(strXml, "attribute");
      if (mLastElementFound)
      {
         int idx = FindLastIndexOfElementsList(strXml, "attribute", 0);
         if (idx != -1)
           strXml = strXml.substring(idx + 1);

         if (strElmArray != null)
         {
            // A new array copies the found strings in document order. If no attribute element
            // exists, m_sAttribute keeps its prior value.
            m_sAttribute = new String[strElmArray.length];
            for (int i = 0; i < strElmArray.length; i++)
               m_sAttribute[i] = strElmArray[i];
         }

      }

   }
}
