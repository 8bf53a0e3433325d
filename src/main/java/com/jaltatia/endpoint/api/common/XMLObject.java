/*
 * Pulls element text out of XML strings by scanning indexes by hand, without a parser. GetElement
 * walks top-level siblings with FindNextElement and FindLastIndexOfElement until it reaches the
 * named element. FindEndTagForElement then finds its matching close tag by counting nested tags of
 * the same name. The content is returned with CDATA wrappers stripped or entities unescaped, and
 * the typed getters build on GetElement. mLastElementFound is overwritten by every GetElement or
 * GetElements call, so it reflects only the most recent one.
 */
package com.jaltatia.endpoint.api.common;

import java.util.ArrayList;

abstract public class XMLObject
{
	/**
	 * Set true when the named element exists, even if it is self-closing; this separates an empty
	 * element from a missing one, since GetElement returns "" for both.
	 */
	protected boolean mLastElementFound = false;
	
	protected String GetElement(String xml, String elementName)
	{
		mLastElementFound = false;
		String elementInfo;
		int currentOffset = 0, startIndex = -1;
		boolean lastElement = false;
		
		// Each sibling that does not match is skipped past its final '>', so a same-named child
		// inside it is not matched. For "<a><b/></a><b>x</b>" searching "b", the loop skips "a"
		// through "</a>" and then stops at the second "<b>".
		while (lastElement == false)
		{
			IntWrapper wrapper = new IntWrapper(-1);
			elementInfo = FindNextElement(xml, currentOffset, wrapper);
			
			if (wrapper.nValue == -1)			
				return "";
			
			if (elementInfo.equals(elementName) == true)
			{
				lastElement = true;
				currentOffset = wrapper.nValue;
				break;
			}
	
			int elementEndIndex = FindLastIndexOfElement(xml, elementInfo, currentOffset);
		
			// A negative end means no close tag was found; the XML declaration has none, so it is
			// tolerated only when the string starts with the exact utf-8 declaration, and is then
			// skipped to its first '>'.
			if (elementEndIndex < currentOffset)
			{
				if (!elementInfo.equals("?xml") || !xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"))
					return "";
				else
					elementEndIndex = xml.indexOf('>');
			}
			
			currentOffset = elementEndIndex+1;
		}
		
		long elementStartTagEndIndex = xml.indexOf('>', currentOffset);
		if (elementStartTagEndIndex == -1)
			return "";
		
		// A self-closing tag such as "<b/>" counts as found but has no content.
		if (xml.charAt((int)elementStartTagEndIndex-1) == '/')
		{
			mLastElementFound = true;
			return ""; //there's nothing between
		}
		
		startIndex = (int)elementStartTagEndIndex + 1;
		
		//now find end tag of element
		int endIndex = FindEndTagForElement(xml.substring(currentOffset), elementName);
		if (endIndex == -1)
			return ""; 
		endIndex += currentOffset;
		
		mLastElementFound = true;
		String ret = xml.substring(startIndex,endIndex);
		
		if (ret.startsWith("<![CDATA"))
		{
			// Dropping 9 leading and 3 trailing characters removes "<![CDATA[" and "]]>", so
			// "<![CDATA[a<b]]>" yields "a<b".
			String substr = ret.substring(9);
			return substr.substring(0,substr.length() - 3);
		}
		
		// Content containing '<' is child markup and is returned raw, keeping its entities for a
		// later GetElement on it.
		return (ret.contains("<") ? ret : UnescapeString(ret));
	}
	
	/**
	 * Returns null rather than an empty array when nothing is collected. The first pass only
	 * confirms that the name occurs among the top-level siblings.
	 */
	protected String[] GetElements(String xml, String elementName)
	{
		ArrayList<String> list = new ArrayList<String>();
		long startIndex = -1,endIndex = -1;
		String elementInfo;
		mLastElementFound = false;
		int currentOffset = 0;
		boolean lastElement = false;
		
		while (lastElement == false)
		{
			IntWrapper wrapper = new IntWrapper(-1);
			elementInfo = FindNextElement(xml, currentOffset, wrapper);
			
			if (wrapper.nValue == -1)
				return null;
			
			if (elementInfo.equals(elementName))
			{
				lastElement = true;
				currentOffset = wrapper.nValue;
				break;
			}
	
			currentOffset = FindLastIndexOfElement(xml, elementInfo, currentOffset);
			
			if (currentOffset == -1)
				return null; 
			
			currentOffset++;
		}
		
		// The second pass matches start tags by text from the previous match onward, so
		// occurrences nested inside other elements are collected too.
		currentOffset = 0;
		
		while (true)
		{
			startIndex = xml.indexOf('<' + elementName + ' ',currentOffset);
			if (startIndex == -1)
			{
				startIndex = xml.indexOf('<' + elementName+'>', currentOffset);
				if (startIndex == -1)
					break;
			}
			
			long elementStartTagEndIndex = xml.indexOf('>', (int)startIndex);
			if (elementStartTagEndIndex == -1)
				break;
			
			// Self-closing occurrences are skipped and add nothing to the list.
			if (xml.charAt((int)elementStartTagEndIndex-1) == '/')
			{
				currentOffset = (int)elementStartTagEndIndex;
				continue; //there's nothing between
			}
			
			startIndex = elementStartTagEndIndex + 1;
			
			//now find end tag of element
			currentOffset = FindEndTagForElement(xml, elementName, currentOffset);
			if (currentOffset == -1)
				break; 
			
			endIndex = currentOffset;
			mLastElementFound = true;
			String elementValue = xml.substring((int)startIndex,(int)endIndex);
			
			if (elementValue.startsWith("<![CDATA"))
			{
				String substr = elementValue.substring(9);
				list.add(substr.substring(0,substr.length() - 3));
				continue;
			}
			else
			{
				list.add(UnescapeString(elementValue));
				continue;
			}
		}
	
		if (list.isEmpty())
			return null; 
		 
		String[] elements = new String[list.size()];
		
		for (int i = 0 ; i < list.size() ; i++)
		{
			elements[i] = list.get(i);
		}
		
		return elements;
	}

    /**
     * A missing element gives "", which fails parsing, so -1 means either missing or not a number.
     */
    protected int GetElementAsInt(String xml, String elementName)
    {
    	int n = -1;
    	try
    	{
    		String val = GetElement(xml, elementName);
    		n = Integer.parseInt(val);    		
    	}
    	catch(NumberFormatException e)
    	{
    		n = -1;    		
    	}    		
    		
   		return n;
    }

    /**
     * Any value other than "true" (ignoring case) gives false, including a missing element.
     */
    protected boolean GetElementAsBool(String xml, String elementName)
    {
        return Boolean.parseBoolean(GetElement(xml, elementName));
    }

    protected byte GetElementAsByte(String xml, String elementName)
    {
    	byte b = 0;
    	try
    	{
    		String val = GetElement(xml, elementName);
    		// Values outside the byte range wrap, e.g. "300" becomes 44; a missing or non-numeric
    		// value gives 0.
    		b = (byte)Integer.parseInt(val);    		
    	}
    	catch(NumberFormatException e)
    	{
    		b = 0;    		
    	}  		
   		
   		return b;
    }

    /**
     * Strips the package and any outer class: "p.Outer$Inner" becomes "Inner".
     */
    protected String GetObjectName()
    {
    	String name = getClass().getName();
    	String ret = name.substring(name.lastIndexOf('.')+1);	
    	return ret.substring(ret.lastIndexOf('$')+1);    	
    }

    public void DeserializeProperties(String xml){}

    public void SerializeProperties(XmlTextWriter writer){}

    /**
     * "&amp;" is replaced last so "&amp;lt;" becomes "&lt;", not "<".
     */
    protected String UnescapeString(String escaped)
    {
    	return escaped.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;","\"").replace("&apos;", "'").replace("&amp;","&");    			  
    }        

