package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/// <summary>
/// Stores H.263 video parameters.
/// </summary>
public class H263Format extends XMLObject {

	/**
	 * Sets no category. It only holds H.263 parameters and their XML form.
	 */
	public H263Format() {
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
	/// Maximum picture interval for CIF picture size when transferring still images.
	/// </summary>
	
	public int m_nCifMPI = -1;
	/// <summary>
	/// Maximum picture interval for CIF4 (4CIF) picture size when transferring still images.
	/// </summary>
	
	public int m_nCif4MPI = -1;
	/// <summary>
	/// Maximum picture interval for CIF16 (16CIF) picture size when transferring still images.
	/// </summary>
	
	public int m_nCif16MPI = -1;
	/// <summary>
	/// Optional, user-defined picture capability id.
	/// </summary>
	
	public CustomMPI m_CustomMPI;
	/// <summary>
	/// Set to false to disable the motion vector default (±16 range) for unrestricted motion vectors.
	/// </summary>
	
	public boolean m_bUnrestrictedVector = false;
	/// <summary>
	/// Set to true to enable arithmetic coding in all pictures.
	/// </summary>
	
	public boolean m_bArithmeticCoding = false;
	/// <summary>
	/// Set to true if the Advance Prediction Option is used in effect for the whole bitstream.
	/// </summary>
	
	public boolean m_bAdvancedPrediction = false;
	/// <summary>
	/// Set to true to transmit extra any part of an image.
	/// </summary>
	
	public boolean m_bStillImageTransmission = false;
	/// <summary>
	/// Set to true to include PB-frame Annex G mode.
	/// </summary>
	
	public boolean m_bPbFrames = false;
	/// <summary>
	/// Set to true if the endpoint supports temporal spatial tradeoff.
	/// </summary>
	
	public boolean m_bTemporalSpatialTradeOffCapability = false;
	/// <summary>
	/// Set to true to enable a video bitstream in the form of a NAL to indicate sequences of bad macroblocks.
	/// </summary>
	
	public boolean m_bErrorCompensation = false;
	/// <summary>
	///  Contains a set of indicators for the various supported video Annexes.
	/// </summary>
	
	public H263Annexes[] m_eAnnexes;
	/// <summary>
	/// Contains a set of indicators for the various supported RTP/RFC H.263 video.
	/// </summary>
	
	public H263RTPRFC[] m_eRFC;
	
	/**
	 * Writes the five MPI ints first (-1 when unset), then customMPI as a nested element, then the
	 * booleans, then the repeated annexes and RFC elements. DeserializeProperties reads in this
	 * same order, so reorder both methods together.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// Element 'sqcifMPI' is REQUIRED
		writer.WriteElementString("sqcifMPI", Integer.toString(m_nSqcifMPI));

		// Element 'qcifMPI' is REQUIRED
		writer.WriteElementString("qcifMPI", Integer.toString(m_nQcifMPI));

		// Element 'cifMPI' is REQUIRED
		writer.WriteElementString("cifMPI", Integer.toString(m_nCifMPI));

		// Element 'cif4MPI' is REQUIRED
		writer.WriteElementString("cif4MPI", Integer.toString(m_nCif4MPI));

		// Element 'cif16MPI' is REQUIRED
		writer.WriteElementString("cif16MPI", Integer.toString(m_nCif16MPI));

		// Element 'customMPI' isn't required. Write it if it's not null.
		if (m_CustomMPI != null) {
			// The nested object writes its children between the start and end tags, and the end
			// tag must follow to close customMPI.
			writer.WriteStartElement("customMPI");
			m_CustomMPI.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		// Element 'unrestrictedVector' is REQUIRED
		writer.WriteElementString("unrestrictedVector", Boolean.toString(m_bUnrestrictedVector));

		// Element 'arithmeticCoding' is REQUIRED
		writer.WriteElementString("arithmeticCoding", Boolean.toString(m_bArithmeticCoding));

		// Element 'advancedPrediction' is REQUIRED
		writer.WriteElementString("advancedPrediction", Boolean.toString(m_bAdvancedPrediction));

		// Element 'stillImageTransmission' is REQUIRED
		writer.WriteElementString("stillImageTransmission", Boolean.toString(m_bStillImageTransmission));

		// Element 'pbFrames' is REQUIRED
		writer.WriteElementString("pbFrames", Boolean.toString(m_bPbFrames));

		// Element 'temporalSpatialTradeOffCapability' is REQUIRED
		writer.WriteElementString("temporalSpatialTradeOffCapability", Boolean.toString(m_bTemporalSpatialTradeOffCapability));

		// Element 'errorCompensation' is REQUIRED
		writer.WriteElementString("errorCompensation", Boolean.toString(m_bErrorCompensation));

		// Element 'annexes' is OPTIONAL
		if (m_eAnnexes != null)
			for (H263Annexes s : m_eAnnexes) {
				// Null entries are skipped. An UNDEFINED entry still writes an annexes element,
				// with empty text, because its name is empty.
				if (s != null)
					writer.WriteElementString("annexes", s.toString());
			}

		// Element 'RFC' is OPTIONAL
		if (m_eRFC != null)
			for (H263RTPRFC s : m_eRFC) {
				// As with annexes, null entries are skipped and UNDEFINED writes an empty RFC
				// element.
				if (s != null)
					writer.WriteElementString("RFC", s.toString());
			}
	}

	/**
	 * Each found element cuts inputXML past its last index, so every later lookup sees only the
	 * text after it. The read order must match the write order.
	 */
	@Override
	public void DeserializeProperties(String inputXML) {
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

		// Element 'cif4MPI' is REQUIRED
		m_nCif4MPI = GetElementAsInt(inputXML, "cif4MPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "cif4MPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'cif16MPI' is REQUIRED
		m_nCif16MPI = GetElementAsInt(inputXML, "cif16MPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "cif16MPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'customMPI' isn't required
		String subXML;
		// subXML holds the inner text of customMPI, which the nested object parses for itself.
		subXML = GetElement(inputXML, "customMPI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "customMPI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
			// An empty customMPI element leaves m_CustomMPI as it was, so an empty element and a
			// missing one read the same.
			if (!subXML.equals("")) {
				m_CustomMPI = new CustomMPI();
				m_CustomMPI.DeserializeProperties(subXML);
			}
		}

		// Element 'unrestrictedVector' is REQUIRED
		m_bUnrestrictedVector = GetElementAsBool(inputXML, "unrestrictedVector");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "unrestrictedVector");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'arithmeticCoding' is REQUIRED
		m_bArithmeticCoding = GetElementAsBool(inputXML, "arithmeticCoding");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "arithmeticCoding");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'advancedPrediction' is REQUIRED
		m_bAdvancedPrediction = GetElementAsBool(inputXML, "advancedPrediction");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "advancedPrediction");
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

		// Element 'pbFrames' is REQUIRED
		m_bPbFrames = GetElementAsBool(inputXML, "pbFrames");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "pbFrames");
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

