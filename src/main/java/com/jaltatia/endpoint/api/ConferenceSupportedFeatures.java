/*
 * Lists the supported conference features and video layout geometry options, each as a string
 * array written as one repeated element per entry. Deserialization collects every occurrence of
 * each element name into a fresh array, reading ccmpFeatures before layoutVideoGeometryOptions.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Contains properties of a conference supported features
 *
 */
public class ConferenceSupportedFeatures extends XMLObject
{
	public String[] m_sCcmpFeatures;
	public String[] m_sLayoutVideoGeometryOptions;

	public ConferenceSupportedFeatures()
	{
		super();
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		// Null arrays and null entries are skipped, so an array of three with one null entry
		// writes two elements and reads back as a two-element array.
		if (m_sCcmpFeatures != null)
		{
			for (String ccmpFeature : m_sCcmpFeatures)
			{
				if (ccmpFeature != null)
					writer.WriteElementString("ccmpFeatures", ccmpFeature);
			}
		}
		if (m_sLayoutVideoGeometryOptions != null)
		{
			for (String layoutVideoGeometryOption : m_sLayoutVideoGeometryOptions)
			{
				if (layoutVideoGeometryOption != null)
					writer.WriteElementString("layoutVideoGeometryOptions", layoutVideoGeometryOption);
			}
		}
	}

	@SuppressWarnings("empty-statement")
	public void DeserializeProperties(String body)
	{
		String[] ccmpFeatures = GetElements(body, "ccmpFeatures");
		if (mLastElementFound)
		{
			int nLastCcmpFeaturesIndex = FindLastIndexOfElementsList(body, "ccmpFeatures", 0);
			if (nLastCcmpFeaturesIndex != -1)
				body = body.substring(nLastCcmpFeaturesIndex + 1);
			if (ccmpFeatures != null)
			{
				m_sCcmpFeatures = new String[ccmpFeatures.length];
				// The copy happens in the loop header: the left index is taken before i++ on the
				// right runs, so entry i goes to slot i. For i=0 it copies entry 0 and leaves i at
				// 1.
				for (int i = 0; i < ccmpFeatures.length; m_sCcmpFeatures[i] = ccmpFeatures[i++]);
			}
		}

		String[] layoutVideoGeometryOptions = GetElements(body, "layoutVideoGeometryOptions");
		if (mLastElementFound)
		{
			int nLastLayoutVideoGeometryOptionsIndex = FindLastIndexOfElementsList(body, "layoutVideoGeometryOptions", 0);
			if (nLastLayoutVideoGeometryOptionsIndex != -1)
				body = body.substring(nLastLayoutVideoGeometryOptionsIndex + 1);
			if (layoutVideoGeometryOptions != null)
			{
				m_sLayoutVideoGeometryOptions = new String[layoutVideoGeometryOptions.length];
				for (int i = 0; i < layoutVideoGeometryOptions.length; m_sLayoutVideoGeometryOptions[i] = layoutVideoGeometryOptions[i++]);
			}
		}
	}
}
