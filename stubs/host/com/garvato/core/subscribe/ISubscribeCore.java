package com.garvato.core.subscribe;

import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;

/** Stand-in (host app): the subscribe service; the logged-in user's subscriptions are HostApp.subscriptions. */
public interface ISubscribeCore {
    void subscribe(long uid);

    void unSubscribe(long uid);

    class Impl implements ISubscribeCore {
        @Override
        public void subscribe(long uid) {
            boolean ok = HostState.loggedIn && HostApp.subscriptions.add(uid);
            HostApp.notifyLater(ISubscribeClient.class, "onSubscribeResult", uid, ok,
                    ok ? null : HostState.loggedIn ? "already subscribed" : "not logged in");
        }

        @Override
        public void unSubscribe(long uid) {
            boolean ok = HostState.loggedIn && HostApp.subscriptions.remove(uid);
            HostApp.notifyLater(ISubscribeClient.class, "onUnSubscribeResult", uid, ok);
        }
    }
}
