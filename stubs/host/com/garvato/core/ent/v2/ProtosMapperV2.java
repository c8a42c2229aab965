package com.garvato.core.ent.v2;

import com.garvato.core.ent.protos.IEntProtocol;
import com.yy.mobile.util.log.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (host app): the message classes registered for a server application, keyed by the service and
 * command id that a fresh instance reports. Registrations last for the whole process.
 */
public class ProtosMapperV2 {
    private static final Map<ServiceApp, ProtosMapperV2> mappers = new HashMap<>();
    private final Map<String, Class<? extends IEntProtocol>> classes = new HashMap<>();

    public static synchronized ProtosMapperV2 getInstance(ServiceApp app) {
        ProtosMapperV2 mapper = mappers.get(app);
        if (mapper == null) {
            mapper = new ProtosMapperV2();
            mappers.put(app, mapper);
        }
        return mapper;
    }

    @SafeVarargs
    public final synchronized void putProtocols(Class<? extends IEntProtocol>... protocols) {
        for (Class<? extends IEntProtocol> c : protocols) {
            try {
                IEntProtocol p = c.getDeclaredConstructor().newInstance();
                classes.put(key(p.getServiceId().longValue(), p.getCommandId().longValue()), c);
            } catch (ReflectiveOperationException e) {
                DebugLog.error("ProtosMapperV2", "cannot register " + c.getName() + ": " + e);
            }
        }
    }

    /** The class registered, with any server application, for this service and command id, or null. */
    public static synchronized Class<? extends IEntProtocol> find(long serviceId, long commandId) {
        for (ProtosMapperV2 mapper : mappers.values()) {
            Class<? extends IEntProtocol> c = mapper.classes.get(key(serviceId, commandId));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private static String key(long serviceId, long commandId) {
        return serviceId + "/" + commandId;
    }
}
