package com.garvato.core.subscribe;

/** Stand-in (host app): marks the subscribe answers for @CoreEvent handlers. */
public interface ISubscribeClient {
}
