package com.yy.mobile.plugin.onepiece.order;

import com.yy.mobile.plugin.onepiece.order.control.RelayControl;
import com.yy.mobile.plugin.onepiece.order.bean.PurchaseInfo;
import com.garvato.core.IBaseCore;

/**
 * Order operations exposed as a core service. Single-order actions take the order's id.
 */
public interface OrderService extends IBaseCore {

    void loadOrders();

    void selectOrder(long orderId);

    void setLoading(boolean isLoading);

    void hideLoading();

    boolean isOrderEditable(long orderId);

    RelayControl getOrderSummary();

    void refreshOrders();

    /**
     * The cancel flag selects which state change is applied to the order.
     */
    void updateOrderState(long orderId, boolean cancel);

    void requestOrderPage(long orderId, int filter, int type);

    void cancelOrder(long orderId);

    void confirmOrder(long orderId);

    void payOrder(long orderId);

    void deleteOrder(long orderId);

    void receiveOrder(long orderId);

    PurchaseInfo getOrderDetail();

}
