package com.yy.mobile.plugin.onepiece.svc;

import com.garvato.core.ent.protos.IEntProtocol;

/**
 * Registers this plugin's protocol classes and sends its requests.
 */
public interface SvcCoreApi {

    void registerProtocols(Class<? extends IEntProtocol>... protocolClasses);

    String sendProtocol(IEntProtocol entProtocol);
}
