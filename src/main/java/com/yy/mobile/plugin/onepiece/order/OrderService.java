package com.yy.mobile.plugin.onepiece.order;

import com.yy.mobile.plugin.onepiece.order.control.RelayControl;
import com.yy.mobile.plugin.onepiece.order.bean.PurchaseInfo;
import com.garvato.core.IBaseCore;

/**
 * The order core's queries and state, exposed as a core service.
 */
public interface OrderService extends IBaseCore {

    void decrementRelayCount();

    void queryPurchaseAmountByAnchor(long anchorUid);

    void setLoading(boolean isLoading);

    void queryChannelTopic();

    boolean setAnchorUid(long anchorUid);

    RelayControl getRelayControl();

    void stopRelayTimer();

    /**
     * isRefresh asks the server even for a uid in the cached seller list.
     */
    void queryIsSeller(long uid, boolean isRefresh);

    void queryRecentlyOrders(long sellerId, int pageNum, int pageSize);

    void queryShopInfo(long uid);

    void queryAnchorLivingInfo(long anchorUid);

    void queryHasSubscribed(long uid);

    void subscribe(long uid);

    void unsubscribe(long uid);

    PurchaseInfo getPurchaseInfo();

}
