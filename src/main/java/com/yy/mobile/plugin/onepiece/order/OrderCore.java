/*
 * Sends order, seller, shop, attention, purchase-amount and channel-topic requests through
 * SvcCoreImpl, and turns the replies that reach onReceive into IOrderClient notifications. It also
 * keeps session state shared by those paths: a relay control fed by buyer-accept messages and
 * stopped on logout, a PurchaseInfo holding uid, channel sids, anchor uid and purchase count, and
 * a cache of uids already confirmed as sellers. setLoading(true) attaches a channel icon, a
 * channel listener and the chat message checker; after that, outgoing chat text passes through
 * processCheckedMsg, which may wrap it in XML carrying the purchase count. Replies are dispatched
 * by service id and then by command id. Purchase-count replies are applied only when they match
 * the anchor or channel currently held in purchaseInfo.
 */
package com.yy.mobile.plugin.onepiece.order;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.ChannelIconApi;
import com.yy.mobile.liveapi.chat.message.ChatMessageCheckCore;
import com.yy.mobile.plugin.onepiece.OnePieceBuildConfig;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol.*;
import com.yy.mobile.plugin.onepiece.order.control.ChannelInfoControl;
import com.yy.mobile.plugin.onepiece.order.control.RelayControl;
import com.yy.mobile.plugin.onepiece.order.control.RelayUnpaidControl;
import com.yy.mobile.plugin.onepiece.order.bean.PurchaseInfo;
import com.yy.mobile.plugin.onepiece.seller.ChannelSellerManager;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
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
import java.util.Locale;

public class OrderCore extends AbstractBaseCore implements ChatMessageCheckCore.MessageChecker, com.yy.mobile.liveapi.chat.input.ChatInputCore.ChatInputListener, OrderService {

    public static final String TAG = "OrderCore";

    /**
     * Always a RelayUnpaidControl. Its count and remaining times come from buyer-accept messages,
     * decrementRelayCount and removeRelay lower the count, and logout stops its timer.
     */
    private RelayControl relayControl;

    /**
     * Login events set the uid, channel join and leave set the sids, setAnchorUid sets the anchor,
     * and purchase-amount replies set the count. wrapMessageXml reads the count when building chat
     * text.
     */
    private PurchaseInfo purchaseInfo;

    /**
     * Holds only uids that a reply reported as sellers, so queryIsSeller can answer positives from
     * memory. Negatives are never cached. Lookups are linear scans of the list.
     */
    private List<Long> sellerUids;

    /**
     * Registered as a core client only while setLoading(true) is in effect.
     */
    private ChannelInfoControl channelListener;

    /**
     * purchaseInfo starts with the uid logged in at construction time; onLoginAccountChanged keeps
     * it current afterwards.
     */
    public OrderCore() {
        ICoreManagerBase.addClient(this);
        relayControl = new RelayUnpaidControl();
        purchaseInfo = new PurchaseInfo(LoginUtil.getUid());
        OrderProtocol.registerProtocols();
        sellerUids = new ArrayList<>();
        channelListener = new ChannelInfoControl();
    }

    /**
     * Same effect as the removeRelay event handler, offered as a direct call through OrderService.
     */
    @Override
    public void decrementRelayCount() {
        relayControl.decrementRelayCount();
    }


    @Override
    public RelayControl getRelayControl() {
        return relayControl;
    }

