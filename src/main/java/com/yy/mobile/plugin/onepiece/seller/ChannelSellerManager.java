/*
 * Tracks whether the logged-in user is inside the channel that the server links to their assistant
 * role, and keeps the uids of the current channel's assistants. The eager singleton registers
 * itself for core events and registers the protocol classes. onReceive routes role replies into
 * channelState and list replies into sellerUids. Login and account events either reset the stored
 * relation or query it again. Joining, leaving and anchor changes re-run refreshSellerState, which
 * recomputes the inSellerChannel flag that isInSellerChannel returns.
 */
package com.yy.mobile.plugin.onepiece.seller;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.plugin.onepiece.assistant.AssistantInfo;
import com.yy.mobile.plugin.onepiece.assistant.SessionState;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.onepiece.IOrderClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道中主播管理类
 */
public class ChannelSellerManager implements ChannelSellerApi {
    private static final String TAG = "Channel2SellerManager";
    /**
     * The constructor runs during class initialisation, so registration happens the first time the
     * class is used.
     */
    private static final ChannelSellerApi INSTANCE = new ChannelSellerManager();

    private List<Long> sellerUids;
    private SessionState channelState;

    public static ChannelSellerApi getInstance() {
        return INSTANCE;
    }

    private ChannelSellerManager() {
        // Without this the @CoreEvent methods below would get no callbacks.
        ICoreManagerBase.addClient(this);
        channelState = new SessionState();
        sellerUids = new ArrayList<>();
        ChannelAssistantProtocol.registerProtocols();
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(IEntProtocol protocol) {
        Uint32 commandId = protocol.getCommandId();
        // Only messages of the channel-assistant service are handled. The casts rely on each
        // response command id always arriving as its matching class.
        if (protocol.getServiceId().equals(ChannelAssistantProtocol.ServiceIds.CHANNEL_ASSISTANT_SERVICE)) {
            DebugLog.info(TAG, "onReceive entprotocol:" + protocol);
            if (commandId.equals(ChannelAssistantProtocol.ProtocolCommands.USER_ROLE_RSP)) {
                handleUserRoleRsp((ChannelAssistantProtocol.UserRoleRsp) protocol);
            } else if (commandId.equals(ChannelAssistantProtocol.ProtocolCommands.ASSISTANT_LIST_RSP)){
                handleAssistantListRsp((ChannelAssistantProtocol.ChannelAssistantListRsp) protocol);
            }
        }
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onError(IEntProtocol protocol, EntError error) {
        // Failures are only logged: nothing retries the request, and the stored state stays as it
        // was.
        if (protocol.getServiceId().equals(ChannelAssistantProtocol.ServiceIds.CHANNEL_ASSISTANT_SERVICE)) {
            DebugLog.error(TAG, "onError entprotocol:" + protocol);
        }
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onCurrentChannelAnchorUidChange(long anchorUid) {
        refreshSellerState();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginAccountChanged(long previousAccount, long account) {
        // Account 0 counts as logged out. Clearing both related ids makes refreshSellerState set
        // the flag to false. Any other account asks the server for the role again.
        if (account == 0){
            channelState.relatedUid = 0;
            channelState.relatedChannelSid = 0;
            refreshSellerState();
        } else {
            querySellerStatus();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType loginStateType) {
        // Only NotLogin resets the state; every other login state leaves it unchanged.
        if (loginStateType == LoginStateType.NotLogin) {
            channelState.relatedUid = 0;
            channelState.relatedChannelSid = 0;
            refreshSellerState();
        }
    }

    @Override
    public void onJoinChannel(ChannelInfo channelInfo) {
        // The flag is refreshed first with the stored ids. The assistant list is then cleared and
        // requested again for the new channel.
        refreshSellerState();
        queryChannelSellerList();
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo info) {
        refreshSellerState();
    }
    /**
     * The flag is true only while in a channel whose topSid equals the stored related channel
     * sid. A zero relatedChannelSid always gives false.
     */
    public void refreshSellerState() {
        boolean inChannel = ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel;
        boolean isRelatedAnchor = channelState.relatedUid > 0 && ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid() == channelState.relatedUid;
        // Because of the short-circuit, the current channel info is read only when
        // relatedChannelSid > 0. Example: stored sid 123, In_Channel state and topSid 123 give
        // true. After leaving, the state check gives false.
        boolean inRelatedChannel = channelState.relatedChannelSid > 0 && ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid == channelState.relatedChannelSid;
        if (inChannel && inRelatedChannel) {
            if (!channelState.inSellerChannel) {
                channelState.inSellerChannel = true;
            }
        } else {
            if (channelState.inSellerChannel) {
                channelState.inSellerChannel = false;
            }
        }
    }

    public void querySellerStatus() {
        // The reply comes back asynchronously through onReceive to handleUserRoleRsp. The request
        // itself changes no state.
        SvcCoreImpl.getInstance().sendProtocol(new ChannelAssistantProtocol.UserRoleReq());
        DebugLog.info(TAG, "queryIs2Seller");
    }

    public void queryChannelSellerList() {
        // Clearing before sending keeps the previous channel's uids from being reported while the
        // reply is pending.
        sellerUids.clear();
        SvcCoreImpl.getInstance().sendProtocol(new ChannelAssistantProtocol.ChannelAssistantListReq());
        DebugLog.info(TAG, "queryChannel2SellerList");
    }

    private void handleUserRoleRsp(ChannelAssistantProtocol.UserRoleRsp rsp) {
        // A null reply or an empty roles list leaves the stored ids and flag unchanged, so an
        // earlier relation stays in place.
        if (rsp!= null && rsp.roles != null && rsp.roles.size() > 0) {
            for(String s : rsp.roles) {
                // Each matching entry writes the same reply fields, so duplicate "assistant"
                // entries only repeat the same update and refresh.
                if (ChannelAssistantProtocol.UserRoleRsp.ASSISTANT_ROLE.equals(s)) {
                    channelState.relatedChannelSid = rsp.relatedChannelSid.longValue();
                    channelState.relatedUid = rsp.relatedUid.longValue();
                    refreshSellerState();
                }
            }
        }
    }

    @Override
    public boolean isInSellerChannel() {
        return channelState.inSellerChannel;
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onGetChannel2SellerList() {
        // Passes the live sellerUids list, which is empty while a list request is pending or after
        // an empty reply.
        ICoreManagerBase.notifyClients(IOrderClient.class, "channel2SellerListNotify", sellerUids);
    }

    private void handleAssistantListRsp(ChannelAssistantProtocol.ChannelAssistantListRsp rsp) {
        // An empty or missing list skips the clear, so sellerUids keeps its contents. Otherwise
        // the list is replaced as a whole, and duplicate uids are kept.
        if (rsp != null && rsp.assistantInfos != null && rsp.assistantInfos.size() > 0 ) {
            sellerUids.clear();
            for (AssistantInfo info : rsp.assistantInfos) {
                sellerUids.add(info.uid);
            }
        }
    }
}
