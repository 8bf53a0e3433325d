/*
 * Request message in the CONFIG_MULTI_SYNC category that carries one timestamp. The timestamp is
 * written and read as a timeStamp element in the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, with
 * milliseconds and a numeric zone offset such as -0500.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** An event to sync clear request event */
public class ClearUserPreferencesRequest extends BaseRequest
{

	  public ClearUserPreferencesRequest()
	    {
	    	super();
	    	mCategory = MessageCategory.CONFIG_MULTI_SYNC;
	    }
	  /** The timestamp of the request to clear the user preferences */
	  public Date m_TimeStamp;
	  
	  @Override
	  public void SerializeProperties(XmlTextWriter xmlWriter)
	  {
		  // A fresh formatter per call means no SimpleDateFormat instance, which holds mutable
		  // parse state, is shared between calls.
		  DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

		  xmlWriter.WriteElementString("timeStamp", dateFormat.format(m_TimeStamp));
	  }
	  
	  @Override
	  public void DeserializeProperties(String sXmlSegment)
	  {
		  int nElementLocation;
		    
		  DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		  
		  // A ParseException is swallowed, which leaves m_TimeStamp at its prior value (null if
		  // never set) and skips the trimming step.
		  try {
			  m_TimeStamp = dateFormat.parse(GetElement(sXmlSegment, "timeStamp"));

			  if (mLastElementFound)
		    	{
		    		nElementLocation = FindLastIndexOfElement(sXmlSegment, "timeStamp");
		    		if (nElementLocation != -1)
		    			sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		    	}
		} catch (ParseException e) {}
	  }

}