    @Override
    public void stopRelayTimer() {
        relayControl.stopRelayTimer();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginAccountChanged(long previousUid, long uid) {
        // The relay timer is stopped only when the new uid is 0.
        if (uid == 0)
            relayControl.stopRelayTimer();
        // The uid is copied on every account change, including a change to 0.
        purchaseInfo.setUid(uid);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType stateType) {
        // Only the NotLogin state stops the timer; every other state leaves it running.
        if (stateType == LoginStateType.NotLogin)
            relayControl.stopRelayTimer();
    }

    /**
     * Commands not matched in any branch, and services other than the three checked, are ignored
     * without a notification. Each cast relies on the command id identifying the concrete reply
     * class.
     */
    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(IEntProtocol ent) {
        if (ent.getServiceId().equals(ServiceIds.ORDER_SERVICE_ID)) {
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, "onReceive: " + ent);
            }
            if (ent.getCommandId().equals(OrderCommands.CMD_MOBILE_ORDER_BUYER_ACCEPT)) {
                MobileOrderBuyerAccept accept = (MobileOrderBuyerAccept) ent;
                // Replaces the relay count and remaining times with the server's values instead of
                // adding to them.
                relayControl.setRelayCountAndTime(accept.count.intValue(), accept.remainTimes.intValue());
            } else if (ent.getCommandId().equals(OrderCommands.CMD_ORDER_PAID_BROAD)) {
                OrderPaidBroad rsp = (OrderPaidBroad) ent;
                notifyClients(IOrderClient.class, "onOrderPaidBroadcast", rsp.buyerNickName);
            } else if (ent.getCommandId().equals(OrderCommands.CMD_SELLER_CREATE_ORDER_BROAD)) {
                SellerCreateOrderBroad broadRsp = (SellerCreateOrderBroad) ent;
                notifyClients(IOrderClient.class, "onCreateOrderBroad",
                        broadRsp.buyer.longValue(), broadRsp.buyerNick, broadRsp.orderType);
            } else if (ent.getCommandId().equals(OrderCommands.CMD_GET_RECENTLY_ORDERS_RES)) {
                GetRecentlyOrdersRes res = (GetRecentlyOrdersRes) ent;
                notifyClients(IOrderClient.class, "onGetRecentlyOrders",
                        res.code.intValue(), res.total.longValue(), res.orderSummarys);
            } else if (ent.getCommandId().equals(OrderCommands.CMD_IS_SELLER_RES)) {
                IsSellerRes res = (IsSellerRes) ent;
                // Clients are notified before the cache is updated, so they get the server's
                // answer even when it contradicts the cached state.
                notifyClients(IOrderClient.class, "onQueryIsSeller", res.checkUid.longValue(), res.isSeller);
                if (res.isSeller) {
                    // Each uid is held once, so one "not a seller" reply removes it.
                    if (!sellerUids.contains(res.checkUid.longValue())) {
                        sellerUids.add(res.checkUid.longValue());
                    }
                } else if (sellerUids.contains(res.checkUid.longValue())) {
                    // Long.valueOf selects remove(Object), so the uid is removed by value rather
                    // than being read as a list index.
                    sellerUids.remove(Long.valueOf(res.checkUid.longValue()));
                }
            } else if (ent.getCommandId().equals(OrderCommands.CMD_STORE_INFO_RSP)) {
                StoreInfoRsp rsp = (StoreInfoRsp) ent;
                notifyClients(IOrderClient.class, "onQueryShopInfo", rsp.code.intValue(),
                        rsp.category, rsp.addressInfo, rsp.sellerInfo, rsp.expressFee, rsp.extend);
            } else if (ent.getCommandId().equals(OrderCommands.CMD_ORDER_STATUS_CHANGE_BROAD)) {
                // The broadcast carries no data to clients; listeners must query again for
                // details.
                notifyClients(IOrderClient.class, "onOrderStatusChange");
            }
        } else if (ent.getServiceId().equals(ServiceIds.QUERY_SERVICE_ID)) {
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, "onReceive entProtocol:" + ent);
            }
            Uint32 cmd = ent.getCommandId();
            if (cmd.equals(OrderCommands.CMD_GET_ANCHOR_LIVING_INFO_RES)) {
                GetAnchorLivingInfoRes rsp = (GetAnchorLivingInfoRes) ent;
                notifyClients(IOrderClient.class, "onGetAnchorLivingInfo",
                        rsp.result.intValue(), rsp.isLiving.booleanValue(),
                        rsp.anchorId.longValue(), rsp.anchorAvatar, rsp.nickname,
                        rsp.sid.longValue(), rsp.asid.longValue(), rsp.channelName,
                        rsp.livingCover, rsp.userCount.intValue());
            } else if (cmd.equals(OrderCommands.CMD_QUERY_PURCHASE_CHANNEL_RSP)) {
                handleChannelPurchaseAmount((QueryPurchaseAmountByChannelRsp) ent);
            } else if (cmd.equals(OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_RSP)) {
                handleAnchorPurchaseAmount((QueryPurchaseAmountByAnchorRsp) ent);
            } else if (cmd.equals(OrderCommands.CMD_QUERY_CHANNEL_TOPIC_RSP)) {
                handleChannelTopic((QueryChannelTopicRsp) ent);
            }
        } else if (ent.getServiceId().equals(ServiceIds.ATTENTION_SERVICE_ID)) {
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, " IEntProtocol:" + ent.getServiceId() + " " + ent.getCommandId()
                        + " rsp = " + ent.toString());
            }
            // Subscribe and unsubscribe report success when result is 0. The query actions report
            // true only when result equals 2 (has subscribed) or 4 (is my fan). A result of 0 to a
            // subscribed query, for example, gives onQueryHasSubscribed(false, uid).
            if (ent.getCommandId().equals(AttentionActionRsp.COMMAND_ID)) {
                AttentionActionRsp actionRsp = (AttentionActionRsp) ent;
                if (actionRsp.action.equals(AttentionActionReq.ACTION_SUBSCRIBE)) {
                    notifyClients(IOrderClient.class, "onSubscribe",
                            actionRsp.result.intValue() == 0, actionRsp.objectUid.longValue());
                } else if (actionRsp.action.equals(AttentionActionReq.ACTION_UNSUBSCRIBE)) {
                    notifyClients(IOrderClient.class, "onUnSubscribe",
                            actionRsp.result.intValue() == 0, actionRsp.objectUid.longValue());
                } else if (actionRsp.action.equals(AttentionActionReq.ACTION_QUERY_SUBSCRIBED)) {
                    notifyClients(IOrderClient.class, "onQueryHasSubscribed",
                            actionRsp.result.intValue() == 2, actionRsp.objectUid.longValue());
                } else if (actionRsp.action.equals(AttentionActionReq.ACTION_QUERY_IS_MY_FANS)) {
                    notifyClients(IOrderClient.class, "onQueryIsMyFans",
                            actionRsp.result.intValue() == 4, actionRsp.objectUid.longValue());
                }
            }
        }
    }

    /**
     * Of all failed requests, only a seller query notifies clients, answering false so a waiting
     * caller still gets a reply. The seller cache is left unchanged. Query-service failures are
     * only logged.
     */
    @CoreEvent(coreClientClass = IEntClient.class)
    public void onError(IEntProtocol ent, EntError error) {
        if (ent.getServiceId().equals(ServiceIds.ORDER_SERVICE_ID)) {
            DebugLog.error(TAG, "onError " + ent);
            if (ent.getCommandId().equals(OrderCommands.CMD_IS_SELLER_REQ)) {
                IsSellerReq req = (IsSellerReq) ent;
                notifyClients(IOrderClient.class, "onQueryIsSeller", req.checkUid.longValue(), false);
            }
        }
        if (ent.getServiceId().equals(ServiceIds.QUERY_SERVICE_ID)) {
            DebugLog.error(TAG, "onError " + ent);
        }
    }

    /**
     * Same effect as decrementRelayCount, reached through an IOrderClient event instead of a
     * direct call.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void removeRelay() {
        relayControl.decrementRelayCount();

    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void onJoinChannelSuccess(ChannelInfo channelInfo) {
        // Channel purchase-amount replies are matched against these sids in
        // handleChannelPurchaseAmount.
        purchaseInfo.setSids(channelInfo.topSid, channelInfo.subSid);
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo channelInfo) {
        // After leaving, only a channel reply reporting sids 0 and 0 could still update the count.
        purchaseInfo.setSids(0, 0);
    }

    /**
     * The reply comes back through onReceive as GetRecentlyOrdersRes and reaches clients as
     * onGetRecentlyOrders.
     */
    @Override
    public void queryRecentlyOrders(long sellerId, int pageNum, int pageSize) {
        GetRecentlyOrdersReq req = new GetRecentlyOrdersReq();
        req.sellerId = new Uint64(sellerId);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        SvcCoreImpl.getInstance().sendProtocol(req);
    }

    @Override
    public void queryIsSeller(long uid, boolean isRefresh) {
        if (!DebugLog.isLogLevelAboveDebug()) {
            DebugLog.debug(TAG, "queryIsSeller() called with: uid = [" + uid + "]");
        }
        if (!isRefresh && sellerUids.contains(uid)) {
            notifyClients(IOrderClient.class, "onQueryIsSeller", uid, true);
        } else {
            IsSellerReq req = new IsSellerReq();
            req.checkUid = Int64.toUInt(uid);
            SvcCoreImpl.getInstance().sendProtocol(req);
        }
    }

    /**
     * The reply reaches clients as onQueryShopInfo, with the result code and shop fields passed
     * through unchanged.
     */
    @Override
    public void queryShopInfo(long uid) {
        if (!DebugLog.isLogLevelAboveDebug()) {
            DebugLog.debug(TAG, "queryShopInfo uid:" + uid);
        }
        StoreInfoReq req = new StoreInfoReq();
        req.uid = uid;
        SvcCoreImpl.getInstance().sendProtocol(req);
    }

    /**
     * The reply arrives on the query service and reaches clients as onGetAnchorLivingInfo.
     */
    @Override
    public void queryAnchorLivingInfo(long uid) {
        GetAnchorLivingInfoReq req = new GetAnchorLivingInfoReq();
        req.anchorId = new Uint64(uid);
        SvcCoreImpl.getInstance().sendProtocol(req);
    }

    @Override
    public void queryHasSubscribed(long uid) {
        // For uid 0 or below, nothing is sent and no callback fires, so callers get no answer at
        // all. subscribe and unsubscribe behave the same way.
        if (uid > 0) {
            DebugLog.info(this, "hasSubscribed uid:" + uid);
            AttentionActionReq req = new AttentionActionReq();
            req.action = AttentionActionReq.ACTION_QUERY_SUBSCRIBED;
            req.objectUid = new Uint64(uid);
            SvcCoreImpl.getInstance().sendProtocol(req);
        }
    }

    @Override
    public void subscribe(long uid) {
        if (uid > 0) {
            DebugLog.info(this, "subscribe uid:" + uid);
            AttentionActionReq req = new AttentionActionReq();
            req.action = AttentionActionReq.ACTION_SUBSCRIBE;
            req.objectUid = new Uint64(uid);
            SvcCoreImpl.getInstance().sendProtocol(req);
        }
    }

    @Override
    public void unsubscribe(long uid) {
        if (uid > 0) {
            DebugLog.info(this, "unsubscribe uid:" + uid);
            AttentionActionReq req = new AttentionActionReq();
            req.action = AttentionActionReq.ACTION_UNSUBSCRIBE;
            req.objectUid = new Uint64(uid);
            SvcCoreImpl.getInstance().sendProtocol(req);
        }
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    /**
     * Meant to be called with true and false in turn. The false branch undoes each step of the
     * true branch.
     */
    @Override
    public void setLoading(boolean isLoading) {
        // Enabling adds the shop icon, channel listener and message checker. Disabling removes
        // each of them and resets purchaseInfo.
        if (isLoading) {
            CoreApiManager.getInstance().getApi(ChannelIconApi.class).addIcon("xiaoer", R.drawable.ic_shop2_icon);

            // When enabling while already inside a channel, the join event has already passed, so
            // it is replayed for both this core and the listener to fill in the current sids.
            if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                onJoinChannelSuccess(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo());
                channelListener.onJoinChannelSuccess(ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo());
            }
            // Removing before adding keeps the listener registered once, even if setLoading(true)
            // is called repeatedly.
            ICoreManagerBase.removeClient(channelListener);
            ICoreManagerBase.addClient(channelListener);
            // The uid is read again at enable time, after a possible reset() during an earlier
            // disable.
            purchaseInfo.setUid(LoginUtil.getUid());

            ICoreManagerBase.getCore(ChatMessageCheckCore.class).setMessageChecker(this);
        } else {
            CoreApiManager.getInstance().getApi(ChannelIconApi.class).removeIcon("xiaoer");
            ICoreManagerBase.removeClient(channelListener);
            purchaseInfo.reset();
            ICoreManagerBase.getCore(ChatMessageCheckCore.class).setMessageChecker(null);
        }
    }


    /**
     * The original text is kept, and the result goes to checkedText. A null message is returned as
     * null without logging.
     */
    public ChatMessageCheckCore.Message processCheckedMsg(ChatMessageCheckCore.Message message) {
        if (message != null) {
            message.checkedText = wrapMessageXml(message.text);
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, "getCheckedMsg: " + message.checkedText);
            }
        }
        return message;
    }

    // Wraps the chat text with the order count and seller flag when either applies
    private String wrapMessageXml(String text) {
        // Wraps the text when the count is above 0 or the channel is a seller channel; otherwise
        // the text is returned unchanged. Example: count 3, not a seller channel, text a<b gives
        // order count="3", isxiaoer="false" and txt data="a&lt;b". The %d count uses the default
        // locale's formatting.
        return purchaseInfo.count > 0 || ChannelSellerManager.getInstance().isInSellerChannel() ?
                String.format(Locale.getDefault(),
                        "<?xml version=\"1.0\"?><msg><extra id=\"onepiece\" ver=\"andyy_%s\"><order count=\"%d\"></order>" +
                                "<xiaoer isxiaoer=\"%s\"></xiaoer></extra>" +
                                "<txt data=\"%s\" /></msg>",
                        OnePieceBuildConfig.VERSION_NAME, purchaseInfo.count, ChannelSellerManager.getInstance().isInSellerChannel(), escapeXml(text))
                : text;
    }

    /**
     * Escapes the five XML special characters so the text cannot end the quoted data attribute or
     * add markup. Null returns null. Each character is handled once, so existing entities are
     * escaped again: "&amp;" becomes "&amp;amp;".
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The request carries no fields. Its reply is applied only if it names the sids currently held
     * in purchaseInfo.
     */
    private void queryChannelPurchaseAmount() {
        DebugLog.info(TAG, "queryPurchaseAmountByChannel");
        SvcCoreImpl.getInstance().sendProtocol(new QueryPurchaseAmountByChannelReq());
    }

    /**
     * The reply updates the count only if this uid equals purchaseInfo.anchorUid when the reply
     * arrives, so setAnchorUid has to come first.
     */
    @Override
    public void queryPurchaseAmountByAnchor(long anchorUid) {
        DebugLog.info(TAG, "queryPurchaseAmountByAnchor " + anchorUid);
        QueryPurchaseAmountByAnchorReq req = new QueryPurchaseAmountByAnchorReq();
        req.anchorUid = new Uint64(anchorUid);
        SvcCoreImpl.getInstance().sendProtocol(req);
    }

    private void handleAnchorPurchaseAmount(QueryPurchaseAmountByAnchorRsp rsp) {
        DebugLog.info(TAG, "onQueryPurchaseAmountByAnchor " + rsp);
        // Only a response for the anchor currently held in purchaseInfo updates the count. Replies for
        // an earlier anchor are dropped.
        if (purchaseInfo.anchorUid == rsp.anchorUid.longValue()) {
            purchaseInfo.count = rsp.count.intValue();
            DebugLog.info(TAG, "update " + purchaseInfo);
        }
    }

    private void handleChannelPurchaseAmount(QueryPurchaseAmountByChannelRsp rsp) {
        DebugLog.info(TAG, "onQueryPurchaseAmountByChannel " + rsp);
        // Both sids must match. Example: held sids 10/20 and a reply for 10/21 leave the count
        // unchanged.
        if (purchaseInfo.topSid == rsp.topSid.longValue()
                && purchaseInfo.subSid == rsp.subSid.longValue()) {
            purchaseInfo.count = rsp.count.intValue();
            DebugLog.info(TAG, "update " + purchaseInfo);
        }
    }

    /**
     * The request carries no fields. The topics come back through onReceive and reach clients as
     * onQueryChannelTopicResult.
     */
    @Override
    public void queryChannelTopic() {
        QueryChannelTopicReq req = new QueryChannelTopicReq();
        SvcCoreImpl.getInstance().sendProtocol(req);
        DebugLog.info(TAG, "queryChannelTopic:req" + req);
    }

    private void handleChannelTopic(QueryChannelTopicRsp rsp) {
        notifyClients(IOrderClient.class, "onQueryChannelTopicResult", rsp.topics);
    }

    /**
     * Returns whatever PurchaseInfo.setAnchorUid reports. The uid set here is the one that decides
     * which anchor purchase-amount replies are accepted.
     */
    @Override
    public boolean setAnchorUid(long uid) {
        return purchaseInfo.setAnchorUid(uid);
    }
}
