/*
 * Holds QoS settings: whether QoS applies, four layer 2 and layer 3 values for audio and
 * signaling, and flags for auto-download, wireless adapter, VPN and wireless applicability. Each
 * optional boolean is paired with a Specified flag: the value is written only when its flag is
 * set, and reading sets the flag from whether the element was found. The four layer values have no
 * flag, are always written, and default to -1. Reading walks the elements in write order, cutting
 * the text after each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class QOSParameters extends XMLObject
{
	/**
	 * A boolean alone can't tell false from absent, so the Specified flag records presence
	 * separately; setting m_bApplyQoS without it leaves the element out of the output.
	 */
	public boolean m_bApplyQoS = false;
	public boolean  m_bApplyQoSSpecified = false;
	/**
	 * The layer values default to -1, so a fresh object writes "-1" for each.
	 */
	public int m_nLayer2Audio = -1;
	public int m_nLayer2Signaling = -1;
	public int m_nLayer3Audio = -1;
	public int m_nLayer3Signaling = -1;
	public boolean m_bAutoDwnlQoSParam = false;
	public boolean  m_bAutoDwnlQoSParamSpecified = false;
	public boolean m_bWirelessAdapterPresent = false;
	public boolean  m_bWirelessAdapterPresentSpecified = false;
	public boolean m_bConnectedViaVPN = false;
	public boolean  m_bConnectedViaVPNSpecified = false;
	public boolean m_bAppliesToWireless = false;
	public boolean  m_bAppliesToWirelessSpecified = false;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		
		if(m_bApplyQoSSpecified)
		{
			xmlWriter.WriteElementString("applyQoS", Boolean.toString(this.m_bApplyQoS ));
		}

		// Written unconditionally, so even a default object emits all four layer elements.
		xmlWriter.WriteElementString("layer2Audio", Integer.toString(this.m_nLayer2Audio));
		xmlWriter.WriteElementString("layer2Signaling", Integer.toString(this.m_nLayer2Signaling));
		xmlWriter.WriteElementString("layer3Audio", Integer.toString(this.m_nLayer3Audio));
		xmlWriter.WriteElementString("layer3Signaling", Integer.toString(this.m_nLayer3Signaling));
		// The remaining optional booleans follow the same rule as applyQoS: their value is written
		// only when the matching Specified flag is true.
		if(m_bAutoDwnlQoSParamSpecified)
		{
			xmlWriter.WriteElementString("autoDwnlQoSParam", Boolean.toString(this.m_bAutoDwnlQoSParam ));
		}

		if(m_bWirelessAdapterPresentSpecified)
		{
			xmlWriter.WriteElementString("wirelessAdapterPresent", Boolean.toString(this.m_bWirelessAdapterPresent ));
		}

		if(m_bConnectedViaVPNSpecified)
		{
			xmlWriter.WriteElementString("connectedViaVPN", Boolean.toString(this.m_bConnectedViaVPN ));
		}

		if(m_bAppliesToWirelessSpecified)
		{
			xmlWriter.WriteElementString("appliesToWireless", Boolean.toString(this.m_bAppliesToWireless ));
		}

    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String tempxmlString = xml;
		
		// elements are read in order; after each one found the rest of the text is searched
		this.m_bApplyQoS = GetElementAsBool(tempxmlString, "applyQoS");
		if(mLastElementFound)
		{
			
			int tempLastIndex_applyQoS = FindLastIndexOfElement(tempxmlString, "applyQoS");

			if(tempLastIndex_applyQoS != -1)
			{
				tempLastIndex_applyQoS++;
				tempxmlString = tempxmlString.substring(tempLastIndex_applyQoS);
			}
		}

			
		// Copies mLastElementFound as it stands after the applyQoS lookup; placing another lookup
		// before this line would record that element's presence instead.
		this.m_bApplyQoSSpecified = mLastElementFound;
		
		// Layer values keep no presence flag, so whatever GetElementAsInt yields is stored whether
		// or not the element was there.
		this.m_nLayer2Audio = GetElementAsInt(tempxmlString, "layer2Audio");
		if(mLastElementFound)
		{
			
			int tempLastIndex_layer2Audio = FindLastIndexOfElement(tempxmlString, "layer2Audio");

			if(tempLastIndex_layer2Audio != -1)
			{
				tempLastIndex_layer2Audio++;
				tempxmlString = tempxmlString.substring(tempLastIndex_layer2Audio);
			}
		}

			
		this.m_nLayer2Signaling = GetElementAsInt(tempxmlString, "layer2Signaling");
		if(mLastElementFound)
		{
			
			int tempLastIndex_layer2Signaling = FindLastIndexOfElement(tempxmlString, "layer2Signaling");

			if(tempLastIndex_layer2Signaling != -1)
			{
				tempLastIndex_layer2Signaling++;
				tempxmlString = tempxmlString.substring(tempLastIndex_layer2Signaling);
			}
		}

			
		this.m_nLayer3Audio = GetElementAsInt(tempxmlString, "layer3Audio");
		if(mLastElementFound)
		{
			
			int tempLastIndex_layer3Audio = FindLastIndexOfElement(tempxmlString, "layer3Audio");

			if(tempLastIndex_layer3Audio != -1)
			{
				tempLastIndex_layer3Audio++;
				tempxmlString = tempxmlString.substring(tempLastIndex_layer3Audio);
			}
		}

			
		this.m_nLayer3Signaling = GetElementAsInt(tempxmlString, "layer3Signaling");
		if(mLastElementFound)
		{
			
			int tempLastIndex_layer3Signaling = FindLastIndexOfElement(tempxmlString, "layer3Signaling");

			if(tempLastIndex_layer3Signaling != -1)
			{
				tempLastIndex_layer3Signaling++;
				tempxmlString = tempxmlString.substring(tempLastIndex_layer3Signaling);
			}
		}

			
		this.m_bAutoDwnlQoSParam = GetElementAsBool(tempxmlString, "autoDwnlQoSParam");
		if(mLastElementFound)
		{
			
			int tempLastIndex_autoDwnlQoSParam = FindLastIndexOfElement(tempxmlString, "autoDwnlQoSParam");

			if(tempLastIndex_autoDwnlQoSParam != -1)
			{
				tempLastIndex_autoDwnlQoSParam++;
				tempxmlString = tempxmlString.substring(tempLastIndex_autoDwnlQoSParam);
			}
		}

			
		// Input without autoDwnlQoSParam sets this to false, so a later write leaves the element
		// out until the flag is set again.
		this.m_bAutoDwnlQoSParamSpecified = mLastElementFound;
		
		this.m_bWirelessAdapterPresent = GetElementAsBool(tempxmlString, "wirelessAdapterPresent");
		if(mLastElementFound)
		{
			
			int tempLastIndex_wirelessAdapterPresent = FindLastIndexOfElement(tempxmlString, "wirelessAdapterPresent");

			if(tempLastIndex_wirelessAdapterPresent != -1)
			{
				tempLastIndex_wirelessAdapterPresent++;
				tempxmlString = tempxmlString.substring(tempLastIndex_wirelessAdapterPresent);
			}
		}

			
		// Same pairing as above, taken right after the wirelessAdapterPresent lookup.
		this.m_bWirelessAdapterPresentSpecified = mLastElementFound;
		
		this.m_bConnectedViaVPN = GetElementAsBool(tempxmlString, "connectedViaVPN");
		if(mLastElementFound)
		{
			
			int tempLastIndex_connectedViaVPN = FindLastIndexOfElement(tempxmlString, "connectedViaVPN");

			if(tempLastIndex_connectedViaVPN != -1)
			{
				tempLastIndex_connectedViaVPN++;
				tempxmlString = tempxmlString.substring(tempLastIndex_connectedViaVPN);
			}
		}

			
		// Same pairing, taken right after the connectedViaVPN lookup.
		this.m_bConnectedViaVPNSpecified = mLastElementFound;
		
		this.m_bAppliesToWireless = GetElementAsBool(tempxmlString, "appliesToWireless");
		if(mLastElementFound)
		{
			
			int tempLastIndex_appliesToWireless = FindLastIndexOfElement(tempxmlString, "appliesToWireless");

			if(tempLastIndex_appliesToWireless != -1)
			{
				tempLastIndex_appliesToWireless++;
				tempxmlString = tempxmlString.substring(tempLastIndex_appliesToWireless);
			}
		}

			
		// With every flag set from its own lookup, writing back after a read emits exactly the
		// optional elements that were present in the input.
		this.m_bAppliesToWirelessSpecified = mLastElementFound;
		

    }
    
}