		// Element 'errorCompensation' is REQUIRED
		m_bErrorCompensation = GetElementAsBool(inputXML, "errorCompensation");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "errorCompensation");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}

		// Element 'Annexes' is OPTIONAL
		String[] annexesList = GetElements(inputXML, "annexes");
		// annexes may repeat, so the list lookup supplies the cut point before RFC is searched.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElementsList(inputXML, "annexes", 0);
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}

			// A null list leaves m_eAnnexes unchanged. Unknown values become UNDEFINED entries, so
			// the array holds one entry per element read.
			if (annexesList != null) {
				m_eAnnexes = new H263Annexes[annexesList.length];
				for (int i = 0; i < annexesList.length; i++)
					m_eAnnexes[i] = H263Annexes.fromString(annexesList[i]);
			}
		}

		// Element 'RFC' is OPTIONAL
		String[] RFCList = GetElements(inputXML, "RFC");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElementsList(inputXML, "RFC", 0);
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}

			// A null list leaves m_eRFC unchanged. Unknown values become UNDEFINED entries rather
			// than being dropped.
			if (RFCList != null) {
				m_eRFC = new H263RTPRFC[RFCList.length];
				for (int i = 0; i < RFCList.length; i++)
					m_eRFC[i] = H263RTPRFC.fromString(RFCList[i]);
			}
		}
	}

}
