/*
 * Carries VoIP call statistics as an AUDIO message: packet counts, delays, jitter buffer, quality
 * scores, signal level, loss figures, codec name and direction, plus an optional connection id and
 * conference id. The two ids are written only when their matching Specified flag is true, and
 * deserialization sets those flags from whether each id element was found. Every other field is
 * always written. DeserializeProperties reads the elements in the order SerializeProperties writes
 * them, trimming the content past each match so each lookup starts after the previous one.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VoIPStatisticsEvent extends BaseMessage {

	/**
	 * Serialized only when m_bConnectionIdSpecified is true; a value set without the flag is not
	 * written.
	 */
	public int m_nConnectionId = -1;


	/**
	 * Deserialization sets this to whether connectionId was present; when building an event to
	 * send, it must be set to true for the id to be written.
	 */
	public boolean m_bConnectionIdSpecified = false;
	public int m_nConferenceId = -1;

	/**
	 * Gates conferenceId the same way.
	 */
	public boolean m_bConferenceIdSpecified = false;

	/**
	 * The integer statistics default to -1 and are written as "-1" when never assigned.
	 */
	public int m_nDiscardedPackets = -1;

	public int m_nDroppedPackets = -1;

	public int m_nJitterBuffer = -1;

	public int m_nReceiveDelay = -1;

	/**
	 * Direction and codec name start as null and are passed to the writer as they are.
	 */
	public String m_sDirection;

	public boolean m_bSilenceSuppressionApplied = false;

	public boolean m_bValidData = false;

	public String m_sCodecName;

	public int m_nPacketLoss = -1;

	public int m_nPacketizationDelay = -1;

	public int m_nMOSCQ = -1;

	public int m_nMOSLQ = -1;

	public int m_nRfactor = -1;

	public int m_nSignalLevel = -1;

	public int m_nRoundTripDelay = -1;

	public int m_nLossRate = -1;

	public VoIPStatisticsEvent() {
		mCategory = MessageCategory.AUDIO;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		// Example: with m_bConnectionIdSpecified false and m_bConferenceIdSpecified true, output
		// begins with conferenceId followed by discardedPackets.
		if (m_bConnectionIdSpecified) {
			writer.WriteElementString("connectionId",
					Integer.toString(m_nConnectionId));
		}
		if (m_bConferenceIdSpecified) {
			writer.WriteElementString("conferenceId",
					(Integer.toString(m_nConferenceId)));
		}
		writer.WriteElementString("discardedPackets",
				Integer.toString(m_nDiscardedPackets));
		writer.WriteElementString("droppedPackets",
				Integer.toString(m_nDroppedPackets));
		writer.WriteElementString("jitterBuffer",
				Integer.toString(m_nJitterBuffer));
		writer.WriteElementString("receiveDelay",
				Integer.toString(m_nReceiveDelay));
		writer.WriteElementString("direction", m_sDirection);
		writer.WriteElementString("silenceSuppressionApplied",
				Boolean.toString(m_bSilenceSuppressionApplied));
		writer.WriteElementString("validData", Boolean.toString(m_bValidData));
		writer.WriteElementString("codecName", m_sCodecName);
		writer.WriteElementString("packetLoss", Integer.toString(m_nPacketLoss));
		writer.WriteElementString("packetizationDelay",
				Integer.toString(m_nPacketizationDelay));
		writer.WriteElementString("MOSCQ", Integer.toString(m_nMOSCQ));
		writer.WriteElementString("MOSLQ", Integer.toString(m_nMOSLQ));
		writer.WriteElementString("Rfactor", Integer.toString(m_nRfactor));
		writer.WriteElementString("signalLevel",
				Integer.toString(m_nSignalLevel));
		writer.WriteElementString("roundTripDelay",
				Integer.toString(m_nRoundTripDelay));
		writer.WriteElementString("lossRate", Integer.toString(m_nLossRate));
	}

	public void DeserializeProperties(String sContent) {

		int iSearchPosition = 0;

		// connectionId is read from the full content; the flag below must capture
		// mLastElementFound before the next lookup changes it.
		m_nConnectionId = GetElementAsInt(sContent, "connectionId");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "connectionId");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		// Taken here, after the trim and before the conferenceId lookup, because mLastElementFound
		// only reflects the most recent lookup.
		m_bConnectionIdSpecified = mLastElementFound;

		// Looked up in content trimmed past connectionId when that was found, or in the full
		// content when it was not.
		m_nConferenceId = GetElementAsInt(sContent, "conferenceId");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "conferenceId");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		// Captured before the discardedPackets lookup overwrites mLastElementFound.
		m_bConferenceIdSpecified = mLastElementFound;
		// From here on, every field is assigned the parser's result whether or not its element
		// exists; presence only decides whether the content is trimmed.
		m_nDiscardedPackets = GetElementAsInt(sContent, "discardedPackets");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent,
					"discardedPackets");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nDroppedPackets = GetElementAsInt(sContent, "droppedPackets");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent,
					"droppedPackets");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nJitterBuffer = GetElementAsInt(sContent, "jitterBuffer");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "jitterBuffer");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nReceiveDelay = GetElementAsInt(sContent, "receiveDelay");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "receiveDelay");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		// Strings are read with GetElement and booleans with GetElementAsBool, matching how each
		// was written.
		m_sDirection = GetElement(sContent, "direction");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "direction");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_bSilenceSuppressionApplied = GetElementAsBool(sContent,
				"silenceSuppressionApplied");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent,
					"silenceSuppressionApplied");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_bValidData = GetElementAsBool(sContent, "validData");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "validData");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_sCodecName = GetElement(sContent, "codecName");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "codecName");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nPacketLoss = GetElementAsInt(sContent, "packetLoss");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "packetLoss");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nPacketizationDelay = GetElementAsInt(sContent,
				"packetizationDelay");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent,
					"packetizationDelay");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		// These element names must match those in SerializeProperties; renaming one side alone
		// would stop that field from being read back.
		m_nMOSCQ = GetElementAsInt(sContent, "MOSCQ");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "MOSCQ");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nMOSLQ = GetElementAsInt(sContent, "MOSLQ");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "MOSLQ");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nRfactor = GetElementAsInt(sContent, "Rfactor");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "Rfactor");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nSignalLevel = GetElementAsInt(sContent, "signalLevel");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "signalLevel");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		m_nRoundTripDelay = GetElementAsInt(sContent, "roundTripDelay");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent,
					"roundTripDelay");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}

		// lossRate is the last element written, so it is looked up in whatever content remains
		// after all earlier trims.
		m_nLossRate = GetElementAsInt(sContent, "lossRate");
		if (mLastElementFound) {
			iSearchPosition = FindLastIndexOfElement(sContent, "lossRate");
			if (iSearchPosition != -1) {
				iSearchPosition++;
				sContent = sContent.substring(iSearchPosition);
			}
		}
	}
}
