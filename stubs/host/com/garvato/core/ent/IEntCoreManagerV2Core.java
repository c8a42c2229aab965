/*
 * Gives each ServiceApp one lazily created, process-wide IEntCoreV2, and stores its env id in
 * envIds.
 */
package com.garvato.core.ent;

import com.garvato.core.ent.v2.IEntCoreV2;
import com.garvato.core.ent.v2.ServiceApp;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (host app): hands out the network channel of each server application (they last for the process). */
public interface IEntCoreManagerV2Core {
    void setServiceEnvId(ServiceApp app, int envId);

    IEntCoreV2 getEntCoreV2(ServiceApp app);

    class Impl implements IEntCoreManagerV2Core {
        private static final Map<ServiceApp, IEntCoreV2> cores = new HashMap<>();
        public static final Map<ServiceApp, Integer> envIds = new HashMap<>();

        @Override
        public void setServiceEnvId(ServiceApp app, int envId) {
            envIds.put(app, envId);
        }

        @Override
        public IEntCoreV2 getEntCoreV2(ServiceApp app) {
            IEntCoreV2 core = cores.get(app);
            if (core == null) {
                core = new IEntCoreV2.Impl();
                cores.put(app, core);
            }
            return core;
        }
    }
}
