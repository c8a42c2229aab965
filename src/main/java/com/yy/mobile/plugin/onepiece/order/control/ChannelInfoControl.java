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
 * It triggers order requests and refreshes the editable order for the current video uid.
 */
public class ChannelInfoControl {
    private static final String TAG = "ChannelInfoControl";

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType loginStateType) {
        DebugLog.info(TAG, "onLoginStateChange", new Object[0]);
        // Only a finished login requests the pending-payment orders. Other login states do
        // nothing.
        if (loginStateType == LoginStateType.Logined) {
            SvcCoreImpl.getInstance().sendProtocol2(new OrderProtocol.MobileOrderForPayReq());
        }
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void onJoinChannelSuccess(ChannelInfo channelInfo) {
        DebugLog.info(TAG, "onJoinChannelSuccess", new Object[0]);
        OrderService orderService = (OrderService) ICoreManagerBase.getCore(OrderService.class);
        orderService.hideLoading();
        ((ProductCore) ICoreManagerBase.getCore(ProductCore.class)).getChannelOwnerUid(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        ChannelSellerManager.getInstance().onJoinChannel(channelInfo);
    }

    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onShowChatInputBroadcast(boolean show) {
        DebugLog.info(TAG, "onShowChatInputBroadcast " + show, new Object[0]);
        // Only showing registers and refreshes. A false value does nothing and does not remove the
        // listener.
        if (show) {
            ((ChatInputCore) ICoreManagerBase.getCore(ChatInputCore.class)).addChatInputListener((ChatInputCore.ChatInputListener) ICoreManagerBase.getCore(OrderService.class));
            refreshOrderStatus();
        }
    }

    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onChatEmotionComponentShow() {
        DebugLog.info(TAG, "onChatEmotionComponentShow", new Object[0]);
        ((ChatInputCore) ICoreManagerBase.getCore(ChatInputCore.class)).addChatInputListener((ChatInputCore.ChatInputListener) ICoreManagerBase.getCore(OrderService.class));
        refreshOrderStatus();
    }

    @CoreEvent(coreClientClass = IMediaClient.class)
    public void onMediaVideoStart(MediaVideoInfo videoInfo, List<MediaVideoInfo> list) {
        boolean chatInputState = ((ChatInputCore) ICoreManagerBase.getCore(ChatInputCore.class)).getChatInputState();
        DebugLog.info(TAG, "onMediaVideoStart getChatInputState " + chatInputState, new Object[0]);
        // The refresh runs only while the chat input is open.
        if (chatInputState) {
            refreshOrderStatus();
        }
    }

    private void refreshOrderStatus() {
        long videoUid = ((IMediaCore) ICoreManagerBase.getCore(IMediaCore.class)).getCurrentVideoUid();
        // Looks up the current video uid once, then selects its order only if that order can still
        // be edited.
        if (((OrderService) ICoreManagerBase.getCore(OrderService.class)).isOrderEditable(videoUid)) {
            ((OrderService) ICoreManagerBase.getCore(OrderService.class)).selectOrder(videoUid);
        }
    }
}
