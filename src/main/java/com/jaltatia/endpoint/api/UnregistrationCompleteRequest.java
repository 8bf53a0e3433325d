/*
 * Holds a REGISTRATION-category request that reports the outcome of unregistration as an integer
 * returnCode element, written and read in one step.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Unregistration complete request. */

public class UnregistrationCompleteRequest extends BaseRequest {

	/** Result code for unregistration */
	public int	m_nReturnCode = -1;

	public UnregistrationCompleteRequest() {
		mCategory = MessageCategory.REGISTRATION;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// Always written, so the default -1 is sent if no code was assigned.
		writer.WriteElementString("returnCode", Integer.toString(this.m_nReturnCode));
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		// Assigned from GetElementAsInt whether or not returnCode was found.
		this.m_nReturnCode = this.GetElementAsInt(fragment, "returnCode");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "returnCode");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
