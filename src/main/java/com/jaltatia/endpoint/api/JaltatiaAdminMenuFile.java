/*
 * Holds four string arrays and maps each one to a run of repeated XML elements, one element per
 * non-null entry. SerializeProperties writes every entry of the first array, then every entry of
 * the second, and so on, so entries are grouped by array rather than interleaved.
 * DeserializeProperties collects each run with GetElements and copies it into a new array. It then
 * trims a cursor string past the run before looking up the next one, so the four runs must appear
 * in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class JaltatiaAdminMenuFile extends XMLObject {

	public JaltatiaAdminMenuFile() {
	}

	/**
	 * Nothing here ties the four arrays to one length; each is written and read on its own.
	 */
	public String[] m_sAvayaadminmenutype;
	public String[] m_sAvayaadminmenulabel;
	public String[] m_sAvayaadminmenudata;
	public String[] m_sAvayaadminmenuicon;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		if( m_sAvayaadminmenutype != null )
		{
			// Null entries are skipped, so an array that holds nulls reads back shorter, with its
			// later entries shifted down.
			for( String avayaadminmenutype : m_sAvayaadminmenutype )	
				if( avayaadminmenutype != null )
					xmlOut.WriteElementString("avayaadminmenutype", avayaadminmenutype);
		}
		if( m_sAvayaadminmenulabel != null )
		{
			for( String avayaadminmenulabel : m_sAvayaadminmenulabel )	
				if( avayaadminmenulabel != null )
					xmlOut.WriteElementString("avayaadminmenulabel", avayaadminmenulabel);
		}
		if( m_sAvayaadminmenudata != null )
		{
			for( String avayaadminmenudata : m_sAvayaadminmenudata )	
				if( avayaadminmenudata != null )
					xmlOut.WriteElementString("avayaadminmenudata", avayaadminmenudata);
		}
		if( m_sAvayaadminmenuicon != null )
		{
			for( String avayaadminmenuicon : m_sAvayaadminmenuicon )	
				if( avayaadminmenuicon != null )
					xmlOut.WriteElementString("avayaadminmenuicon", avayaadminmenuicon);
		}
	}

	public void DeserializeProperties(String xml) {

		String xmlLeft = xml;
		
		String tmp[] = GetElements(xmlLeft, "avayaadminmenutype");
		if(mLastElementFound)
		{
			String elemName = "avayaadminmenutype";
			int tmpIndex = 0;
			
			// FindLastIndexOfElementsList gets a fixed 0 as its third argument, and xmlLeft is cut
			// after the index it returns.
			int nLastIndex = FindLastIndexOfElementsList(xmlLeft,elemName,tmpIndex );
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// A null result leaves the field as it was. Otherwise the field gets a new array
			// copied slot by slot, not the array GetElements returned.
			if( tmp != null )
			{
				m_sAvayaadminmenutype = new String[tmp.length];
				for( int i = 0; i < tmp.length; i++ ) 
					m_sAvayaadminmenutype[i] = tmp[i];
			}
		}
		tmp = GetElements(xmlLeft, "avayaadminmenulabel");
		if(mLastElementFound)
		{
			String elemName = "avayaadminmenulabel";
			int tmpIndex = 0;
			
			int nLastIndex = FindLastIndexOfElementsList(xmlLeft,elemName,tmpIndex );
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			if( tmp != null )
			{
				m_sAvayaadminmenulabel = new String[tmp.length];
				for( int i = 0; i < tmp.length; i++ ) 
					m_sAvayaadminmenulabel[i] = tmp[i];
			}
		}
		tmp = GetElements(xmlLeft, "avayaadminmenudata");
		if(mLastElementFound)
		{
			String elemName = "avayaadminmenudata";
			int tmpIndex = 0;
			
			int nLastIndex = FindLastIndexOfElementsList(xmlLeft,elemName,tmpIndex );
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			if( tmp != null )
			{
				m_sAvayaadminmenudata = new String[tmp.length];
				for( int i = 0; i < tmp.length; i++ ) 
					m_sAvayaadminmenudata[i] = tmp[i];
			}
		}
		tmp = GetElements(xmlLeft, "avayaadminmenuicon");
		if(mLastElementFound)
		{
			String elemName = "avayaadminmenuicon";
			int tmpIndex = 0;
			
			int nLastIndex = FindLastIndexOfElementsList(xmlLeft,elemName,tmpIndex );
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			if( tmp != null )
			{
				m_sAvayaadminmenuicon = new String[tmp.length];
				for( int i = 0; i < tmp.length; i++ ) 
					m_sAvayaadminmenuicon[i] = tmp[i];
			}
		}
	}
}
