/*
 * Describes one line appearance as an XML object: its id, an optional owner, label, location and
 * denied flag, a state, and lists of mid-call options and available features. Each optional scalar
 * pairs with a Specified flag that gates output and is set on input from whether the element was
 * found. The state is written only when it is non-null. DeserializeProperties reads elements in
 * the order SerializeProperties writes them and cuts the text after each one found, so reordering
 * either method would make later lookups miss elements that appear earlier.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LineAppearance extends XMLObject 
{
   // data members:
    public int m_nId = -1;
    public String m_sOwner;
    public boolean m_bOwnerSpecified = false;
    public String m_sLabel;
    public boolean m_bLabelSpecified = false;
    public LineAppearanceState m_eState;
    public int m_nLocation = -1;
    public boolean m_bLocationSpecified = false;
    /**
     * m_bDenied alone cannot tell false from absent; m_bDeniedSpecified records whether denied is
     * sent or was received.
     */
    public boolean m_bDenied = false;
    public boolean m_bDeniedSpecified = false;
    /**
     * Each array entry becomes one repeated element named after its list, and null entries are
     * skipped on output.
     */
    public CallOption[] m_eMidCallOptions;
    public Ast[] m_eAvailableFeatures;

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("id", Integer.toString(this.m_nId));

      // Setting m_sOwner alone writes nothing, because m_bOwnerSpecified must also be true; label,
      // location and denied follow the same rule.
      if(m_bOwnerSpecified)
        writer.WriteElementString("owner", this.m_sOwner);

      if(m_bLabelSpecified)
        writer.WriteElementString("label", this.m_sLabel);

      if(m_bLocationSpecified)
        writer.WriteElementString("location", Integer.toString(this.m_nLocation));

      if (m_eState != null)
        writer.WriteElementString("state", m_eState.toString());

      if(m_bDeniedSpecified)
        writer.WriteElementString("denied", Boolean.toString(this.m_bDenied));

      if ((this.m_eMidCallOptions != null))
      {
         for (CallOption obj: m_eMidCallOptions)
            if ((obj != null))
              writer.WriteElementString("midCallOptions", obj.toString());
      }
      if ((this.m_eAvailableFeatures != null))
      {
         for (Ast obj: m_eAvailableFeatures)
            if ((obj != null))
              writer.WriteElementString("availableFeatures", obj.toString());
      }

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nId = GetElementAsInt(strXml, "id");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "id");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      m_sOwner = GetElement(strXml, "owner");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "owner");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }
      m_bOwnerSpecified = mLastElementFound;

      m_sLabel = GetElement(strXml, "label");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "label");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }
      m_bLabelSpecified = mLastElementFound;

      m_nLocation = GetElementAsInt(strXml, "location");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "location");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }
      m_bLocationSpecified = mLastElementFound;

      String strState = GetElement(strXml, "state");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "state");
         if (n != -1)
            strXml = strXml.substring(n + 1);

         // Unknown state text is stored as UNDEFINED, not null, so m_eState is never null after a
         // state element has been read; it keeps its earlier value only when state is absent.
         m_eState = LineAppearanceState.fromString(strState);

      }

      m_bDenied = GetElementAsBool(strXml, "denied");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "denied");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }
      // When denied is absent, m_bDeniedSpecified becomes false, so denied is left out again on
      // the next output whatever m_bDenied holds.
      m_bDeniedSpecified = mLastElementFound;

      String[] strElmArray1 = GetElements(strXml, "midCallOptions");
      if (mLastElementFound)
      {
         int idx = FindLastIndexOfElementsList(strXml, "midCallOptions", 0);
         if (idx != -1)
           strXml = strXml.substring(idx + 1);

         if (strElmArray1 != null)
         {
            // The array is built fresh from the found elements in document order, with each text
            // passed through CallOption.fromString.
            m_eMidCallOptions = new CallOption[strElmArray1.length];
            for (int i = 0; i < strElmArray1.length; i++)
               m_eMidCallOptions[i] = CallOption.fromString(strElmArray1[i]);
         }
      }
      String[] strElmArray2 = GetElements(strXml, "availableFeatures");
      if (mLastElementFound)
      {
         int idx = FindLastIndexOfElementsList(strXml, "availableFeatures", 0);
         if (idx != -1)
           strXml = strXml.substring(idx + 1);

         if (strElmArray2 != null)
         {
            m_eAvailableFeatures = new Ast[strElmArray2.length];
            for (int i = 0; i < strElmArray2.length; i++)
               m_eAvailableFeatures[i] = Ast.fromString(strElmArray2[i]);
         }
      }

   }
}
