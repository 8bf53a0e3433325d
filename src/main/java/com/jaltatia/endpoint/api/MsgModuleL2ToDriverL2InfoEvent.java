/*
 * Packages an int address and an optional byte array into a MODULE-category message and back.
 * SerializeProperties writes one Addr element and then one L2Info element per array byte, in index
 * order. DeserializeProperties reads Addr, then collects the L2Info elements from the text left
 * after Addr and parses each one back into a byte.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgModuleL2ToDriverL2InfoEvent extends BaseMessage
{
	public int	 m_nAddr	= -1;
	public byte[] m_nL2Info;

	public MsgModuleL2ToDriverL2InfoEvent()
	{
		mCategory = MessageCategory.MODULE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("Addr", Integer.toString(m_nAddr));

		if (m_nL2Info != null)
		{
			for (byte n : m_nL2Info)
			{
				writer.WriteElementString("L2Info", Byte.toString(n));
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

		String[] values = GetElements(str, "L2Info");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "L2Info", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nL2Info = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					// Byte.parseByte takes only -128 to 127, the range Byte.toString writes; text
					// such as 200 throws NumberFormatException.
					m_nL2Info[i] = Byte.parseByte(values[i]);
				}
			}
		}
	}
}
