/*
 * Robolectric tests that drive the VideoCall plugin through execute and check every callback
 * result, in order, as one joined string. The start test follows one call from the launch intent
 * through to the activity result fed back to the plugin. The error test covers bad arguments, a
 * cancelled call, finishing with no call and an unknown action.
 */
package com.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.accurad.yizhencloud.VideoCallActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CDVVideoCallTest {

    /**
     * Each reported result is appended as "action STATUS message" plus a newline, so one
     * comparison checks both content and order.
     */
    String results = "";
    /**
     * The host is only built, not created; its shadow records the activities the plugin tries to
     * start.
     */
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).get();
    CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(host);
    CDVVideoCall plugin = new CDVVideoCall();

    @Before
    public void setUp() {
        plugin.privateInitialize("VideoCall", cordova, null, null);
    }

    boolean execute(String action, String args) throws Exception {
        return plugin.execute(action, new JSONArray(args), new CallbackContext(action, null) {
            @Override
            public void sendPluginResult(PluginResult result) {
                // The numeric status indexes Status.values(), so a status of OK is written as
                // "OK".
                results += action + " " + PluginResult.Status.values()[result.getStatus()] + " " + result.getStrMessage() + "\n";
            }
        });
    }

    @Test
    public void startVideoOpensTheCallAndFinishVideoEndsIt() throws Exception {
        execute("startVideo", "[{\"room\":\"r1\",\"jwt\":\"t1\"}]");
        // Robolectric does not launch the intent, so it is read from the shadow and used to build
        // the call activity by hand.
        var intent = shadowOf(host).getNextStartedActivityForResult().intent;
        var call = Robolectric.buildActivity(VideoCallActivity.class, intent).create();
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        // The title is the room plus the default server URL.
        assertEquals("r1 @ https://meet.example/", call.get().getTitle().toString());

        execute("finishVideo", "[]");
        // Passes back the result code set by finishVideo, standing in for Android's delivery;
        // startVideo's OK is expected only after finishVideo's.
        cordova.onActivityResult(CDVVideoCall.RequestCode, shadowOf(call.get()).getResultCode(), null);
        assertEquals("finishVideo OK OK\nstartVideo OK OK\n", results);
        call.destroy();
    }

    @Test
    public void errorPaths() throws Exception {
        execute("startVideo", "[{}]");
        execute("startVideo", "[{\"jwt\":0}]");
        execute("startVideo", "[{\"room\":0,\"jwt\":0}]");
        // Expected as the third startVideo line, "video call cancelled".
        cordova.onActivityResult(CDVVideoCall.RequestCode, AppCompatActivity.RESULT_CANCELED, null);
        execute("finishVideo", "[]");
        // An unknown action returns false and adds no line to results.
        assertFalse(execute("unknown", "[]"));
        assertEquals("startVideo ERROR Expected one non-empty string argument.\n"
            + "startVideo ERROR No value for room\nstartVideo ERROR video call cancelled.\n"
            + "finishVideo ERROR empty video activity.\n", results);
    }
}
