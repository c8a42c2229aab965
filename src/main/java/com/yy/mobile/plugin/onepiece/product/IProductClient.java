package com.yy.mobile.plugin.onepiece.product;

/**
 * Marks the product events that ProductCore2 sends: onQueryRecommendRsp, onQueryProductNumRsp,
 * onQueryProductDetailRsp, onIntroduceProductBroadCast, onQueryProductListByBuyer,
 * onQueryProductList and onCurrentChannelAnchorUidChange.
 */
public interface IProductClient {
}
