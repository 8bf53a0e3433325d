/*
 * Carries an agent's state as a message in the AGENT category and converts it to and from XML.
 * SerializeProperties always writes agentID, and writes every other element only when its
 * reference is non-null or its Specified flag is true; nested objects write their children inside
 * a wrapping element. DeserializeProperties reads the same elements in the same order. After each
 * element it finds, it cuts away the input up to that point, so each later lookup searches only
 * the remaining text. A field whose element is absent on read is left unset and is then omitted
 * when written again.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AgentStateEvent extends BaseMessage
{
	public String m_sAgentID;
	public AgentLoginState m_eAgentLoginState;
	public APIAgentWorkMode m_eAgentWorkMode;
	public CurrentStateInfo m_CurrentStateInfo;
	public PendingStateInfo m_PendingStateInfo;
	/**
	 * Starts at -1 and is written only when m_bDirectAgentCallQueuedSpecified is true, so the -1
	 * default never appears in the output on its own.
	 */
	public int m_nDirectAgentCallQueued;
	public boolean m_bDirectAgentCallQueuedSpecified;
	public AgentErrorCodes m_eErrorResponseCode;
	public AgentOverrideInfo m_LogoutOverrideInfo;
	public Skill[] m_Skills;
	public ReasonInfo m_LogoutReasonInfo;
	public ReasonInfo m_AuxReasonInfo;
	/**
	 * Each boolean value here pairs with the Specified flag after it, and only the flag decides
	 * whether the value is written, so a false value with its flag set is still sent as false.
	 */
	public boolean m_bMwiSameAsAgentLoginId;
	public boolean m_bMwiSameAsAgentLoginIdSpecified;
	public boolean m_bMessageWaiting;
	public boolean m_bMessageWaitingSpecified;
	public boolean m_bAutoAnswer;
	public boolean m_bAutoAnswerSpecified;
	public LogoutPendingReason m_eLogoutPendingReason;
	public boolean m_bInterruptAuxThreshold;
	public boolean m_bInterruptAuxThresholdSpecified;
	public String m_sCallrInfoClear;
	public boolean m_bCallrInfoClearSpecified;
	public boolean m_bTimedACW;
	public boolean m_bTimedACWSpecified;

	/**
	 * With all flags false and all references null, a fresh event writes only agentID.
	 */
	public AgentStateEvent()
	{
		// mCategory is inherited from BaseMessage and marks this message as an agent message.
		mCategory		                = MessageCategory.AGENT;
		m_nDirectAgentCallQueued 		= -1;
		m_bDirectAgentCallQueuedSpecified 		= false;
		m_bMwiSameAsAgentLoginId 		= false;
		m_bMwiSameAsAgentLoginIdSpecified 		= false;
		m_bMessageWaiting 		= false;
		m_bMessageWaitingSpecified 		= false;
		m_bAutoAnswer 		= false;
		m_bAutoAnswerSpecified 		= false;
		m_bInterruptAuxThreshold		= false;
		m_bInterruptAuxThresholdSpecified		= false;
		m_bCallrInfoClearSpecified 		= false;
		m_bTimedACW 		= false;
		m_bTimedACWSpecified 		= false;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("agentID", m_sAgentID);

		// Enum fields are written through their toString and skipped while null, and the reader
		// sets them only when the element is found.
		if (m_eAgentLoginState != null) {
			writer.WriteElementString("agentLoginState", m_eAgentLoginState.toString());
		}

		if (m_eAgentWorkMode != null) {
			writer.WriteElementString("agentWorkMode", m_eAgentWorkMode.toString());
		}

		if (m_CurrentStateInfo != null)
		{
			writer.WriteStartElement("currentStateInfo");
			m_CurrentStateInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (m_PendingStateInfo != null)
		{
			writer.WriteStartElement("pendingStateInfo");
			m_PendingStateInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (m_bDirectAgentCallQueuedSpecified)
		{
			writer.WriteElementString("directAgentCallQueued", Integer.toString(m_nDirectAgentCallQueued));
		}

		if (m_eErrorResponseCode != null)
		{
			writer.WriteElementString("errorResponseCode", m_eErrorResponseCode.toString());
		}

		if (m_LogoutOverrideInfo != null)
		{
			writer.WriteStartElement("logoutOverrideInfo");
			m_LogoutOverrideInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		// The skills wrapper is written whenever the array is non-null, even if it is empty or
		// holds only nulls; null entries are skipped, so three entries with one null give two
		// skill children.
		if (m_Skills != null)
		{
			writer.WriteStartElement("skills");
			for (Skill axObj : m_Skills)
			{
				if (axObj != null)
				{
					writer.WriteStartElement("skill");
					axObj.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}

		if (m_LogoutReasonInfo != null)
		{
			writer.WriteStartElement("logoutReasonInfo");
			m_LogoutReasonInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (m_AuxReasonInfo != null)
		{
			writer.WriteStartElement("auxReasonInfo");
			m_AuxReasonInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (m_bMwiSameAsAgentLoginIdSpecified)
		{
			writer.WriteElementString("mwiSameAsAgentLoginId", Boolean.toString(m_bMwiSameAsAgentLoginId));
		}

		if (m_bMessageWaitingSpecified)
		{
			writer.WriteElementString("messageWaiting", Boolean.toString(m_bMessageWaiting));
		}

		if (m_bAutoAnswerSpecified)
		{
			writer.WriteElementString("autoAnswer", Boolean.toString(m_bAutoAnswer));
		}

		if (m_eLogoutPendingReason != null)
		{
			writer.WriteElementString("logoutPendingReason", m_eLogoutPendingReason.toString());
		}

		if (m_bInterruptAuxThresholdSpecified)
		{
			writer.WriteElementString("interruptAuxThreshold", Boolean.toString(m_bInterruptAuxThreshold));
		}

		// The element name begins with a capital C, and DeserializeProperties looks for the same
		// spelling, so both places must change together.
		if (m_bCallrInfoClearSpecified)
		{
			writer.WriteElementString("CallrInfoClear", m_sCallrInfoClear);
		}

		if (m_bTimedACWSpecified)
		{
			writer.WriteElementString("timedACW", Boolean.toString(m_bTimedACW));
		}
	}

	/**
	 * Element order matters here: because the input is trimmed after each element found, an
	 * element that sits before an earlier-read one in the text is not seen. Nested objects are
	 * built only when their content is non-empty.
	 */
	public void DeserializeProperties(String xmlNodes)
	{
		String xmlCurNode;
		String[] xmlBuffArray;
		int endElementIndex;
		int iArrayCounter;

		//agentID
		m_sAgentID = super.GetElement(xmlNodes, "agentID");
		// mLastElementFound is inherited and is read right after each lookup to decide whether to
		// trim and whether to keep the value.
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "agentID");
			if (endElementIndex != -1) {
				// The pre-increment makes the substring start one character past the returned
				// index, the same as endElementIndex + 1 elsewhere.
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}

		//agentLoginState
		xmlCurNode = super.GetElement(xmlNodes, "agentLoginState");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "agentLoginState");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			// When agentLoginState is absent, the field keeps its previous value, which is null on
			// a fresh instance.
			m_eAgentLoginState = AgentLoginState.fromString(xmlCurNode);
		}

		//agentWorkMode
		xmlCurNode = super.GetElement(xmlNodes, "agentWorkMode");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "agentWorkMode");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			m_eAgentWorkMode = APIAgentWorkMode.fromString(xmlCurNode);
		}

		//currentStateInfo
		xmlCurNode = super.GetElement(xmlNodes, "currentStateInfo");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "currentStateInfo");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			// Empty content leaves m_CurrentStateInfo unset, so SerializeProperties then omits
			// currentStateInfo entirely.
			if (!xmlCurNode.equals(""))
			{
				m_CurrentStateInfo = new CurrentStateInfo();
				m_CurrentStateInfo.DeserializeProperties(xmlCurNode);
			}
		}


		//pendingStateInfo
		xmlCurNode = super.GetElement(xmlNodes, "pendingStateInfo");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "pendingStateInfo");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			if (!xmlCurNode.equals(""))
			{
				m_PendingStateInfo = new PendingStateInfo();
				m_PendingStateInfo.DeserializeProperties(xmlCurNode);
			}
		}


		//directAgentCallQueued
		m_nDirectAgentCallQueued = super.GetElementAsInt(xmlNodes, "directAgentCallQueued");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "directAgentCallQueued");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		// The flag is copied from mLastElementFound, so directAgentCallQueued is written back only
		// if it was present when read.
		m_bDirectAgentCallQueuedSpecified = mLastElementFound;

		//errorResponseCode
		xmlCurNode = super.GetElement(xmlNodes, "errorResponseCode");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "errorResponseCode");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			m_eErrorResponseCode = AgentErrorCodes.fromString(xmlCurNode);
		}

		//logoutOverrideInfo
		xmlCurNode = super.GetElement(xmlNodes, "logoutOverrideInfo");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "logoutOverrideInfo");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			if (!xmlCurNode.equals(""))
			{
				m_LogoutOverrideInfo = new AgentOverrideInfo();
				m_LogoutOverrideInfo.DeserializeProperties(xmlCurNode);
			}
		}


		//skills
		xmlCurNode = super.GetElement(xmlNodes, "skills");
		// Only the outer skills element is trimmed here; the skill children are parsed from its
		// content in xmlCurNode, not from the remaining xmlNodes.
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "skills");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}

		// This lookup runs whether or not skills was found, on whatever xmlCurNode now holds.
		xmlBuffArray = super.GetElements(xmlCurNode, "skill");

		// mLastElementFound here comes after the GetElements call, so m_Skills is replaced only
		// when skill children were reported found.
		if (mLastElementFound && xmlBuffArray != null) {
			// The array length equals the number of skill fragments, and each Skill parses its own
			// fragment.
			m_Skills = new Skill[xmlBuffArray.length];
			for (iArrayCounter = 0; iArrayCounter < xmlBuffArray.length; iArrayCounter++) {
				m_Skills[iArrayCounter] = new Skill();
				m_Skills[iArrayCounter].DeserializeProperties(xmlBuffArray[iArrayCounter]);
			}
		}

		//logoutReasonInfo
		xmlCurNode = super.GetElement(xmlNodes, "logoutReasonInfo");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "logoutReasonInfo");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			// As with the other nested objects, empty content leaves the field unset rather than
			// creating an empty ReasonInfo.
			if (!xmlCurNode.equals(""))
			{
				m_LogoutReasonInfo = new ReasonInfo();
				m_LogoutReasonInfo.DeserializeProperties(xmlCurNode);
			}
		}

		//auxReasonInfo
		xmlCurNode = super.GetElement(xmlNodes, "auxReasonInfo");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "auxReasonInfo");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			if (!xmlCurNode.equals(""))
			{
				m_AuxReasonInfo = new ReasonInfo();
				m_AuxReasonInfo.DeserializeProperties(xmlCurNode);
			}
		}

		//mwiSameAsAgentLoginId
		m_bMwiSameAsAgentLoginId = super.GetElementAsBool(xmlNodes, "mwiSameAsAgentLoginId");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "mwiSameAsAgentLoginId");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		// Each boolean field is paired this way: the value comes from GetElementAsBool and its
		// Specified flag records whether the element was present.
		m_bMwiSameAsAgentLoginIdSpecified = mLastElementFound;

		//messageWaiting
		m_bMessageWaiting = super.GetElementAsBool(xmlNodes, "messageWaiting");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "messageWaiting");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		m_bMessageWaitingSpecified = mLastElementFound;

		//autoAnswer
		m_bAutoAnswer = super.GetElementAsBool(xmlNodes, "autoAnswer");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "autoAnswer");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		m_bAutoAnswerSpecified = mLastElementFound;

		//logoutPendingReason
		xmlCurNode = super.GetElement(xmlNodes, "logoutPendingReason");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "logoutPendingReason");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}

			// Set only when found, so a missing logoutPendingReason keeps the earlier value.
			m_eLogoutPendingReason = LogoutPendingReason.fromString(xmlCurNode);
		}

		//interruptAuxThreshold
		m_bInterruptAuxThreshold = super.GetElementAsBool(xmlNodes, "interruptAuxThreshold");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "interruptAuxThreshold");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		m_bInterruptAuxThresholdSpecified = mLastElementFound;

		//CallrInfoClear
		m_sCallrInfoClear = super.GetElement(xmlNodes, "CallrInfoClear");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "CallrInfoClear");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		// The string is stored whatever the lookup returns, but only the flag controls whether
		// CallrInfoClear is written.
		m_bCallrInfoClearSpecified = mLastElementFound;

		//timedACW
		m_bTimedACW = super.GetElementAsBool(xmlNodes, "timedACW");
		if (mLastElementFound) {
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "timedACW");
			if (endElementIndex != -1) {
				xmlNodes = xmlNodes.substring(++endElementIndex);
			}
		}
		// timedACW is the last element read, so the final trim leaves xmlNodes unused afterwards.
		m_bTimedACWSpecified = mLastElementFound;
	}


}
