package com.garvato.core.user;

import com.garvato.core.CoreError;
import com.yy.mobile.host.HostApp;

/** Stand-in (host app): the user service; answers from HostApp.users. */
public interface IUserCore {
    void requestDetailUserInfo(long uid, boolean fromServer);

    class Impl implements IUserCore {
        @Override
        public void requestDetailUserInfo(long uid, boolean fromServer) {
            UserInfo info = HostApp.users.get(uid);
            HostApp.notifyLater(IUserClient.class, "onRequestDetailUserInfo", uid, info, info != null,
                    info != null ? null : new CoreError(1, "no such user"));
        }
    }
}
