package com.garvato.core;

/** Stand-in (host app): base of a core; its events go to the core manager's clients. */
public abstract class AbstractBaseCore implements IBaseCore {

    protected void notifyClients(Class<?> clientClass, String method, Object... args) {
        ICoreManagerBase.notifyClients(clientClass, method, args);
    }
}
