/*
 * Plain holder for one product's display data (name, price, category, stock, pictures,
 * description, shipping and refund fields, video, owner and sequence ids), with an extra string
 * map for other values. All string, list and map fields start as empty values, so a new instance
 * has no null text or collections.
 */
package com.yy.mobile.plugin.onepiece.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfo {

    public String productName = "";
    public long productPrice;
    public long categoryId;
    public long stock;
    /**
     * Starts as an empty list rather than null, so callers can add pictures without a null check.
     */
    public List<String> pic = new ArrayList<>();
    public String productDesc = "";
    public int refundPolicy;//商品退货政策
    public long expressFee;//运费
    public String video = "";
    /**
     * Both flags start false; isShowCase gets that from the language default.
     */
    public boolean isRecommend = false;
    public boolean isShowCase;
    public long ownerId;
    public String productSeq = "";
    public String skuSeq = "";

    public Map<String, String> extend = new HashMap<String, String>();

    /**
     * Prints every field, including the full picture list and extend map.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", categoryId=" + categoryId +
                ", stock=" + stock +
                ", pic=" + pic +
                ", productDesc='" + productDesc + '\'' +
                ", refundPolicy=" + refundPolicy +
                ", expressFee=" + expressFee +
                ", video='" + video + '\'' +
                ", isRecommend=" + isRecommend +
                ", isShowCase=" + isShowCase +
                ", ownerId=" + ownerId +
                ", productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", extend=" + extend +
                '}';
    }
}