    /**
     * Also returns -1 for a self-closing tag, so the depth count never waits for a close tag that
     * does not exist.
     */
    private int FindStartTag(String xml, String elementName, int startIndex)
    {
    	int beginIndex = xml.indexOf('<'+elementName+' ', startIndex);
		if (beginIndex == -1)
		{
			beginIndex = xml.indexOf('<'+elementName + '>',startIndex);
			if (beginIndex == -1)
			{
				return -1;
			}
		}
		
		int tagEndIndex = xml.indexOf('>',beginIndex);
		if (tagEndIndex == -1)
			return -1;
		
		tagEndIndex--;
		if (xml.charAt(tagEndIndex) == '/')
			return -1;	
    	
		return beginIndex;    
    }
    
    private int FindEndTag(String xml, String elementName, int startIndex)
    {
    	int endIndex = xml.indexOf("</"+elementName+">",startIndex);
		if (endIndex == -1)
		{
			return -1;
		}
		
		return endIndex;    
    }
    
    /**
     * Raises the depth for each same-name start tag that comes before the next close tag and
     * lowers it for each close tag. For "<a><a></a></a>" the depth goes 1, 2, 1, 0 and the method
     * returns 10, the '<' of the outer "</a>".
     */
    protected int FindEndTagForElement(String xml, String elementName)
    {
    	int startIndex = 0;
    	
		startIndex = FindStartTag(xml, elementName, startIndex);
		if (startIndex == -1)
			return -1;
			
		startIndex = xml.indexOf('>', startIndex) + 1;
		
		int endIndex = FindEndTag(xml, elementName, startIndex);
		if (endIndex == -1)
		    return -1;

		int tagsToClose = 1;

		while (tagsToClose > 0 && endIndex > -1)
		{
			int nestedStartIndex = FindStartTag(xml, elementName, startIndex);
			endIndex = FindEndTag(xml, elementName, startIndex);

			if (nestedStartIndex > -1 && nestedStartIndex < endIndex)
			{
				//found a new start tag
				tagsToClose++;
				startIndex = xml.indexOf('>', nestedStartIndex);
				startIndex++;
			}
			else if (endIndex > -1)
			{
				tagsToClose--;
				startIndex = xml.indexOf('>', endIndex);
				startIndex++;
			}				
		}
		
		if (tagsToClose == 0)
			return endIndex; 
		
		return -1;    	
    }

