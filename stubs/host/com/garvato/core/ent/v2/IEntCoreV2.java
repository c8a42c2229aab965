/*
 * Marshals a message into a Packet, asks HostState.server for replies at send time and posts their
 * delivery with zero delay. receive rebuilds each reply through the class that ProtosMapperV2
 * finds and broadcasts it as onReceive; a null answer from the server gives onError instead.
 */
package com.garvato.core.ent.v2;

import com.garvato.core.ICoreManagerBase;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntNoRetryPolicy;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.IEntProtocol;
import com.yy.mobile.host.HostState;
import com.yy.mobile.host.Packet;
import com.yy.mobile.util.asynctask.TaskScheduler;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.yyprotocol.core.ProtocolPack;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.util.List;
import java.util.Map;

/** Stand-in (host app): the network channel to one server application. */
public interface IEntCoreV2 {
    /** Sends the message; replies come later, on the main looper, as IEntClient events. Returns the request's id. */
    String send(IEntProtocol proto, EntNoRetryPolicy policy, Map<Uint16, String> extra);

    /** Hands the request to HostState.server; an unanswered request ends in IEntClient.onError. */
    class Impl implements IEntCoreV2 {
        private static int lastRequestId;

        @Override
        public String send(final IEntProtocol proto, EntNoRetryPolicy policy, Map<Uint16, String> extra) {
            ProtocolPack pack = new ProtocolPack();
            proto.marshall(pack);
            Packet request = new Packet(proto.getServiceId().longValue(), proto.getCommandId().longValue(), pack.getData());
            final List<Packet> replies = HostState.server == null ? null : HostState.server.answer(request);
            TaskScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (replies == null) {
                        ICoreManagerBase.notifyClients(IEntClient.class, "onError", proto, new EntError(1, "no answer"));
                        return;
                    }
                    for (Packet reply : replies) {
                        receive(reply);
                    }
                }
            }, 0);
            return String.valueOf(++lastRequestId);
        }

        /** Turns a packet from the server into its registered message class and tells the clients. */
        public static void receive(Packet packet) {
            Class<? extends IEntProtocol> c = ProtosMapperV2.find(packet.serviceId, packet.commandId);
            if (c == null) {
                DebugLog.error("EntCore", "no class for " + packet.serviceId + "/" + packet.commandId);
                return;
            }
            IEntProtocol proto;
            try {
                proto = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ProtocolPack pack = new ProtocolPack();
            pack.putData(packet.body);
            proto.unmarshall(pack);
            ICoreManagerBase.notifyClients(IEntClient.class, "onReceive", proto);
        }
    }
}
