package com.yy.mobile.plugin.onepiece;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garvato.core.ICoreManagerBase;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.plugin.onepiece.seller.ChannelSellerManager;
import com.yy.mobile.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helper: the host's part around the plug-in. */
public final class TestHost {
    private TestHost() {
    }

    /** Starts the host stand-in with an empty shop server, as a fresh host would be. */
    public static ShopServer startHost() {
        HostApp.start(RuntimeEnvironment.getApplication());
        // The host's reset drops every client; the plug-in's eager singleton registered only once.
        ICoreManagerBase.addClient(ChannelSellerManager.getInstance());
        ShopServer server = new ShopServer();
        HostState.server = server;
        return server;
    }

    /** Runs what is due on the main looper (replies, posted events). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A host screen (activity) showing the fragment, resumed. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }
}
