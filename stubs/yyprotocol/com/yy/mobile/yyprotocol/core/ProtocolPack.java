package com.yy.mobile.yyprotocol.core;

/** Stand-in (protocol library): the body bytes of one protocol message. */
public class ProtocolPack {
    private byte[] data = new byte[0];

    public void putData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
