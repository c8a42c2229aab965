/*
 * Runs the unpaid-order countdown. setRelayCountAndTime stores a count and a time in milliseconds
 * and starts a self-rescheduling runnable on TaskScheduler. On every tick, the runnable lowers the
 * time and reports count and time to IOrderClient listeners. When the time runs out with more than
 * one count left, it sends MobileOrderForPayReq. decrementRelayCount and stopRelayTimer can end
 * the countdown early.
 */
package com.yy.mobile.plugin.onepiece.order.control;

import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.util.asynctask.TaskScheduler;
import com.yy.mobile.util.log.DebugLog;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;

public class RelayUnpaidControl implements RelayControl {
    public static final String TAG = "RelayUnpaidControl";
    private int relayCount;
    private int relayTimeMillis;
    /**
     * As a worked example, starting at 121500, the first two ticks come 1 s apart and give 120500,
     * then 119500, after which each 100 ms tick removes 100. A start of 50 reaches -50 in one tick
     * and stops rescheduling.
     */
    private Runnable relayTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!DebugLog.isLogLevelAboveDebug()) {
                DebugLog.debug(TAG, "relayTimeRunnable:" + relayTimeMillis);
            }
            // Ticks once per second while two minutes or more remain, then every 100 ms
            if (relayTimeMillis >= 120000) {
                relayTimeMillis = relayTimeMillis - 1000;
            } else {
                relayTimeMillis = relayTimeMillis - 100;
            }
            if (relayTimeMillis >= 120000) {
                TaskScheduler.getInstance().postDelayed(this, 1000L);
            } else if (relayTimeMillis > 0) {
                TaskScheduler.getInstance().postDelayed(this, 100L);
            } else if (relayCount > 1) {
                SvcCoreImpl.getInstance().sendProtocol(new OrderProtocol.MobileOrderForPayReq());
            }
            // Runs on every tick, including the last, so listeners see the final time of zero or
            // below.
            ICoreManagerBase.notifyClients(IOrderClient.class, "onOrderInfoNotify", relayCount, relayTimeMillis);
        }
    };

    public RelayUnpaidControl() {
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void startRelayTimer() {
        if (this.relayTimeMillis >= 120000) {
            TaskScheduler.getInstance().postDelayed(this.relayTimeRunnable, 1000L);
        } else if (this.relayTimeMillis > 0) {
            TaskScheduler.getInstance().postDelayed(this.relayTimeRunnable, 100L);
        }
    }

    @Override
    public void stopRelayTimer() {
        DebugLog.info(TAG, "stopRelayRunnable");
        this.relayTimeMillis = 0;
        this.relayCount = 0;
        // Zeroes count and time, drops a tick still pending so that no second countdown runs on,
        // and tells clients the stopped state at once. No request is sent.
        TaskScheduler.getInstance().removeCallbacks(this.relayTimeRunnable);
        ICoreManagerBase.notifyClients(IOrderClient.class, "onOrderInfoNotify", this.relayCount, this.relayTimeMillis);
    }

    @Override
    public void decrementRelayCount() {
        // A count of 1 or less stops the whole countdown and notifies clients. A higher count only
        // drops by one and sends no notice.
        if (this.relayCount <= 1) {
            stopRelayTimer();
        } else {
            this.relayCount--;
        }
    }

    @Override
    public void setRelayCountAndTime(int count, int timeMillis) {
        // A countdown still running goes on with the new values; a second one would tick twice as fast.
        boolean running = this.relayTimeMillis > 0;
        this.relayCount = count;
        this.relayTimeMillis = timeMillis;
        ICoreManagerBase.notifyClients(IOrderClient.class, "onOrderInfoNotify", this.relayCount, this.relayTimeMillis);
        if (!running) {
            startRelayTimer();
        }
    }

    @Override
    public int getRelayTime() {
        return this.relayTimeMillis;
    }

    @Override
    public int getRelayCount() {
        return this.relayCount;
    }
}
