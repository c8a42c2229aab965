/*
 * Splits a price in cents for display: 1205 gives "12" and ".05", and cents below ten are padded
 * with a zero.
 */
package com.yy.mobile.plugin.onepiece;

/**
 * 拆分价格，从分转成元
 */
public class PriceFormatter {
    public static String getYuanPart(long price) {
        long yuanPart = price / 100;
        return yuanPart + "";
    }

    public static String getCentPart(long price) {
        long centPart = price % 100;
        return "." + (centPart >= 10 ? centPart + "" : "0" + centPart);
    }
}
