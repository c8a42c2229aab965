package com.garvato.core.ent.v2;

/** Stand-in (host app): a server application the host's network layer reaches. */
public interface ServiceApp {
}
