package com.yy.mobile.plugin.onepiece.order.bean;

/**
 * One reply to a product comment, filled from the replyList entries of product comment JSON.
 */
public class CommentReply {
    public String commentId;
    public String content;
    public String createTime;
}
