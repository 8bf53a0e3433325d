package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class that represents the CameraInformationResponse, which is used to get
 * information about the camera.
 */
public class CameraInformationResponse extends BaseResponse {

    //////////////////////////////////////////////////////////////////////////////////
    //**************************  Public Constructors  ****************************//
    //////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Public Constructors">
    public CameraInformationResponse() 
    {
        // MEDIA category, the same as the request and CameraInformationEvent.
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
            // The fields are wrapped in a cameraInformation element. A null m_CameraInformation
            // produces no output, and the receiver sees no camera data.
            oWriter.WriteStartElement(CameraInformationResponse.XML_CAMERA_INFORMATION);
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
        String sCameraNodeXML = GetElement(sbXML, CameraInformationResponse.XML_CAMERA_INFORMATION);
        // This flag is set by the preceding GetElement call. If the element is missing,
        // m_CameraInformation stays as it was, null on a new response.
        if(mLastElementFound)
        {
        	int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformationResponse.XML_CAMERA_INFORMATION);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem +1 );
            }

        	// An empty cameraInformation element is treated as absent, and no CameraInformation
        	// object is created.
        	if( !sCameraNodeXML.equals("") )
        	{
        		m_CameraInformation = new CameraInformation();
	        	// Parsing uses only the content of the cameraInformation element, not the whole
	        	// message.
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
