/*
 * Answers profile and fans queries from HostApp's maps via HostApp.notifyLater; getEntUserInfo
 * sees only the profiles that requestProfile found.
 */
package com.garvato.core.profile;

import com.yy.mobile.host.HostApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (host app): the profile service; answers from HostApp.profiles and HostApp.fans, and keeps
 * the profiles it has answered as its cache.
 */
public interface IProfileCore {
    EntUserInfo getEntUserInfo(long uid);

    void requestProfile(long uid);

    void queryFansNum(long uid);

    class Impl implements IProfileCore {
        private final Map<Long, EntUserInfo> cache = new HashMap<>();

        @Override
        public EntUserInfo getEntUserInfo(long uid) {
            return cache.get(uid);
        }

        @Override
        public void requestProfile(long uid) {
            EntUserInfo info = HostApp.profiles.get(uid);
            if (info != null) {
                cache.put(uid, info);
            }
            HostApp.notifyLater(IProfileClient.class, "onRequestProfile", info);
        }

        @Override
        public void queryFansNum(long uid) {
            Integer fans = HostApp.fans.get(uid);
            HostApp.notifyLater(IProfileClient.class, "onQueryFansNum", fans != null ? 0 : 1, uid, fans != null ? fans : 0);
        }
    }
}
