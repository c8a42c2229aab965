/*
 * Holds static client and core registries. getCore makes each core once, from its registered class
 * or from the class itself when it is concrete. notifyClients takes a snapshot of the clients that
 * are still registered and invokes each public @CoreEvent method whose client interface, name and
 * parameter count match, logging any handler failure.
 */
package com.garvato.core;

import com.garvato.core.artist.IArtistCore;
import com.garvato.core.basechannel.IChannelLinkCore;
import com.garvato.core.ent.IEntCoreManagerV2Core;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.mobilelive.ILivePluginCore;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.IUserCore;
import com.yy.mobile.util.log.DebugLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (host app): the core manager. It holds one instance of each core, made on first use from the
 * class registered for it (or the class itself when it is concrete), and the clients that hear events.
 */
public final class ICoreManagerBase {
    private static final List<Object> clients = new ArrayList<>();
    private static final Map<Class<?>, Object> cores = new HashMap<>();
    private static final Map<Class<?>, Class<?>> coreClasses = new HashMap<>();

    static {
        reset();
    }

    private ICoreManagerBase() {
    }

    /** Drops every client and core, and registers the host's own cores again. */
    public static synchronized void reset() {
        clients.clear();
        cores.clear();
        coreClasses.clear();
        registerCoreClass(IChannelLinkCore.class, IChannelLinkCore.Impl.class);
        registerCoreClass(IMediaCore.class, IMediaCore.Impl.class);
        registerCoreClass(IUserCore.class, IUserCore.Impl.class);
        registerCoreClass(IProfileCore.class, IProfileCore.Impl.class);
        registerCoreClass(IArtistCore.class, IArtistCore.Impl.class);
        registerCoreClass(ISubscribeCore.class, ISubscribeCore.Impl.class);
        registerCoreClass(ILivePluginCore.class, ILivePluginCore.Impl.class);
        registerCoreClass(IHiidoStatisticCore.class, IHiidoStatisticCore.Impl.class);
        registerCoreClass(IEntCoreManagerV2Core.class, IEntCoreManagerV2Core.Impl.class);
    }

    public static synchronized <T> void registerCoreClass(Class<T> api, Class<? extends T> impl) {
        coreClasses.put(api, impl);
    }

    public static synchronized void addClient(Object client) {
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static synchronized void removeClient(Object client) {
        clients.remove(client);
    }

    /** Calls each client's handlers of this event: public, named so, with as many parameters as args. */
    public static void notifyClients(Class<?> clientClass, String method, Object... args) {
        if (args == null) {
            args = new Object[]{null};
        }
        List<Object> snapshot;
        synchronized (ICoreManagerBase.class) {
            snapshot = new ArrayList<>(clients);
        }
        for (Object client : snapshot) {
            synchronized (ICoreManagerBase.class) {
                if (!clients.contains(client)) {
                    continue;
                }
            }
            for (Method m : client.getClass().getMethods()) {
                CoreEvent event = m.getAnnotation(CoreEvent.class);
                if (event == null || event.coreClientClass() != clientClass || !m.getName().equals(method)
                        || m.getParameterTypes().length != args.length) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(client, args);
                } catch (InvocationTargetException e) {
                    DebugLog.error("CoreManager", method + " failed in " + client + ": " + e.getCause());
                    e.getCause().printStackTrace(System.out);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    DebugLog.error("CoreManager", method + " cannot be called on " + client + ": " + e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> api) {
        Object core = cores.get(api);
        if (core == null) {
            Class<?> impl = coreClasses.get(api);
            if (impl == null && !api.isInterface() && !Modifier.isAbstract(api.getModifiers())) {
                impl = api;
            }
            if (impl == null) {
                return null;
            }
            try {
                core = impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create core " + impl.getName(), e);
            }
            cores.put(api, core);
        }
        return (T) core;
    }

    public static <T> T getCoreMgr(Class<T> api) {
        return getCore(api);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    /** The host's core API; its getCurrentSid() is the current channel's topSid. */
    public static IChannelLinkCore getCoreApi() {
        return getChannelLinkCore();
    }
}
