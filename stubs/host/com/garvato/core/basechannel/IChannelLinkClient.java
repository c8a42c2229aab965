package com.garvato.core.basechannel;

/** Stand-in (host app): marks the channel events (join, leave, mic queue) for @CoreEvent handlers. */
public interface IChannelLinkClient {
}
