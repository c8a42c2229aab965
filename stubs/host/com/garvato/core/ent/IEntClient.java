package com.garvato.core.ent;

/** Stand-in (host app): marks the network events (onReceive, onError) for @CoreEvent handlers. */
public interface IEntClient {
}
