package com.garvato.core.statistic;

import com.yy.mobile.host.HostState;

/** Stand-in (host app): the statistics service; each event is recorded in HostState.calls. */
public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label);

    class Impl implements IHiidoStatisticCore {
        @Override
        public void sendEventStatistic(long uid, String eventId, String label) {
            HostState.record("sendEventStatistic", uid, eventId, label);
        }
    }
}
