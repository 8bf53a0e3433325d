/*
 * Carries an address, four byte arrays, an int state and a boolean flag in a POWER-category
 * message. SerializeProperties writes addr, then every byte of power_low, power_cons, power_save
 * and power_typ as repeated elements, then state and is_bm12. DeserializeProperties walks the same
 * sequence, cutting the text past each element or list it finds so the next lookup sees only later
 * content. The two methods therefore depend on sharing one element order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgPowerManagerConnectRequestEvent extends BaseMessage
{
	public int    m_nAddr      = -1;
	/**
	 * Each array is optional: null writes no elements, and on reading an array is replaced only
	 * when matching elements are found.
	 */
	public byte[] m_nPower_low;
	public byte[] m_nPower_cons;
	public byte[] m_nPower_save;
	public byte[] m_nPower_typ;
	public int    m_nState     = -1;
	public boolean m_bIs_bm12   = false;

	public MsgPowerManagerConnectRequestEvent()
	{
		mCategory = MessageCategory.POWER;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("addr", Integer.toString(m_nAddr));

		if (m_nPower_low != null)
		{
			for (byte n : m_nPower_low)
			{
				// Each byte becomes its own element, so {10, -2} writes power_low "10" then
				// power_low "-2".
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
		// Boolean.toString writes "true" or "false".
		writer.WriteElementString("is_bm12", Boolean.toString(m_bIs_bm12));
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

		String[] values = GetElements(str, "power_low");
		if (mLastElementFound)
		{
			// The text is cut just past the index FindLastIndexOfElementsList reports, so the
			// power_cons lookup works on the remainder only.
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
					// Byte.parseByte rejects values outside -128 to 127, so text such as 300
					// throws NumberFormatException and leaves the remaining fields unread.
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

		// Unlike the arrays, state and is_bm12 are assigned whatever the getters return, even when
		// their element is absent.
		m_nState = GetElementAsInt(str, "state");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "state");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}

		m_bIs_bm12 = GetElementAsBool(str, "is_bm12");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "is_bm12");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}
	}
}
