package com.yy.mobile.plugin.onepiece.order.bean;

/**
 * One queued order broadcast: its kind and the buyer's nick.
 */
public class PaidOrderItem {
    public PaidType type;
    public String name;

    public PaidOrderItem(PaidType type, String name) {
        this.type = type;
        this.name = name;
    }
}
