package com.jaltatia.endpoint.api.common;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * 
 * Class that produces XML text.
 */
public class XmlTextWriter
{
	/**
	 * GetRootElementName searches for this exact text to skip the declaration.
	 */
	private static final String ENCODING_HEADER_TAG = "encoding=\"utf-8\"?>";
	private static final String HEADER = "<?xml version=\"1.0\" "+ENCODING_HEADER_TAG;

	/** The writer. */
	private Writer writer;
	
	/** The closed flag. */
	private boolean closed;
	
	/** The stack of open element names. */
	private Stack<String> stack;
		
	/** The empty flag. */
	private boolean empty;
	
	/** The attributes. */
	private StringBuffer attrs;
	
	/**
	 * Instantiates a new xml text writer.
	 *
	 * @param writer the writer
	 */
	public XmlTextWriter(Writer writer)
	{
		// Nothing is written yet, so no start tag is awaiting its '>'.
		this.writer = writer;
		closed = true;
		stack = new Stack<String>();
	}
	
	/**
	 * Write start element.
	 *
	 * @param name the name
	 */
	public XmlTextWriter WriteStartElement(String name)
	{
		// Writer failures are ignored, and this is still returned for chaining.
		try
		{
			// Closing the parent's start tag first makes the new element its child.
			CloseOpeningTag();
			closed = false;
			writer.write("<");
			writer.write(name);
			stack.push(name);
			empty = true;
		}catch(Exception e)
		{
			
		}
		
		return this;
	}

	/**
	 * Close opening tag.
	 */
	private void CloseOpeningTag()
	{
		try
		{
			if(!closed)
			{
				WriteAttributes();			
				closed = true;
				writer.write(">");
			}
		}catch(Exception e)
		{
			
		}
	}

	/**
	 * Write all attributes.
	 */
	private void WriteAttributes()
	{
		try
		{
			if(attrs!=null)
			{
				writer.write(attrs.toString());
				attrs.setLength(0);
				empty = false;
			}
		}catch(Exception e)
		{
		}
	}

	/**
	 * Write attribute.
	 *
	 * @param name the name
	 * @param value the value
	 */
	public XmlTextWriter WriteAttribute(String name, String value)
	{
		if(attrs == null) 
			attrs = new StringBuffer();
		
		attrs.append(" ");
		attrs.append(name);
		attrs.append("=\"");
		// Values are escaped; attribute names are written as given.
		attrs.append(escapeXml(value));
		attrs.append("\"");
		
		return this;
	}

	/**
	 * Write element.
	 *
	 * @param name the name
	 * @param text the text
	 */
	public XmlTextWriter WriteElementString(String name, String text)
	{
		WriteStartElement(name);
		WriteText(text);
		WriteEndElement();
		
		return this;
	}
	
	/**
	 * Write end element.
	 */
	public XmlTextWriter WriteEndElement()
	{
		// An end call with nothing open writes nothing.
		if(!stack.isEmpty())
		{
			String name = stack.pop();
			try
			{
				if(name != null)
				{
					// With no text or child, the start tag is still open, so it ends as "<phone/>"
					// or "<a x=\"1\"/>".
					if (empty) 
					{
						WriteAttributes();
						closed = true;
						writer.write("/>");
					} 
					else 
					{
						writer.write("</");
						writer.write(name);
						writer.write(">");
					}
					// Marks the parent as having content so it gets a full end tag.
					empty = false;
				}
			}catch(Exception e){}
		}
		
		return this;
	}

	/**
	 * Close.
	 */
	public void Close()
	{
		stack.empty();
	}
	
	/**
	 * Write text.
	 *
	 * @param xml the xml
	 */
	public XmlTextWriter WriteText(String xml)
	{
		if(xml != null)
		{
			try {
				CloseOpeningTag();
				empty = false;
				writer.write(escapeXml(xml));
			} catch (Exception e) {			
			}
		}
		return this;
	}
 
