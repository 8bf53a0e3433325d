package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class that represents CameraInformationEvent, which is sent
 * when information about the camera is known.
 */
public class CameraInformationEvent extends BaseMessage 
{

    //////////////////////////////////////////////////////////////////////////////////
    //**************************  Public Constructors  ****************************//
    //////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Public Constructors">
    public CameraInformationEvent()
    {
        // Camera information travels in the MEDIA category, the same as the request and response.
        mCategory = MessageCategory.MEDIA;
    }
    //</editor-fold>
    
    //////////////////////////////////////////////////////////////////////////////////
    //*****************************  Public Properties  *****************************//
    //////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Public Properties">

    public CameraInformation        m_CameraInformation;
    
    //</editor-fold>
    
    ////////////////////////////////////////////////////////////////////////////
    //--------------------------*********[ SERIALIZE PROPERTIES ]*********-----
    ////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Serialize Methods">
    //Serializes all class properties to an XML string.
    @Override
    public void SerializeProperties( XmlTextWriter oWriter )
    {
        if (m_CameraInformation != null)
        {
            // The camera fields are nested inside a cameraInformation element. When
            // m_CameraInformation is null, nothing at all is written.
            oWriter.WriteStartElement(XML_CAMERA_INFORMATION);
            m_CameraInformation.SerializeProperties(oWriter);
            oWriter.WriteEndElement();
        }
    }
    //</editor-fold>
    
    ////////////////////////////////////////////////////////////////////////////
    //------------------------******[ DESERIALIZE PROPERTIES ]******---------
    ////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Deserialize Methods">
    //Deserializes all class properties from XML string.
    @Override
    public void DeserializeProperties( String sbXML )
    {
    	// Get camera information
        String sCameraNodeXML = GetElement(sbXML, XML_CAMERA_INFORMATION);
        // mLastElementFound comes from the GetElement call just above. If the element is absent,
        // m_CameraInformation is left unchanged.
        if(mLastElementFound)
        {
        	int nIndexOfLastElem = FindLastIndexOfElement(sbXML, XML_CAMERA_INFORMATION);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem +1 );
            }

        	// Empty inner content leaves m_CameraInformation unset, rather than creating an object
        	// with no fields read.
        	if( !sCameraNodeXML.equals("") )
        	{
        		m_CameraInformation = new CameraInformation();
	        	// Only the inner XML of the element is passed, so the nested field searches cannot
	        	// match tags elsewhere in the message.
	        	m_CameraInformation.DeserializeProperties(sCameraNodeXML);
        	}
        }
    }
    //</editor-fold>
    
    ////////////////////////////////////////////////////////////////////////////
    //-----------------------------******[ STRINGS ]******-------------------
    ////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="String Constants">
    private static final String XML_CAMERA_INFORMATION = "cameraInformation";
    //</editor-fold>

}
