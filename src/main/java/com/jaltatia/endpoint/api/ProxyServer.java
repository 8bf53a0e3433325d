/*
 * Describes one proxy service entry: IPv4 and IPv6 URIs, priority, a dual-registration flag, two
 * feature-set availability and version pairs, a list of transport entries, and a service version
 * and type. SerializeProperties writes these in a fixed order, skipping null enums and null list
 * entries, and DeserializeProperties reads them back in that same order, cutting the input after
 * each element found so later searches start past it. Transport entries are handed to
 * TransportTypeInfo, which writes and reads its own fields inside each "transportTypeInfo"
 * wrapper. Changing the order on one side only makes the reader miss elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ProxyServer extends XMLObject
{
	public String m_sServiceURI = null;
	public String m_sServiceURIV6 = null;
	/**
	 * The int fields default to -1 and are always written, so an unset priority or version goes
	 * out as "-1".
	 */
	public int m_nServicePriority = -1;
	public boolean m_bMustDualRegister = false;
	/**
	 * Null means the element is left out on write; after a read it stays null unless the element
	 * was found.
	 */
	public FeatureSetAvailability m_eSupportsASTFeatureSet = null;
	public int m_nASTFeatureSetVersion = -1;
	public FeatureSetAvailability m_eSupportsPPMFeatureSet = null;
	public int m_nPPMFeatureSetVersion = -1;
	public TransportTypeInfo m_TransportTypeInfo[] = null;
	public String m_sServiceVersion = null;
	public String m_sServiceType = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		xmlWriter.WriteElementString("serviceURI", this.m_sServiceURI);
		xmlWriter.WriteElementString("serviceURIV6", this.m_sServiceURIV6);
		xmlWriter.WriteElementString("servicePriority", Integer.toString(this.m_nServicePriority));
		xmlWriter.WriteElementString("mustDualRegister", Boolean.toString(this.m_bMustDualRegister ));

		// Only the enum fields are optional on write; strings, ints and the boolean are written
		// unconditionally.
		if(this.m_eSupportsASTFeatureSet!=null)
		{
			xmlWriter.WriteElementString("supportsASTFeatureSet", this.m_eSupportsASTFeatureSet.toString());
		}

		xmlWriter.WriteElementString("ASTFeatureSetVersion", Integer.toString(this.m_nASTFeatureSetVersion));
		if(this.m_eSupportsPPMFeatureSet!=null)
		{
			xmlWriter.WriteElementString("supportsPPMFeatureSet", this.m_eSupportsPPMFeatureSet.toString());
		}

		xmlWriter.WriteElementString("PPMFeatureSetVersion", Integer.toString(this.m_nPPMFeatureSetVersion));
		// Each non-null entry gets its own "transportTypeInfo" element holding the entry's fields,
		// with no enclosing list element, which is why the reader collects them with GetElements
		// on the remaining text.
		if(this.m_TransportTypeInfo != null)
		{
			for ( TransportTypeInfo currTransportTypeInfo : m_TransportTypeInfo ) 
			{
				if(currTransportTypeInfo!=null)
				{
					xmlWriter.WriteStartElement("transportTypeInfo");
					currTransportTypeInfo.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}

		xmlWriter.WriteElementString("serviceVersion", this.m_sServiceVersion);
		xmlWriter.WriteElementString("serviceType", this.m_sServiceType);
		
    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String xmlElemText = "";

		String tempxmlString = xml;
		
		// elements are read in order; after each one found the rest of the text is searched
		this.m_sServiceURI = GetElement(tempxmlString, "serviceURI");
		if(mLastElementFound)
		{
			

			int tempLastIndex_serviceURI = FindLastIndexOfElement(tempxmlString, "serviceURI");

			if(tempLastIndex_serviceURI != -1)
			{
				tempLastIndex_serviceURI++;
				tempxmlString = tempxmlString.substring(tempLastIndex_serviceURI);
			}
		}

			

		this.m_sServiceURIV6 = GetElement(tempxmlString, "serviceURIV6");
		if(mLastElementFound)
		{
			

			int tempLastIndex_serviceURIV6 = FindLastIndexOfElement(tempxmlString, "serviceURIV6");

			if(tempLastIndex_serviceURIV6 != -1)
			{
				tempLastIndex_serviceURIV6++;
				tempxmlString = tempxmlString.substring(tempLastIndex_serviceURIV6);
			}
		}

			
		this.m_nServicePriority = GetElementAsInt(tempxmlString, "servicePriority");
		if(mLastElementFound)
		{
			
			int tempLastIndex_servicePriority = FindLastIndexOfElement(tempxmlString, "servicePriority");

			if(tempLastIndex_servicePriority != -1)
			{
				tempLastIndex_servicePriority++;
				tempxmlString = tempxmlString.substring(tempLastIndex_servicePriority);
			}
		}

			
		this.m_bMustDualRegister = GetElementAsBool(tempxmlString, "mustDualRegister");
		if(mLastElementFound)
		{
			
			int tempLastIndex_mustDualRegister = FindLastIndexOfElement(tempxmlString, "mustDualRegister");

			if(tempLastIndex_mustDualRegister != -1)
			{
				tempLastIndex_mustDualRegister++;
				tempxmlString = tempxmlString.substring(tempLastIndex_mustDualRegister);
			}
		}

			

		// Enum text is taken first and converted only when the element was found, so a missing
		// element leaves the field as it was rather than running the conversion.
		xmlElemText = GetElement(tempxmlString, "supportsASTFeatureSet");
		if(mLastElementFound)
		{
			

			int tempLastIndex_supportsASTFeatureSet = FindLastIndexOfElement(tempxmlString, "supportsASTFeatureSet");

			if(tempLastIndex_supportsASTFeatureSet != -1)
			{
				tempLastIndex_supportsASTFeatureSet++;
				tempxmlString = tempxmlString.substring(tempLastIndex_supportsASTFeatureSet);
			}
		
			// The text goes through FeatureSetAvailability.fromString after the cut, so the cut
			// and the conversion use the same found element.
			this.m_eSupportsASTFeatureSet = FeatureSetAvailability.fromString(xmlElemText);
		}

		
		this.m_nASTFeatureSetVersion = GetElementAsInt(tempxmlString, "ASTFeatureSetVersion");
		if(mLastElementFound)
		{
			
			int tempLastIndex_ASTFeatureSetVersion = FindLastIndexOfElement(tempxmlString, "ASTFeatureSetVersion");

			if(tempLastIndex_ASTFeatureSetVersion != -1)
			{
				tempLastIndex_ASTFeatureSetVersion++;
				tempxmlString = tempxmlString.substring(tempLastIndex_ASTFeatureSetVersion);
			}
		}

			

		xmlElemText = GetElement(tempxmlString, "supportsPPMFeatureSet");
		if(mLastElementFound)
		{
			

			int tempLastIndex_supportsPPMFeatureSet = FindLastIndexOfElement(tempxmlString, "supportsPPMFeatureSet");

			if(tempLastIndex_supportsPPMFeatureSet != -1)
			{
				tempLastIndex_supportsPPMFeatureSet++;
				tempxmlString = tempxmlString.substring(tempLastIndex_supportsPPMFeatureSet);
			}
		
			this.m_eSupportsPPMFeatureSet = FeatureSetAvailability.fromString(xmlElemText);
		}

		
		this.m_nPPMFeatureSetVersion = GetElementAsInt(tempxmlString, "PPMFeatureSetVersion");
		if(mLastElementFound)
		{
			
			int tempLastIndex_PPMFeatureSetVersion = FindLastIndexOfElement(tempxmlString, "PPMFeatureSetVersion");

			if(tempLastIndex_PPMFeatureSetVersion != -1)
			{
				tempLastIndex_PPMFeatureSetVersion++;
				tempxmlString = tempxmlString.substring(tempLastIndex_PPMFeatureSetVersion);
			}
		}

			

		String xmlTransportTypeInfoListArray[];

		// All transportTypeInfo blocks are gathered in one call, and the index from
		// FindLastIndexOfElementsList, searched from position 0, is used as the cut point so
		// serviceVersion is searched after the run of entries.
		xmlTransportTypeInfoListArray = GetElements(tempxmlString, "transportTypeInfo");
		if(mLastElementFound)
		{

			int tempLastIndex_transportTypeInfo = FindLastIndexOfElementsList(tempxmlString, "transportTypeInfo", 0);

			if(tempLastIndex_transportTypeInfo != -1)
			{
				tempLastIndex_transportTypeInfo++;
				tempxmlString = tempxmlString.substring(tempLastIndex_transportTypeInfo);
			}
			
			
			if(xmlTransportTypeInfoListArray != null)
			{
				// Replaces any earlier array with one slot per block, each filled by a fresh
				// TransportTypeInfo; three blocks give a three-entry array with no null slots.
				this.m_TransportTypeInfo = new TransportTypeInfo[xmlTransportTypeInfoListArray.length];

				for ( int arrayIndex = 0; arrayIndex < xmlTransportTypeInfoListArray.length; arrayIndex++ ) 
				{
					xmlElemText = xmlTransportTypeInfoListArray[arrayIndex];
					this.m_TransportTypeInfo[arrayIndex] = new TransportTypeInfo();
					this.m_TransportTypeInfo[arrayIndex].DeserializeProperties(xmlElemText);
				}
			}
		}

		// The last two strings are read from text past the transport entries, matching their place
		// after the list on write.
		this.m_sServiceVersion = GetElement(tempxmlString, "serviceVersion");
		if(mLastElementFound)
		{
			

			int tempLastIndex_serviceVersion = FindLastIndexOfElement(tempxmlString, "serviceVersion");

			if(tempLastIndex_serviceVersion != -1)
			{
				tempLastIndex_serviceVersion++;
				tempxmlString = tempxmlString.substring(tempLastIndex_serviceVersion);
			}
		}

			

		this.m_sServiceType = GetElement(tempxmlString, "serviceType");
		if(mLastElementFound)
		{
			

			int tempLastIndex_serviceType = FindLastIndexOfElement(tempxmlString, "serviceType");

			if(tempLastIndex_serviceType != -1)
			{
				tempLastIndex_serviceType++;
				tempxmlString = tempxmlString.substring(tempLastIndex_serviceType);
			}
		}

			
    }
    
}
