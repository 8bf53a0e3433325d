/*
 * Carries one int address in a POWER-category message, written as a single lowercase addr element
 * and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgPowerManagerActiveEvent extends BaseMessage
{
	/**
	 * Stays -1 until assigned or deserialized, and is then written as "-1".
	 */
	public int m_nAddr = -1;

	public MsgPowerManagerActiveEvent()
	{
		mCategory = MessageCategory.POWER;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("addr", Integer.toString(m_nAddr));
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
	}
}
