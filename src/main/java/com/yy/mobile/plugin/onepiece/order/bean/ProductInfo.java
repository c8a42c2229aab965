/*
 * Product fields that ProductCommentInfo fills from comment JSON. Prices are longs, and pictures
 * are a list of strings.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import java.util.List;

public class ProductInfo {
    public long productExpressFee;
    public long productPrice;
    public String productDesc;
    public String productName;
    public int productNum;
    public List<String> productPics;
    public String productSeq;
}
