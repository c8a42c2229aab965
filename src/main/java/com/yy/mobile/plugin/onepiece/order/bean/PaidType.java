package com.yy.mobile.plugin.onepiece.order.bean;

/**
 * Kind of an order broadcast queued for the channel screen: an order paid, or an order being paid.
 */
public enum PaidType {
    PAID_TYPE_PAIED,
    PAID_TYPE_PAYING
}
