package com.yy.mobile.yyprotocol.core;

/** Stand-in (protocol library): a record that writes itself to and reads itself from a message body. */
public interface Marshallable {
    void marshall(ProtocolWriter writer);

    void unmarshall(ProtocolReader reader);
}
