/*
 * Turns core events into order work. Each handler is bound by @CoreEvent to one client interface
 * and calls into OrderService, ProductCore, ChannelSellerManager or the service layer. The
 * handlers keep no state of their own. The purchase refresh leaves it to OrderService.setAnchorUid
 * to decide whether a query is sent.
 */
package com.yy.mobile.plugin.onepiece.order.control;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.liveapi.chat.input.ChatInputCore;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.seller.ChannelSellerManager;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionClient;
import com.yy.mobile.util.log.DebugLog;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.media.IMediaClient;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.MediaVideoInfo;

import java.util.List;

/**
 * Reacts to core events: login, channel join, chat input or emotion panel shown, and video start.
 * It triggers order requests and refreshes the purchase amount for the current video uid.
 */
public class ChannelInfoControl {
    private static final String TAG = "ChannelInfoControl";

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType loginStateType) {
        DebugLog.info(TAG, "onLoginStateChange");
        // Only the Logined state sends the pay-order request. Other login states are logged and
        // otherwise ignored.
        if (loginStateType == LoginStateType.Logined) {
            SvcCoreImpl.getInstance().sendProtocol(new OrderProtocol.MobileOrderForPayReq());
        }
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void onJoinChannelSuccess(ChannelInfo channelInfo) {
        DebugLog.info(TAG, "onJoinChannelSuccess");
        ICoreManagerBase.getCore(OrderService.class).queryChannelTopic();
        // The channel ids are read from the channel link core's current channel, not from the
        // channelInfo argument.
        ICoreManagerBase.getCore(ProductCore.class).getChannelOwnerUid(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        ChannelSellerManager.getInstance().onJoinChannel(channelInfo);
    }

    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onShowChatInputBroadcast(boolean show) {
        DebugLog.info(TAG, "onShowChatInputBroadcast " + show);
        if (show) {
            // The cast requires the OrderService core to also implement
            // ChatInputCore.ChatInputListener, or it throws ClassCastException. When show is
            // false, only the log line runs.
            ICoreManagerBase.getCore(ChatInputCore.class).addChatInputListener((ChatInputCore.ChatInputListener) ICoreManagerBase.getCore(OrderService.class));
            refreshPurchaseAmount();
        }
    }

    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onChatEmotionComponentShow() {
        DebugLog.info(TAG, "onChatEmotionComponentShow");
        // Performs the same registration and refresh as a shown chat input, but with no flag to
        // check.
        ICoreManagerBase.getCore(ChatInputCore.class).addChatInputListener((ChatInputCore.ChatInputListener) ICoreManagerBase.getCore(OrderService.class));
        refreshPurchaseAmount();
    }

    @CoreEvent(coreClientClass = IMediaClient.class)
    public void onMediaVideoStart(MediaVideoInfo videoInfo, List<MediaVideoInfo> list) {
        // A new video refreshes the amount only while chat input is open, in line with the two
        // panel events above.
        boolean chatInputState = ICoreManagerBase.getCore(ChatInputCore.class).getChatInputState();
        DebugLog.info(TAG, "onMediaVideoStart getChatInputState " + chatInputState);
        if (chatInputState) {
            refreshPurchaseAmount();
        }
    }

    /**
     * The video uid is read once into a local, so the check and the query use the same uid even if
     * the video changes between the two calls.
     */
    private void refreshPurchaseAmount() {
        long videoUid = ICoreManagerBase.getCore(IMediaCore.class).getCurrentVideoUid();
        // Looks up the current video uid once, then queries its purchase amount only if it is a new
        // anchor.
        if (ICoreManagerBase.getCore(OrderService.class).setAnchorUid(videoUid)) {
            ICoreManagerBase.getCore(OrderService.class).queryPurchaseAmountByAnchor(videoUid);
        }
    }
}
