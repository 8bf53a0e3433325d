/*
 * Holds a camera's status and its identity strings and converts them to and from XML child
 * elements whose tag names come from the private constants at the end. SerializeProperties writes
 * one element per field through the XmlTextWriter, and DeserializeProperties reads them back in
 * the same order. Each read calls the inherited GetElement, then, when mLastElementFound is set,
 * cuts the XML to start one character past the index from FindLastIndexOfElement, so each
 * following lookup searches only the remaining text. Status text goes through CameraStatus, whose
 * toString and fromString use the same lowercase words.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class that represents the Camera Information.
 */
public class CameraInformation extends XMLObject 
{
    //////////////////////////////////////////////////////////////////////////////////
    //*****************************  Public Properties  *****************************//
    //////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Public Properties">
    public CameraStatus m_eStatus;
    public String m_sManufacturer;
    public String m_sModel;
    public String m_sVersion;
    public String m_sSerialNumber;
    public String m_sBootloaderVersion;
    public String m_sFirmwareVersion;
    //</editor-fold>

    /////////////////////////////////////////////////////////////////////////////////////////////
    //--------------------------------------*********[ Serialize Methods ]*********-------------
    /////////////////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Serialize Methods">
    //Serializes all class properties to an XML string.
    @Override
    public void SerializeProperties(XmlTextWriter oWriter)
    {
        //Serialize the status.
        if( m_eStatus != null )
        {
            // Status is the only field skipped when null; toString gives the enum's lowercase
            // word, e.g. _READY writes "ready", which CameraStatus.fromString maps back to _READY.
            oWriter.WriteElementString(CameraInformation.XML_STATUS, m_eStatus.toString());
        }

        //Serialize the manufacturer.
        oWriter.WriteElementString(CameraInformation.XML_MANUFACTURER, m_sManufacturer);

        //Serialize the model.
        oWriter.WriteElementString(CameraInformation.XML_MODEL, m_sModel);

        //Serialize the version.
        oWriter.WriteElementString(CameraInformation.XML_VERSION, m_sVersion);

        //Serialize the serial number.
        oWriter.WriteElementString(CameraInformation.XML_SERIAL_NUMBER, m_sSerialNumber);

        //Serialize the bootloader version
        oWriter.WriteElementString(CameraInformation.XML_BOOTLOADER_VERSION, m_sBootloaderVersion);

        //Serialize the firmware version
        oWriter.WriteElementString(CameraInformation.XML_FIRMWARE_VERSION, m_sFirmwareVersion);
    }
    //</editor-fold>

    /////////////////////////////////////////////////////////////////////////////////////////////
    //------------------------------******[ Deserialize Methods ]******-------------------------
    /////////////////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Deserialize Methods">
    //Deserializes all class properties from XML string.
    @Override
    public void DeserializeProperties(String sbXML)
    {
        //Deserialize status.
        String sTempValue = GetElement(sbXML, CameraInformation.XML_STATUS);
        // The flag is read right after GetElement in every block of this method; keep that pairing
        // if a field is added, so the check refers to the lookup just made.
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_STATUS);
            if( nIndexOfLastElem != -1 )
            {
                // Dropping everything up to one character past the returned index makes the next
                // lookup start after the status element; a -1 result leaves the string whole.
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }

            // Assigned only when the element was found, so a missing status keeps the field's
            // prior value (null on a fresh object); text matching none of the known words becomes
            // UNDEFINED.
            m_eStatus = CameraStatus.fromString(sTempValue);
        }

        //Deserialize manufacturer.
        m_sManufacturer = GetElement(sbXML, CameraInformation.XML_MANUFACTURER);
        // Unlike status, the string fields take GetElement's result whether or not the element was
        // found.
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_MANUFACTURER);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }

        //Deserialize model.
        m_sModel = GetElement(sbXML, CameraInformation.XML_MODEL);
        // Each block repeats the read-then-trim step, so fields must be read in the order
        // SerializeProperties writes them; moving a block changes which text later lookups search.
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_MODEL);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }

        //Deserialize version.
        m_sVersion = GetElement(sbXML, CameraInformation.XML_VERSION);
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_VERSION);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }

        //Deserialize serial number.
        m_sSerialNumber = GetElement(sbXML, CameraInformation.XML_SERIAL_NUMBER);
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_SERIAL_NUMBER);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }

        //Deserialize bootloader version.
        m_sBootloaderVersion = GetElement(sbXML, CameraInformation.XML_BOOTLOADER_VERSION);
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_BOOTLOADER_VERSION);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }

        //Deserialize firmware version.
        m_sFirmwareVersion = GetElement(sbXML, CameraInformation.XML_FIRMWARE_VERSION);
        if( mLastElementFound )
        {
            int nIndexOfLastElem = FindLastIndexOfElement(sbXML, CameraInformation.XML_FIRMWARE_VERSION);
            if( nIndexOfLastElem != -1 )
            {
                sbXML = sbXML.substring(nIndexOfLastElem + 1);
            }
        }
    }
    //</editor-fold>

    /////////////////////////////////////////////////////////////////////////////////////////////
    //--------------------------------******[ Private Constants ]******-----------------------
    /////////////////////////////////////////////////////////////////////////////////////////////
    //<editor-fold defaultstate="collapsed" desc="Private Constants">
    private static final String XML_STATUS = "status";
    /**
     * These names are shared by both directions, so changing one changes both the written XML and
     * what is read back.
     */
    private static final String XML_MANUFACTURER = "manufacturer";
    private static final String XML_MODEL = "model";
    private static final String XML_VERSION = "version";
    private static final String XML_SERIAL_NUMBER = "serialNumber";
    private static final String XML_BOOTLOADER_VERSION = "bootloaderVersion";
    private static final String XML_FIRMWARE_VERSION = "firmwareVersion";
    //</editor-fold>

}
