package com.yy.mobile.ylink.bridge;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (host app): hands out the host's bridge APIs, one instance of each (a class with a no-arg constructor). */
public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private static final Map<Class<?>, Object> APIS = new HashMap<>();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> api) {
        synchronized (APIS) {
            Object impl = APIS.get(api);
            if (impl == null) {
                try {
                    impl = api.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("no host implementation of " + api.getName(), e);
                }
                APIS.put(api, impl);
            }
            return api.cast(impl);
        }
    }

    /** Drops every API instance (the host's start calls this). */
    public static void reset() {
        synchronized (APIS) {
            APIS.clear();
        }
    }
}
