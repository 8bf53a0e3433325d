package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/// <summary>
/// Stores H.264 video parameters.
/// </summary>
public class H264Format extends XMLObject {
	/**
	 * Sets no category. It only holds H.264 parameters and their XML form.
	 */
	public H264Format() {

	}

	/// <summary>
	/// Indicates an individual profile's capabilities.
	/// </summary>
	
	public H264Profile m_eProfile;
	
	/**
	 * Like the other int fields here, -1 is the unset default and is written as -1.
	 */
	public int m_nProfile_iop = -1;
	/// <summary>
	/// Indicates an individual level's capabilities.
	/// </summary>
	
	public H264Level m_eLevel;
	
	public int m_nCustomMaxMBPS = -1;
	
	public int m_nCustomMaxFS = -1;
	
	public int m_nCustomMaxDPB = -1;
	
	public int m_nCustomMaxBR = -1;
	
	public int m_nCustomMaxCPB = -1;
	
	/**
	 * By its own description, m_bParameterAdd applies when this value is 0.
	 */
	public int m_nPacketizationMode = -1;
	/// <summary>
	/// Set to true to use H.264 Parameter Add for packetization mode 0.
	/// </summary>
	
	public boolean m_bParameterAdd = false;
	/// <summary>
	/// Set to true if the endpoint supports a redundant coded picture capability.
	/// </summary>
	
	public boolean m_bRedundantPicCap = false;
	
	public int m_nMaxRcmdNaluSize = -1;
	/// <summary>
	/// Specifies that the endpoint supports different levels for capabilities and common mode.
	/// </summary>
	
	public int m_nLevelAsymmetryAllowed = -1;
	/// <summary>
	/// Encoded copy of sequence parameter sets (SPS) and picture parameter sets (PPS) NAL units.
	/// </summary>
	
	public String m_sNearSpropParameterSets;
	/// <summary>
	/// Encoded copy of sequence parameter sets (SPS) and picture parameter sets (PPS) NAL units.
	/// </summary>
	
	public String m_sFarSpropParameterSets;

	/**
	 * profile and level are optional and are left out when null; every other element is always
	 * written. levelAsymmetryAllowed is written last, after the parameter set strings, even though
	 * it is declared before them. DeserializeProperties also reads it last, so keep both orders
	 * matched.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'profile' isn't required. Write it if it's not null.
		if (m_eProfile != null)
			writer.WriteElementString("profile", m_eProfile.toString());

		// Element 'profile_iop' is REQUIRED
		writer.WriteElementString("profile_iop", Integer.toString(m_nProfile_iop));

		// Element 'level' isn't required. Write it if it's not null.
		if (m_eLevel != null)
			writer.WriteElementString("level", m_eLevel.toString());

		// Element 'customMaxMBPS' is REQUIRED
		writer.WriteElementString("customMaxMBPS", Integer.toString(m_nCustomMaxMBPS));

		// Element 'customMaxFS' is REQUIRED
		writer.WriteElementString("customMaxFS", Integer.toString(m_nCustomMaxFS));

		// Element 'customMaxDPB' is REQUIRED
		writer.WriteElementString("customMaxDPB", Integer.toString(m_nCustomMaxDPB));

		// Element 'customMaxBR' is REQUIRED
		writer.WriteElementString("customMaxBR", Integer.toString(m_nCustomMaxBR));

		// Element 'customMaxCPB' is REQUIRED
		writer.WriteElementString("customMaxCPB", Integer.toString(m_nCustomMaxCPB));

		// Element 'packetizationMode' is REQUIRED
		writer.WriteElementString("packetizationMode", Integer.toString(m_nPacketizationMode));

		// Element 'parameterAdd' is REQUIRED
		writer.WriteElementString("parameterAdd", Boolean.toString(m_bParameterAdd));

		// Element 'redundantPicCap' is REQUIRED
		writer.WriteElementString("redundantPicCap", Boolean.toString(m_bRedundantPicCap));

		// Element 'maxRcmdNaluSize' is REQUIRED
		writer.WriteElementString("maxRcmdNaluSize", Integer.toString(m_nMaxRcmdNaluSize));

		// Element 'nearSpropParameterSets' is REQUIRED
		writer.WriteElementString("nearSpropParameterSets", m_sNearSpropParameterSets);

		// Element 'farSpropParameterSets' is REQUIRED
		writer.WriteElementString("farSpropParameterSets", m_sFarSpropParameterSets);

		// Element 'levelAsymmetryAllowed' is REQUIRED
		writer.WriteElementString("levelAsymmetryAllowed", Integer.toString(m_nLevelAsymmetryAllowed));
	}

	/**
	 * Reads elements in the written order. Each found element cuts inputXML past its last index,
	 * so a later lookup never sees text before it, and a field moved earlier in one method only
	 * would be missed.
	 */
	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'profile' isn't required
		String profile;
		profile = GetElement(inputXML, "profile");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "profile");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
			// m_eProfile is set only when the element is present; otherwise it keeps its prior
			// value.
			m_eProfile = H264Profile.fromString(profile);
		}

		// Element 'profile_iop' is REQUIRED
		m_nProfile_iop = GetElementAsInt(inputXML, "profile_iop");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "profile_iop");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'level' isn't required
		String level;
		level = GetElement(inputXML, "level");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "level");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
			// m_eLevel is set only when the element is present; otherwise it keeps its prior
			// value.
			m_eLevel = H264Level.fromString(level);
		}

		// Element 'customMaxMBPS' is REQUIRED
		m_nCustomMaxMBPS = GetElementAsInt(inputXML, "customMaxMBPS");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMaxMBPS");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'customMaxFS' is REQUIRED
		m_nCustomMaxFS = GetElementAsInt(inputXML, "customMaxFS");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMaxFS");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'customMaxDPB' is REQUIRED
		m_nCustomMaxDPB = GetElementAsInt(inputXML, "customMaxDPB");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMaxDPB");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'customMaxBR' is REQUIRED
		m_nCustomMaxBR = GetElementAsInt(inputXML, "customMaxBR");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMaxBR");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'customMaxCPB' is REQUIRED
		m_nCustomMaxCPB = GetElementAsInt(inputXML, "customMaxCPB");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMaxCPB");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'packetizationMode' is REQUIRED
		m_nPacketizationMode = GetElementAsInt(inputXML, "packetizationMode");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "packetizationMode");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'parameterAdd' is REQUIRED
		m_bParameterAdd = GetElementAsBool(inputXML, "parameterAdd");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "parameterAdd");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'redundantPicCap' is REQUIRED
		m_bRedundantPicCap = GetElementAsBool(inputXML, "redundantPicCap");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "redundantPicCap");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'maxRcmdNaluSize' is REQUIRED
		m_nMaxRcmdNaluSize = GetElementAsInt(inputXML, "maxRcmdNaluSize");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "maxRcmdNaluSize");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'nearSpropParameterSets' is REQUIRED
		m_sNearSpropParameterSets = GetElement(inputXML, "nearSpropParameterSets");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "nearSpropParameterSets");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'farSpropParameterSets' is REQUIRED
		m_sFarSpropParameterSets = GetElement(inputXML, "farSpropParameterSets");
		// farSpropParameterSets is read before levelAsymmetryAllowed to match the order in which
		// SerializeProperties writes them.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "farSpropParameterSets");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'levelAsymmetryAllowed' is REQUIRED
		m_nLevelAsymmetryAllowed = GetElementAsInt(inputXML, "levelAsymmetryAllowed");
		// This is the last element, so its cut affects no later read.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "levelAsymmetryAllowed");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
	}


}
