/*
 * Pairs a one-byte ModuleID with a byte array in a MODULE-category message. The ID is written
 * first and each array byte follows as its own L3Info element; on reading, the ID is parsed, the
 * text is cut past it, and the L3Info values are converted back to bytes.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgModuleL3InfoEvent extends BaseMessage
{
	public byte   m_nModuleID = 0;
	public byte[] m_nL3Info;

	public MsgModuleL3InfoEvent()
	{
		mCategory = MessageCategory.MODULE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("ModuleID", Byte.toString(m_nModuleID));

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
		m_nModuleID = GetElementAsByte(str, "ModuleID");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "ModuleID");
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

			// The array is replaced only when L3Info elements were found; otherwise it keeps its
			// earlier value, null on a new instance.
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
