/*
 * Request to show a screen built from title, prompt and application IDs plus an optional box type,
 * priority, timeout and identifier. The three IDs are always written. Type is written when it is
 * non-null, and each of the last three only when its Specified flag is set. Deserialization reads
 * the elements in that same order and narrows the search text after each one it finds. It sets
 * each Specified flag from whether that element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PMShowScreenRequest extends BaseRequest {

    public int m_nTitleID = -1;
    public int m_nPromptID = -1;
    public int m_nApplicationID = -1;
    public MessageBoxType m_eType;
    /**
     * The default priority of 5 goes out only when m_bPrioritySpecified is true. The flag, not the
     * value, decides whether the element is written.
     */
    public int m_nPriority = 5;
    public boolean m_bPrioritySpecified = false;
    public int m_nTimeout = -1;
    public boolean m_bTimeoutSpecified = false;
    public int m_nIdentifier = -1;
    public boolean m_bIdentifierSpecified = false;

    public PMShowScreenRequest() {
		mCategory = MessageCategory.APPLICATION;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("titleID", Integer.toString(m_nTitleID));

		writer.WriteElementString("promptID", Integer.toString(m_nPromptID));

		writer.WriteElementString("applicationID", Integer.toString(m_nApplicationID));

		// A null type leaves out the element entirely, so on the receiving side m_eType keeps its
		// current value.
		if (m_eType != null)
			writer.WriteElementString("type", m_eType.toString());

		if (m_bPrioritySpecified)
			writer.WriteElementString("priority", Integer.toString(m_nPriority));

		if (m_bTimeoutSpecified)
			writer.WriteElementString("timeout", Integer.toString(m_nTimeout));

		if (m_bIdentifierSpecified)
			writer.WriteElementString("identifier", Integer.toString(m_nIdentifier));
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_nTitleID = GetElementAsInt(xmlData, "titleID");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "titleID");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		m_nPromptID = GetElementAsInt(currentXmlData, "promptID");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "promptID");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_nApplicationID = GetElementAsInt(currentXmlData, "applicationID");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "applicationID");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
		String typeTempString = GetElement(currentXmlData, "type");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "type");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			// The enum is assigned only when a type element was present, with the raw text mapped
			// through MessageBoxType.fromString.
			m_eType = MessageBoxType.fromString(typeTempString);
		}

		m_nPriority = GetElementAsInt(currentXmlData, "priority");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "priority");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
		// The flag copies the found state of the priority lookup. Serializing this object again
		// therefore writes priority only if it arrived in the XML.
		m_bPrioritySpecified = mLastElementFound;

		m_nTimeout = GetElementAsInt(currentXmlData, "timeout");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "timeout");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
		m_bTimeoutSpecified = mLastElementFound;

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
