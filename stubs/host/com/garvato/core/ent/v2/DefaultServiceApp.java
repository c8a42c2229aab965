package com.garvato.core.ent.v2;

import java.util.Map;

/** Stand-in (host app): a server application by name, with its type number for each environment id. */
public class DefaultServiceApp implements ServiceApp {
    public final Map<Integer, Integer> typeByEnvId;
    public final String name;

    public DefaultServiceApp(Map<Integer, Integer> typeByEnvId, String name) {
        this.typeByEnvId = typeByEnvId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
