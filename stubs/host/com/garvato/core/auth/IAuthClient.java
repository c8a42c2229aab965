package com.garvato.core.auth;

/** Stand-in (host app): marks the login events for @CoreEvent handlers. */
public interface IAuthClient {
}