    protected int FindEndTagForElement(String xml, String elementName, int startIndex)
    {
    	int index = FindEndTagForElement(xml.substring(startIndex), elementName);
    	if (index == -1)
    		return -1;
    	return startIndex + index;
    }

    /**
     * Returns the index of the element's final '>', either that of "/>" or the end of its close
     * tag; the result is relative to xml.
     */
    protected int FindLastIndexOfElement(String xml, String elementName)
    {
    	int startIndex = xml.indexOf('<' + elementName);
		if (startIndex != -1)
		{
			int endIndex = xml.indexOf('>', startIndex); 
			if (endIndex != -1 && xml.charAt(endIndex - 1) == '/')
				return endIndex;
			
			int index = FindEndTagForElement(xml, elementName);
			if (index == -1)
				return -1;
			
			index = xml.indexOf('>', index);
			return index;
		}
		
		return -1;    		
    }
    
    protected int FindLastIndexOfElement(String xml, String elementName, int startIndex)
    {    	
    	int index = FindLastIndexOfElement(xml.substring(startIndex), elementName);
        if (index == -1)
           	return -1;
    	
        return startIndex + index;
    }

    /**
     * Walks consecutive siblings that all carry elementName and returns the end of the last one;
     * returns -1 if the first element found has a different name.
     */
    protected int FindLastIndexOfElementsList(String xml, String elementName, int startIndex)
    {
    	String elementInfo;
    	int lastIndex = -1;
		int subIndex = -1;
		
		IntWrapper wrapper = new IntWrapper();
		while (true)
		{
			elementInfo = FindNextElement(xml, startIndex, wrapper);

			if (wrapper.nValue == -1)
			{
				if (lastIndex != -1)
					break;
				else
					return -1;
			}
			
			if (!elementInfo.equals(elementName))
			{
				if (lastIndex != -1)
					break;
				else
					return -1;
			}
			
			subIndex = FindLastIndexOfElement(xml, elementName, wrapper.nValue);
			if (subIndex == -1)
				return -1;
			
			lastIndex = wrapper.nValue;
            startIndex = subIndex;
        }
		
		// The end of the last sibling is found relative to its start, then added to that start.
		lastIndex += FindLastIndexOfElement(xml.substring(lastIndex), elementName);
		
        return lastIndex;
    }
    
    /**
     * Returns the name of the next opening tag at or after startIndex and stores its '<' position
     * in wrapper, or stores -1 and returns "". The name ends at a space or before '>' and a
     * trailing '/', so "<b x='1'>" and "<b/>" both give "b".
     */
    private String FindNextElement(String xml, int startIndex, IntWrapper wrapper)
    {
    	boolean found=false;
    	int endName;
 
    	while (startIndex != -1 && !found)
		{
			startIndex = xml.indexOf('<',startIndex);
	    	if (startIndex == -1)
	    		break;
	    	
	    	// Close tags are skipped so that only opening tags are reported as elements.
	    	if (xml.charAt(startIndex + 1) == '/')
	    	{
	    		//skip past closing tags
	    		startIndex = xml.indexOf('>',startIndex);
	    		continue;
	    	}
	    	
	    	found = true;
		}
    	
		endName = xml.indexOf('>',startIndex);
		if (startIndex == -1 || endName == -1)
		{
			wrapper.nValue = -1;
			return "";
		}
		
		int index = xml.indexOf(' ',startIndex);
		if (index != -1 && index <= endName)
			endName = index - 1;
		else
		{
			endName--;
			if (xml.charAt(endName) == '/')
				endName--;			
		}
		
		String tmp = xml.substring(startIndex + 1, endName + 1).trim();
		
		if (tmp.isEmpty())
		{
			wrapper.nValue = -1;
			return "";
		}
		
		wrapper.nValue = startIndex;
		
		return tmp;
    }

	/**
	 * Returns -1 for a missing or non-numeric value, the same as GetElementAsInt.
	 */
	protected long GetElementAsLong(String xml, String elementName)
	{
		long n = -1;
    	try
    	{
    		String val = GetElement(xml, elementName);
    		n = Long.parseLong(val);
    	}
    	catch(NumberFormatException e)
    	{
    		n = -1;
    	}  		
   		
   		return n;
	}
}
