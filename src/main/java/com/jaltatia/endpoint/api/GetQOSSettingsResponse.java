/*
 * Configuration response carrying the current QOSParameters inside one qosParameters element. That
 * object's own methods write and read its fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns current QOS parameters. 
 */
public class GetQOSSettingsResponse extends BaseResponse 
{	
	public GetQOSSettingsResponse () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	public QOSParameters m_QosParameters;
	public void SerializeProperties(XmlTextWriter writer) {
		// A null m_QosParameters writes nothing.
		if (m_QosParameters != null) {
			writer.WriteStartElement("qosParameters");
			m_QosParameters.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			// The inner text of the found element is what gets handed to QOSParameters.
			String str = GetElement(xml, "qosParameters");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "qosParameters");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
				// An empty qosParameters element builds no object, so m_QosParameters is not
				// assigned, just as when the element is missing.
				if (!str.equals("")) {
					m_QosParameters = new QOSParameters();
					m_QosParameters.DeserializeProperties(str);
				}
			}
		}
	}
	
	
};
