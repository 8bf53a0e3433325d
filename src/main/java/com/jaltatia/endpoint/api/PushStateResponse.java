/*
 * Push-category response telling whether the phone is in a pushable state, plus a list of single
 * properties. Unlike the flat lists in sibling messages, the properties sit inside one
 * "propertyList" element with a "property" element for each entry, so reading first pulls out the
 * propertyList text and then searches only inside it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PushStateResponse extends BaseResponse
{
	public PushStateResponse()
	{
		super();
		this.mCategory = MessageCategory.PUSH;
	}

	public boolean m_bPhoneInPushableState = false;
	public SingleProperty m_PropertyList[] = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		// The boolean is always written, so false goes out as "false" rather than being left out.
		xmlWriter.WriteElementString("phoneInPushableState", Boolean.toString(this.m_bPhoneInPushableState ));

		if(this.m_PropertyList != null)
		{
			// The wrapper is written whenever the array is non-null, even if every entry is null,
			// which gives an empty propertyList.
			xmlWriter.WriteStartElement("propertyList");
			
			for ( SingleProperty currSingleProperty : m_PropertyList ) 
			{
				if(currSingleProperty!=null)
				{
					xmlWriter.WriteStartElement("property");
					currSingleProperty.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}

			xmlWriter.WriteEndElement();
		}

    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String xmlElemText = "";

		String tempxmlString = xml;
		
		// elements are read in order; after each one found the rest of the text is searched
		this.m_bPhoneInPushableState = GetElementAsBool(tempxmlString, "phoneInPushableState");
		if(mLastElementFound)
		{
			
			int tempLastIndex_phoneInPushableState = FindLastIndexOfElement(tempxmlString, "phoneInPushableState");

			if(tempLastIndex_phoneInPushableState != -1)
			{
				tempLastIndex_phoneInPushableState++;
				tempxmlString = tempxmlString.substring(tempLastIndex_phoneInPushableState);
			}
		}

			
		// xmlElemText keeps the propertyList content for the property search below; the cut of
		// tempxmlString only matters for later top-level lookups, and there are none after this
		// one.
		xmlElemText = GetElement(tempxmlString, "propertyList");
		if(mLastElementFound)
		{
			

			int tempLastIndex_propertyList = FindLastIndexOfElement(tempxmlString, "propertyList");

			if(tempLastIndex_propertyList != -1)
			{
				tempLastIndex_propertyList++;
				tempxmlString = tempxmlString.substring(tempLastIndex_propertyList);
			}
		}

			
		// the properties are nested inside the propertyList element
		String xmlPropertyListListArray[];

		xmlPropertyListListArray = GetElements(xmlElemText, "property");
		// Both the found flag from this lookup and a non-null array are required; if either fails,
		// m_PropertyList keeps its prior value.
		if(mLastElementFound && xmlPropertyListListArray != null)
		{
			

			// One SingleProperty per "property" block, each filled from its own text, in document
			// order.
			this.m_PropertyList = new SingleProperty[xmlPropertyListListArray.length];

			for ( int arrayIndex = 0; arrayIndex < xmlPropertyListListArray.length; arrayIndex++ ) 
			{
				xmlElemText = xmlPropertyListListArray[arrayIndex];
				this.m_PropertyList[arrayIndex] = new SingleProperty();
				this.m_PropertyList[arrayIndex].DeserializeProperties(xmlElemText);
			}
		}

		
    }
    
}
