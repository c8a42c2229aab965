/*
 * Order summary fields that CommentInfo and ProductCommentInfo fill from comment JSON.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

public class OrderInfo {
    public int expressFee;
    public long orderAmount;
    public String orderName;
    public String orderPic;
    public String orderSeq;
}
