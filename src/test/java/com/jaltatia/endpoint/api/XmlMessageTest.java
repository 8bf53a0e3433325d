/*
 * Round-trips message objects through the XML library. write serializes a message into a string
 * with XmlTextWriter. read takes the root element name as a class name in this package, has
 * XMLMessageFactory create that message and lets Deserialize fill it from the same string. The
 * tests cover requests, responses and events, values for absent elements, enum wire names, CDATA
 * and entity handling, arrays of setting parameters, and the element lookup that Deserialize
 * relies on.
 */
package com.jaltatia.endpoint.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XMLMessageFactory;
import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The XML message library as SparkMessenger uses it: written by Serialize, read back through
 * XMLMessageFactory and Deserialize.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlMessageTest {

    private static String write(BaseMessage message) throws IOException {
        StringWriter out = new StringWriter();
        message.Serialize(new XmlTextWriter(out));
        return out.toString();
    }

    private static BaseMessage read(String xml) {
        // The root element's name must be the simple class name of a message in
        // com.jaltatia.endpoint.api for the prefixed name to resolve.
        BaseMessage message = XMLMessageFactory.CreateMessage(
                "com.jaltatia.endpoint.api." + XmlTextWriter.GetRootElementName(xml));
        message.Deserialize(xml);
        return message;
    }

    @Test
    public void requestResponseAndEventSurviveTheRoundTrip() throws IOException {
        ConfigSyncGetRequest request = new ConfigSyncGetRequest();
        request.mClientId = 7;
        request.m_nData = new int[] {3, 5, 8};
        request.m_bNonDefaultOnly = true;
        ConfigSyncGetRequest requestBack = (ConfigSyncGetRequest) read(write(request));
        assertEquals(7, requestBack.mClientId);
        assertArrayEquals(new int[] {3, 5, 8}, requestBack.m_nData);
        assertTrue(requestBack.m_bNonDefaultOnly);

        FeatureInvocationResponse response = new FeatureInvocationResponse();
        response.m_eFnu = Ast._CALLPARK;
        // The angle bracket, ampersand and quotes check that Serialize escapes the text and
        // Deserialize undoes it exactly once.
        response.m_sPubType = "a<b & \"c\"";
        response.m_nLocation = 2;
        FeatureInvocationResponse responseBack = (FeatureInvocationResponse) read(write(response));
        assertEquals(Ast._CALLPARK, responseBack.m_eFnu);
        assertEquals("a<b & \"c\"", responseBack.m_sPubType);
        assertEquals(2, responseBack.m_nLocation);

        RegistrationStateChangeEvent event = new RegistrationStateChangeEvent();
        event.m_sContact = "sip:2001@example.test";
        event.m_nState = 3;
        event.m_bMultipleContactsRegistered = true;
        event.m_nCountMultipleContactsRegistered = 2;
        event.m_bActiveID = false;
        RegistrationStateChangeEvent eventBack = (RegistrationStateChangeEvent) read(write(event));
        assertEquals("sip:2001@example.test", eventBack.m_sContact);
        assertEquals(3, eventBack.m_nState);
        assertTrue(eventBack.m_bMultipleContactsRegistered);
        assertEquals(2, eventBack.m_nCountMultipleContactsRegistered);
        assertFalse(eventBack.m_bActiveID);
    }

    @Test
    public void missingElementsReadAsMinusOneFalseOrNull() {
        // Only contact is present. The absent state and client id read as -1, and the absent
        // boolean reads as false.
        RegistrationStateChangeEvent event = (RegistrationStateChangeEvent) read(
                "<RegistrationStateChangeEvent><contact>x</contact></RegistrationStateChangeEvent>");
        assertEquals(-1, event.m_nState);
        assertEquals(-1, event.mClientId);
        assertFalse(event.m_bActiveID);

        ConfigSyncGetRequest request = (ConfigSyncGetRequest) read(
                "<ConfigSyncGetRequest><nonDefaultOnly>true</nonDefaultOnly></ConfigSyncGetRequest>");
        // In the request the absent int array stays null, while the boolean that is present is
        // read as true.
        assertNull(request.m_nData);
        assertTrue(request.m_bNonDefaultOnly);
    }

    @Test
    public void enumsComeFromWireNamesAndUnknownNamesAreUndefined() {
        // The wire name call-pickup maps to _CALLPICKUP. An unknown wire name gives UNDEFINED
        // instead of failing, and AccessControlType.fromString also gives UNDEFINED for Voice.
        FeatureInvocationResponse known = (FeatureInvocationResponse) read(
                "<FeatureInvocationResponse><fnu>call-pickup</fnu></FeatureInvocationResponse>");
        assertEquals(Ast._CALLPICKUP, known.m_eFnu);
        FeatureInvocationResponse unknown = (FeatureInvocationResponse) read(
                "<FeatureInvocationResponse><fnu>no-such-feature</fnu></FeatureInvocationResponse>");
        assertEquals(Ast.UNDEFINED, unknown.m_eFnu);
        assertEquals(AccessControlType.UNDEFINED, AccessControlType.fromString("Voice"));
    }

    @Test
    public void cdataIsTakenAsItIsAndEntitiesAreUnescapedOnce() {
        // CDATA content is kept verbatim, including the raw less-than sign and the undecoded
        // entity.
        FeatureInvocationResponse cdata = (FeatureInvocationResponse) read(
                "<FeatureInvocationResponse><pubType><![CDATA[a<b&amp;]]></pubType></FeatureInvocationResponse>");
        assertEquals("a<b&amp;", cdata.m_sPubType);
        FeatureInvocationResponse entities = (FeatureInvocationResponse) read(
                "<FeatureInvocationResponse><pubType>&amp;lt;&apos;</pubType></FeatureInvocationResponse>");
        // Outside CDATA, &amp;lt; becomes &lt; and is not decoded a second time, and &apos;
        // becomes an apostrophe.
        assertEquals("&lt;'", entities.m_sPubType);
    }

    @Test
    public void settingValuesAndBodyTargetIdsSurviveTheRoundTrip() throws IOException {
        SetSettingsRequest settings = new SetSettingsRequest();
        Parameter number = new Parameter();
        number.m_sName = "EmergencyNumber";
        number.m_sValue = "911";
        // The DialPlan parameter has only a name and comes first in the array. The xml must not
        // contain >>, and the xml itself is the failure message; the second parameter must still
        // read back intact after it.
        Parameter empty = new Parameter();
        empty.m_sName = "DialPlan";
        settings.m_Data = new Parameter[] {empty, number};
        String xml = write(settings);
        assertFalse(xml, xml.contains(">>"));
        SetSettingsRequest settingsBack = (SetSettingsRequest) read(xml);
        assertEquals("EmergencyNumber", settingsBack.m_Data[1].m_sName);
        assertEquals("911", settingsBack.m_Data[1].m_sValue);

        // Messages addressed by a target id keep it across the round trip, together with the
        // connection id where the message has one.
        VustatsDeactivationRequest deactivation = new VustatsDeactivationRequest();
        deactivation.m_nTargetId = 5;
        assertEquals(5, ((VustatsDeactivationRequest) read(write(deactivation))).m_nTargetId);
        UnmuteSessionRequest unmute = new UnmuteSessionRequest();
        unmute.m_nTargetId = 6;
        unmute.m_nConnectionId = 2;
        UnmuteSessionRequest unmuteBack = (UnmuteSessionRequest) read(write(unmute));
        assertEquals(6, unmuteBack.m_nTargetId);
        assertEquals(2, unmuteBack.m_nConnectionId);
    }

    /** Exposes the element lookup that every message's Deserialize uses. */
    private static class Lookup extends XMLObject {
        String element(String xml, String name) {
            // Forwards to the inherited GetElement so the test can call it on any string.
            return GetElement(xml, name);
        }
    }

    @Test
    public void elementAfterANestedNamesakeIsReadFromItsOwnTags() {
        // Given a b nested inside a, followed by a top-level b, the lookup yields 2, so the nested
        // b's tags are not mixed with the outer one's.
        assertEquals("2", new Lookup().element("<a><b>1</b></a><b>2</b>", "b"));
    }
}
