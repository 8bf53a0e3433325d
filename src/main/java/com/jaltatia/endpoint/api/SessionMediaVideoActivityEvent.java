/*
 * Reports video activity for a connection and converts it to and from XML. SerializeProperties
 * writes connectionId, a run of videoActivityInfo elements, an optional videoInformation block,
 * sessionId, videoActive and the two optional mute flags; DeserializeProperties reads them back in
 * that same order over an input that shrinks after each match. The repeated activity items are
 * read together and trimmed past as a list, nested objects parse their own extracted text, and
 * each mute flag has a Specified companion that controls writing and is restored from the
 * element's presence.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionMediaVideoActivityEvent extends BaseMessage {
    
        /**
         * Written as repeated videoActivityInfo elements with no enclosing list element; null
         * entries are skipped, so the read-back array holds only the non-null items.
         */
        public VideoActivityInformation m_VideoActivityInfo[];
        public int m_nConnectionId = -1;
        /**
         * Null omits the videoInformation element; on read an object is created only from a
         * non-empty block.
         */
        public VideoInformation m_VideoInformation;
        public int m_nSessionId = -1;
        public boolean m_bVideoActive = false;
        public boolean m_bVideoLocalMuted = false;
        /**
         * Decides whether videoLocalMuted is written, since m_bVideoLocalMuted alone cannot signal
         * absence when it defaults to false.
         */
        public boolean m_bVideoLocalMutedSpecified = false;
        public boolean m_bVideoRemoteMuted = false;
        /**
         * Same role for videoRemoteMuted.
         */
        public boolean m_bVideoRemoteMutedSpecified = false;

        public SessionMediaVideoActivityEvent() {
		// Tagged with the MEDIA category rather than SESSION.
		mCategory = MessageCategory.MEDIA;
        }

    /**
     * Order matters: connectionId goes first and the activity items next, because the reader trims
     * after connectionId and then looks for the whole run of items.
     */
    @Override
        public void SerializeProperties(XmlTextWriter writer)
        {
                        writer.WriteElementString("connectionId",
                                        Integer.toString(m_nConnectionId));

                        // Each item writes its own children inside its videoActivityInfo start and
                        // end elements; an empty or null array writes nothing at all.
                        if (m_VideoActivityInfo != null)
                        {
                                for(VideoActivityInformation oVideoActivityInfo: m_VideoActivityInfo) {
                                        if (oVideoActivityInfo != null)
                                        {
                                                writer.WriteStartElement("videoActivityInfo");
                                                oVideoActivityInfo.SerializeProperties(writer);
                                                writer.WriteEndElement();
                                        }
                                }
                        }

                        if(m_VideoInformation != null)
                        {
                                writer.WriteStartElement("videoInformation");
                                m_VideoInformation.SerializeProperties(writer);
                                writer.WriteEndElement();
                        }

                        writer.WriteElementString("sessionId",
                                        Integer.toString(m_nSessionId));

                        writer.WriteElementString("videoActive",
                                        Boolean.toString(m_bVideoActive));

                        // With the flag false the element is left out even if the value is true,
                        // e.g. m_bVideoLocalMuted true with the flag false sends no
                        // videoLocalMuted element.
                        if (m_bVideoLocalMutedSpecified)
                        {
                                writer.WriteElementString("videoLocalMuted",
                                                Boolean.toString(m_bVideoLocalMuted));
                        }

                        if (m_bVideoRemoteMutedSpecified)
                        {
                                writer.WriteElementString("videoRemoteMuted",
                                                Boolean.toString(m_bVideoRemoteMuted));
                        }
        }

    /**
     * Each optional flag is captured right after its own lookup, because the next lookup is
     * followed by a fresh read of mLastElementFound.
     */
    @Override
        public void DeserializeProperties(String sXml)
        {	
                // After each element found, the input is cut past it so the next lookup starts there
                String sInput = sXml;

                        m_nConnectionId = GetElementAsInt(sInput, "connectionId");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "connectionId");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                        }

                        // All videoActivityInfo items are fetched in one call from the remaining
                        // input.
                        String sVideoActivityInformation[] = GetElements(sInput,"videoActivityInfo");
                        if (mLastElementFound)
                        {
                                // A list-aware index is used here instead of
                                // FindLastIndexOfElement, so the trim accounts for the run of
                                // repeated items rather than a single element.
                                int nSeparatorLocation = FindLastIndexOfElementsList(
                                                sInput, "videoActivityInfo",0);
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                                // A null result builds no array and leaves m_VideoActivityInfo
                                // unchanged; otherwise one VideoActivityInformation is built per
                                // string, e.g. three items give length 3.
                                if(sVideoActivityInformation != null)
                                {
                                        m_VideoActivityInfo = new VideoActivityInformation[sVideoActivityInformation.length];
                                        for(int i = 0; i < sVideoActivityInformation.length; i++) {
                                                m_VideoActivityInfo[i] = new VideoActivityInformation();
                                                m_VideoActivityInfo[i].DeserializeProperties(sVideoActivityInformation[i]);
                                        }
                                }
                        }

                        String sVideoInformation = GetElement(sInput, "videoInformation");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "videoInformation");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                                // An empty block creates no VideoInformation, leaving the field as
                                // it was.
                                if(sVideoInformation.equals("") != true){
                                        m_VideoInformation = new VideoInformation();
                                        m_VideoInformation.DeserializeProperties(sVideoInformation);
                                }
                        }

                        // The lookup result is assigned whether or not the element exists; only
                        // the trimming depends on the found flag.
                        m_nSessionId = GetElementAsInt(sInput, "sessionId");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "sessionId");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                        }

                        m_bVideoActive = GetElementAsBool(sInput, "videoActive");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "videoActive");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                        }

                        m_bVideoLocalMuted = GetElementAsBool(sInput, "videoLocalMuted");
                        if ( mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "videoLocalMuted");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                        }
                        // Must precede the videoRemoteMuted lookup; for a message without
                        // videoLocalMuted it leaves the flag false, so serializing again omits the
                        // element once more.
                        m_bVideoLocalMutedSpecified = mLastElementFound;
                        m_bVideoRemoteMuted = GetElementAsBool(sInput, "videoRemoteMuted");
                        if ( mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "videoRemoteMuted");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                        }
                        // Records whether videoRemoteMuted was present; sInput is not read after
                        // this, so any element added later needs its lookup below and its write at
                        // the end of SerializeProperties.
                        m_bVideoRemoteMutedSpecified = mLastElementFound;

        }
}
