/*
 * Holds dialing settings (outside-line, country, long-distance, international and local prefixes,
 * area code, number lengths and flags) and converts them to and from XML elements.
 * SerializeProperties writes the fields in a fixed order, and DeserializeProperties reads them
 * back in that same order. The reader trims the input past each element it finds, so each lookup
 * starts after the previous one. localDialPrefix is the only optional element: it is written only
 * when m_bLocalDialPrefixSpecified is set, and reading sets that flag from whether the element was
 * present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DialingRules extends XMLObject {

	public String m_sOutsideLinePrefix;
	public boolean m_bRemoveOutsideLinePrefix;
	public String m_sCountryCodePrefix;
	public String m_sAreaCode;
	public String m_sLongDistancePrefix;
	public String m_sInternationalPrefix;
	public boolean m_bLocalDialPrefixSet;
	public String m_sLocalDialPrefix;
	/**
	 * Decides whether localDialPrefix is written at all. Deserialization sets it from the lookup
	 * result, so an absent prefix stays absent across a round trip.
	 */
	public boolean m_bLocalDialPrefixSpecified;
	public boolean m_bLocalDialAreaCodeSet;
	public int m_nInternalExtLength;
	public int m_nNationalNumberLength;
	public boolean m_bConvertLettersToDigits;
	public boolean m_bRequestConfirmation;

	/**
	 * Defaults are internal extension length 5, national number length 10 and confirmation
	 * requested; the other flags are false and every string field is null.
	 */
	public DialingRules() {
		m_bRemoveOutsideLinePrefix = false;
		m_bLocalDialPrefixSet = false;
		m_bLocalDialPrefixSpecified = false;
		m_bLocalDialAreaCodeSet = false;
		m_nInternalExtLength = 5;
		m_nNationalNumberLength = 10;
		m_bConvertLettersToDigits = false;
		m_bRequestConfirmation = true;
	}

	/**
	 * This element order must match the read order in DeserializeProperties. The reader discards
	 * the text before each element it finds, so an element written earlier than its read position
	 * would no longer be in the string when its turn came.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("outsideLinePrefix", m_sOutsideLinePrefix);
		writer.WriteElementString("removeOutsideLinePrefix", Boolean.toString(m_bRemoveOutsideLinePrefix));
		writer.WriteElementString("countryCodePrefix", m_sCountryCodePrefix);
		writer.WriteElementString("areaCode", m_sAreaCode);
		writer.WriteElementString("longDistancePrefix", m_sLongDistancePrefix);
		writer.WriteElementString("internationalPrefix", m_sInternationalPrefix);
		writer.WriteElementString("localDialPrefixSet", Boolean.toString(m_bLocalDialPrefixSet));
		if (m_bLocalDialPrefixSpecified)
			writer.WriteElementString("localDialPrefix", m_sLocalDialPrefix);
		writer.WriteElementString("localDialAreaCodeSet", Boolean.toString(m_bLocalDialAreaCodeSet));
		writer.WriteElementString("internalExtLength", Integer.toString(m_nInternalExtLength));
		writer.WriteElementString("nationalNumberLength", Integer.toString(m_nNationalNumberLength));
		writer.WriteElementString("convertLettersToDigits", Boolean.toString(m_bConvertLettersToDigits));
		writer.WriteElementString("requestConfirmation", Boolean.toString(m_bRequestConfirmation));
	}

	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		// Each string field takes whatever GetElement returns even when the element is missing, so
		// a missing element overwrites the field rather than keeping its earlier value.
		tempStr = GetElement(xml,"outsideLinePrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "outsideLinePrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sOutsideLinePrefix = tempStr;

		this.m_bRemoveOutsideLinePrefix = GetElementAsBool(xml,"removeOutsideLinePrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "removeOutsideLinePrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		tempStr = GetElement(xml,"countryCodePrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "countryCodePrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sCountryCodePrefix = tempStr;

		tempStr = GetElement(xml,"areaCode");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "areaCode");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sAreaCode = tempStr;

		tempStr = GetElement(xml,"longDistancePrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "longDistancePrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sLongDistancePrefix = tempStr;

		tempStr = GetElement(xml,"internationalPrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "internationalPrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sInternationalPrefix = tempStr;

		this.m_bLocalDialPrefixSet = GetElementAsBool(xml,"localDialPrefixSet");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "localDialPrefixSet");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		tempStr = GetElement(xml,"localDialPrefix");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "localDialPrefix");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sLocalDialPrefix = tempStr;
		// This records the found flag left by the localDialPrefix lookup, so it must stay ahead of
		// the next GetElementAsBool call, which sets the flag again.
		this.m_bLocalDialPrefixSpecified = mLastElementFound;

		this.m_bLocalDialAreaCodeSet = GetElementAsBool(xml,"localDialAreaCodeSet");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "localDialAreaCodeSet");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		// Numeric and boolean fields are assigned unconditionally too. A missing internalExtLength
		// therefore replaces the default of 5 with whatever GetElementAsInt yields for an absent
		// element.
		this.m_nInternalExtLength = GetElementAsInt(xml,"internalExtLength");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "internalExtLength");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_nNationalNumberLength = GetElementAsInt(xml,"nationalNumberLength");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "nationalNumberLength");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_bConvertLettersToDigits = GetElementAsBool(xml,"convertLettersToDigits");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "convertLettersToDigits");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_bRequestConfirmation = GetElementAsBool(xml,"requestConfirmation");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "requestConfirmation");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
	}
}
