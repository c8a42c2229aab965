package com.garvato.core.mobilelive;

import android.app.Activity;

import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;

import java.util.Map;

/** Stand-in (host app): the live plug-in core, whose API moves the user to a live channel. */
public interface ILivePluginCore {
    LivePluginApi getLivePluginApi();

    /** Each call is recorded in HostState.calls; joinChannel and enterLiveRoom also join that channel. */
    class LivePluginApi {
        public void joinChannel(Activity activity, long topSid, long subSid, String from, String token,
                                Map<String, String> extra) {
            HostState.record("joinChannel", activity, topSid, subSid, from, token, extra);
            HostApp.joinChannel(topSid, subSid);
        }

        public void enterLiveRoom(Activity activity, String topSid, String subSid, String from,
                                  Map<String, String> extra) {
            HostState.record("enterLiveRoom", activity, topSid, subSid, from, extra);
            HostApp.joinChannel(Long.parseLong(topSid), Long.parseLong(subSid));
        }
    }

    class Impl implements ILivePluginCore {
        private final LivePluginApi api = new LivePluginApi();

        @Override
        public LivePluginApi getLivePluginApi() {
            return api;
        }
    }
}
