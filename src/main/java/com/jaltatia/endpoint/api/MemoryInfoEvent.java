/*
 * Carries five memory counters as long values in a diagnostic-category event: bytes free, blocks
 * free, largest free block size, bytes allocated and blocks allocated. SerializeProperties always
 * writes all five as decimal text. DeserializeProperties reads them back in the same order and
 * trims the input after each counter it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MemoryInfoEvent extends BaseMessage 
{

   // Message family definition (category)
   public MemoryInfoEvent()
   {
      // Every counter starts at -1, so an unfilled event serializes each element with the value
      // -1.
      mCategory = MessageCategory.DIAGNOSTIC;
		m_nNumBytesFree = -1;
		m_nNumBlocksFree = -1;
		m_nMaxBlockSizeFree = -1;
		m_nNumBytesAlloc = -1;
		m_nNumBlocksAlloc = -1;
   }
   
	/**
	 * Using long rather than int keeps counts above 2147483647 intact through the round trip.
	 */
	public long m_nNumBytesFree;
	public long m_nNumBlocksFree;
	public long m_nMaxBlockSizeFree;
	public long m_nNumBytesAlloc;
	public long m_nNumBlocksAlloc;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("numBytesFree", Long.toString(m_nNumBytesFree));

		xmlWriter.WriteElementString("numBlocksFree", Long.toString(m_nNumBlocksFree));

		xmlWriter.WriteElementString("maxBlockSizeFree", Long.toString(m_nMaxBlockSizeFree));

		xmlWriter.WriteElementString("numBytesAlloc", Long.toString(m_nNumBytesAlloc));

		xmlWriter.WriteElementString("numBlocksAlloc", Long.toString(m_nNumBlocksAlloc));
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		// Each found element cuts strXml past it, so the counters are expected in the order they
		// are written: numBytesFree, numBlocksFree, maxBlockSizeFree, numBytesAlloc,
		// numBlocksAlloc.
		m_nNumBytesFree = GetElementAsLong(strXml, "numBytesFree");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "numBytesFree");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nNumBlocksFree = GetElementAsLong(strXml, "numBlocksFree");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "numBlocksFree");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nMaxBlockSizeFree = GetElementAsLong(strXml, "maxBlockSizeFree");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "maxBlockSizeFree");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nNumBytesAlloc = GetElementAsLong(strXml, "numBytesAlloc");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "numBytesAlloc");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nNumBlocksAlloc = GetElementAsLong(strXml, "numBlocksAlloc");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "numBlocksAlloc");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
   }
};
