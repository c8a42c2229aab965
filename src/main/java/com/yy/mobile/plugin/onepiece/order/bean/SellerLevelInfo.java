/*
 * Plain value holder for one seller's level as answered by the seller-level query, used by
 * ProductCore2 to cache answers per seller id.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

public class SellerLevelInfo {

    public long sellerId;
    public int credentials;
    public String levelCode;
    public String levelName;

    public SellerLevelInfo(long sellerId, int credentials, String levelCode, String levelName) {
        this.sellerId = sellerId;
        this.credentials = credentials;
        this.levelCode = levelCode;
        this.levelName = levelName;
    }

    @Override
    public String toString() {
        // credentials is an int but is printed inside quotes like the string fields.
        return "SellerLevelInfo{" +
                "sellerId=" + sellerId +
                ", credentials='" + credentials + '\'' +
                ", levelCode='" + levelCode + '\'' +
                ", levelName='" + levelName + '\'' +
                '}';
    }
}
