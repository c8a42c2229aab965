package com.garvato.core.channel;

/** Stand-in (host app): whether the user is in a channel. */
public enum ChannelState {
    No_Channel, In_Channel
}
