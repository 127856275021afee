/*
 * Bridges JavaScript calls to a Jitsi Meet video call on Android. execute dispatches "startVideo",
 * which sets SDK-wide default conference options, builds per-call room and token options from the
 * first argument object, and launches VideoCallActivity for a result. "finishVideo" closes that
 * activity through its static instance on the UI thread. The startVideo callback is kept in
 * mContext and answered in onActivityResult when the activity returns.
 */
package com.video.call;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.accurad.yizhencloud.VideoCallActivity;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVVideoCall extends CordovaPlugin {
    
    /**
     * Holds the startVideo callback until onActivityResult; a second startVideo before the first
     * returns replaces it.
     */
    CallbackContext mContext = null;
    static String TAG = "CDVVideoCall";

    /**
     * Passed to startActivityForResult; onActivityResult does not check it.
     */
    static int RequestCode = 1111;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        if (action.equals("startVideo")) {
            startVideo(args.getJSONObject(0), callbackContext);
            return true;
        }else if (action.equals("finishVideo")) {
            Log.d(TAG, "Call video finished");
            finishVideo( callbackContext);
            return true;
        }

        // Returning false makes Cordova report the action as unknown to the JavaScript caller.
        return false;
    }

    private void startVideo(JSONObject option, CallbackContext callbackContext) {
        // A null or empty object is rejected here, while an object lacking "room" or "jwt" throws
        // JSONException from get below and is reported through the catch.
        if (option != null && option.length() > 0) {
            Log.d(TAG, "msg received:" + option);
            try {
                Intent intent = new Intent(cordova.getActivity(), VideoCallActivity.class);
                JitsiMeetConferenceOptions defaultOptions = 
                    new JitsiMeetConferenceOptions.Builder()
                        .setWelcomePageEnabled(false)
                        .setServerURL(buildURL("https://meet.example/"))
                        .build();
                // These defaults are global to the SDK and are reapplied on every start, so the
                // per-call options below carry only room and token.
                JitsiMeet.setDefaultConferenceOptions(defaultOptions);

                JitsiMeetConferenceOptions options =
                    new JitsiMeetConferenceOptions.Builder()
                        .setRoom(option.get("room").toString())
                        .setToken(option.get("jwt").toString())
                        .build();
                intent.setAction("org.jitsi.meet.CONFERENCE");
                intent.putExtra("JitsiMeetConferenceOptions", options);

                // Stored just before launch so onActivityResult can answer this call.
                this.mContext = callbackContext;

                cordova.startActivityForResult(this, intent, RequestCode );
            } catch (JSONException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
        }else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void finishVideo(CallbackContext callbackContext) {
        Log.d(TAG, "video finished");

        cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When no call activity is active, the callback gets an error instead of
                    // touching the static instance.
                    if(VideoCallActivity.isActive){
                        VideoCallActivity.instance.finishVideo();
                        callbackContext.success();
                    }else{
                        callbackContext.error("empty video activity.");
                    }
                }
            });
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        if(resultCode == Activity.RESULT_OK){
            // Only RESULT_OK answers with success; a cancelled or failed call answers with an error.
            mContext.success();
        }else{
            mContext.error("video call cancelled.");
        }
    }
    @Nullable
    private URL buildURL(String urlStr) {
        try {
            return new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // startVideo catches only JSONException, so this unchecked exception propagates out of
            // execute.
            throw new RuntimeException("Invalid server URL!");
        }
    }
}
