/*
 * A LOCALIZATION-category message holding a name plus sixteen further name variants, one per
 * field. Each field m_sName_in_X maps to an XML element name_in_X, and m_sName maps to name.
 * SerializeProperties writes all seventeen elements in a fixed order, and DeserializeProperties
 * reads them back in that same order. After each element it finds, it cuts the input, so every
 * following lookup starts later in the text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CustomLanguageFoundEvent extends BaseMessage {
    /**
     * Written first and read first; the sixteen fields below follow in declaration order, which is
     * also the wire order.
     */
    public String m_sName;

    public String m_sName_in_other;

    public String m_sName_in_english;

    public String m_sName_in_french_canadian;

    public String m_sName_in_french_parisian;

    public String m_sName_in_spanish_latin;

    public String m_sName_in_spanish_castilian;

    public String m_sName_in_german;

    public String m_sName_in_italian;

    public String m_sName_in_dutch;

    public String m_sName_in_brazilian;

    public String m_sName_in_japanese;

    public String m_sName_in_chinese;

    public String m_sName_in_korean;

    public String m_sName_in_russian;

    public String m_sName_in_hebrew;

    public String m_sName_in_arabic;


    public CustomLanguageFoundEvent()
    {
        // The category is fixed at construction; the name fields start null until set or
        // deserialized.
        mCategory= MessageCategory.LOCALIZATION;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // Each field is passed to the writer without a null check or presence flag, in the same
        // order DeserializeProperties expects.
        writer.WriteElementString("name", m_sName);
        writer.WriteElementString("name_in_other", m_sName_in_other);
        writer.WriteElementString("name_in_english", m_sName_in_english);
        writer.WriteElementString("name_in_french_canadian", m_sName_in_french_canadian);
        writer.WriteElementString("name_in_french_parisian", m_sName_in_french_parisian);
        writer.WriteElementString("name_in_spanish_latin", m_sName_in_spanish_latin);
        writer.WriteElementString("name_in_spanish_castilian", m_sName_in_spanish_castilian);
        writer.WriteElementString("name_in_german", m_sName_in_german);
        writer.WriteElementString("name_in_italian", m_sName_in_italian);
        writer.WriteElementString("name_in_dutch", m_sName_in_dutch);
        writer.WriteElementString("name_in_brazilian", m_sName_in_brazilian);
        writer.WriteElementString("name_in_japanese", m_sName_in_japanese);
        writer.WriteElementString("name_in_chinese", m_sName_in_chinese);
        writer.WriteElementString("name_in_korean", m_sName_in_korean);
        writer.WriteElementString("name_in_russian", m_sName_in_russian);
        writer.WriteElementString("name_in_hebrew", m_sName_in_hebrew);
        writer.WriteElementString("name_in_arabic", m_sName_in_arabic);
    }

    /**
     * xml is a local reference, so reassigning it inside this method does not affect the caller's
     * string.
     */
    public void DeserializeProperties(String xml)
    {
        // Each field is assigned whatever GetElement returns even when nothing matches, so this
        // overwrites any earlier value; only the trimming step depends on the found flag.
        m_sName = GetElement(xml,"name");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name");
            // Cutting the string after the returned position means the next lookup, for
            // name_in_other, only sees text that follows this element.
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // An element that appears in the input before one already found lies in the cut-off part
        // and cannot be matched, so keep this sequence identical to the order in
        // SerializeProperties.
        m_sName_in_other = GetElement(xml,"name_in_other");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_other");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_english = GetElement(xml,"name_in_english");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_english");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // The two French variants, and below them the two Spanish ones, are separate elements read
        // one after another; swapping either pair in only one of the two methods breaks the order
        // rule above.
        m_sName_in_french_canadian = GetElement(xml,"name_in_french_canadian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_french_canadian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_french_parisian = GetElement(xml,"name_in_french_parisian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_french_parisian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_spanish_latin = GetElement(xml,"name_in_spanish_latin");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_spanish_latin");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_spanish_castilian = GetElement(xml,"name_in_spanish_castilian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_spanish_castilian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_german = GetElement(xml,"name_in_german");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_german");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // Adding a language means adding a field, a WriteElementString call and a lookup block at
        // the same relative position in both methods.
        m_sName_in_italian = GetElement(xml,"name_in_italian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_italian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_dutch = GetElement(xml,"name_in_dutch");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_dutch");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_brazilian = GetElement(xml,"name_in_brazilian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_brazilian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_japanese = GetElement(xml,"name_in_japanese");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_japanese");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // The Chinese, Japanese and Korean fields follow the same pattern; their element text is
        // stored as returned, with no further decoding in this method.
        m_sName_in_chinese = GetElement(xml,"name_in_chinese");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_chinese");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_korean = GetElement(xml,"name_in_korean");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_korean");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_russian = GetElement(xml,"name_in_russian");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_russian");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sName_in_hebrew = GetElement(xml,"name_in_hebrew");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_hebrew");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // As the final element, name_in_arabic is found only if it comes after every earlier
        // element that was matched.
        m_sName_in_arabic = GetElement(xml,"name_in_arabic");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"name_in_arabic");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
