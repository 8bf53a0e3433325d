/*
 * Carries a FIPS status reply in the UPGRADE category, mapping a boolean and an integer to the
 * child elements fipsEnabled and fipsTestStatus. Both are written on every serialize, and
 * DeserializeProperties reads them back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class FipsNotificationResponse extends BaseResponse {

	public boolean m_bFipsEnabled = false;
	public int m_nFipsTestStatus = 0;

	public FipsNotificationResponse() {
		mCategory = MessageCategory.UPGRADE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("fipsEnabled", Boolean.toString(m_bFipsEnabled));
		xmlWriter.WriteElementString("fipsTestStatus", Integer.toString(m_nFipsTestStatus));
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		m_bFipsEnabled = this.GetElementAsBool(xml, "fipsEnabled");
		// The text is cut just past the found element so the next lookup searches only what
		// follows it, which is why fipsTestStatus must come after fipsEnabled.
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "fipsEnabled");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_nFipsTestStatus = this.GetElementAsInt(xml, "fipsTestStatus");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "fipsTestStatus");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}

}
