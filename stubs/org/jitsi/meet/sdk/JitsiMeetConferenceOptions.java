// Stand-in for the Jitsi Meet SDK: holds what its Builder is given.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.net.URL;

public class JitsiMeetConferenceOptions implements Serializable {

    boolean welcomePageEnabled;
    URL serverURL;
    String room;
    String token;

    public static class Builder {

        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.welcomePageEnabled = enabled;
            return this;
        }

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setToken(String token) {
            options.token = token;
            return this;
        }

        /**
         * Returns one shared object on every call, unlike the Jitsi SDK, whose build makes a fresh
         * options object.
         */
        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
