/*
 * Carries the details of a session that has ended and converts them to and from XML child
 * elements. SerializeProperties writes connectionId, missed and cause, then an optional toneId and
 * an optional nested lineAppearance block, then the remaining flags and identifiers in a fixed
 * order. DeserializeProperties looks the same elements up in that same order and trims its working
 * copy of the input after each hit, so the two methods must keep matching element order. toneId is
 * tied to m_bToneIdSpecified, and lineAppearance to whether m_LineAppearance is non-null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Relies on BaseMessage for mCategory, the mLastElementFound flag and the GetElement,
 * GetElementAsInt, GetElementAsBool and FindLastIndexOfElement helpers used below.
 */
public class SessionEndedEvent extends BaseMessage {

        /**
         * Stays -1 until assigned; the serializer writes the number as is, so an id that was never
         * set goes out as the text -1.
         */
        public int m_nConnectionId = -1;
        public boolean m_bMissed = false;
        public String m_sCause;
        /**
         * Meaningful only when m_bToneIdSpecified is true, because the serializer checks that flag
         * before writing anything for the tone id.
         */
        public int m_nToneId = -1;
        /**
         * Controls whether toneId is emitted at all; DeserializeProperties sets it from the toneId
         * lookup, so a round trip keeps whether the element was present.
         */
        public boolean m_bToneIdSpecified = false;
        /**
         * Null means no lineAppearance element is written; on read the field is assigned only when
         * a non-empty block is found, otherwise it keeps its current value.
         */
        public LineAppearance m_LineAppearance; 
        public boolean m_bHideUI = false;
        public boolean m_bNewSessionInProgress = false;
        public boolean m_bForceEndRemSession = false;
        public String m_sFeatureStatusSubCallID;
        public String m_sDialogId;
        public boolean m_bFinalDialogId = false;
        public boolean m_bTryAlternateRoute = false;

        public SessionEndedEvent() {
		// Tags each new instance with the SESSION category before any serialization happens.
		mCategory = MessageCategory.SESSION;		
        }
    /**
     * Writes the child elements in the exact order DeserializeProperties reads them; reordering
     * here without changing the reader makes a later lookup start past an element that now comes
     * earlier.
     */
    @Override
        public void SerializeProperties(XmlTextWriter writer)
        {

                        writer.WriteElementString("connectionId", Integer
                                        .toString(m_nConnectionId));
                
                        // Boolean.toString produces true or false, so that is the text the
                        // reader's GetElementAsBool lookup receives.
                        writer.WriteElementString("missed", Boolean
                                        .toString(m_bMissed));
                
                        // Written whether or not m_sCause has been assigned.
                        writer.WriteElementString("cause", m_sCause);
                
                // toneId is optional: with the flag false the element is left out entirely, e.g.
                // m_nToneId 7 with m_bToneIdSpecified false produces no toneId element.
                if (m_bToneIdSpecified)
                {
                        writer.WriteElementString("toneId", Integer.toString(m_nToneId));
                }
                
                // The nested object writes its own children between the lineAppearance start and
                // end elements, so its fields sit inside that wrapper rather than beside the outer
                // ones.
                if (m_LineAppearance != null)
                {
                        writer.WriteStartElement("lineAppearance");
                        m_LineAppearance.SerializeProperties(writer);                        
                        writer.WriteEndElement();
                }
                
                        writer.WriteElementString("hideUI", Boolean
                                        .toString(m_bHideUI));

                        writer.WriteElementString("newSessionInProgress",
                                        Boolean.toString(m_bNewSessionInProgress));                
                
                        writer.WriteElementString("forceEndRemSession",Boolean.toString(m_bForceEndRemSession));
                
                        // featureStatusSubCallID and dialogId are written unconditionally, like
                        // cause, with no null check.
                        writer.WriteElementString("featureStatusSubCallID", m_sFeatureStatusSubCallID);
                
                        writer.WriteElementString("dialogId", m_sDialogId);
                
                        writer.WriteElementString("finalDialogId", Boolean.toString(m_bFinalDialogId));
                
                        writer.WriteElementString("tryAlternateRoute",Boolean.toString(m_bTryAlternateRoute));

        }

    /**
     * Because every match trims sInput, an element that appears in the XML before one already read
     * is no longer searched, so the XML must follow the order SerializeProperties uses.
     */
    @Override
        public void DeserializeProperties(String sXml)
        {
                // After each element found, the input is cut past it so the next lookup starts there
                String sInput = sXml;

                        // m_nConnectionId takes whatever GetElementAsInt returns even when the
                        // element is absent; the mLastElementFound check after it only decides
                        // whether the input is trimmed.
                        m_nConnectionId = GetElementAsInt(sInput, "connectionId");
		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "connectionId");
                        // A -1 index means no position was returned, and the input is then left
                        // unchanged for the next lookup.
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				

                        m_bMissed = GetElementAsBool(sInput, "missed");
				if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "missed");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				

                        // The cause text is read from the remainder left after missed.
                        m_sCause = GetElement(sInput, "cause");
		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "cause");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				

                        // As with connectionId, m_nToneId is overwritten with the lookup result
                        // even when toneId is missing, so callers should test m_bToneIdSpecified
                        // rather than the value.
                        m_nToneId = GetElementAsInt(sInput, "toneId");
                if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "toneId");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }

                // Must run before the next lookup, because each lookup is followed by a fresh read
                // of mLastElementFound; moved below the lineAppearance search it would record that
                // element's presence instead of toneId's.
                m_bToneIdSpecified = mLastElementFound;
                
                        // The raw inner text of lineAppearance is kept before trimming so it can
                        // be handed to the nested object.
                        String sLineAppearance = GetElement(sInput, "lineAppearance");
                if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "lineAppearance");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                        // An empty string from the lookup creates no LineAppearance, leaving
                        // m_LineAppearance as it was, which is null on a freshly built event.
                        if(sLineAppearance.equals("") != true){
                                m_LineAppearance = new LineAppearance();
                                // Parsing is delegated with the extracted block, not with the
                                // outer input.
                                m_LineAppearance.DeserializeProperties(sLineAppearance);
                        }
                }
                
                        // The boolean and string elements from here on are written on every
                        // serialize, so in XML produced by this class each of these lookups has an
                        // element to find.
                        m_bHideUI = GetElementAsBool(sInput, "hideUI");
				if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "hideUI");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				

                        m_bNewSessionInProgress = GetElementAsBool(sInput, "newSessionInProgress");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "newSessionInProgress");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }

                        m_bForceEndRemSession = GetElementAsBool(sInput, "forceEndRemSession");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "forceEndRemSession");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
               
                        m_sFeatureStatusSubCallID = GetElement(sInput, "featureStatusSubCallID");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "featureStatusSubCallID");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                
                        m_sDialogId = GetElement(sInput, "dialogId");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "dialogId");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                       
                        // finalDialogId must follow dialogId, since the dialogId match has already
                        // trimmed the input.
                        m_bFinalDialogId = GetElementAsBool(sInput, "finalDialogId");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "finalDialogId");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                
                        // sInput is not read after this trim, so a new trailing element needs
                        // another block of the same shape below it and a matching write at the end
                        // of SerializeProperties.
                        m_bTryAlternateRoute = GetElementAsBool(sInput, "tryAlternateRoute");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "tryAlternateRoute");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
        }
}
