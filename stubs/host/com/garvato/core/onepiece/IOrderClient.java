package com.garvato.core.onepiece;

/** Stand-in (host app): marks the shop's order events for @CoreEvent handlers. */
public interface IOrderClient {
}
