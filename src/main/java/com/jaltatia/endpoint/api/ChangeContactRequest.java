package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request message to change a Contact in the Local Contact list of the Endpoint
 * SDK.
 *
 */
public class ChangeContactRequest extends BaseRequest
	{
	/**
	 * Constructor
	 */
	public ChangeContactRequest()
        {
        super();
        this.mCategory = MessageCategory.CONTACTS;
        }
	
    @Override 
	public void SerializeProperties(XmlTextWriter writer)
	    {
	    // With no contact set, the request body is empty.
	    if (m_Contact != null)
	    	{
	    	writer.WriteStartElement("contact");
	    	m_Contact.SerializeProperties(writer);
	    	writer.WriteEndElement();
	    	}
	    }
    
    @Override 
	public void DeserializeProperties(String xml)
	    {
	    String sContact = GetElement(xml, "contact");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "contact");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
		    
		    // A Contact is built only from non-empty content. An empty contact element leaves
		    // m_Contact as it was, which is null on a new request.
		    if (!sContact.equals(""))
		    	{
		    	m_Contact = new Contact();
		    	m_Contact.DeserializeProperties(sContact);
		    	}
	    	}
	    }

	/**
     * Contact parameters to be changed in the local contact list
     */
	public Contact m_Contact;
	
	}
