/*
 * Carries an address, four byte arrays and an int state in a POWER-category message. Serialization
 * writes addr, then the bytes of power_low, power_cons, power_save and power_typ as repeated
 * single-value elements, then state. Deserialization reads them in that sequence, trimming the
 * text past each element or list it finds, so reads and writes must keep one order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgPowerManagerPowerStatusEvent extends BaseMessage
{
	public int    m_nAddr      = -1;
	public byte[] m_nPower_low;
	public byte[] m_nPower_cons;
	public byte[] m_nPower_save;
	public byte[] m_nPower_typ;
	/**
	 * Like m_nAddr, starts at -1 and is written as "-1" unless set.
	 */
	public int    m_nState     = -1;

	public MsgPowerManagerPowerStatusEvent()
	{
		mCategory = MessageCategory.POWER;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("addr", Integer.toString(m_nAddr));

		// A null array emits nothing, so null and an empty array look the same once serialized.
		if (m_nPower_low != null)
		{
			for (byte n : m_nPower_low)
			{
				writer.WriteElementString("power_low", Byte.toString(n));
			}
		}

		if (m_nPower_cons != null)
		{
			for (byte n : m_nPower_cons)
			{
				writer.WriteElementString("power_cons", Byte.toString(n));
			}
		}

		if (m_nPower_save != null)
		{
			for (byte n : m_nPower_save)
			{
				writer.WriteElementString("power_save", Byte.toString(n));
			}
		}

		if (m_nPower_typ != null)
		{
			for (byte n : m_nPower_typ)
			{
				writer.WriteElementString("power_typ", Byte.toString(n));
			}
		}

		writer.WriteElementString("state", Integer.toString(m_nState));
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

		// The values from GetElements are parsed into a new array of the same length: three
		// power_low elements give a three-byte array.
		String[] values = GetElements(str, "power_low");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "power_low", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nPower_low = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					// Text outside -128 to 127, such as 128, makes Byte.parseByte throw
					// NumberFormatException, and the later lists and state are then not read.
					m_nPower_low[i] = Byte.parseByte(values[i]);
				}
			}
		}
		values = GetElements(str, "power_cons");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "power_cons", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nPower_cons = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					m_nPower_cons[i] = Byte.parseByte(values[i]);
				}
			}
		}
		values = GetElements(str, "power_save");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "power_save", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nPower_save = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					m_nPower_save[i] = Byte.parseByte(values[i]);
				}
			}
		}
		values = GetElements(str, "power_typ");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(str, "power_typ", 0);
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}

			if (values != null)
			{
				m_nPower_typ = new byte[values.length];
				for (int i = 0; i < values.length; i++)
				{
					m_nPower_typ[i] = Byte.parseByte(values[i]);
				}
			}
		}

		// state is assigned even when absent, while each array keeps its previous value when no
		// elements are found.
		m_nState = GetElementAsInt(str, "state");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "state");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}
	}
}
