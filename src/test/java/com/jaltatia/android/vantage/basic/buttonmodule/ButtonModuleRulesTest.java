package com.jaltatia.android.vantage.basic.buttonmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.start.Screen;
import com.jaltatia.clientservices.call.feature.CallFeatureService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The rules the button module's jobs rest on: the server's handshake refuses a module that
 * sends no usable key, and a press is checked (its type, destination and capability) before it
 * reaches the feature service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ButtonModuleRulesTest {

    private final ButtonModuleJobsTest mJobs = new ButtonModuleJobsTest();

    @After
    public void turnOff() {
        ButtonModule.getInstance().setEnabled(false);
    }

    /** A connection to the button server: the server's first line is its key. */
    private static Socket connect(DataInputStream[] in) throws Exception {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), ButtonModuleJobsTest.PORT);
        socket.setSoTimeout(10000);
        in[0] = new DataInputStream(socket.getInputStream());
        assertTrue(in[0].readUTF().startsWith("PUBLIC_KEY "));
        return socket;
    }

    @Test
    public void handshakeDeniesAKeyLineThatIsShortOrMissing() throws Exception {
        Screen screen = ButtonModuleJobsTest.signedInWithModuleOn();
        DataInputStream[] in = new DataInputStream[1];
        try (Socket socket = connect(in)) {
            new DataOutputStream(socket.getOutputStream()).writeUTF("PUBLIC_KEY 02:00:00:00:00:09 c2FsdA==");
            screen.settle(500);
            assertEquals("DENIED", in[0].readUTF());
        }
        // A module that sends no key is given 15 s.
        try (Socket socket = connect(in)) {
            screen.settle(10000);
            assertEquals(0, in[0].available());
            screen.settle(6000);
            assertEquals("DENIED", in[0].readUTF());
        }
    }

    @Test
    public void pressesAreCheckedBeforeTheFeatureService() throws Exception {
        Screen screen = mJobs.paired(ButtonModuleJobsTest.signedInWithModuleOn());
        CallFeatureService features = ButtonModuleJobsTest.user().getCallFeatureService();
        // A feature the app does not implement is not listed, and a press of it is answered so.
        assertFalse(mJobs.mModule.buttons().toString().contains("Trace"));
        mJobs.mModule.send("BUTTON", "{\"buttonType\":\"CALL_FEATURE\",\"featureType\":\"MALICIOUS_CALL_TRACE\",\"featureLabel\":\"Trace\"}");
        mJobs.handled(screen);
        assertEquals("The button Trace is not supported.", ShadowToast.getTextOfLatestToast());

        // Forwarding needs a destination to be turned on.
        mJobs.mModule.press(1, null);
        mJobs.handled(screen);
        assertFalse(features.isCallForwardingEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("No destination for"));

        // Nothing is parked: unpark is not allowed.
        mJobs.mModule.press(4, null);
        mJobs.handled(screen);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Not allowed"));

        // A button without a type is a call feature.
        mJobs.mModule.send("BUTTON", "{\"featureType\":\"SEND_ALL_CALLS\"}");
        mJobs.handled(screen);
        assertTrue(features.isSendAllCallsEnabled());
    }
}
