/*
 * Carries an agent-category event describing an SO's type, entity, location, mode, button lamp,
 * display text and error code. Serialization writes each element only when it is present: enum
 * fields when they are non-null, and entity, location and display when their paired Specified flag
 * is set. Deserialization reads the same elements in the same order and trims the input after each
 * one it finds. It sets each Specified flag from whether that element was found, so a round trip
 * keeps absent fields absent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SOInfoUpdatedEvent extends BaseMessage
{
  public SOInfoUpdatedEvent()
  {
    this.mCategory = MessageCategory.AGENT;
  }

  public CCSOType m_eSoType;
  /**
   * Must be true for soEntity to be emitted; without it the element is left out even if
   * m_sSoEntity holds text.
   */
  public boolean m_bSoEntitySpecified = false;
  public String m_sSoEntity;
  public boolean m_bLocationSpecified = false;
  /**
   * The -1 default does not mark the location as absent; m_bLocationSpecified alone decides
   * whether location is written.
   */
  public int m_nLocation = -1;
  public CCSOMode m_eMode;
  public CCSOButtonLamp m_eSoButtonLamp;
  public boolean m_bDisplaySpecified = false;
  public String m_sDisplay;
  public AgentErrorCodes m_eErrorResponseCode;

  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
    if (this.m_eSoType != null)
    {
  		xtw.WriteElementString("soType", this.m_eSoType.toString());
    }
		if (this.m_bSoEntitySpecified)
		{
			xtw.WriteElementString("soEntity", m_sSoEntity);
		}
		if (this.m_bLocationSpecified)
		{
			xtw.WriteElementString("location", Integer.toString(this.m_nLocation));
		}
    if (m_eMode != null)
    {
      xtw.WriteElementString("mode", m_eMode.toString());
    }
    if (m_eSoButtonLamp != null)
    {
  		xtw.WriteElementString("soButtonLamp", this.m_eSoButtonLamp.toString());
    }
		if (m_bDisplaySpecified)
		{
			xtw.WriteElementString("display", m_sDisplay);
		}
    if (this.m_eErrorResponseCode != null)
    {
      xtw.WriteElementString("errorResponseCode", m_eErrorResponseCode.toString());
    }
  }

	@Override
	public void DeserializeProperties (String xml)
	{
		int nLastIndex = -1;
    String strType = this.GetElement(xml, "soType");
		// The enum conversion runs only when the element was found, so a missing soType leaves
		// m_eSoType unchanged, which is null on a new object.
		if(mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "soType");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
      m_eSoType = CCSOType.fromString(strType);
		}

    m_sSoEntity = GetElement(xml, "soEntity");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "soEntity");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
    }
    // Copies the lookup outcome into the flag, so SerializeProperties writes soEntity back only if
    // it arrived.
    m_bSoEntitySpecified = this.mLastElementFound;

    m_nLocation = this.GetElementAsInt(xml, "location");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "location");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
    }
    m_bLocationSpecified = this.mLastElementFound;

    String strMode = GetElement(xml, "mode");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "mode");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
        m_eMode = CCSOMode.fromString(strMode);
    }


    // Elements must be read in the order serialization writes them, because an element placed
    // before an earlier one in the input would already have been cut away by the trimming.
    String strSoButtonLamp = GetElement(xml, "soButtonLamp");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "soButtonLamp");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
        m_eSoButtonLamp = CCSOButtonLamp.fromString(strSoButtonLamp);
    }

    m_sDisplay = GetElement(xml, "display");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "display");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
    }
    m_bDisplaySpecified = this.mLastElementFound;

    String strErrorResponse = GetElement(xml, "errorResponseCode");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "errorResponseCode");
      if (nLastIndex != -1)
      {
        xml = xml.substring(nLastIndex + 1);
      }
        m_eErrorResponseCode = AgentErrorCodes.fromString(strErrorResponse);
    }
  }
}
