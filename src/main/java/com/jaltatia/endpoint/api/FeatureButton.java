/*
 * Describes one feature button and converts it to and from nested XML elements. Most optional
 * values pair with a Specified flag: serialization writes an element only when its flag is set,
 * and deserialization sets the flag from whether the element was found, so presence survives a
 * round trip. The type is written when non-null, FNUData as a list of parameter elements, and
 * isDefaultLabel, SOListenOnly and SOCoaching every time. Deserialization reads elements in the
 * serialized order, trimming the buffer past each one found, so both orders must match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureButton  extends XMLObject
{
	/**
	 * Null means no type element is written; on read it stays unchanged when the type element is
	 * absent.
	 */
	public FeatureButtonType m_eType;
	public boolean m_bFNUTypeSpecified = false;
	public String m_sFNUType;
	public boolean m_bPUBTypeSpecified = false;
	public String m_sPUBType;
	/**
	 * lineID is written only when m_bLineIDSpecified is true, so assigning m_nLineID = 5 without
	 * setting the flag sends no lineID element.
	 */
	public int m_nLineID = -1;
	public boolean m_bLineIDSpecified = false;
	public int m_nLocation = -1;
	public boolean m_bLocationSpecified = false;
	public String m_sAddress;
	public boolean m_bAddressSpecified = false;
	public String m_sLabel;
	public boolean m_bLabelSpecified = false;
	public String m_sDefLabel;
	public boolean m_bDefLabelSpecified = false;
	public boolean m_bPickupByGoingOffHook = false;
	public boolean m_bPickupByGoingOffHookSpecified = false;
	public boolean m_bSilentIfActive = false;
	public boolean m_bSilentIfActiveSpecified = false;
	/**
	 * Sent as parameter children of an FNUData element, with null entries skipped, so {"a", null,
	 * "b"} is sent as two parameters and read back as a two-element array.
	 */
	public String m_sFNUData[];
	public String m_sPubPayload;
	public boolean m_bPubPayloadSpecified = false;
	/**
	 * Unlike the label strings, this flag has no Specified companion and is always written,
	 * defaulting to true.
	 */
	public boolean m_bIsDefaultLabel = true;
	public String m_sSACCFOverride;
	public boolean m_bSACCFOverrideSpecified = false;
	/**
	 * SOListenOnly and SOCoaching are always written, defaulting to true and false respectively.
	 */
	public boolean m_bSOListenOnly = true;
	public boolean m_bSOCoaching = false;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		// Optional elements are written in the same order that DeserializeProperties reads them;
		// reordering either side loses elements on read.
		if (m_eType != null) {
			writer.WriteElementString("type", m_eType.toString());
		}
		if (m_bFNUTypeSpecified) {
			writer.WriteElementString("FNUType", m_sFNUType);
		}
		if (m_bPUBTypeSpecified) {
			writer.WriteElementString("PUBType", m_sPUBType);
		}
		if (m_bLineIDSpecified) {
			writer.WriteElementString("lineID", Integer.toString(m_nLineID));
		}
		if (m_bLocationSpecified) {
			writer.WriteElementString("location", Integer.toString(m_nLocation));
		}
		if (m_bAddressSpecified) {
			writer.WriteElementString("address", m_sAddress);
		}
		if (m_bLabelSpecified) {
			writer.WriteElementString("label", m_sLabel);
		}
		if (m_bDefLabelSpecified) {
			writer.WriteElementString("defLabel", m_sDefLabel);
		}
		if (m_bPickupByGoingOffHookSpecified) {
			writer.WriteElementString("pickupByGoingOffHook", Boolean.toString(m_bPickupByGoingOffHook));
		}
		if (m_bSilentIfActiveSpecified) {
			writer.WriteElementString("silentIfActive", Boolean.toString(m_bSilentIfActive));
		}
		// A null array writes no FNUData element, while an empty array writes an empty FNUData
		// element.
		if (m_sFNUData != null)
		{
			writer.WriteStartElement("FNUData");
			String[] myStringArray = m_sFNUData;
			int arrayLength = myStringArray.length;
			for (int i = 0; i < arrayLength; i++) {
				String s = myStringArray[i];
				if (s != null) {
					writer.WriteElementString("parameter", s);
				}
			}
			writer.WriteEndElement();
		}
		if (m_bPubPayloadSpecified) {
			writer.WriteElementString("PubPayload", m_sPubPayload);
		}

		writer.WriteElementString("isDefaultLabel", Boolean.toString(m_bIsDefaultLabel));
		if (m_bSACCFOverrideSpecified) {
			writer.WriteElementString("SACCFOverride", m_sSACCFOverride);
		}
		writer.WriteElementString("SOListenOnly", Boolean.toString(m_bSOListenOnly));
		writer.WriteElementString("SOCoaching", Boolean.toString(m_bSOCoaching));
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		// The type is converted only when its element is found; FeatureButtonType.fromString turns
		// unrecognized text into UNDEFINED.
		String type = this.GetElement(buffer, "type");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "type");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
			m_eType = FeatureButtonType.fromString(type);
		}
		m_sFNUType = this.GetElement(buffer, "FNUType");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "FNUType");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		// Each Specified flag records whether the element just looked up was found; it must be
		// read here, before the next lookup sets mLastElementFound for a different element.
		m_bFNUTypeSpecified = this.mLastElementFound;
		m_sPUBType = this.GetElement(buffer, "PUBType");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "PUBType");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bPUBTypeSpecified = this.mLastElementFound;
		m_nLineID = this.GetElementAsInt(buffer, "lineID");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "lineID");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bLineIDSpecified = this.mLastElementFound;
		m_nLocation = this.GetElementAsInt(buffer, "location");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "location");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bLocationSpecified = this.mLastElementFound;
		m_sAddress = this.GetElement(buffer, "address");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "address");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bAddressSpecified = this.mLastElementFound;
		m_sLabel = this.GetElement(buffer, "label");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "label");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bLabelSpecified = this.mLastElementFound;
		m_sDefLabel = this.GetElement(buffer, "defLabel");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "defLabel");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bDefLabelSpecified = this.mLastElementFound;
		m_bPickupByGoingOffHook = this.GetElementAsBool(buffer, "pickupByGoingOffHook"); 

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "pickupByGoingOffHook");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bPickupByGoingOffHookSpecified = this.mLastElementFound;
		m_bSilentIfActive = this.GetElementAsBool(buffer, "silentIfActive"); 

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "silentIfActive");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bSilentIfActiveSpecified = this.mLastElementFound;
		// The inner text of FNUData is split into parameter elements on its own, while the outer
		// buffer is still trimmed past FNUData so that PubPayload is searched after it.
		String[] stringArray = null;
		String FNUData = this.GetElement(buffer, "FNUData");
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "FNUData");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		stringArray = this.GetElements(FNUData, "parameter");

		// m_sFNUData is replaced only when the parameter lookup reports a match with a non-null
		// array; otherwise it keeps its previous value, which is null on a new button.
		if (this.mLastElementFound && stringArray != null) {
			m_sFNUData = new String[stringArray.length];
			
			for (int i = 0; i < stringArray.length; i++) {
				String element = stringArray[i];
				m_sFNUData[i] = element;
			}
		}
		m_sPubPayload = this.GetElement(buffer, "PubPayload"); 

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "PubPayload");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bPubPayloadSpecified = this.mLastElementFound;
		// isDefaultLabel, SOListenOnly and SOCoaching have no Specified flag, so each is assigned
		// from its lookup whether or not the element exists.
		m_bIsDefaultLabel = this.GetElementAsBool(buffer, "isDefaultLabel");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "isDefaultLabel");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		// SACCFOverride is searched after isDefaultLabel, so it must follow that element in the
		// buffer.
		m_sSACCFOverride = this.GetElement(buffer, "SACCFOverride");	

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "SACCFOverride");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bSACCFOverrideSpecified = this.mLastElementFound;
		m_bSOListenOnly = this.GetElementAsBool(buffer, "SOListenOnly");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "SOListenOnly");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bSOCoaching = this.GetElementAsBool(buffer, "SOCoaching");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "SOCoaching");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
