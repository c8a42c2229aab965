package com.yy.mobile.host;

/**
 * Stand-in (host app): one marshalled protocol message as it crosses the host's network layer.
 */
public final class Packet {
    public final long serviceId;
    public final long commandId;
    public final byte[] body;

    public Packet(long serviceId, long commandId, byte[] body) {
        this.serviceId = serviceId;
        this.commandId = commandId;
        this.body = body;
    }
}
