/*
 * Event message that carries whether acquire-camera mode is on and which camera is selected, filed
 * under the VIDEODISPLAY category. SerializeProperties writes the flag as "true" or "false" and
 * then the camera string; DeserializeProperties reads them back in that order, trimming the XML
 * past each element found so the second lookup searches only the remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class that represents when the video source changes.
 */
public class CameraSelectionChangeEvent extends BaseMessage
{
    //////////////////////////////////////////////////////////////////////////////////
    //**************************  Public Constructors  ****************************//
    //////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Public Constructors">
    public CameraSelectionChangeEvent()
    {
        mCategory = MessageCategory.VIDEODISPLAY;
        // Starting at false means an event is serialized with acquireCameraMode false unless a
        // caller sets the flag.
        m_bAcquireCameraMode = false;
    }
    //</editor-fold>

    //////////////////////////////////////////////////////////////////////////////////
    //*****************************  Public Properties  *****************************//
    //////////////////////////////////////////////////////////////////////////////////
       //<editor-fold defaultstate="collapsed" desc="Public Properties">
    
    public boolean m_bAcquireCameraMode;
    public String m_sSelectedCamera;
    
    //</editor-fold>

    ////////////////////////////////////////////////////////////////////////////
    //--------------------------*********[ SERIALIZE PROPERTIES ]*********-----
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void SerializeProperties( XmlTextWriter oWriter )
    {
        // Boolean.toString always yields "true" or "false", so this element is written every time,
        // even when the flag was never changed.
        oWriter.WriteElementString(CameraSelectionChangeEvent.XML_ACQUIRE_CAMERA_MODE, Boolean.toString(m_bAcquireCameraMode));
        oWriter.WriteElementString(XML_SELECTED_CAMERA, m_sSelectedCamera);
    }

    ////////////////////////////////////////////////////////////////////////////
    //------------------------******[ DESERIALIZE PROPERTIES ]******---------
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void DeserializeProperties( String sbXML )
    {
        // The flag is assigned on every call, found or not, since the result is stored before
        // mLastElementFound is checked.
        m_bAcquireCameraMode = GetElementAsBool(sbXML, CameraSelectionChangeEvent.XML_ACQUIRE_CAMERA_MODE);
        if( mLastElementFound )
        {
            //Find the last occurrence of the acquireCameraMode tag
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraSelectionChangeEvent.XML_ACQUIRE_CAMERA_MODE);
            // A -1 result leaves the string whole, so the camera lookup then searches the full
            // XML.
            if( nIndexOfLastElem != -1 )
            {
                //Continue with the XML after that element.
                sbXML = sbXML.substring(nIndexOfLastElem +1 );
            }
        }

        // Reading the flag first matches the write order; swapping the two reads would look for
        // acquireCameraMode only in the text after selectedCamera.
        m_sSelectedCamera = GetElement(sbXML, CameraSelectionChangeEvent.XML_SELECTED_CAMERA);
        if (mLastElementFound) {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraSelectionChangeEvent.XML_SELECTED_CAMERA);

            if (nIndexOfLastElem != -1) {
                //Continue with the XML after that element.
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }


    }

    ////////////////////////////////////////////////////////////////////////////
    //----------------------------*******[ CONSTANTS ]*******------------------
    ////////////////////////////////////////////////////////////////////////////
    private static final String XML_ACQUIRE_CAMERA_MODE = "acquireCameraMode";
    /**
     * Tag names shared by serialize and deserialize, so a change here alters both the written XML
     * and what is read back.
     */
    private static final String XML_SELECTED_CAMERA = "selectedCamera";

}
