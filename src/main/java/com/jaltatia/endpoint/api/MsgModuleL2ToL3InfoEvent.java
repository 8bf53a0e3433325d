/*
 * Moves an int address and a byte array through a MODULE-category message. Addr is written first,
 * then each array byte as its own L3Info element, and deserialization reads them in that order
 * from successively shortened text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgModuleL2ToL3InfoEvent extends BaseMessage
{
	public int	 m_nAddr	= -1;
	public byte[] m_nL3Info;

	public MsgModuleL2ToL3InfoEvent()
	{
		mCategory = MessageCategory.MODULE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("Addr", Integer.toString(m_nAddr));

		// A null array emits no L3Info elements at all, so null and an empty array serialize
		// identically; {3, -7} emits "3" then "-7".
		if (m_nL3Info != null)
		{
			for (byte n : m_nL3Info)
			{
				writer.WriteElementString("L3Info", Byte.toString(n));
			}
		}
	}

	@Override
	public void DeserializeProperties(String str)
	{
		m_nAddr = GetElementAsInt(str, "Addr");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "Addr");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}

		String[] values = GetElements(str, "L3Info");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "L3Info", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nL3Info = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					m_nL3Info[i] = Byte.parseByte(values[i]);
				}
			}
		}
	}
}
