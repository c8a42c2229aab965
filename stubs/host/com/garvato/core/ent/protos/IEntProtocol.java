package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.ProtocolPack;
import com.yy.mobile.yyprotocol.core.Uint32;

/** Stand-in (host app): one message of the host's network protocol, by service and command id. */
public interface IEntProtocol {
    Uint32 getServiceId();

    Uint32 getCommandId();

    void marshall(ProtocolPack out);

    void unmarshall(ProtocolPack in);
}
