/*
 * Lazily created singleton that connects the mobile service to the ent v2 core and sends protocols
 * through it. The constructor selects the Product environment when the global service setting is
 * Product and the Dev environment otherwise. It then fetches the core and the protocol mapper for
 * MobileServers.serviceApp. registerProtocols hands protocol classes to that mapper. sendProtocol
 * sends each message once with no retry policy and a fixed set of extra parameters, and returns
 * the core's result string.
 */
package com.yy.mobile.plugin.onepiece.svc;

import android.support.annotation.NonNull;

import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.BaseEnv;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.ent.EntNoRetryPolicy;
import com.garvato.core.ent.IEntCoreManagerV2Core;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.ent.v2.IEntCoreV2;
import com.garvato.core.ent.v2.ProtosMapperV2;

import java.util.HashMap;
import java.util.Map;

public class SvcCoreImpl implements SvcCoreApi {

    private static final String TAG = "SvcCore";
    private IEntCoreV2 core;
    private ProtosMapperV2 protosMapper;

    /**
     * The holder class is initialized on the first call, so the constructor runs once, on first
     * use.
     */
    public static SvcCoreApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SvcCoreImpl() {
        MobileServers.SvcType svcType = MobileServers.SvcType.Product;
        // Any setting other than Product maps to Dev, so Test is never picked here.
        if (BaseEnv.SvcSetting.Product != BaseEnv.getInstance().getSvcSetting()) {
            svcType = MobileServers.SvcType.Dev;
        }
        // The env id (0 for Product, 2 for Dev) is set on the manager before the core for the same
        // serviceApp is fetched on the next line.
        ICoreManagerBase.getCoreMgr(IEntCoreManagerV2Core.class).setServiceEnvId(MobileServers.serviceApp, svcType.envId());
        core = ICoreManagerBase.getCoreMgr(IEntCoreManagerV2Core.class).getEntCoreV2(MobileServers.serviceApp);
        protosMapper = ProtosMapperV2.getInstance(MobileServers.serviceApp);
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void registerProtocols(@NonNull Class<? extends IEntProtocol>... protocolClasses) {
        getProtosMapper().putProtocols(protocolClasses);
    }

    @Override
    public String sendProtocol(@NonNull IEntProtocol entProtocol) {
        // The string is only built when the log level permits debug output, which avoids
        // concatenating it on every send.
        if (!DebugLog.isLogLevelAboveDebug()) {
            DebugLog.debug(TAG, "sendProtocol() called with: entProtocol = [" + entProtocol + "]");
        }
        return getCore().send(entProtocol, new EntNoRetryPolicy(), getExtraParams());
    }


    private Map<Uint16, String> extraParams;

    /**
     * Built on first send and then reused, so every message carries the same single entry: key
     * 0x02 with the value "4".
     */
    private Map<Uint16, String> getExtraParams() {
        if (extraParams == null) {
            extraParams = new HashMap<>();
            extraParams.put(Uint16.toUInt(0x02), String.valueOf(4));
        }
        return extraParams;
    }

    private IEntCoreV2 getCore() {
        return core;
    }

    private ProtosMapperV2 getProtosMapper() {
        return protosMapper;
    }

    private static class SingletonHolder {
        private static final SvcCoreImpl INSTANCE = new SvcCoreImpl();
    }
}