	/**
	 * Escape xml.
	 *
	 * @param xml the xml
	 * @return the string
	 */
	public static String escapeXml(String xml)
	{
		// '&' goes first so ampersands added by later entities are not escaped again: "<" becomes
		// "&lt;", not "&amp;lt;".
		String temp = replaceString(xml, "&", "&amp;");
		temp = replaceString(temp, "<", "&lt;");
		temp = replaceString(temp, ">", "&gt;");
		temp = replaceString(temp, "\"", "&quot;");
		return replaceString(temp, "\'", "&apos;");
	}

	/**
	 * Replace all occurrences of a substring within a string with another string.
	 *
	 * @param sourceString String to replace substring in
	 * @param substring String to be replaced
	 * @param newString New string to insert into source string
	 */
	public static String replaceString(String sourceString,
			String substring, String newString)
	{
		return replaceString(sourceString, substring, newString, -1);
	}
	
	/**
	 * Replace substring within a string with other string. 
	 * If count is negative all occurrences are replaced; 
	 * otherwise replace only "count" occurrences
	 *
	 * @param source String to replace substring in
	 * @param substring String to be replaced
	 * @param newString New string to insert into source string
	 * @param count Number of occurrences to replace 
	 * 		(-1 for all occurrences)
	 */
	public static String replaceString(String source, String substring, String newString, int count) {

		// A null source gives null. The substring must be non-empty, as an empty one matches at 0
		// on every pass.
		if (source == null) {
			return null;
		}

		// if count <= 0, then replace all occurrences with newString
		int index = 0;
		int substringLength = substring.length();
		StringBuffer sb = new StringBuffer(source.length());

		while ((index = source.indexOf(substring, index)) != -1) {
			sb.append(source.substring(0, index));
			sb.append(newString);

			// Cutting the source past each match keeps inserted text from being searched again.
			// With count 2, "aaa" with "a" replaced by "b" gives "bba".
			source = source.substring(index + substringLength);
			index = 0;
			count--;

			// A count of 0 or less never reaches 0 here, so every occurrence is replaced.
			if (count == 0) {
				break;
			}
		}

		sb.append(source);

		return sb.toString();
	}
	
	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String args[]) {

		XmlTextWriter.test2();
	}
	
	/**
	 * Test2.
	 */
	public static void test2()
	{
		StringWriter out = new StringWriter();
		XmlTextWriter writer = new XmlTextWriter(out);
	
		
		writer.WriteStartElement("person");
		writer.WriteAttribute("name", "fred");
		writer.WriteAttribute("age","12");
		writer.WriteStartElement("phone");
		writer.WriteText("4254343");
		writer.WriteEndElement();
		writer.WriteEndElement();
		writer.WriteEndElement();
		writer.Close();
		System.err.println(out.toString());
	}
	
	/**
	 * Writes the declaration that GetElement and GetRootElementName recognise. It has to come
	 * before the first element.
	 */
	public void WriteStartDocument() throws IOException
	{
		writer.write(HEADER);
	}

	public void WriteEndDocument()
	{
		//do nothing
	}

	/**
	 * Returns the first tag name after any declaration, or "" if there is none. "<Root a=\"1\">"
	 * gives "Root".
	 */
	public static String GetRootElementName(String xml)
	{
		int startIndex = xml.indexOf(ENCODING_HEADER_TAG);
		
		if (startIndex == -1)
			startIndex = 0;
		else
			startIndex += ENCODING_HEADER_TAG.length();
	
		startIndex = xml.indexOf("<",startIndex);
		if (startIndex == -1)
			return "";
		startIndex++;	
		int endIndex =  xml.indexOf(">",startIndex);
		
		if (endIndex == -1)
			return "";
			
		int spaceIndex = xml.indexOf(" ",startIndex);
		if (spaceIndex != -1 && spaceIndex <= endIndex)
			endIndex = spaceIndex;
		
		// Drops the '/' of a self-closing root, so "<Root/>" gives "Root".
		if (xml.charAt(endIndex-1) == '/')
			return xml.substring(startIndex,endIndex-1); 
		
		return xml.substring(startIndex,endIndex);		
	}	
}
