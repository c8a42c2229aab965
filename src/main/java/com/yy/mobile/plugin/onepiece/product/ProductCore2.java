/*
 * Connects the product and order services to the rest of the app. Request methods build protocol
 * objects and send them through SvcCoreImpl, and onReceive routes replies by service id and then
 * command id into IProductClient or IOrderClient notifications. The class also tracks the current
 * anchor uid: it prefers the uid the channel link core has cached and falls back to the channel
 * owner uid learned from the owner query. Mic queue changes and video changes re-check that value,
 * and leaving a channel resets it. Successful seller-level replies are cached per seller id so
 * that queryCacheSellerLevel can answer without sending a new request.
 */
package com.yy.mobile.plugin.onepiece.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yy.mobile.plugin.onepiece.activity.ProductDetailActivity;
import com.yy.mobile.plugin.onepiece.component.ProductDetailPopupComponent;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.media.IMediaClient;
import com.garvato.core.onepiece.IOrderClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCore2 extends AbstractBaseCore implements ProductCore {

    private static final String TAG = "ProductCore";
    /**
     * Last anchor uid this core took note of; 0 after leaving a channel, compared against the
     * cached uid to decide when listeners must be told.
     */
    private long anchorUid;
    /**
     * Owner uid from the latest owner reply for the current top sid; used by getCurrentAnchorUid
     * when the cache has no positive uid.
     */
    private long channelOwnerUid;
    /**
     * Seller levels keyed by seller id; later replies overwrite earlier ones and leaving a channel
     * does not clear it.
     */
    private Map<Long, SellerLevelInfo> sellerLevelCache = new HashMap<>();

    public ProductCore2() {
        ProductProtocols.registerProtocols();
        ICoreManagerBase.addClient(this);
        anchorUid = ICoreManagerBase.getChannelLinkCore().getAnchorUidByCache();
    }

    /**
     * Single entry point for every ent protocol message; messages from other services fall through
     * both branches and are ignored.
     */
    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(IEntProtocol protocol) {
        // Responses are sorted first by service id, then by command id. Each cast relies on the
        // command id matching the response class. Unknown command ids are ignored.
        if (protocol.getServiceId().equals(ProductProtocols.ProductServiceConfig.SERVICE_ID)) {
            DebugLog.info(TAG, "onReceive:" + protocol);

            if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.QUERY_PRODUCT_RECOMMEND_RSP)) {
                ProductProtocols.QueryProductRecommendRsp queryProductRecommendRsp = (ProductProtocols.QueryProductRecommendRsp) protocol;
                // The unsigned code is handed on as an int together with the message and product
                // info.
                this.notifyClients(IProductClient.class, "onQueryRecommendRsp", queryProductRecommendRsp.code.intValue(), queryProductRecommendRsp.msg, queryProductRecommendRsp.productInfo);
            } else if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.PRODUCT_NUM_RSP)) {
                ProductProtocols.ProductNumRsp productNumRsp = (ProductProtocols.ProductNumRsp) protocol;
                // Count and owner id are converted to long before notifying.
                this.notifyClients(IProductClient.class, "onQueryProductNumRsp", productNumRsp.code.intValue(), productNumRsp.msg, productNumRsp.productNum.longValue(), productNumRsp.ownId.longValue());
            } else if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.PRODUCT_DETAIL_RSP)) {
                ProductProtocols.ProductDetailRsp productDetailRsp = (ProductProtocols.ProductDetailRsp) protocol;
                this.notifyClients(IProductClient.class, "onQueryProductDetailRsp", productDetailRsp.result.intValue(), productDetailRsp.msg, productDetailRsp.productInfo);
            } else if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.INTRODUCE_PRODUCT_BROADCAST)) {
                ProductProtocols.IntroduceProductBroadcast introduceProductBroadcast = (ProductProtocols.IntroduceProductBroadcast) protocol;
                this.notifyClients(IProductClient.class, "onIntroduceProductBroadCast", introduceProductBroadcast.productInfo);
            } else if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_RSP)) {
                ProductProtocols.QueryProductListByBuyerRsp queryProductListByBuyerRsp = (ProductProtocols.QueryProductListByBuyerRsp) protocol;
                // Buyer listing passes owner id, page number, total and hasNextPage so callers can
                // page forward.
                this.notifyClients(IProductClient.class, "onQueryProductListByBuyer", queryProductListByBuyerRsp.result.intValue(), queryProductListByBuyerRsp.msg, queryProductListByBuyerRsp.ownerId.longValue(),
                        queryProductListByBuyerRsp.productList, queryProductListByBuyerRsp.pageNum.intValue(), queryProductListByBuyerRsp.total.intValue(), queryProductListByBuyerRsp.hasNextPage);
            }else if (protocol.getCommandId().equals(ProductProtocols.ProductCommands.QUERY_PRODUCT_LIST_RES)) {
                ProductProtocols.QueryProductListRes queryProductListRes = (ProductProtocols.QueryProductListRes) protocol;
                // Unlike the buyer listing, this callback carries no owner id or page number, only
                // total and hasNextPage.
                this.notifyClients(IProductClient.class, "onQueryProductList", queryProductListRes.result.intValue(), queryProductListRes.msg,
                        queryProductListRes.productList, queryProductListRes.total.intValue(), queryProductListRes.hasNextPage);
            }
        } else if (protocol.getServiceId().equals(OrderProtocol.ServiceIds.QUERY_SERVICE_ID)) {
            // The debug check avoids building the log string when debug output is off.
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, "onReceive entProtocol:" + protocol);
            }
            Uint32 commandId = protocol.getCommandId();
            if (commandId.equals(OrderProtocol.OrderCommands.CMD_QUERY_CHANNEL_OWNER_RSP)) {
                handleChannelOwnerResponse((OrderProtocol.QueryChannelOwnerRsp) protocol);
            } else if (commandId.equals(OrderProtocol.OrderCommands.CMD_QUERY_SELLER_LEVEL_RSP)) {
                handleSellerLevelResponse((OrderProtocol.QuerySellerLevelRsp) protocol);
            }
        }
    }

    /**
     * Errors on the product service are only logged; no client is notified for them.
     */
    @CoreEvent(coreClientClass = IEntClient.class)
    public void onError(IEntProtocol request, EntError errorInfo) {
        if (request.getServiceId().equals(ProductProtocols.ProductServiceConfig.SERVICE_ID)) {
            DebugLog.info(TAG, "onError:" + request);
        }

        // This is a separate check from the product service above, so an error on either is only
        // logged unless it is a channel owner request.
        if (request.getServiceId().equals(OrderProtocol.ServiceIds.QUERY_SERVICE_ID)) {
            DebugLog.error(TAG, "onError " + request);
            if (request.getCommandId().equals(OrderProtocol.OrderCommands.CMD_QUERY_CHANNEL_OWNER_REQ)) {
                //获取频道拥有者失败，通知前端
                OrderProtocol.QueryChannelOwnerReq queryChannelOwnerReq = (OrderProtocol.QueryChannelOwnerReq) request;
                // A failed owner lookup reaches listeners as owner 0 with the requested top sid,
                // the same callback shape as a success.
                this.notifyClients(IOrderClient.class, "onQueryChannelOwnerResponse", 0, queryChannelOwnerReq.sid.longValue());
            }
        }
    }

    @Override
    public void queryProductRecommend(long sid) {
        ProductProtocols.QueryProductRecommendReq queryProductRecommendReq = new ProductProtocols.QueryProductRecommendReq();
        queryProductRecommendReq.uid = new Uint64(sid);
        SvcCoreImpl.getInstance().sendProtocol(queryProductRecommendReq);
        DebugLog.info(TAG, "queryProductRecommend:" + queryProductRecommendReq);
    }

    @Override
    public void queryProductNum(long uid) {
        ProductProtocols.ProductNumReq productNumReq = new ProductProtocols.ProductNumReq();
        productNumReq.uid = new Uint64(uid);
        SvcCoreImpl.getInstance().sendProtocol(productNumReq);
        DebugLog.info(TAG, "queryProductNum:" + productNumReq);
    }

    @Override
    public void queryProductDetail(String productID) {
        // Passing null means TextUtils.isEmpty is true, so no "param" entry is added.
        queryProductDetailWithParam(productID, null);
    }

    @Override
    public void queryProductDetailWithParam(String productID, String param) {
        ProductProtocols.ProductDetailReq productDetailReq = new ProductProtocols.ProductDetailReq();
        productDetailReq.skuSeq = productID;
        // Null or empty param leaves extend empty; for example "abc" gives extend {"param":
        // "abc"}.
        if (!TextUtils.isEmpty(param)) {
            productDetailReq.extend.put("param", param);
        }
        SvcCoreImpl.getInstance().sendProtocol(productDetailReq);
        DebugLog.info(TAG, "queryProductDetail:" + productDetailReq);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void openProductDetailView(final FragmentManager fragmentManager, String productSeq, String skuSeq, String extend) {
        new ProductDetailPopupComponent().showWithExtend(fragmentManager, productSeq, skuSeq, extend);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void openProductDetailActivity(Activity activity, String productSeq, String skuSeq, String extend) {
        // The activity receives the same three keys the popup component defines, so both views
        // read identical extras.
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra(ProductDetailPopupComponent.KEY_PRODUCT_SEQ, productSeq);
        intent.putExtra(ProductDetailPopupComponent.KEY_SKU_SEQ, skuSeq);
        intent.putExtra(ProductDetailPopupComponent.KEY_EXTEND_PARAM, extend);
        activity.startActivity(intent);
    }

    @Override
    public void getChannelOwnerUid(long topSid, long channelID) {
        OrderProtocol.QueryChannelOwnerReq queryChannelOwnerReq = new OrderProtocol.QueryChannelOwnerReq();
        queryChannelOwnerReq.sid = new Uint64(topSid);
        queryChannelOwnerReq.asid = new Uint64(channelID);
        SvcCoreImpl.getInstance().sendProtocol(queryChannelOwnerReq);
        DebugLog.info(TAG, "getChannelOwnerUid req:" + queryChannelOwnerReq);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryChannelOwner(long topSid, long channelId) {
        getChannelOwnerUid(topSid, channelId);
    }

    /**
     * Every owner reply is broadcast first; local state only changes when the reply's sid equals
     * the current channel's top sid.
     */
    private void handleChannelOwnerResponse(OrderProtocol.QueryChannelOwnerRsp response) {
        this.notifyClients(IOrderClient.class, "onQueryChannelOwnerResponse", response.ownerId.longValue(), response.sid.longValue());

        if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid == response.sid.longValue()) {
            // The owner becomes the anchor only when no anchor uid is known and the owner changed.
            // For example, with anchorUid 0 and owner 0, a reply of 123 sets both to 123 and
            // notifies; with anchorUid 456 only channelOwnerUid becomes 123 and nothing is sent.
            if (anchorUid <= 0 && channelOwnerUid != response.ownerId.longValue()) {
                channelOwnerUid = response.ownerId.longValue();
                anchorUid = channelOwnerUid;
                notifyAnchorUidChange();
            } else {
                channelOwnerUid = response.ownerId.longValue();
            }
        }
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void updateCurrentChannelMicQueue(List<Long> orderedUid, long queueUpdateSeq, long topSid, boolean isManager) {
        refreshAnchorUid();
    }

    /**
     * Notifies only when the cache differs from anchorUid. If anchorUid was taken from the owner
     * (123) while the cache is 0, the next refresh sets it back to 0 and notifies, yet
     * getCurrentAnchorUid still reports 123 through the owner fallback.
     */
    private void refreshAnchorUid() {
        if (isAnchorUidChanged()) {
            anchorUid = ICoreManagerBase.getChannelLinkCore().getAnchorUidByCache();
            notifyAnchorUidChange();
        }
    }

    @CoreEvent(coreClientClass = IMediaClient.class)
    public void onVideoChanged() {
        refreshAnchorUid();
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo channelInfo) {
        anchorUid = 0;
        channelOwnerUid = 0;
    }

    private boolean isAnchorUidChanged() {
        return anchorUid != ICoreManagerBase.getChannelLinkCore().getAnchorUidByCache();
    }

    @Override
    public long getCurrentAnchorUid() {
        return ICoreManagerBase.getChannelLinkCore().getAnchorUidByCache() > 0 ? ICoreManagerBase.getChannelLinkCore().getAnchorUidByCache() : this.channelOwnerUid;
    }

    /**
     * Listeners receive getCurrentAnchorUid(), not the anchorUid field, so the value may be the
     * owner fallback.
     */
    private void notifyAnchorUidChange() {
        DebugLog.info(TAG, "currentAnchorUidChange:" + getCurrentAnchorUid());
        this.notifyClients(IProductClient.class, "onCurrentChannelAnchorUidChange", getCurrentAnchorUid());
    }

    /**
     * Only result 0 is handled; any other result is dropped with no callback and no cache entry.
     */
    private void handleSellerLevelResponse(OrderProtocol.QuerySellerLevelRsp response) {
        if (response.result.intValue() == 0) {
            // credentials equal to 1 is passed as true; every other value is passed as false.
            this.notifyClients(IOrderClient.class, "onQuerySellerLevelRsp", response.credentials.intValue() == 1, response.levelName);
            if (sellerLevelCache == null) {
                sellerLevelCache = new HashMap<>();
            }
            if (sellerLevelCache != null) {
                // Stored under the reply's seller id, which later cache lookups use as their key.
                sellerLevelCache.put(response.sellerId.longValue(), new SellerLevelInfo(response.sellerId.longValue(), response.credentials.intValue(), response.levelCode, response.levelName));
            }
        }
    }

    @Override
    public void queryCacheSellerLevel(long sellerId) {
        boolean isCachedSellerLevel = false;
        DebugLog.info(TAG, "queryCacheSellerLevel " + sellerId);
        if (sellerId > 0) {
            if (sellerLevelCache != null) {
                SellerLevelInfo sellerLevelInfo = sellerLevelCache.get(sellerId);
                if (sellerLevelInfo != null) {
                    isCachedSellerLevel = true;
                    DebugLog.info(TAG, "queryCacheSellerLevel SellerLevelInfo=" + sellerLevelInfo.toString());
                    this.notifyClients(IOrderClient.class, "onQuerySellerLevelRsp", sellerLevelInfo.credentials == 1, sellerLevelInfo.levelName);
                }

            }
            if (!isCachedSellerLevel) {
                querySellerLevel(sellerId);
            }
        }
    }

    @Override
    public void querySellerLevel(long anchorUid) {
        DebugLog.info(TAG, "querySellerLevel " + anchorUid);
        OrderProtocol.QuerySellerLevelReq req = new OrderProtocol.QuerySellerLevelReq();
        req.anchorUid = new Uint64(anchorUid);
        SvcCoreImpl.getInstance().sendProtocol(req);
    }


    @Override
    public void queryProductListByBuyer(long ownerId, int pageNo, int pageSize) {
        ProductProtocols.QueryProductListByBuyerReq queryProductListByBuyerReq = new ProductProtocols.QueryProductListByBuyerReq();
        queryProductListByBuyerReq.ownerId = new Int64(ownerId);
        queryProductListByBuyerReq.startTime = new Int64(0);
        // endTime is the current time in milliseconds, so the window ends at the moment of the
        // request.
        queryProductListByBuyerReq.endTime = new Int64(System.currentTimeMillis());
        queryProductListByBuyerReq.pageNum = new Uint32(pageNo);
        queryProductListByBuyerReq.pageSize = new Uint32(pageSize);
        SvcCoreImpl.getInstance().sendProtocol(queryProductListByBuyerReq);
        DebugLog.info(TAG, "queryProductListByBuyer: " + queryProductListByBuyerReq);
    }

    @Override
    public void queryProductList(long ownerId, int pageNo, int pageSize) {
        ProductProtocols.QueryProductListReq queryProductListReq = new ProductProtocols.QueryProductListReq();
        // stockType is fixed at 1 here, while the buyer listing request sets no stock type.
        queryProductListReq.stockType = new Uint32(1);
        queryProductListReq.ownerId = new Int64(ownerId);
        queryProductListReq.startTime = new Int64(0);
        queryProductListReq.endTime = new Int64(System.currentTimeMillis());
        queryProductListReq.pageNum = new Uint32(pageNo);
        queryProductListReq.pageSize = new Uint32(pageSize);
        SvcCoreImpl.getInstance().sendProtocol(queryProductListReq);
        DebugLog.info(TAG, "queryProductList: " + queryProductListReq);
    }
}
