/*
 * Carries the version, server, license, registration and module details sent in reply to a version
 * information request. SerializeProperties writes every scalar field unconditionally, adds
 * sipContact only when m_bSipContactSpecified is set, and nests each non-null ModuleInformation as
 * a module element inside moduleList. DeserializeProperties reads the elements back in that same
 * order, trimming the input after each one it finds, and builds a fresh ModuleInformation for
 * every module entry in the list.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VersionInformationResponse message to respond to the request for
 * the current application version information.
 *
 */
public class VersionInformationResponse extends BaseResponse {

	/**
	 * Initializes a new instance of the class, setting the message Category
	 * property to CONFIGURATION.
	 */
	public VersionInformationResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	/**
	 * The software version of the application.
	 */
	public String m_sApplicationVersion;

	/**
	 * The software version of the call server.
	 */
	public String m_sCallServerVersion;

	/**
	 * The address of the call server.
	 */
	public String m_sCallServerAddress;

	/**
	 * The user ID of the call server.
	 */
	public String m_sCallServerUserId;

	/**
	 * The software version of the license server.
	 */
	public String m_sLicenseServerVersion;

	/**
	 * The address of the license server.
	 */
	public String m_sLicenseServerAddress;

	/**
	 * The licensed product ID.
	 */
	public String m_sLicensedProductId;

	/**
	 * The licensed product version.
	 */
	public String m_sLicensedProductVersion;

	/**
	 * The state of the license.
	 */
	public boolean m_bLicenseState = false;

	/**
	 * The state of the registration with the call server (true/false).
	 */
	public boolean m_bRegistrationState = false;

	/**
	 * The operation mode of the client.
	 */
	public String m_sOperationMode;

	/**
	 * The SIP contact.
	 */
	public String m_sSipContact;

	/**
	 * Only sipContact has a Specified flag; DeserializeProperties sets it from whether the element
	 * was found, and it controls whether SerializeProperties writes that element.
	 */
	public boolean m_bSipContactSpecified = false;
	/**
	 * A list of software version information for application modules.
	 */
	public ModuleInformation[] m_ModuleList;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		// The eleven scalar elements are always written, in the order DeserializeProperties reads
		// them; the two booleans become "true" or "false".
		writer.WriteElementString("applicationVersion", m_sApplicationVersion);
		writer.WriteElementString("callServerVersion", m_sCallServerVersion);
		writer.WriteElementString("callServerAddress", m_sCallServerAddress);
		writer.WriteElementString("callServerUserId", m_sCallServerUserId);
		writer.WriteElementString("licenseServerVersion", m_sLicenseServerVersion);
		writer.WriteElementString("licenseServerAddress", m_sLicenseServerAddress);
		writer.WriteElementString("licensedProductId", m_sLicensedProductId);
		writer.WriteElementString("licensedProductVersion", m_sLicensedProductVersion);
		writer.WriteElementString("licenseState", Boolean.toString(m_bLicenseState));
		writer.WriteElementString("registrationState", Boolean.toString(m_bRegistrationState));
		writer.WriteElementString("operationMode", m_sOperationMode);
		if (m_bSipContactSpecified) {
			writer.WriteElementString("sipContact", m_sSipContact);
		}
		// A null list writes no moduleList element, while a non-null empty array writes a
		// moduleList element with no module children.
		if (m_ModuleList != null) {
			writer.WriteStartElement("moduleList");
			for (ModuleInformation item : m_ModuleList) {
				// Null entries are skipped, so an array of three with one null yields two module
				// elements and reads back as an array of length 2.
				if (item != null) {
					writer.WriteStartElement("module");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		m_sApplicationVersion = GetElement(xml, "applicationVersion");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "applicationVersion");
			if (nIndex != -1) {
				// Trimming the input past the point FindLastIndexOfElement reports leaves later
				// lookups to search only the text after applicationVersion, so each following
				// element must appear after the one found before it.
				xml = xml.substring(nIndex + 1);
			}
		}

		// Fields without a Specified flag take whatever GetElement returned even when their
		// element is missing; mLastElementFound only decides whether the input is trimmed.
		m_sCallServerVersion = GetElement(xml, "callServerVersion");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "callServerVersion");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sCallServerAddress = GetElement(xml, "callServerAddress");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "callServerAddress");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sCallServerUserId = GetElement(xml, "callServerUserId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "callServerUserId");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sLicenseServerVersion = GetElement(xml, "licenseServerVersion");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "licenseServerVersion");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sLicenseServerAddress = GetElement(xml, "licenseServerAddress");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "licenseServerAddress");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sLicensedProductId = GetElement(xml, "licensedProductId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "licensedProductId");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sLicensedProductVersion = GetElement(xml, "licensedProductVersion");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "licensedProductVersion");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_bLicenseState = GetElementAsBool(xml, "licenseState");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "licenseState");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_bRegistrationState = GetElementAsBool(xml, "registrationState");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "registrationState");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sOperationMode = GetElement(xml, "operationMode");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "operationMode");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_sSipContact = GetElement(xml, "sipContact");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "sipContact");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		// The flag is copied straight after the sipContact lookup, before the moduleList lookup
		// changes mLastElementFound.
		m_bSipContactSpecified = mLastElementFound;

		// The list body is taken out as one string, and module items are then searched only inside
		// it rather than in the whole remaining text.
		String xmlArr = GetElement(xml, "moduleList");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "moduleList");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		String[] items = GetElements(xmlArr, "module");
		// Here the flag reflects the GetElements call, so m_ModuleList is replaced only when
		// module items were found; otherwise it keeps its previous value.
		if (mLastElementFound) {
			if (items != null) {
				m_ModuleList = new ModuleInformation[items.length];
				for (int i = 0; i < items.length; i++) {
					// Each item string goes to a new ModuleInformation, which parses its own child
					// elements.
					m_ModuleList[i] = new ModuleInformation();
					m_ModuleList[i].DeserializeProperties(items[i]);
				}
			}
		}

	}
}
