package com.yy.mobile.plugin.onepiece.product;

import com.garvato.core.IBaseCore;

/**
 * Product queries, the current anchor and seller levels. Replies come back as IProductClient and
 * IOrderClient events.
 */
public interface ProductCore extends IBaseCore {

    void queryProductRecommend(long sid);

    void queryProductNum(long uid);

    void queryProductDetail(String productID);

    void queryProductDetailWithParam(String productID, String param);

    void getChannelOwnerUid(long topSid, long channelID);

    long getCurrentAnchorUid();

    void queryCacheSellerLevel(long sellerId);

    void querySellerLevel(long anchorUid);

    void queryProductList(long ownerId, int pageNo, int pageSize);

    void queryProductListByBuyer(long ownerId, int pageNo, int pageSize);
}
