package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/// <summary>
/// Stores H.261 video parameters.
/// </summary>
public class H261Format extends XMLObject{
	/**
	 * Unlike the message classes, this sets no category. It only holds H.261 parameters and their
	 * XML form.
	 */
	public H261Format() {

	}

	/// <summary>
	/// Minimum picture interval for SQCIF picture size when transferring still images.
	/// </summary>
	
	public int m_nSqcifMPI = -1;
	/// <summary>
	/// Minimum picture interval for QCIF picture size when transferring still images.
	/// </summary>
	
	public int m_nQcifMPI = -1;
	/// <summary>
	/// Minimum picture interval for CIF picture size when transferring still images.
	/// </summary>
	
	public int m_nCifMPI = -1;
	/// <summary>
	/// Set to true if the endpoint supports temporal spatial tradeoff.
	/// </summary>
	
	public boolean m_bTemporalSpatialTradeOffCapability = false;
	/// <summary>
	/// Set to true to use extra transmissions of any part of an image.
	/// </summary>
	
	public boolean m_bStillImageTransmission = false;
	/// <summary>
	/// Set to true to enable video bitstream messages to indicate sequences of bad macroblocks.
	/// </summary>
	
	public boolean m_bVideoBadMBsCap = false;

	/**
	 * All six elements are always written, in this fixed order. MPI fields left at -1 go out as
	 * -1, so the element is present with an explicit value rather than missing.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'sqcifMPI' is REQUIRED
		writer.WriteElementString("sqcifMPI", Integer.toString(m_nSqcifMPI));

		// Element 'qcifMPI' is REQUIRED
		writer.WriteElementString("qcifMPI", Integer.toString(m_nQcifMPI));

		// Element 'cifMPI' is REQUIRED
		writer.WriteElementString("cifMPI", Integer.toString(m_nCifMPI));

		// Element 'temporalSpatialTradeOffCapability' is REQUIRED
		writer.WriteElementString("temporalSpatialTradeOffCapability", Boolean.toString(m_bTemporalSpatialTradeOffCapability));

		// Element 'stillImageTransmission' is REQUIRED
		writer.WriteElementString("stillImageTransmission", Boolean.toString(m_bStillImageTransmission));

		// Element 'videoBadMBsCap' is REQUIRED
		writer.WriteElementString("videoBadMBsCap", Boolean.toString(m_bVideoBadMBsCap));

	}

	/**
	 * Reads elements in the order SerializeProperties writes them. Each found element cuts
	 * inputXML past its last index, so every later lookup searches only the text after the
	 * previous element. Reordering one method without the other loses fields.
	 */
	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'sqcifMPI' is REQUIRED
		m_nSqcifMPI = GetElementAsInt(inputXML, "sqcifMPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "sqcifMPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'qcifMPI' is REQUIRED
		m_nQcifMPI = GetElementAsInt(inputXML, "qcifMPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "qcifMPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'cifMPI' is REQUIRED
		m_nCifMPI = GetElementAsInt(inputXML, "cifMPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "cifMPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'temporalSpatialTradeOffCapability' is REQUIRED
		m_bTemporalSpatialTradeOffCapability = GetElementAsBool(inputXML, "temporalSpatialTradeOffCapability");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "temporalSpatialTradeOffCapability");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'stillImageTransmission' is REQUIRED
		m_bStillImageTransmission = GetElementAsBool(inputXML, "stillImageTransmission");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "stillImageTransmission");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'videoBadMBsCap' is REQUIRED
		m_bVideoBadMBsCap = GetElementAsBool(inputXML, "videoBadMBsCap");
		// This is the last element, so its cut affects no later read.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "videoBadMBsCap");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
	}


}
