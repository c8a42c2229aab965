package com.yy.mobile.plugin.onepiece;

import com.garvato.core.ICoreManagerBase;
import com.yy.mobile.plugin.onepiece.order.OrderCore;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductCore2;
import com.yy.mobile.plugin.onepiece.seller.ChannelSellerManager;

/**
 * The plug-in's start, called by the host once it has loaded the plug-in.
 */
public final class OnePiecePlugin {

    private OnePiecePlugin() {
    }

    public static void start() {
        ICoreManagerBase.registerCoreClass(ProductCore.class, ProductCore2.class);
        ICoreManagerBase.registerCoreClass(OrderService.class, OrderCore.class);
        // Created now, so that they hear a login that comes before any channel.
        ICoreManagerBase.getCore(ProductCore.class);
        ChannelSellerManager.getInstance();
        ICoreManagerBase.getCore(OrderService.class).setLoading(true);
    }
}
