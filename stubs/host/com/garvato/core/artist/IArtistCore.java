package com.garvato.core.artist;

import com.yy.mobile.host.HostApp;

/** Stand-in (host app): the artist service; answers fans counts from HostApp.fans. */
public interface IArtistCore {
    void queryUserFansNum(long uid);

    void requestArtistInfo(long uid);

    class Impl implements IArtistCore {
        @Override
        public void queryUserFansNum(long uid) {
            Integer fans = HostApp.fans.get(uid);
            HostApp.notifyLater(IArtistClient.class, "onUserFansNumRsp", fans != null ? 0 : 1, uid, fans != null ? fans : 0);
        }

        /** The artist's info: of it, the plug-in hears only the fans count. */
        @Override
        public void requestArtistInfo(long uid) {
            queryUserFansNum(uid);
        }
    }
}
