package com.garvato.core.user;

/** Stand-in (host app): marks the user info answers for @CoreEvent handlers. */
public interface IUserClient {
}
