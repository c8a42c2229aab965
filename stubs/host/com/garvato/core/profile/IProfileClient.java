package com.garvato.core.profile;

/** Stand-in (host app): marks the profile and fans answers for @CoreEvent handlers. */
public interface IProfileClient {
}
