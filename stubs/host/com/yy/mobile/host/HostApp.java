package com.yy.mobile.host;

import android.content.Context;

import com.garvato.core.BaseEnv;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.basechannel.IChannelLinkCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.v2.IEntCoreV2;
import com.garvato.core.media.IMediaClient;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.MediaVideoInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chat.input.ChatInputCore;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionClient;
import com.yy.mobile.util.asynctask.TaskScheduler;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in (host app): starts the host and raises the host's events, as the host app would around the
 * plug-in. The tables below are what the host's user, profile, fans and subscribe services know; a run
 * fills them after start().
 */
public final class HostApp {
    public static final Map<Long, UserInfo> users = new HashMap<>();
    public static final Map<Long, EntUserInfo> profiles = new HashMap<>();
    public static final Map<Long, Integer> fans = new HashMap<>();
    /** The uids that the logged-in user has subscribed to. */
    public static final Set<Long> subscriptions = new HashSet<>();
    private static long micQueueSeq;

    private HostApp() {
    }

    /** Resets the host's state (but not the server replacement, nor the network channels and their registered messages) and adds the host's resources. */
    @SuppressWarnings("deprecation")
    public static void start(Context context) {
        HostState.reset();
        ICoreManagerBase.reset();
        CoreApiManager.reset();
        users.clear();
        profiles.clear();
        fans.clear();
        subscriptions.clear();
        micQueueSeq = 0;
        BaseEnv.getInstance().setSvcSetting(BaseEnv.SvcSetting.Product);
        BasicConfig.getInstance().setAppContext(context.getApplicationContext());
        File res = new File(System.getProperty("onepiece.hostRes", "target/res/host-res.apk"));
        if (!res.isFile() || context.getApplicationContext().getAssets().addAssetPath(res.getAbsolutePath()) == 0) {
            DebugLog.error("HostApp", "host resources not added: " + res.getAbsolutePath());
        }
    }

    public static void login(long uid) {
        long previous = HostState.uid;
        HostState.uid = uid;
        HostState.loggedIn = true;
        ICoreManagerBase.notifyClients(IAuthClient.class, "onLoginAccountChanged", previous, uid);
        ICoreManagerBase.notifyClients(IAuthClient.class, "onLoginStateChange", LoginStateType.Logined);
    }

    public static void logout() {
        long previous = HostState.uid;
        HostState.uid = 0;
        HostState.loggedIn = false;
        ICoreManagerBase.notifyClients(IAuthClient.class, "onLoginAccountChanged", previous, 0L);
        ICoreManagerBase.notifyClients(IAuthClient.class, "onLoginStateChange", LoginStateType.NotLogin);
    }

    /** Joins the channel, leaving the current one first. */
    public static void joinChannel(long topSid, long subSid) {
        IChannelLinkCore.Impl channel = channelCore();
        if (channel.state == ChannelState.In_Channel) {
            leaveChannel();
        }
        channel.channelInfo = new ChannelInfo(topSid, subSid);
        channel.state = ChannelState.In_Channel;
        ICoreManagerBase.notifyClients(IChannelLinkClient.class, "onJoinChannelSuccess", channel.channelInfo);
    }

    public static void leaveChannel() {
        IChannelLinkCore.Impl channel = channelCore();
        if (channel.state != ChannelState.In_Channel) {
            return;
        }
        ChannelInfo left = channel.channelInfo;
        channel.state = ChannelState.No_Channel;
        channel.channelInfo = new ChannelInfo(0, 0);
        channel.anchorUid = 0;
        ICoreManagerBase.notifyClients(IChannelLinkClient.class, "leaveCurrentChannel", left);
    }

    /** Puts the uid (0: nobody) first on the channel's mic queue, which makes it the cached anchor. */
    public static void setMicAnchor(long uid) {
        IChannelLinkCore.Impl channel = channelCore();
        channel.anchorUid = uid;
        List<Long> queue = uid > 0 ? Collections.singletonList(uid) : Collections.<Long>emptyList();
        ICoreManagerBase.notifyClients(IChannelLinkClient.class, "updateCurrentChannelMicQueue", queue,
                ++micQueueSeq, channel.channelInfo.topSid, false);
    }

    /** Shows the video of the uid (0: no video). */
    public static void changeVideo(long uid) {
        ((IMediaCore.Impl) ICoreManagerBase.getCore(IMediaCore.class)).videoUid = uid;
        ICoreManagerBase.notifyClients(IMediaClient.class, "onVideoChanged");
        if (uid > 0) {
            MediaVideoInfo video = new MediaVideoInfo(uid);
            ICoreManagerBase.notifyClients(IMediaClient.class, "onMediaVideoStart", video, Collections.singletonList(video));
        }
    }

    public static void showChatInput(boolean show) {
        ICoreManagerBase.getCore(ChatInputCore.class).setChatInputState(show);
        ICoreManagerBase.notifyClients(IChatEmotionClient.class, "onShowChatInputBroadcast", show);
    }

    /** Opens or closes the chat emotion panel. */
    public static void showChatEmotion(boolean show) {
        if (show) {
            ICoreManagerBase.notifyClients(IChatEmotionClient.class, "onChatEmotionComponentShow");
        }
        ICoreManagerBase.notifyClients(IChatEmotionClient.class, "onChatInputSwitch", show);
    }

    /** A message pushed by the server, delivered later on the main looper like a reply. */
    public static void deliver(final Packet packet) {
        TaskScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                IEntCoreV2.Impl.receive(packet);
            }
        }, 0);
    }

    /** A host service's answer: the event is raised later on the main looper. */
    public static void notifyLater(final Class<?> clientClass, final String method, final Object... args) {
        TaskScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                ICoreManagerBase.notifyClients(clientClass, method, args);
            }
        }, 0);
    }

    private static IChannelLinkCore.Impl channelCore() {
        return (IChannelLinkCore.Impl) ICoreManagerBase.getChannelLinkCore();
    }
}
