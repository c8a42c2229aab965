/*
 * Contract for a countdown that holds a time in milliseconds and a count, which callers start,
 * stop and decrement.
 */
package com.yy.mobile.plugin.onepiece.order.control;

public interface RelayControl {
    void startRelayTimer();

    void stopRelayTimer();

    void decrementRelayCount();

    void setRelayCountAndTime(int count, int timeMillis);

    int getRelayTime();

    int getRelayCount();
}
