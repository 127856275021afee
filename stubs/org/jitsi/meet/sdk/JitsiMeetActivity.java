// Stand-in for the Jitsi Meet SDK: shows room and server as title instead of joining.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.os.Bundle;

public class JitsiMeetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options =
            (JitsiMeetConferenceOptions) getIntent().getSerializableExtra("JitsiMeetConferenceOptions");
        setTitle(options.room + " @ " + JitsiMeet.defaultOptions.serverURL);
    }
}
