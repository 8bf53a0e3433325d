/*
 * Request in the FAVORITE category that identifies a favorite by id and position, plus an update
 * flag. SerializeProperties writes id, position and updateRequested in that order.
 * DeserializeProperties reads them back in the same order and, after each element it finds, cuts
 * the buffer so that the next lookup searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteFavoriteRequest extends BaseRequest
{
	public int m_nId = -1;
	public int m_nPosition = -1;
	/**
	 * Defaults to true, so a caller that never sets it sends the text "true".
	 */
	public boolean m_bUpdateRequested = true;

	public DeleteFavoriteRequest()
	{
		mCategory = MessageCategory.FAVORITE;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("id", Integer.toString(m_nId));
		xml.WriteElementString("position", Integer.toString(m_nPosition));
		xml.WriteElementString("updateRequested", Boolean.toString(m_bUpdateRequested));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		m_nId = GetElementAsInt(sBuffer, "id");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "id");
			if(nIndex != -1)
			{
				// Steps one past the returned index; for example, an index of 20 keeps the text
				// from position 21 onward.
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_nPosition = GetElementAsInt(sBuffer, "position");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "position");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bUpdateRequested = GetElementAsBool(sBuffer, "updateRequested");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "updateRequested");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
