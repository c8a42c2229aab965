/*
 * Builds a comment record from a JSON string. fromJson fills the comment's own fields, the buyer
 * and seller profiles, the image list and a short order summary, filling each one field by field.
 * It returns null if parsing fails, so a caller gets either a fully filled object or nothing.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.util.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentInfo {
    public CustomerInfo buyerInfo;
    public String commentId;
    public String content;
    public long createTime;
    public int evaluate;
    public List<String> imgs;
    public OrderInfo order;
    public CustomerInfo sellerInfo;

    /**
     * Scalar keys use opt* with defaults, so a missing or mistyped key yields an empty string or
     * zero. The buyerInfo, sellerInfo and order objects use getJSONObject, so a missing one throws
     * and leads to the null return.
     */
    public static CommentInfo fromJson(String jsonObjectStr) {
        CommentInfo commentInfo = new CommentInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectStr);
            commentInfo.commentId = jsonObject.optString("commentId", "");
            commentInfo.createTime = jsonObject.optLong("createTime", 0);
            commentInfo.content = jsonObject.optString("content", "");
            commentInfo.evaluate = jsonObject.optInt("evaluate", 0);
            commentInfo.buyerInfo = new CustomerInfo();
            JSONObject buyerJson = jsonObject.getJSONObject("buyerInfo");
            // User ids default to the string "0", while the other profile strings default to
            // empty.
            commentInfo.buyerInfo.yyUid = buyerJson.optString("yyUid", "0");
            commentInfo.buyerInfo.imid = buyerJson.optString("imid", "0");
            commentInfo.buyerInfo.passport = buyerJson.optString("passport", "");
            commentInfo.buyerInfo.nickname = buyerJson.optString("nickname", "");
            commentInfo.buyerInfo.sign = buyerJson.optString("sign", "");
            commentInfo.buyerInfo.avator = buyerJson.optString("avator", "");
            commentInfo.sellerInfo = new CustomerInfo();
            JSONObject sellerJson = jsonObject.getJSONObject("sellerInfo");
            commentInfo.sellerInfo.yyUid = sellerJson.optString("yyUid", "0");
            commentInfo.sellerInfo.imid = sellerJson.optString("imid", "0");
            commentInfo.sellerInfo.passport = sellerJson.optString("passport", "");
            commentInfo.sellerInfo.nickname = sellerJson.optString("nickname", "");
            commentInfo.sellerInfo.sign = sellerJson.optString("sign", "");
            commentInfo.sellerInfo.avator = sellerJson.optString("avator", "");
            commentInfo.imgs = new ArrayList<>();
            JSONArray imgsArray = jsonObject.optJSONArray("imgs");
            // A missing or empty imgs array leaves imgs as an empty list, never null. For example,
            // an imgs array holding two strings gives a two-item list in the same order.
            if (!(imgsArray == null || imgsArray.length() <= 0)) {
                int i = 0;
                while (i < imgsArray.length()) {
                    commentInfo.imgs.add(imgsArray.getString(i));
                    i++;
                }
            }
            commentInfo.order = new OrderInfo();
            // order is the last required object. If its key is missing, the buyer, seller and
            // images already parsed are thrown away with the rest, because the method returns
            // null.
            JSONObject orderJson = jsonObject.getJSONObject("order");
            commentInfo.order.orderSeq = orderJson.optString("orderSeq", "");
            commentInfo.order.orderName = orderJson.optString("orderName", "");
            commentInfo.order.orderPic = orderJson.optString("orderPic", "");
            commentInfo.order.expressFee = orderJson.optInt("expressFee", 0);
            commentInfo.order.orderAmount = orderJson.optLong("orderAmount", 0);
            return commentInfo;
        } catch (Exception e) {
            // Any exception, from malformed text to a missing required object, is logged and
            // turned into null, so callers must null-check the result.
            DebugLog.error("OnePieceComment", "createInfoByJson error:" + e);
            return null;
        }
    }
}
