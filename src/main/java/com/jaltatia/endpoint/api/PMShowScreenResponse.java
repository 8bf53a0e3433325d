/*
 * Response to a show-screen request, carrying the chosen box result and an optional identifier.
 * Result is written only when non-null, and identifier only when its flag is set. On reading,
 * result is taken first, then identifier is looked for only in the text after it, and the flag is
 * set from whether it was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PMShowScreenResponse extends BaseResponse {

    public int m_nIdentifier = -1;
    public boolean m_bIdentifierSpecified = false;
    public MessageBoxResult m_eResult;

    public PMShowScreenResponse() {
		mCategory = MessageCategory.APPLICATION;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eResult != null)
			writer.WriteElementString("result", m_eResult.toString());

		if (m_bIdentifierSpecified)
			writer.WriteElementString("identifier", Integer.toString(m_nIdentifier));
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		String resultTempString = GetElement(xmlData, "result");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "result");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}

			// m_eResult is assigned only when a result element exists; otherwise it keeps its
			// prior value, which is null on a fresh object.
			m_eResult = MessageBoxResult.fromString(resultTempString);
		}

		m_nIdentifier = GetElementAsInt(currentXmlData, "identifier");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "identifier");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
		m_bIdentifierSpecified = mLastElementFound;
	}

}
