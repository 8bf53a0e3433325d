/*
 * Carries an int address and a one-byte info value in a POWER-category message, written as addr
 * then info and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgPowerManagerKeepAliveModeEvent extends BaseMessage
{
	public int  m_nAddr	= -1;
	public byte m_nInfo	= 0;

	public MsgPowerManagerKeepAliveModeEvent()
	{
		mCategory = MessageCategory.POWER;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("addr", Integer.toString(m_nAddr));
		writer.WriteElementString("info", Byte.toString(m_nInfo));
	}

	@Override
	public void DeserializeProperties(String str)
	{
		m_nAddr = GetElementAsInt(str, "addr");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "addr");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}

		// info is looked up only in the text left after addr was cut away, so it relies on info
		// following addr as SerializeProperties writes it.
		m_nInfo = GetElementAsByte(str, "info");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "info");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}
	}
}
