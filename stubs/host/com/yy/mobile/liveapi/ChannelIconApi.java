package com.yy.mobile.liveapi;

import com.yy.mobile.host.HostState;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (host app): the icons that plug-ins put on the channel screen (name to drawable id); calls are recorded. */
public class ChannelIconApi {
    public final Map<String, Integer> icons = new LinkedHashMap<>();

    public void addIcon(String name, int drawableId) {
        HostState.record("addIcon", name, drawableId);
        icons.put(name, drawableId);
    }

    public void removeIcon(String name) {
        HostState.record("removeIcon", name);
        icons.remove(name);
    }
}
