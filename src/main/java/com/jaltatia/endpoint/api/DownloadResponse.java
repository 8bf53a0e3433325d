/*
 * Upgrade-category response with a single downloadSucceed flag, written as true or false and
 * parsed back with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Responses to DownloadRequest
 */
public class DownloadResponse extends BaseResponse {
	/**
	 * Defaults to false, so a response whose flag is never set reports a failed download.
	 */
	public boolean 	m_bDownloadSucceed = false; 	/** indicates whether the requested download operation has succeeded (true) or failed (false) */
	
	/**
	 * Class constructor.
	 * 
	 */	
	public DownloadResponse() {
		mCategory = MessageCategory.UPGRADE;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("downloadSucceed", Boolean.toString(m_bDownloadSucceed));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_bDownloadSucceed = GetElementAsBool(data, "downloadSucceed");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "downloadSucceed");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}
	}
}
