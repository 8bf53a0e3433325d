/*
 * Holds one call's identifiers, parties, line appearance, entity and status as strings and
 * converts them to and from XML elements. Every field is always written except instance, which is
 * written only when m_bInstanceSpecified is set; deserialization records in that flag whether
 * instance was present. Reading follows the serialized order, trimming the buffer past each
 * element found, so each lookup only sees the text after the previous match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureCallInfo extends XMLObject
{
	public String m_sCall_id;
	public String m_sAlert;
	public String m_sCalling_name;
	public String m_sCalling_num;
	public String m_sCalled_name;
	public String m_sCalled_num;
	public String m_sLineAppearanceId;
	public String m_sInstance;
	/**
	 * Only instance has a Specified flag; setting m_sInstance alone, for example to "2", writes
	 * nothing until the flag is true.
	 */
	public boolean m_bInstanceSpecified = false;
	public String m_sEntity;
	public String m_sStatus;

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// call_id through lineAppearanceId are written even when null; how a null value appears
		// depends on XmlTextWriter.
		writer.WriteElementString("call_id", m_sCall_id);
		writer.WriteElementString("alert", m_sAlert);
		writer.WriteElementString("calling_name", m_sCalling_name);
		writer.WriteElementString("calling_num", m_sCalling_num);
		writer.WriteElementString("called_name", m_sCalled_name);
		writer.WriteElementString("called_num", m_sCalled_num);
		writer.WriteElementString("lineAppearanceId", m_sLineAppearanceId);
		if (m_bInstanceSpecified) {
			writer.WriteElementString("instance", m_sInstance);
		}
		writer.WriteElementString("entity", m_sEntity);
		writer.WriteElementString("status", m_sStatus);
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		// Elements must arrive in the order call_id, alert, calling_name, calling_num,
		// called_name, called_num, lineAppearanceId, instance, entity, status; an element placed
		// before one already found is missed.
		m_sCall_id = this.GetElement(buffer, "call_id");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "call_id");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		// When an element is absent the buffer is left untrimmed, so the next lookup still
		// searches from the last match.
		m_sAlert = this.GetElement(buffer, "alert");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "alert");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sCalling_name = this.GetElement(buffer, "calling_name");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "calling_name");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sCalling_num = this.GetElement(buffer, "calling_num");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "calling_num");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sCalled_name = this.GetElement(buffer, "called_name");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "called_name");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sCalled_num = this.GetElement(buffer, "called_num");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "called_num");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sLineAppearanceId = this.GetElement(buffer, "lineAppearanceId");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "lineAppearanceId");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sInstance = this.GetElement(buffer, "instance");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "instance");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		// Copies the found state of the instance lookup before the entity lookup replaces it.
		m_bInstanceSpecified = this.mLastElementFound;
		m_sEntity = this.GetElement(buffer, "entity");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "entity");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sStatus = this.GetElement(buffer, "status");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "status");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
