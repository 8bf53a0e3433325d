/*
 * Converts two lists of encryption settings, one for audio and one for video, to and from XML as
 * repeated elements. SerializeProperties writes one AudioCryptoFormats element per non-null audio
 * entry, then one VideoCryptoFormats element per non-null video entry, each from the entry's
 * toString. DeserializeProperties reads them back in the same order through
 * EncryptionConfig.fromString. It cuts the input after the audio list, so the video lookup only
 * scans the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CryptoSuiteType extends XMLObject{
    public EncryptionConfig[] m_eAudioCryptoFormats;

    public EncryptionConfig[] m_eVideoCryptoFormats;

    public void SerializeProperties(XmlTextWriter writer)
    {
        // A null array writes nothing, and null entries are skipped, so a round trip can return a
        // shorter array than was written.
        if(m_eAudioCryptoFormats != null)
        {
            for (EncryptionConfig eAudioCryptoFormat : m_eAudioCryptoFormats) {
                if(eAudioCryptoFormat != null)
                    writer.WriteElementString("AudioCryptoFormats", eAudioCryptoFormat.toString());
            }
        }
        if(m_eVideoCryptoFormats != null)
        {
            for (EncryptionConfig eVideoCryptoFormat : m_eVideoCryptoFormats) {
                if(eVideoCryptoFormat != null)
                    writer.WriteElementString("VideoCryptoFormats", eVideoCryptoFormat.toString());
            }
        }
    }

    public void DeserializeProperties(String xml)
    {
        String[] arXml = GetElements(xml,"AudioCryptoFormats");
        // When no element is found, the field keeps its previous value rather than being cleared.
        if(mLastElementFound == true)
        {
            int nPos = FindLastIndexOfElementsList(xml,"AudioCryptoFormats",0);
            if(nPos != -1)
                xml=xml.substring(nPos+1);
            if(arXml != null)
            {
                m_eAudioCryptoFormats = new EncryptionConfig[arXml.length];

                for (int j = 0; j < arXml.length; j++) {
                    m_eAudioCryptoFormats[j] = EncryptionConfig.fromString(arXml[j]);
                }
            }
        }

        arXml = GetElements(xml,"VideoCryptoFormats");
        if(mLastElementFound == true)
        {
            int nPos = FindLastIndexOfElementsList(xml,"VideoCryptoFormats",0);
            if(nPos != -1)
                xml=xml.substring(nPos+1);
            if(arXml != null)
            {
                m_eVideoCryptoFormats = new EncryptionConfig[arXml.length];

                for (int j = 0; j < arXml.length; j++) {
                    m_eVideoCryptoFormats[j] = EncryptionConfig.fromString(arXml[j]);
                }
            }
        }
    }
}
