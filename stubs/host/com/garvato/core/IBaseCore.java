package com.garvato.core;

/** Stand-in (host app): the type of every core that the core manager hands out. */
public interface IBaseCore {
}
