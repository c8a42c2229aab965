/*
 * Checks the order relay countdown on Robolectric's main looper by registering the test itself as
 * an order-event client and then advancing fake time. Each onOrderInfoNotify event overwrites
 * count and millis and bumps notices, so the assertions read the latest reported state after each
 * idle step.
 */
package com.yy.mobile.plugin.onepiece.order.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;
import com.yy.mobile.host.HostApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RelayUnpaidControlTest {
    private int count = -1;
    private int millis = -1;
    private int notices;

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onOrderInfoNotify(int count, int millis) {
        this.count = count;
        this.millis = millis;
        notices++;
    }

    @Before
    public void setUp() {
        HostApp.start(RuntimeEnvironment.getApplication());
        ICoreManagerBase.addClient(this);
    }

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of Robolectric's
     * fake clock.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void countsDownBySecondsAboveTwoMinutesThenByTenths() {
        RelayUnpaidControl control = new RelayUnpaidControl();
        control.setRelayCountAndTime(2, 130000);
        assertEquals(2, count);
        assertEquals(130000, millis);

        // The countdown moves in 1 s steps above 120000: 130000 becomes 129000, nine more seconds
        // reach 120000, and one more gives 119000.
        idle(1000);
        assertEquals(129000, millis);
        idle(9000);
        assertEquals(120000, millis);
        idle(1000);
        assertEquals(119000, millis);
        // Counting notices across the 100 ms step shows that a single tick below two minutes sends
        // exactly one event.
        int before = notices;
        idle(100);
        assertEquals(118900, millis);
        assertEquals(before + 1, notices);
        assertEquals(2, control.getRelayCount());
    }

    @Test
    public void countAtOneStopsAndReportsZero() {
        RelayUnpaidControl control = new RelayUnpaidControl();
        control.setRelayCountAndTime(1, 5000);
        // Taking the count from 1 to 0 is expected to stop the countdown, so the last event
        // reports a count of 0.
        control.decrementRelayCount();
        idle(1000);
        assertEquals(0, count);
        assertEquals(0, control.getRelayCount());
        assertTrue(millis <= 0);
    }
}
