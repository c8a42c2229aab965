/*
 * Parses a product comment from a JSON string into one object: the comment's own fields, buyer and
 * seller profiles, image strings, a list of replies, an order summary and the product being
 * reviewed. fromJson does all the work in one pass. It returns null on any parse failure, so the
 * caller gets either a fully built object or nothing. It fills the same fields as
 * CommentInfo.fromJson and adds the replies and the product.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.util.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCommentInfo {
    public CustomerInfo buyerInfo;

    public String commentId;
    public String content;
    public long createTime;
    public int evaluate;
    public List<String> imgs;
    public OrderInfo order;
    public ProductInfo product;
    public List<CommentReply> replyList;
    public CustomerInfo sellerInfo;

    /**
     * Keys read with opt* fall back to zero or an empty string when absent. buyerInfo, sellerInfo,
     * order and product are read with getJSONObject and must be present, or the method logs and
     * returns null.
     */
    public static ProductCommentInfo fromJson(String jsonObjectStr) {
        ProductCommentInfo productCommentInfo = new ProductCommentInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectStr);
            productCommentInfo.commentId = jsonObject.optString("commentId", "");
            productCommentInfo.createTime = jsonObject.optLong("createTime", 0);
            productCommentInfo.content = jsonObject.optString("content", "");
            productCommentInfo.evaluate = jsonObject.optInt("evaluate", 0);
            productCommentInfo.buyerInfo = new CustomerInfo();
            // The buyer and seller blocks read the same six keys. User ids default to the string
            // "0", while the other profile strings default to empty.
            JSONObject buyerJson = jsonObject.getJSONObject("buyerInfo");
            productCommentInfo.buyerInfo.yyUid = buyerJson.optString("yyUid", "0");
            productCommentInfo.buyerInfo.imid = buyerJson.optString("imid", "0");
            productCommentInfo.buyerInfo.passport = buyerJson.optString("passport", "");
            productCommentInfo.buyerInfo.nickname = buyerJson.optString("nickname", "");
            productCommentInfo.buyerInfo.sign = buyerJson.optString("sign", "");
            productCommentInfo.buyerInfo.avator = buyerJson.optString("avator", "");
            productCommentInfo.sellerInfo = new CustomerInfo();
            JSONObject sellerJson = jsonObject.getJSONObject("sellerInfo");
            productCommentInfo.sellerInfo.yyUid = sellerJson.optString("yyUid", "0");
            productCommentInfo.sellerInfo.imid = sellerJson.optString("imid", "0");
            productCommentInfo.sellerInfo.passport = sellerJson.optString("passport", "");
            productCommentInfo.sellerInfo.nickname = sellerJson.optString("nickname", "");
            productCommentInfo.sellerInfo.sign = sellerJson.optString("sign", "");
            productCommentInfo.sellerInfo.avator = sellerJson.optString("avator", "");
            // In a returned object, imgs and replyList are always non-null lists. They are empty
            // when the key is missing or the array has no items.
            productCommentInfo.imgs = new ArrayList();
            JSONArray imgsArray = jsonObject.optJSONArray("imgs");
            if (!(imgsArray == null || imgsArray.length() <= 0)) {
                int i = 0;
                while (i < imgsArray.length()) {
                    productCommentInfo.imgs.add(imgsArray.getString(i));
                    i++;
                }
            }
            // Each reply element must be a JSON object, because getJSONObject throws on anything
            // else and that turns the whole result into null. For example, two reply objects give
            // a two-item replyList in array order.
            JSONArray replyArray = jsonObject.optJSONArray("replyList");
            productCommentInfo.replyList = new ArrayList();
            if (!(replyArray == null || replyArray.length() <= 0)) {
                int i = 0;
                while (i < replyArray.length()) {
                    JSONObject replyJson = replyArray.getJSONObject(i);
                    CommentReply commentReply = new CommentReply();
                    commentReply.commentId = replyJson.optString("commentId", "");
                    commentReply.content = replyJson.optString("content", "");
                    // A reply's createTime is read with optString, while the comment's own
                    // createTime is read as a long.
                    commentReply.createTime = replyJson.optString("createTime", "");
                    productCommentInfo.replyList.add(commentReply);
                    i++;
                }
            }
            productCommentInfo.order = new OrderInfo();
            JSONObject orderJson = jsonObject.getJSONObject("order");
            productCommentInfo.order.orderSeq = orderJson.optString("orderSeq", "");
            productCommentInfo.order.orderName = orderJson.optString("orderName", "");
            productCommentInfo.order.orderPic = orderJson.optString("orderPic", "");
            productCommentInfo.order.expressFee = orderJson.optInt("expressFee", 0);
            productCommentInfo.order.orderAmount = orderJson.optLong("orderAmount", 0);
            // product is read after order and is the last required object. A missing product key
            // throws here, before the product holder is created.
            JSONObject productJson = jsonObject.getJSONObject("product");
            productCommentInfo.product = new ProductInfo();
            if (productJson != null) {
                productCommentInfo.product.productSeq = productJson.optString("productSeq", "");
                productCommentInfo.product.productName = productJson.optString("productName", "");
                productCommentInfo.product.productDesc = productJson.optString("productDesc", "");
                productCommentInfo.product.productPrice = productJson.optLong("productPrice", 0);
                productCommentInfo.product.productExpressFee = productJson.optLong("productExpressFee", 0);
                productCommentInfo.product.productNum = productJson.optInt("productNum", 0);
                // productPics is an empty list, not null, when the key is absent or its array is
                // empty.
                productCommentInfo.product.productPics = new ArrayList();
                JSONArray picsArray = productJson.optJSONArray("productPics");
                if (picsArray != null && picsArray.length() > 0) {
                    // For example, a productPics array of three strings yields three entries, with
                    // index 0 first.
                    for (int i = 0; i < picsArray.length(); i++) {
                        productCommentInfo.product.productPics.add(picsArray.getString(i));
                    }
                }
            }
            return productCommentInfo;
        } catch (Exception e) {
            // Any exception, whether malformed text, a missing required object or a non-object
            // reply, is logged and turned into null, so callers must check for null before use.
            DebugLog.error("ProductComment", "createInfoByJson error:" + e);
            return null;
        }
    }
}
