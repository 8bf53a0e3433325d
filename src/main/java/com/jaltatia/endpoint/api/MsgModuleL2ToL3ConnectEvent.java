/*
 * Packages two byte values, ModuleID and Arg, into a MODULE-category message as decimal elements
 * and reads them back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MsgModuleL2ToL3ConnectEvent extends BaseMessage
{
	public byte m_nModuleID = 0;
	public byte m_nArg = 0;

	public MsgModuleL2ToL3ConnectEvent()
	{
		mCategory = MessageCategory.MODULE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("ModuleID", Byte.toString(m_nModuleID));
		writer.WriteElementString("Arg", Byte.toString(m_nArg));
	}

	@Override
	public void DeserializeProperties(String str)
	{
		m_nModuleID = GetElementAsByte(str, "ModuleID");
		// Once a ModuleID is found, the text is cut just past the index reported for it, so the
		// Arg lookup scans only what follows; keep reads in the order SerializeProperties writes.
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "ModuleID");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}
		m_nArg = GetElementAsByte(str, "Arg");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(str, "Arg");
			if (nIndex != -1)
			{
				str = str.substring(nIndex + 1);
			}
		}
	}
}
