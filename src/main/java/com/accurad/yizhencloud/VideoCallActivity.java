/*
 * Jitsi Meet call screen that records its latest instance and an active flag in static fields, so
 * other code can end the call through finishVideo, which hands RESULT_OK back to whoever started
 * it.
 */
package com.accurad.yizhencloud;

import android.os.Bundle;

import org.jitsi.meet.sdk.JitsiMeetActivity;

public class VideoCallActivity extends JitsiMeetActivity {

    public static boolean isActive;
    public static VideoCallActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        isActive = true;
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    public void finishVideo() {
        setResult(RESULT_OK);
        finish();
    }
}
